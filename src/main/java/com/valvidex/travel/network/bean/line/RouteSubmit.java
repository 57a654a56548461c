/*
 * Holds a single int route uid with no setter.
 */
package com.valvidex.travel.network.bean.line;

public class RouteSubmit {

    private int route_uid;

    public int getRoute_uid() {
        return route_uid;
    }
}
