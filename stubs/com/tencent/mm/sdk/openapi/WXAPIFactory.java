// Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry): makes the API object that answers sign-in, share and pay requests through the app's wxapi entry activities.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_RESP = "com.tencent.mm.sdk.openapi.EXTRA_RESP";

    private static BaseReq lastRequest;
    private static int nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static int codeCounter;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    public static BaseReq lastRequest() {
        return lastRequest;
    }

    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        /**
         * Only stores the id and returns true, where the WeChat SDK registers the app with WeChat.
         */
        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        /**
         * Unlike the WeChat SDK, nothing goes to WeChat: the response is made here (an invented
         * sign-in code; for pay, the setNextPayResult value, otherwise user-cancel) and delivered
         * by starting this app's own wxapi entry activity.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (appId == null) {
                return false;
            }
            lastRequest = req;
            BaseResp resp;
            String entry = "WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = "wx-code-" + (++codeCounter);
                resp = authResp;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else if (req instanceof PayReq) {
                resp = new PayResp();
                resp.errCode = nextPayResult;
                nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;
                entry = "WXPayEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi." + entry);
            intent.putExtra(EXTRA_RESP, resp);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp = (BaseResp) intent.getSerializableExtra(EXTRA_RESP);
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
