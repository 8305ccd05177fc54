package com.dornerex.store.base.request;

public class WxRequestTask extends RequestTask {

	public WxRequestTask(int method, boolean needToken) {
		super(method, needToken);
	}

	@Override
	public void setPath(String action) {
		this.url = new StringBuffer("https://api.weixin.qq.com/").append(action).toString();
	}

	@Override
	public String toString() {
		return "WXTask [getAction()=" + getFullUrl() + ", getMethod()="
				+ getMethod() + ", getParams()=" + getParams()
				+ ", isNeedToken()=" + isNeedToken() + "]";
	}

}
