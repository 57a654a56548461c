package com.valvidex.travel.network.bean.resource;

import java.io.Serializable;
import java.util.List;

/**
 * is_hint and optionsCurr are kept on the client: optionsCurr is the index of the chosen entry of
 * options, -1 while none is chosen.
 */
public class ResourceItem implements Serializable {

    private int id;
    private String name;
    private String summary;
    private String cover_image;
    private int category_id;
    private List<OptionsEntity> options;
    private boolean is_hint;
    private int optionsCurr = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }

    public boolean is_hint() {
        return is_hint;
    }

    public void setIs_hint(boolean is_hint) {
        this.is_hint = is_hint;
    }

    public int getOptionsCurr() {
        return optionsCurr;
    }

    public void setOptionsCurr(int optionsCurr) {
        this.optionsCurr = optionsCurr;
    }

    public static class OptionsEntity implements Serializable {

        private int id;
        private String name;
        private int resource_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResource_id(int resource_id) {
            this.resource_id = resource_id;
        }
    }
}
