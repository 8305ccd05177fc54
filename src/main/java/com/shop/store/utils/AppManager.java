/*
 * Uploads the cart kept in the local database to the server. init builds the shared DBManager from
 * the application instance and then calls uploadCart. uploadCart reads every cart row, flattens
 * the rows into one delimited string and posts it together with the user id and local IP. The
 * response goes to a ClearCartCallback through UpdateResultParser. All state is static, so the
 * class acts as one app-wide holder.
 */
package com.shop.store.utils;

import com.android.volley.Request;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.db.DBManager;
import com.dornerex.store.dao.request.UpdateResultParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.AddCar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppManager {

    /**
     * Set only by init; uploadCart dereferences it, so init has to run before any direct call to
     * uploadCart.
     */
    static DBManager dbManager;
    static List<AddCar> cartItems;
    private static String cartString="";

    public static void init(){
        dbManager=new DBManager(MyApplication.getInstance());

        uploadCart();

    }

    public static void uploadCart(){
        // Reset on every call so a second upload never appends to the string from the previous
        // one.
        cartString = "";
        // When there are no stored cart rows, nothing is built or sent.
        if (dbManager.hasCarItems()) {
            cartItems = dbManager.queryCarItems();

            // Items are joined as "id,skuid,attr,number,price" separated by ';'
            for (int i = 0; i < cartItems.size(); i++) {
                // Only the last item omits the trailing ';', so two items give a string like
                // "1,10,red,2,9.9;2,11,blue,1,5.0".
                if (i < cartItems.size() - 1) {
                    cartString = cartString + cartItems.get(i).id + "," + cartItems.get(i).skuid
                            + "," + cartItems.get(i).attr + "," + String.valueOf(cartItems.get(i).number) + "," + cartItems.get(i).price + ";";
                } else {
                    cartString = cartString + cartItems.get(i).id + "," + cartItems.get(i).skuid
                            + "," + cartItems.get(i).attr + "," + String.valueOf(cartItems.get(i).number)+","+cartItems.get(i).price;
                }
            }

            AppLog.logInfo(",str_cart="+cartString);


            RequestTask request = new RequestTask(Request.Method.POST, true);
            request.setPath("c=goods&a=merge_cart");
            request.setParams(buildCartParams(cartString));

            new UpdateResultParser(new ClearCartCallback()).execute(request);
        }
    }

    private static Map<String, String> buildCartParams(String cart) {
        Map<String, String> params = new HashMap<String, String>();
        // Sends an empty user id when getUserInfo returns null, rather than leaving the field out.
        params.put("userid", MyApplication.getInstance().getUserInfo() == null ? "" : MyApplication.getInstance().getUserInfo().getUserId());
        params.put("str_cart", cart);
        params.put("ip", NetworkUtils.getLocalIpAddress());
        return params;
    }
}
