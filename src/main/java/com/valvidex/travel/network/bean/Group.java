/*
 * One group with its order state. It is Serializable, so it can travel whole in an Intent or
 * Bundle. Most fields are read-only, and MainActivity opens a group by its number alone.
 */
package com.valvidex.travel.network.bean;

import java.io.Serializable;

public class Group implements Serializable {

    private String number;
    private String name;
    private String cover;
    private String announcement;
    /**
     * Booleans default to false when not filled, so a missing flag reads as no.
     */
    private boolean need_verify;
    private boolean is_admin;
    private String order_status;
    private int order_route_uid;
    private String order_code;
    private boolean can_sign_up;
    private boolean can_pay_earnest;
    private boolean can_pay_balance;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public boolean isNeed_verify() {
        return need_verify;
    }

    public boolean isIs_admin() {
        return is_admin;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * Order status, route uid and the sign-up flag are the only fields with setters, so only they
     * can change on the client after loading.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public int getOrder_route_uid() {
        return order_route_uid;
    }

    public void setOrder_route_uid(int order_route_uid) {
        this.order_route_uid = order_route_uid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public boolean isCan_sign_up() {
        return can_sign_up;
    }

    public void setCan_sign_up(boolean can_sign_up) {
        this.can_sign_up = can_sign_up;
    }

    public boolean isCan_pay_earnest() {
        return can_pay_earnest;
    }

    public boolean isCan_pay_balance() {
        return can_pay_balance;
    }
}
