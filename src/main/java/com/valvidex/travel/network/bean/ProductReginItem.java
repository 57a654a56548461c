/*
 * A region's int id, string code and name, all read-only.
 */
package com.valvidex.travel.network.bean;

public class ProductReginItem {

    private int id;
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
