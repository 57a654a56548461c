/*
 * Runs phone sign-up on one form and, when the launching intent carries reset=true, the password
 * reset on the same form. The activity only sets the title and hosts RegisterPhoneFragment. The
 * fragment sends each request through registerCall and gets every answer in onResult, which picks
 * the next request by the path it answers. Registration chains register, login, user info and the
 * IM connect, and stores the login info, the typed password and the user in the app's user manager
 * along the way. Reset ends after one request, and any failed answer stops either chain with a
 * toast.
 */
package com.valvidex.travel.user;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.LoginBean;
import com.valvidex.travel.network.bean.LoginPwdBean;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;

import io.rong.imkit.RongIM;
import roboguice.inject.InjectView;

/**
 * Registration with an SMS code; with the extra "reset" the same form resets a forgotten password.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getIntent().getBooleanExtra("reset", false) ? "找回密码" : "注册");
        // After a restore the FragmentManager brings the fragment back by itself, so adding only
        // on a fresh start keeps a single form in android.R.id.content instead of two stacked
        // ones.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RegisterPhoneFragment()).commit();
        }
    }

    /**
     * Register: register, log in, fetch the user, connect IM (RegisterConnectCallback closes the
     * screen with RESULT_OK). Reset: set the new password and go back to the login screen.
     */
    public static class RegisterPhoneFragment extends BaseFragment implements View.OnClickListener {

        @InjectView(R.id.et_register_phone)
        private EditText phoneEdit;

        @InjectView(R.id.et_register_code)
        private EditText codeEdit;

        @InjectView(R.id.et_register_password)
        private EditText passwordEdit;

        @InjectView(R.id.btn_verify_code)
        TextView verifyCodeButton;

        @InjectView(R.id.btn_register)
        private TextView submitButton;

        Dialog progressDialog;

        private boolean reset;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_register_phone;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Read from the host activity's intent, so the fragment needs no arguments of its own;
            // this one flag picks the SMS purpose, the submit request and the button label.
            reset = getActivity().getIntent().getBooleanExtra("reset", false);
            submitButton.setText(reset ? "重置密码" : "注册");
            progressDialog = DialogFactory.createHorizontalDialog(getActivity(), "请稍后...");
            verifyCodeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both branches read the fields at click time; the code field is read only on submit.
            String phone = phoneEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            if (v.getId() == R.id.btn_verify_code) {
                registerCall(NetworkApi.getSmsCode(phone, reset ? "reset" : "register"));
                // The button is disabled straight after the SMS request is queued, and
                // CodeCountDownTimer is started with 60000 ms and 1000 ms steps.
                verifyCodeButton.setEnabled(false);
                new CodeCountDownTimer(this, 60000, 1000).start();
            } else {
                // The dialog stays up while the registration chain runs; onResult dismisses it
                // only on a failure or after a reset, and the login and info steps leave it
                // showing.
                progressDialog.show();
                String code = codeEdit.getText().toString();
                registerCall(reset ? NetworkApi.resetPassword(phone, password, code) : NetworkApi.register(phone, password, code));
            }
        }

        @Override
        public void onResult(ApiResponse response) {
            super.onResult(response);
            // A failure ends the chain whatever request it answers: if register fails, no login is
            // ever sent.
            if (!response.isSuccess()) {
                MsgToast.getInstance().showToast(response.getMessage());
                progressDialog.dismiss();
            } else if (response.isRequest("user/password")) {
                progressDialog.dismiss();
                MsgToast.getInstance().showToast("密码已重置，请登录");
                getActivity().finish();
            } else if (response.isRequest("user/register")) {
                // Logs in with the fields as they read now, not as sent with register, plus the
                // device's ANDROID_ID.
                registerCall(NetworkApi.login(phoneEdit.getText().toString(), passwordEdit.getText().toString(),
                        Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)));
            } else if (response.isRequest("user/login")) {
                App.getInstance().getUserManager().setLoginInfo((LoginBean) response.getData());
                LoginPwdBean bean = new LoginPwdBean();
                bean.setPhone(phoneEdit.getText().toString());
                bean.setPwd(passwordEdit.getText().toString());
                // The typed phone and password are saved only after the login succeeded, so a
                // failed login stores nothing.
                App.getInstance().getUserManager().saveLoginPassword(bean);
                registerCall(NetworkApi.getUserInfo(null));
            } else if (response.isRequest("user/info")) {
                User user = (User) response.getData();
                App.getInstance().getUserManager().setUserInfo(user);
                // The IM token from the fetched user opens the IM connection, and
                // RegisterConnectCallback handles the rest.
                RongIM.connect(user.getIm_token(), new RegisterConnectCallback(this));
            }
        }
    }
}
