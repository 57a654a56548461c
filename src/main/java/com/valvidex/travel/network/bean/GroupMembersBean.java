/*
 * A group's admin and its member list; the admin is held on its own, apart from the members list.
 */
package com.valvidex.travel.network.bean;

import java.util.List;

public class GroupMembersBean {

    private AdminBean admin;
    private List<MembersBean> members;

    public AdminBean getAdmin() {
        return admin;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    /**
     * The admin comes with the same fields as a member.
     */
    public static class AdminBean extends MembersBean {
    }

    public static class MembersBean {

        /**
         * Each person carries an im id, a nickname and an avatar string, all read-only.
         */
        private String im_id;
        private String nickname;
        private String avatar;

        public String getIm_id() {
            return im_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
