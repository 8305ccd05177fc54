/*
 * Holder for client update info: client_apk, client_version and client_version_name, all kept as
 * strings. Comparing versions therefore means parsing client_version first, since this class does
 * no conversion.
 */
package com.dornerex.store.model;

public class Version {

    private String client_apk;
    private String client_version;
    private String client_version_name;

    public void setClient_apk(String client_apk) {
        this.client_apk = client_apk;
    }

    public String getClient_apk() {
        return client_apk;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version_name(String client_version_name) {
        this.client_version_name = client_version_name;
    }

    public String getClient_version_name() {
        return client_version_name;
    }
}
