/*
 * Holds two share address strings, p_share_url and g_share_url, each with a plain getter and
 * setter and no validation; both start null.
 */
package com.valvidex.travel.network.bean;

public class ShareBean  {

    private String p_share_url;
    private String g_share_url;

    public void setP_share_url(String p_share_url) {
        this.p_share_url = p_share_url;
    }

    public void setG_share_url(String g_share_url) {
        this.g_share_url = g_share_url;
    }

    public String getP_share_url() {
        return p_share_url;
    }

    public String getG_share_url() {
        return g_share_url;
    }
}
