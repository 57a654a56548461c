/*
 * Carries one order record as plain data: scalar details, price and deadline values, a list of
 * members and a loosely typed tour list. It has no logic; each getter returns the field as last
 * set, and each setter overwrites it with no checks. Fields that are never set read as null, 0 or
 * false by Java defaults. Accessor names follow the snake_case field names, so isIs_deleted reads
 * is_deleted.
 */
package com.valvidex.travel.network.bean;

import java.util.List;

public class CheckInBean {

    private String code;
    private String departure;
    /**
     * Declared as Object, not a number type, so it holds whatever value is stored, including null;
     * callers must check its type before using it as an amount.
     */
    private Object balance_price;
    /**
     * A plain int, so an unset count reads as 0, which cannot be told apart from a real zero.
     */
    private int balance_payment_remain_seconds;
    private int day_count;
    private int member_count;
    private String destination;
    private String status;
    private String transportation;
    private String set_out_date;
    private String order_created_at;
    /**
     * Like the other Object-typed fields, this field and the next hold untyped values, while their
     * balance counterparts use String and int.
     */
    private Object earnest_payment_end_at;
    private Object earnest_payment_remain_seconds;
    private String order_end_at;
    private Object total_price;
    private boolean is_deleted;
    private String name;
    private String cover;
    private Object earnest_price;
    private String summary;
    private Object payment_type;
    private int sign_up_member_count;
    private String balance_payment_end_at;
    /**
     * Members are typed by the nested MembersBean; the list is stored by reference.
     */
    private List<MembersBean> members;
    /**
     * A wildcard list: elements come back only as Object, and nothing but null can be added
     * through this type.
     */
    private List<?> tour;

    /**
     * Returns Object, so reading it as seconds needs a cast or conversion by the caller, unlike
     * the int balance counterpart.
     */
    public Object getEarnest_payment_remain_seconds() {
        return earnest_payment_remain_seconds;
    }

    public void setEarnest_payment_remain_seconds(Object earnest_payment_remain_seconds) {
        this.earnest_payment_remain_seconds = earnest_payment_remain_seconds;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBalance_payment_end_at() {
        return balance_payment_end_at;
    }

    public void setBalance_payment_end_at(String balance_payment_end_at) {
        this.balance_payment_end_at = balance_payment_end_at;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public Object getBalance_price() {
        return balance_price;
    }

    public void setBalance_price(Object balance_price) {
        this.balance_price = balance_price;
    }

    public int getBalance_payment_remain_seconds() {
        return balance_payment_remain_seconds;
    }

    public void setBalance_payment_remain_seconds(int balance_payment_remain_seconds) {
        this.balance_payment_remain_seconds = balance_payment_remain_seconds;
    }

    public int getDay_count() {
        return day_count;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getSet_out_date() {
        return set_out_date;
    }

    public void setSet_out_date(String set_out_date) {
        this.set_out_date = set_out_date;
    }

    public String getOrder_created_at() {
        return order_created_at;
    }

    public void setOrder_created_at(String order_created_at) {
        this.order_created_at = order_created_at;
    }

    public Object getEarnest_payment_end_at() {
        return earnest_payment_end_at;
    }

    public void setEarnest_payment_end_at(Object earnest_payment_end_at) {
        this.earnest_payment_end_at = earnest_payment_end_at;
    }

    public String getOrder_end_at() {
        return order_end_at;
    }

    public void setOrder_end_at(String order_end_at) {
        this.order_end_at = order_end_at;
    }

    public Object getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Object total_price) {
        this.total_price = total_price;
    }

    /**
     * The doubled Is comes from putting the boolean getter prefix in front of the field name
     * is_deleted.
     */
    public boolean isIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Object getEarnest_price() {
        return earnest_price;
    }

    public void setEarnest_price(Object earnest_price) {
        this.earnest_price = earnest_price;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Object getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(Object payment_type) {
        this.payment_type = payment_type;
    }

    public int getSign_up_member_count() {
        return sign_up_member_count;
    }

    public void setSign_up_member_count(int sign_up_member_count) {
        this.sign_up_member_count = sign_up_member_count;
    }

    /**
     * Hands back the stored list itself, not a copy, so a caller that adds or removes members
     * changes this bean's list.
     */
    public List<MembersBean> getMembers() {
        return members;
    }

    /**
     * Keeps the given list by reference; later changes the caller makes to it show through
     * getMembers.
     */
    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * Returns the stored wildcard list by reference; it is null if never set.
     */
    public List<?> getTour() {
        return tour;
    }

    /**
     * Accepts a list of any element type, since the field is List<?>.
     */
    public void setTour(List<?> tour) {
        this.tour = tour;
    }

    /**
     * Static nested type, so instances hold no reference to a CheckInBean and can be created on
     * their own; all six fields are Strings with plain accessors.
     */
    public static class MembersBean {

        private String mobile_phone;
        private String id_number;
        private String sex;
        private String id_name;
        private String id_type;
        private String develop_status;

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getDevelop_status() {
            return develop_status;
        }

        public void setDevelop_status(String develop_status) {
            this.develop_status = develop_status;
        }
    }
}
