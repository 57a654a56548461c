/*
 * A region tree node: a code, a name and a level, with child regions of the same type. The whole
 * tree is Serializable, and only the code can change after loading.
 */
package com.valvidex.travel.network.bean.line;

import java.io.Serializable;
import java.util.List;

public class ResourceRegionItem implements Serializable {

    private String code;
    private String name;
    private int level;
    /**
     * Null rather than empty when a node's children are not filled.
     */
    private List<ResourceRegionItem> subregion;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public List<ResourceRegionItem> getSubregion() {
        return subregion;
    }
}
