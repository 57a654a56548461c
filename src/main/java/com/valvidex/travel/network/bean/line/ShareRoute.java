/*
 * A share result for a route: a url and a token, the same shape as GroupShareBean.
 */
package com.valvidex.travel.network.bean.line;

public class ShareRoute {

    private String url;
    private String token;

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
