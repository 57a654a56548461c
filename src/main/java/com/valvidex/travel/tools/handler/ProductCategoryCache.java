/*
 * Keeps the latest product category in memory and in preferences. save replaces the field and
 * writes the bean under "bean" and "productCategoryData".
 */
package com.valvidex.travel.tools.handler;

import android.content.Context;

import com.valvidex.travel.network.bean.produt.ProductCategoryBean;
import com.valvidex.travel.tools.SpUtils;

public class ProductCategoryCache {

    private final Context context;
    private ProductCategoryBean productCategory;

    public ProductCategoryCache(Context context) {
        this.context = context;
    }

    public void save(ProductCategoryBean cateBean) {
        productCategory = cateBean;
        SpUtils.putObject(context, cateBean, "bean", "productCategoryData");
    }

}
