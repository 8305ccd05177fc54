/*
 * Builds a Wallet from money, stamp, redpack and coupon in a JSON object body, using zero for any
 * that is absent.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.Wallet;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfoParser extends CachedApiRequest<Wallet> {
    public WalletInfoParser(ValueReceiver<Wallet> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            Wallet wallet;
            JSONObject jsonObject = new JSONObject(response);
            wallet = new Wallet();
            // optDouble reads money as a double and the cast narrows it to float, so very fine
            // decimals may round.
            wallet.setBalance((float) jsonObject.optDouble("money", 0));
            wallet.setStampNum(jsonObject.optInt("stamp", 0));
            wallet.setLuckyMoney(jsonObject.optInt("redpack", 0));
            wallet.setCoupon(jsonObject.optInt("coupon", 0));
            // Reached only after all four fields are read; a malformed body leads to no receiver
            // call.
            callback.setValue(wallet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
