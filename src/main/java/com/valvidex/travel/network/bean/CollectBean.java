/*
 * Holds one saved item's display data and a linked product reference as plain fields with getters
 * and setters and no checks.
 */
package com.valvidex.travel.network.bean;

public class CollectBean  {

    private String name;
    private String cover_image;
    private String updated_at;
    private String summary;
    private int category_id;
    /**
     * Defaults to false when never set, so a bean built without this value reads as having no
     * product.
     */
    private boolean product_exists;
    /**
     * Kept as a String while category_id is an int; if unset it reads as null, unlike category_id,
     * which reads as 0.
     */
    private String product_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setProduct_exists(boolean product_exists) {
        this.product_exists = product_exists;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getSummary() {
        return summary;
    }

    public int getCategory_id() {
        return category_id;
    }

    public boolean isProduct_exists() {
        return product_exists;
    }

    public String getProduct_id() {
        return product_id;
    }
}
