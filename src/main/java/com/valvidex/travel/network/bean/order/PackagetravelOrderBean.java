/*
 * Adds the traveller list to the list row it extends. Each traveller is Serializable, as is the
 * parent, so the order can be passed whole.
 */
package com.valvidex.travel.network.bean.order;

import com.valvidex.travel.network.bean.PackageTravelOrderListBean;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the list, with its travellers.
 */
public class PackagetravelOrderBean extends PackageTravelOrderListBean {

    private List<MembersEntity> members;

    public List<MembersEntity> getMembers() {
        return members;
    }

    public static class MembersEntity implements Serializable {

        private String id_name;
        private String id_number;
        /**
         * Sex is a string here, while PaymentPersonBean keeps it as an int index.
         */
        private String sex;
        private String mobile_phone;

        public String getId_name() {
            return id_name;
        }

        public String getId_number() {
            return id_number;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }
    }
}
