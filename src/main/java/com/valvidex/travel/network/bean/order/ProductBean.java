/*
 * A date and price pair, Serializable; the date can be set, while the price can only be read.
 */
package com.valvidex.travel.network.bean.order;

import java.io.Serializable;

public class ProductBean implements Serializable {

    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }
}
