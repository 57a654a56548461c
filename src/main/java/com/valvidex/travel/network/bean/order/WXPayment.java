package com.valvidex.travel.network.bean.order;

import com.google.gson.annotations.SerializedName;

public class WXPayment {

    private WxClientCertEntity wx_client_cert;

    public WxClientCertEntity getWx_client_cert() {
        return wx_client_cert;
    }

    /**
     * The WeChat PayReq fields. The JSON key of packageX is "package", a Java keyword.
     */
    public static class WxClientCertEntity {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
