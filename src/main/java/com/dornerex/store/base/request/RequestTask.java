/*
 * Describes one call: its method, URL, parameters, optional headers and token flag. For GET,
 * getFullUrl appends the parameters as a query string; for POST it returns the bare URL, and
 * TokenStringRequest supplies the parameters as the body.
 */
package com.dornerex.store.base.request;

import com.android.volley.Request;
import com.dornerex.store.config.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RequestTask {
    protected int method;
    protected String url;
    protected Map<String, String> params;
    protected boolean needToken;

    private RequestTask() {

    }

    public RequestTask(int method, boolean needToken) {
        this.method = method;
        this.needToken = needToken;
    }

    public String getFullUrl() {
        String fullUrl = "";

        // Methods other than GET and POST yield an empty string.
        switch (method) {
            case Request.Method.GET:
                StringBuffer stringBuffer = new StringBuffer(url);
                stringBuffer.append("?");
                try {
                    for (String key : params.keySet()) {
                        stringBuffer.append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8")).append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required of every Java platform, so this only turns the
                    // checked exception into an unchecked one.
                    throw new IllegalStateException(e);
                }
                // Dropping the last character removes the trailing "&", or the lone "?" when
                // params is empty; on url "u", {a="x y"} gives "u?a=x+y" and {} gives "u".
                fullUrl = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
                break;
            case Request.Method.POST:
                fullUrl = url;
                break;
        }
        return fullUrl;
    }

    public void setPath(String url) {
        // Prefixes the API base from ApiConfig, while setUrl stores a URL unchanged.
        this.url = new StringBuffer(ApiConfig.API_ENTRY).append(url).toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isNeedToken() {
        return needToken;
    }

    public void setNeedToken(boolean needToken) {
        this.needToken = needToken;
    }

    @Override
    public String toString() {
        return "Task [method=" + method + ", action=" + url + ", isNeedToken="
                + needToken + ", params=" + params + "]";
    }

    private Map<String, String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
