package com.valvidex.travel.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.LoginBean;
import com.valvidex.travel.network.bean.LoginPwdBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;
import com.valvidex.travel.tools.handler.UserSession;

import io.rong.imkit.RongIM;
import retrofit2.Call;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Phone and password login. On success the login, the password and (in the background) the user
 * are saved, then the IM connection is made; LoginConnectCallback closes the screen with RESULT_OK.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_REGISTER = 1;

    @InjectView(R.id.et_login_phone)
    private EditText phoneEdit;

    @InjectView(R.id.et_login_password)
    private EditText passwordEdit;

    @InjectView(R.id.btn_login)
    TextView loginButton;

    @InjectView(R.id.tv_login_register)
    private TextView registerButton;

    @InjectView(R.id.tv_login_forget)
    private TextView forgetButton;

    Dialog loadingDialog;

    /**
     * Neither caller reads the result: the screen it returns to checks the login state again.
     */
    public static void launchForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("登录");
        loadingDialog = DialogFactory.createHorizontalDialog(this, "登录中...");
        // The last login's phone and password (logout clears the password).
        LoginPwdBean saved = App.getInstance().getUserManager().getLoginPassword();
        if (saved != null) {
            phoneEdit.setText(saved.getPhone());
            passwordEdit.setText(saved.getPwd());
        }
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                loginButton.setEnabled(false);
                loadingDialog.show();
                registerCall(NetworkApi.login(phoneEdit.getText().toString(), passwordEdit.getText().toString(),
                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                break;
            case R.id.tv_login_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("reset", true));
                break;
        }
    }

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (!response.isSuccess()) {
            MsgToast.getInstance().showToast(response.getMessage());
            loadingDialog.dismiss();
            loginButton.setEnabled(true);
            return;
        }
        LoginBean bean = (LoginBean) response.getData();
        UserSession session = App.getInstance().getUserManager();
        session.setLoginInfo(bean);
        LoginPwdBean password = new LoginPwdBean();
        password.setPhone(phoneEdit.getText().toString());
        password.setPwd(passwordEdit.getText().toString());
        session.saveLoginPassword(password);
        new Thread(new LoginUserRunnable(this)).start();
        RongIM.connect(bean.getIm_token(), new LoginConnectCallback(this));
    }

    /**
     * Blocking; called off the main thread.
     */
    ApiResponse toResult(Call call) {
        return NetworkApi.parseCall(call);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration logs the new user in, so the login screen closes as after a login.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
