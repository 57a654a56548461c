/*
 * One signed-up member: an int uid, an avatar and an id name, all read-only.
 */
package com.valvidex.travel.network.bean;

public class SignUpMemberBean {

    private int member_uid;
    private String avatar;
    private String id_name;

    public int getMember_uid() {
        return member_uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId_name() {
        return id_name;
    }
}
