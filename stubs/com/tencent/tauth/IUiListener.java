// Stand-in for the QQ SDK's IUiListener (not served by any registry): receives the outcome of a QQ sign-in or API call.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
