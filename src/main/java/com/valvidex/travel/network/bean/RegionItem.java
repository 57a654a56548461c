/*
 * A region card: a title, a cover image and a nested entity that carries only the region code.
 */
package com.valvidex.travel.network.bean;

public class RegionItem {

    private String title;
    private String cover_image;
    /**
     * Null when not filled, so getRegion().getCode() needs a check first.
     */
    private RegionEntity region;

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public RegionEntity getRegion() {
        return region;
    }

    public static class RegionEntity {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
