// Stand-in for the QQ SDK's UiError (not served by any registry): the error handed to IUiListener.onError.
package com.tencent.tauth;

/**
 * Has no fields here, unlike the QQ SDK's UiError, which carries errorCode, errorMessage and
 * errorDetail.
 */
public class UiError {
}
