/*
 * A share result for a group: a url and a token, the same shape as ShareRoute, read-only.
 */
package com.valvidex.travel.network.bean;

public class GroupShareBean {

    private String url;
    private String token;

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
