/*
 * Carries the state of one sign-up as plain data: deadlines, prices, remaining seconds, permission
 * flags and a single member. Unlike CheckInBean, prices here are typed String and every
 * remaining-seconds value is an int. Accessors store and return fields unchanged with no checks,
 * so unset strings read as null, counts as 0 and flags as false.
 */
package com.valvidex.travel.network.bean;

public class SignUpInfoBean {

    private String code;

    /**
     * can_pay_balance, can_sign_up and can_pay_earnest are independent booleans; nothing here
     * keeps them consistent with each other or with the remaining seconds.
     */
    private boolean can_pay_balance;
    private String balance_payment_end_at;
    private String cover;
    /**
     * Prices are Strings, so any arithmetic needs parsing by the caller, and a missing value reads
     * as null rather than 0.
     */
    private String earnest_price;
    private String name;
    private String status;
    /**
     * A single member, not a list as in CheckInBean; it is stored and returned by reference.
     */
    private MemberBean member;
    private String sign_up_end_at;
    private String earnest_payment_end_at;
    /**
     * The three remaining-seconds fields are int, so an unset value reads as 0, the same as a real
     * zero.
     */
    private int sign_up_remain_seconds;
    private boolean can_sign_up;
    private String balance_price;
    private boolean can_pay_earnest;
    private int balance_payment_remain_seconds;
    private int earnest_payment_remain_seconds;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getEarnest_payment_remain_seconds() {
        return earnest_payment_remain_seconds;
    }

    public void setEarnest_payment_remain_seconds(int earnest_payment_remain_seconds) {
        this.earnest_payment_remain_seconds = earnest_payment_remain_seconds;
    }

    public int getBalance_payment_remain_seconds() {
        return balance_payment_remain_seconds;
    }

    public void setBalance_payment_remain_seconds(int balance_payment_remain_seconds) {
        this.balance_payment_remain_seconds = balance_payment_remain_seconds;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getEarnest_price() {
        return earnest_price;
    }

    public void setEarnest_price(String earnest_price) {
        this.earnest_price = earnest_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored MemberBean itself, so changes made through it alter this bean's member.
     */
    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getSign_up_end_at() {
        return sign_up_end_at;
    }

    public void setSign_up_end_at(String sign_up_end_at) {
        this.sign_up_end_at = sign_up_end_at;
    }

    public String getEarnest_payment_end_at() {
        return earnest_payment_end_at;
    }

    public void setEarnest_payment_end_at(String earnest_payment_end_at) {
        this.earnest_payment_end_at = earnest_payment_end_at;
    }

    public int getSign_up_remain_seconds() {
        return sign_up_remain_seconds;
    }

    public void setSign_up_remain_seconds(int sign_up_remain_seconds) {
        this.sign_up_remain_seconds = sign_up_remain_seconds;
    }

    /**
     * Returns the stored flag as is; it is false both when set false and when never set.
     */
    public boolean isCan_sign_up() {
        return can_sign_up;
    }

    public void setCan_sign_up(boolean can_sign_up) {
        this.can_sign_up = can_sign_up;
    }

    public String getBalance_price() {
        return balance_price;
    }

    public void setBalance_price(String balance_price) {
        this.balance_price = balance_price;
    }

    public boolean isCan_pay_earnest() {
        return can_pay_earnest;
    }

    public void setCan_pay_earnest(boolean can_pay_earnest) {
        this.can_pay_earnest = can_pay_earnest;
    }

    public boolean isCan_pay_balance() {
        return can_pay_balance;
    }

    public void setCan_pay_balance(boolean can_pay_balance) {
        this.can_pay_balance = can_pay_balance;
    }

    /**
     * Static nested type with the same six String fields as CheckInBean.MembersBean, but it is a
     * separate class, so a value of one cannot be passed where the other is expected without
     * copying.
     */
    public static class MemberBean {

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
