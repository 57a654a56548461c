/*
 * Read-only record of one ad entry: an image, a link and two numeric ids. It has no constructor or
 * setters, so anything not filled stays null or 0.
 */
package com.valvidex.travel.network.bean;

public class ADItem {

    private String img;
    private String url;
    private int category_id;
    private int product_id;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getProduct_id() {
        return product_id;
    }
}
