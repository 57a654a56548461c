/*
 * Holds the url of an uploaded image, read-only.
 */
package com.valvidex.travel.network.bean.image;

public class UpImageBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
