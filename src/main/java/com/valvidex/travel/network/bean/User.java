/*
 * Holds a user's messaging identity, profile and identity-document fields, and is Serializable so
 * instances can be written out as bytes. Four getters normalize their value: when the field is
 * null, empty or exactly the text NULL, they return an empty string. The other getters return the
 * raw field.
 */
package com.valvidex.travel.network.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * nickname:昵称
     * email:邮箱
     * avatar:头像
     * sex:性别
     */
    private String im_token;
    private String im_id;
    private String nickname;
    private String email;
    private String avatar;
    private String sex;
    private String id_name;
    private String id_number;
    private String id_type;
    private String mobile_phone;

    /**
     * Leaves every field null; values come in through setters.
     */
    public User() {
    }

    public User(String im_id) {
        this.im_id = im_id;
    }

    /**
     * Sets only the five profile fields; im_token, id_name, id_number, id_type and mobile_phone
     * stay null.
     */
    public User(String im_id, String nickname, String email, String avatar, String sex) {
        this.im_id = im_id;
        this.nickname = nickname;
        this.email = email;
        this.avatar = avatar;
        this.sex = sex;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public String getIm_token() {
        return im_token;
    }

    public String getIm_id() {
        return im_id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * TextUtils.isEmpty covers null and length zero, so equals runs only on a non-empty string:
     * null, an empty string and NULL all give an empty string, and any other text is returned as
     * is. The check is case-sensitive, so lower-case null passes through.
     */
    public String getEmail() {

        return (!TextUtils.isEmpty(email))
                && !email.equals("NULL") ?
                email : "";
    }

    public String getAvatar() {
        return (!TextUtils.isEmpty(avatar))
                && !avatar.equals("NULL") ?
                avatar : "";
    }

    public String getSex() {
        return sex;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getId_name() {
        return (!TextUtils.isEmpty(id_name))
                && !id_name.equals("NULL") ?
                id_name : "";
    }

    /**
     * Unlike the normalized getters, this returns the raw field, so it can be null or the text
     * NULL.
     */
    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getId_number() {
        return (!TextUtils.isEmpty(id_number))
                && !id_number.equals("NULL") ?
                id_number : "";
    }

    public String getId_type() {
        return id_type;
    }

}
