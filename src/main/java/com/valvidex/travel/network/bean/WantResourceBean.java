/*
 * Holds one wished-for resource as plain data: its id, name, cover image, creation time,
 * route_uid, a wish count and an i_wished flag, with unchecked getters and setters.
 */
package com.valvidex.travel.network.bean;

public class WantResourceBean {

    private String resource_id;
    /**
     * An int count that reads as 0 when never set; the setter accepts any value, including
     * negatives.
     */
    private int wish_count;
    /**
     * Defaults to false; isI_wished reads it, and its name comes from putting the boolean getter
     * prefix in front of the field name.
     */
    private boolean i_wished;
    private String resource_name;
    private String created_at;
    private String route_uid;
    private String resource_cover_image;

    public String getResource_name() {
        return resource_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public boolean isI_wished() {
        return i_wished;
    }

    public void setI_wished(boolean i_wished) {
        this.i_wished = i_wished;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getWish_count() {
        return wish_count;
    }

    public void setWish_count(int wish_count) {
        this.wish_count = wish_count;
    }

    public String getRoute_uid() {
        return route_uid;
    }

    public void setRoute_uid(String route_uid) {
        this.route_uid = route_uid;
    }

    public String getResource_cover_image() {
        return resource_cover_image;
    }

    public void setResource_cover_image(String resource_cover_image) {
        this.resource_cover_image = resource_cover_image;
    }
}
