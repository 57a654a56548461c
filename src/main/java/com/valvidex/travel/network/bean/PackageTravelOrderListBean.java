/*
 * One package-travel order as a list row: code, status, product name and summary, total price and
 * booking date, all read-only strings. PackagetravelOrderBean extends it with the travellers.
 */
package com.valvidex.travel.network.bean;

import java.io.Serializable;

public class PackageTravelOrderListBean implements Serializable {

    private String code;
    private String status;
    private String product_name;
    private String product_summary;
    /**
     * Price and date are strings, so they are shown as given; any arithmetic needs parsing first.
     */
    private String total_price;
    private String booking_date;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_summary() {
        return product_summary;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getBooking_date() {
        return booking_date;
    }
}
