/*
 * Supplies share links for goods and products. Each getter returns the URL from the last ShareBean
 * set. With no bean, or an empty field, it falls back to a built-in address ending in
 * "product_id=", so callers append the id.
 */
package com.valvidex.travel.tools.handler;

import android.text.TextUtils;

import com.valvidex.travel.network.bean.ShareBean;

public class ShareUrlProvider {

    private ShareBean shareBean;

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public String getGoodsShareUrl() {
        String url = "http://m.example/weixin/product.html?product_id=";
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getG_share_url())) {
            url = shareBean.getG_share_url();
        }
        return url;
    }

    public String getProductShareUrl() {
        String url = "http://m.example/weixin/gtravel.html?product_id=";
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getP_share_url())) {
            url = shareBean.getP_share_url();
        }
        return url;
    }
}
