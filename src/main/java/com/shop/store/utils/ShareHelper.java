/*
 * Shares a web page to WeChat with an image thumbnail. The public share methods only start an
 * image load, each with a different listener: resized to 200×200, drawn over white at full size,
 * or used as loaded. When the load finishes or fails, the listener calls sendWebpage, which builds
 * the message and sends it through the IWXAPI created in the constructor.
 */
package com.shop.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dornerex.store.R;
import com.dornerex.store.global.MyApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareHelper {

    private Context context;
    private  IWXAPI api;
    public ShareHelper(Context context) {
        this.context=context;
        // api is an instance field that starts null, so every new helper creates and registers its
        // own API object.
        if(api==null){
            api= WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public void share(String imageUrl, String title, String description, String url, int scene) {
        shareWebpageWithThumb(imageUrl, title, description, url, scene);
    }

    public void shareWebpageWithThumb(String imageUrl,final String title,final String description,final String url,final int scene){

        ImageLoaderHelper.loadImage(imageUrl,200,200,new ThumbShareListener(this,title,description,url,scene));
    }
    public void shareWebpageNoResize(String imageUrl,final String title,final String description,final String url,final int scene){
        ImageLoaderHelper.loadImage(imageUrl,new ThumbShareWhiteListener(this,title,description,url,scene));
    }
    public void shareWebpageOriginal(String imageUrl,final String title,final String description,final String url,final int scene){
        ImageLoaderHelper.loadImage(imageUrl, new ThumbShareDirectListener(this,title,description,url,scene));

    }

   void sendWebpage(String title,String description,String url,Bitmap bitmap,int scene){
        try{
            WXWebpageObject webpage = new WXWebpageObject();
            // A fixed fragment is appended to the given URL before it is shared.
            webpage.webpageUrl =  new StringBuffer(url).append("#mp.weixin.qq.com").toString();
            WXMediaMessage msg = new WXMediaMessage(webpage);

            msg.title = title;
            // Titles of 30 characters or more are cut to the first 30; for a 45-character title,
            // characters 0 to 29 are kept.
            if(msg.title.length() >= 30)
                msg.title =  title.substring(0,30);

            // An empty or null description is replaced by a fixed default text.
            msg.description = TextUtils.isEmpty(description) ? "示例商城是一个神奇的APP" : description;
            Bitmap useBitmap = bitmap;
            // Fall back to the launcher icon when no thumbnail was loaded
            if(useBitmap == null)
                useBitmap =BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),R.mipmap.ic_launcher);

            msg.thumbData = CommonUtils.compressBitmap(useBitmap,false);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            // A false return from sendReq only shows a toast; the send is not retried.
            if(!api.sendReq(req))
                ToastUtils.showShortToast("发送失败");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String buildTransaction(String type) {
        // The transaction id is the type followed by the current time in milliseconds, for example
        // "webpage" plus the millisecond count.
        return type == null ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }



}
