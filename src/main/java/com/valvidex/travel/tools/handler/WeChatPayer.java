/*
 * Starts a WeChat payment. The server-issued client certificate in a WXPayment is copied field by
 * field into a PayReq, which is sent through the IWXAPI made in the constructor.
 */
package com.valvidex.travel.tools.handler;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvidex.travel.network.bean.order.WXPayment;

public class WeChatPayer {

    private final IWXAPI api;

    public WeChatPayer(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void pay(WXPayment payment) {
        // A null payment does nothing; the certificate must be non-null.
        if (payment == null) return;
        WXPayment.WxClientCertEntity cert = payment.getWx_client_cert();
        PayReq req = new PayReq();
        req.appId = cert.getAppid();
        req.partnerId = cert.getPartnerid();
        req.prepayId = cert.getPrepayid();
        req.nonceStr = cert.getNoncestr();
        // PayReq takes the timestamp as a string.
        req.timeStamp = String.valueOf(cert.getTimestamp());
        req.packageValue = cert.getPackageX();
        req.sign = cert.getSign();

        // Registers again with the certificate's appId, so the request goes out under the id the
        // server issued rather than the one used at construction.
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
