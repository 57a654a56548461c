package com.valvidex.travel.network.bean.resource;

import java.util.List;

public class ResourceInfo {

    private String name;
    private String summary;
    private String description;
    private String notice;
    private String facilities;
    private List<String> images;

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getNotice() {
        return notice;
    }

    public String getFacilities() {
        return facilities;
    }

    public List<String> getImages() {
        return images;
    }
}
