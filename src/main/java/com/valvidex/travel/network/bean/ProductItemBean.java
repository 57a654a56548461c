/*
 * One product of a list: id, name, summary, cover image, like count, category id and lowest price,
 * all read-only.
 */
package com.valvidex.travel.network.bean;

public class ProductItemBean {

    private int id;
    private String name;
    private String summary;
    private String cover_image;
    private int like_count;
    private int category_id;
    /**
     * The lowest price is a string, while the ids and counts are ints; a missing int reads as 0.
     */
    private String min_price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getMin_price() {
        return min_price;
    }
}
