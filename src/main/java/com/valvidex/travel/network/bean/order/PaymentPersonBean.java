/*
 * One traveller being filled in. index and develop_status are fixed by the constructor, and the
 * other fields are set one at a time until isComplete reports true.
 */
package com.valvidex.travel.network.bean.order;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A traveller of a package order, filled in on the client; NetworkApi.submitOrder writes its fields
 * into the order request.
 */
public class PaymentPersonBean implements Serializable {

    /**
     * index and develop_status have no setters, so a new object is needed to change them.
     */
    private int index;
    private String develop_status;
    private String id_name;
    private String id_type;
    private String id_number;
    private String mobile_phone;
    private int sex;

    public PaymentPersonBean(int index, String develop_status) {
        this.index = index;
        this.develop_status = develop_status;
    }

    /**
     * True when every field the order request sends is filled in. sex is an index into
     * AppConstants.GenderFormatter.SEX_NAMES: 1 or 2 once chosen, 0 while unset.
     */
    public boolean isComplete() {
        // isEmpty treats null and "" alike, but a blank of spaces counts as filled. With name, id
        // type, id number and phone set and sex still 0, the result is false; setting sex to 1
        // makes it true.
        return !TextUtils.isEmpty(id_name) && !TextUtils.isEmpty(id_type) && !TextUtils.isEmpty(id_number)
                && !TextUtils.isEmpty(mobile_phone) && sex > 0;
    }

    public int getIndex() {
        return index;
    }

    public String getDevelop_status() {
        return develop_status;
    }

    public String getId_name() {
        return id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
