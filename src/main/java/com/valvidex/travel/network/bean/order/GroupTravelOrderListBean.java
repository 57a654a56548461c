/*
 * One group-travel order as a list row: code, group number, name, summary, departure date and
 * status, with the earnest and balance prices kept apart. All fields are read-only strings.
 */
package com.valvidex.travel.network.bean.order;

public class GroupTravelOrderListBean {

    private String code;
    private String group_number;
    private String name;
    private String summary;
    private String set_out_date;
    private String status;
    /**
     * Both prices are strings, so summing them needs parsing first.
     */
    private String earnest_price;
    private String balance_price;

    public String getCode() {
        return code;
    }

    public String getGroup_number() {
        return group_number;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getSet_out_date() {
        return set_out_date;
    }

    public String getStatus() {
        return status;
    }

    public String getEarnest_price() {
        return earnest_price;
    }

    public String getBalance_price() {
        return balance_price;
    }
}
