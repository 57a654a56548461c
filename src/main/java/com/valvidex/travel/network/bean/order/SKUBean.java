package com.valvidex.travel.network.bean.order;

import java.util.List;

public class SKUBean {

    private List<SpecEntity> spec;
    private List<PriceEntity> price;

    public List<SpecEntity> getSpec() {
        return spec;
    }

    public List<PriceEntity> getPrice() {
        return price;
    }

    public static class SpecEntity {

        private List<ItemsEntity> items;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public static class ItemsEntity {

            private int id;
            private String name;
            private int product_spec_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getProduct_spec_id() {
                return product_spec_id;
            }
        }
    }

    public static class PriceEntity {

        private int id;
        private String sku;
        private Number price;
        private Number children_price;

        public int getId() {
            return id;
        }

        public String getSku() {
            return sku;
        }

        public Number getPrice() {
            return price;
        }

        public Number getChildren_price() {
            return children_price;
        }
    }
}
