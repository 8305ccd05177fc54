/*
 * RequestTask whose setPath prefixes a different ApiConfig host; its toString reports the URL
 * built by getFullUrl.
 */
package com.dornerex.store.base.request;

import com.dornerex.store.config.ApiConfig;

public class WxRequestTask extends RequestTask {

	public WxRequestTask(int method, boolean needToken) {
		super(method, needToken);
	}

	@Override
	public void setPath(String action) {
		this.url = new StringBuffer(ApiConfig.WX_API_HOST).append(action).toString();
	}

	@Override
	public String toString() {
		return "WXTask [getAction()=" + getFullUrl() + ", getMethod()="
				+ getMethod() + ", getParams()=" + getParams()
				+ ", isNeedToken()=" + isNeedToken() + "]";
	}

}
