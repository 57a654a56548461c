/*
 * Wraps one String, html_code, with a plain getter and setter; it starts null.
 */
package com.valvidex.travel.network.bean;

public class HtmlBean {

    private String html_code;

    public String getHtml_code() {
        return html_code;
    }

    public void setHtml_code(String html_code) {
        this.html_code = html_code;
    }
}
