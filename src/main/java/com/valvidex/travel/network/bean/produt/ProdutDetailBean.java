package com.valvidex.travel.network.bean.produt;

import java.io.Serializable;
import java.util.List;

/**
 * playCount and touristSightCount are not in the JSON: the client sets them when sharing.
 */
public class ProdutDetailBean implements Serializable {

    private int id;
    private String product_number;
    private String name;
    private String summary;
    private String cover_image;
    private DeparturePlaceEntity departure_place;
    private int like_count;
    private boolean liked;
    private List<Number> price_range;
    private List<String> tags;
    private String introduction;
    private String notice;
    private String fee_explanation;
    private TourEntity tour;
    private int playCount;
    private int touristSightCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_number() {
        return product_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public DeparturePlaceEntity getDeparture_place() {
        return departure_place;
    }

    public int getLike_count() {
        return like_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public List<Number> getPrice_range() {
        return price_range;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNotice() {
        return notice;
    }

    public String getFee_explanation() {
        return fee_explanation;
    }

    public TourEntity getTour() {
        return tour;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTouristSightCount() {
        return touristSightCount;
    }

    public void setTouristSightCount(int touristSightCount) {
        this.touristSightCount = touristSightCount;
    }

    public static class DeparturePlaceEntity implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class TourEntity implements Serializable {

        private List<RouteEntity> route;

        public List<RouteEntity> getRoute() {
            return route;
        }

        public static class RouteEntity implements Serializable {

            private int day;
            private String subject;
            private List<ItemsEntity> items;

            public int getDay() {
                return day;
            }

            public String getSubject() {
                return subject;
            }

            public List<ItemsEntity> getItems() {
                return items;
            }

            public static class ItemsEntity implements Serializable {

                private String title;
                private int type;
                private int resource_id;
                private String description;
                private List<String> images;
                private int day;
                private String subject;

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public int getResource_id() {
                    return resource_id;
                }

                public String getDescription() {
                    return description;
                }

                public List<String> getImages() {
                    return images;
                }

                public int getDay() {
                    return day;
                }

                public void setDay(int day) {
                    this.day = day;
                }

                public String getSubject() {
                    return subject;
                }

                public void setSubject(String subject) {
                    this.subject = subject;
                }
            }
        }
    }
}
