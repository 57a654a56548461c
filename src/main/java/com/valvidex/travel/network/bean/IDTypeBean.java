/*
 * An id and name pair set once by its constructor and never changed, unlike the beans that are
 * filled without one.
 */
package com.valvidex.travel.network.bean;

public class IDTypeBean {

    private String id;
    private String name;

    public IDTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
