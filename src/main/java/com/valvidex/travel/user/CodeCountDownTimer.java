/*
 * Drives the verification-code button of the registration phone fragment during the resend wait,
 * then restores the button's label.
 */
package com.valvidex.travel.user;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final RegisterActivity.RegisterPhoneFragment fragment;

    CodeCountDownTimer(RegisterActivity.RegisterPhoneFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows 4 seconds; the button is re-enabled
        // only in onFinish.
        fragment.verifyCodeButton.setText(millisUntilFinished / 1000 + "秒后可重发");
    }

    @Override
    public void onFinish() {
        fragment.verifyCodeButton.setEnabled(true);
        fragment.verifyCodeButton.setText("获取验证码");
    }
}
