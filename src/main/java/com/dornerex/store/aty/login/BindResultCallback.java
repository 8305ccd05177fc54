/*
 * Handles the bind reply: reads the "code" field from the JSON string, stores it as the user's
 * promo code, notifies the bind listeners and closes the bind screen.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.global.MyApplication;

import org.json.JSONObject;

class BindResultCallback extends ToastCallback
{
    @Override
    public void setValue(Object result)
    {
        // The result is cast to String, so a result of any other type throws ClassCastException
        // here.
        parseBindResult((String) result);
    }

    public void parseBindResult(String content)
    {
        try
        {
            JSONObject object = new JSONObject(content);

            String agentCode = object.getString("code");

            // Set before notifying, so listeners that read the shared user info see the new code.
            MyApplication.getInstance().getUserInfo().setPromoCode(agentCode);
            owner.notifyBindListeners();
            owner.finish();
        } catch (Exception ex)
        {
            // On malformed JSON or a missing "code" key, no listener is notified and the screen
            // stays open.
            ex.printStackTrace();
        }
    }

    final BindThirdAty owner;

    BindResultCallback(BindThirdAty bindThirdAty)
    {
        owner = bindThirdAty;
    }
}
