/*
 * One join request as MainActivity's apply dialog lists it: the asker's uid and nickname, the
 * group name and the message, all read-only.
 */
package com.valvidex.travel.network.bean;

public class ApplyBean {

    private String uid;
    private String nickname;
    private String group_name;
    private String message;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getMessage() {
        return message;
    }
}
