package com.valvidex.travel.network.bean.order;

import java.io.Serializable;
import java.util.List;

public class PackagetravelOrderBean implements Serializable {

    private String code;
    private String status;
    private String product_name;
    private String product_summary;
    private String total_price;
    private String booking_date;
    private List<MembersEntity> members;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_summary() {
        return product_summary;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public List<MembersEntity> getMembers() {
        return members;
    }

    public static class MembersEntity implements Serializable {

        private String id_name;
        private String id_number;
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
