// Stand-in for the WeChat SDK's BaseResp (not served by any registry): the common part of WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

import java.io.Serializable;

public abstract class BaseResp implements Serializable {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
