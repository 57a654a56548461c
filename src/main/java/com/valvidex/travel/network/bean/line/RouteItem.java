/*
 * A list of routes with one is_admin flag for the whole list. Each RouteEntity is Serializable on
 * its own, but RouteItem itself is not.
 */
package com.valvidex.travel.network.bean.line;

import java.io.Serializable;
import java.util.List;

public class RouteItem {

    private boolean is_admin;
    private List<RouteEntity> route;

    public boolean isIs_admin() {
        return is_admin;
    }

    public List<RouteEntity> getRoute() {
        return route;
    }

    /**
     * is_curr_order_route is set on the client.
     */
    public static class RouteEntity implements Serializable {

        /**
         * An int uid, the same type as Group's order_route_uid and RouteSubmit's route_uid.
         */
        private int uid;
        private String name;
        private String cover;
        private String destination;
        private boolean is_curr_order_route;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDestination() {
            return destination;
        }

        public void setIs_curr_order_route(boolean is_curr_order_route) {
            this.is_curr_order_route = is_curr_order_route;
        }
    }
}
