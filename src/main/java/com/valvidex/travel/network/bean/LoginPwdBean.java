/*
 * A phone and password pair that can be set field by field; it is Serializable, so it can be
 * passed in an Intent or Bundle.
 */
package com.valvidex.travel.network.bean;

import java.io.Serializable;

public class LoginPwdBean implements Serializable {

    private String phone;
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
