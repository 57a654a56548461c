/*
 * A route's detail as a read-only tree. The route holds its name, cover, destination and day
 * count, then one detail entry per day. Each day has its items, and each item has its images and
 * one options object. Nothing checks that day_count matches the number of detail entries.
 */
package com.valvidex.travel.network.bean.line;

import java.util.List;

public class DiyLineDetail {

    private RouteEntity route;

    public RouteEntity getRoute() {
        return route;
    }

    public static class RouteEntity {

        private String name;
        private String cover;
        private String destination;
        /**
         * A single string here, unlike the items list of each day below.
         */
        private String items;
        private int day_count;
        /**
         * A list that is not filled is null rather than empty.
         */
        private List<DetailEntity> detail;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDestination() {
            return destination;
        }

        public String getItems() {
            return items;
        }

        public int getDay_count() {
            return day_count;
        }

        public List<DetailEntity> getDetail() {
            return detail;
        }

        public static class DetailEntity {

            /**
             * The day number comes with the entry, so the list order is not the only source of it.
             */
            private int day;
            private List<ItemsEntity> items;

            public int getDay() {
                return day;
            }

            public List<ItemsEntity> getItems() {
                return items;
            }

            public static class ItemsEntity {

                /**
                 * Both the item and its options carry a resource_id.
                 */
                private int resource_id;
                private String name;
                private String description;
                private int category_id;
                /**
                 * The item's image strings; null rather than empty when not filled.
                 */
                private List<String> images;
                private OptionsEntity options;

                public int getResource_id() {
                    return resource_id;
                }

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public List<String> getImages() {
                    return images;
                }

                public OptionsEntity getOptions() {
                    return options;
                }

                /**
                 * One object, not a list, so an item has at most one options entry.
                 */
                public static class OptionsEntity {

                    private int id;
                    private String name;
                    private int resource_id;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getResource_id() {
                        return resource_id;
                    }
                }
            }
        }
    }
}
