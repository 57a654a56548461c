/*
 * The im id and token pair of a login result; it is Serializable, so it can be passed in an Intent
 * or Bundle.
 */
package com.valvidex.travel.network.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String im_id;
    private String im_token;

    public String getIm_id() {
        return im_id;
    }

    public String getIm_token() {
        return im_token;
    }
}
