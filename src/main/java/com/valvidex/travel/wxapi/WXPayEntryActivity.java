/*
 * Gets WeChat SDK callbacks through handleIntent, both on a fresh start and when an existing
 * instance is reused. It never stays open: an intent the SDK does not handle finishes it, and
 * every response finishes it too.
 */
package com.valvidex.travel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvidex.travel.base.App;

/**
 * WeChat hands a payment's result to this screen. It passes it on to the screens waiting in
 * ObserverList (true = paid) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false for an intent it cannot read; otherwise it calls onReq or
        // onResp on this handler.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only pay responses reach the observers; ERR_OK becomes true, and every other code,
            // cancel included, becomes false.
            App.getInstance().getObserverList().notifyStateChanged(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        // Responses of any other type are dropped, but they still close the screen.
        finish();
    }
}
