/*
 * Runs the group sign-up screen. It fetches the group's sign-up record, lays out the page for the
 * current sign-up or payment stage, and counts down to that stage's deadline. Data flows from
 * NetworkApi.getSignUpInfo into onResult, which stores signUpInfo, binds the route cover and name,
 * attaches click listeners and calls updateViewState. updateViewState reads the status string and
 * the three can-sign-up, can-pay-earnest and can-pay-balance flags, then toggles views, the form
 * and the timer. The same fetch runs again when the timer finishes, when a started activity
 * returns RESULT_OK and when onVisibilityChanged reports true, so each refresh redraws the screen
 * from the server's current record.
 */
package com.valvidex.travel.group.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.IDTypeBean;
import com.valvidex.travel.network.bean.SignUpInfoBean;
import com.valvidex.travel.tools.AppActions;
import com.valvidex.travel.tools.MsgToast;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_check_in)
public class CheckInActivity extends BaseActivity {

    @InjectView(R.id.ll_personal_info)
    private LinearLayout personalInfoLayout;
    @InjectView(R.id.ll_pay_select)
    private LinearLayout paySelectLayout;
    @InjectView(R.id.ll_bottom)
    LinearLayout bottomLayout;
    @InjectView(R.id.ll_bottom_pay)
    LinearLayout bottomPayLayout;
    @InjectView(R.id.ll_sign_up_count)
    private LinearLayout signUpCountLayout;
    @InjectView(R.id.tv_sign_up_tips)
    private TextView signUpTipsText;
    @InjectView(R.id.tv_time_count_top_title)
    private TextView timeCountTopTitle;
    @InjectView(R.id.ck_in_day)
    private TextView dayText;
    @InjectView(R.id.ck_in_hours)
    private TextView hoursText;
    @InjectView(R.id.ck_in_minutes)
    private TextView minutesText;
    @InjectView(R.id.tv_time_count_bottom_title)
    private TextView timeCountBottomTitle;
    @InjectView(R.id.ck_in_time_end)
    private TextView timeEndText;
    @InjectView(R.id.img_line_bg)
    private ImageView lineBgImage;
    @InjectView(R.id.tv_line_name)
    private TextView lineNameText;
    @InjectView(R.id.name)
    EditText nameInput;
    @InjectView(R.id.id_type)
    TextView idTypeText;
    @InjectView(R.id.id_number)
    EditText idNumberInput;
    @InjectView(R.id.phone)
    EditText phoneInput;
    @InjectView(R.id.sex)
    TextView sexText;
    @InjectView(R.id.tv_price)
    private TextView priceText;
    @InjectView(R.id.chb_reg_msg)
    CheckBox regMsgCheckBox;
    @InjectView(R.id.btn_call_me)
    private TextView callMeButton;
    @InjectView(R.id.btn_pay)
    private TextView payButton;

    @InjectView(R.id.iv_check_in_process)
    private ImageView checkInProcessImage;
    @InjectView(R.id.ll_notice)
    private LinearLayout noticeLayout;

    @InjectView(R.id.pay_notice_title)
    private TextView payNoticeTitle;
    @InjectView(R.id.pay_notice_content)
    private TextView payNoticeContent;

    @InjectView(R.id.tv_profile_desc)
    private TextView profileDescText;

    @InjectView(R.id.fl_background)
    private FrameLayout backgroundFrame;

    /**
     * 弹框
     */
    com.valvidex.travel.view.IdTypeDialog idTypeDialog;
    com.valvidex.travel.view.SexDialog sexDialog;

    /**
     * Null until the first successful response. updateViewState, the two show*State methods and
     * the options menu all read it, so they must only run after onResult has stored a record.
     */
    SignUpInfoBean signUpInfo;
    /**
     * Read from the launching intent, and used as the key for every getSignUpInfo request.
     * getStringExtra returns null when the extra is absent.
     */
    String groupNumber;

    /**
     * Default identity type for a blank form; setFormEnabled(true) writes its display name into
     * idTypeText.
     */
    IDTypeBean idType = new IDTypeBean("idcard", "身份证");
    /**
     * setFormEnabled uses this as the index into GenderFormatter.SEX_NAMES, so that array needs
     * at least two entries.
     */
    int selectedSexIndex = 1;
    @InjectView(R.id.root_frame)
    private FrameLayout rootFrame;
    //屏幕高度的三分之一
    int oneThirdHeight;
    private int screenHeight;

    /*下一步按钮*/
    @InjectView(R.id.btn_next)
    TextView nextButton;

    /*填写报名资料*/
    @InjectView(R.id.check_in_member)
    TextView checkInMemberText;

    /**
     * From the intent, false when absent. It decides whether the admin-only actions appear: 发起报名,
     * and nextButton with its stage-specific label and listener.
     */
    boolean isAdmin;

    /*报名定金尾款*/
    private long remainSeconds;
    /**
     * Each countdown state cancels the timer held here and stores a new one, so one timer runs at
     * a time; onDestroy cancels it. remainSeconds is shared: every state resets it and every tick
     * decrements it.
     */
    private CheckInCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("报名");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止计时
        if (countDownTimer != null) {
            // Cancelling stops further onTick updates to the views and keeps onFinish from issuing
            // a fetch after the activity is gone.
            countDownTimer.cancel();
        }
    }

    public void initData() {
        //加载数据
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        // Both extras are the ones put by the static start helper and by callers that build the
        // same intent.
        groupNumber = getIntent().getStringExtra("groupNumber");
        //view 布局变化监听
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The layout-change listener registered next receives this activity, so it can read these
        // package-visible measurements.
        oneThirdHeight = screenHeight / 3;
        rootFrame.addOnLayoutChangeListener(new LayoutChangeListener(this));
        // First load of the record; the response is handled in onResult, which builds the whole
        // screen.
        registerCall(NetworkApi.getSignUpInfo(groupNumber));
    }

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        // On failure signUpInfo keeps its previous value (null on first load) and updateViewState
        // is skipped. Only the two listeners after this block are attached.
        if (response.isSuccess()) {
            // The cast assumes a successful getSignUpInfo response carries a SignUpInfoBean.
            signUpInfo = ((SignUpInfoBean) response.getData());
            //线路信息点击
            backgroundFrame
                    .setOnClickListener(new CheckInRouteDetailsListener(
                            this));
            // 绑定线路信息
            ImageLoader.loadImage(lineBgImage, signUpInfo.getCover(), 2);
            lineNameText.setText(signUpInfo.getName());
            // 点击选择性别
            sexText.setOnClickListener(new CheckInSelectTypeListener(this));

            //点击选择证件类型
            idTypeText
                    .setOnClickListener(new CheckInIdTypeListener(this));
            //根据状态设置view的显示状态
            updateViewState();

        }
        // These two listeners are attached on every response, successful or not, so the buttons
        // respond even before a record has loaded.
        callMeButton.setOnClickListener(new CheckInSettingsListener(this));

        payButton //去支付定金
                .setOnClickListener(new CheckInAgreementSubmitListener(
                        this));

    }

    /**
     * 微信支付
     */
    public void payWithWechat(String payOrderCode) {
        //验证是否安装了微信
        if (AppActions.isWeChatInstalled(this)) {
            // The payment request goes out only when WeChat is present; CheckInPayCallback
            // receives its result.
            executeWithCallback(NetworkApi.getGroupPayment(payOrderCode), new CheckInPayCallback(this));

        } else {
            MsgToast.getInstance().showToast("尚未安装微信");
        }
    }

    /**
     * The WeChat pay result (WXPayEntryActivity through ObserverList; true = paid): a payment
     * re-fetches group info, so the screen follows the server's status; a failed or cancelled one
     * says so.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            registerCall(NetworkApi.getSignUpInfo(groupNumber));
        } else {
            //提示支付尚未成功
            MsgToast.getInstance().showLongToast("支付失败");
        }
    }


    //结束时间
    final void showEarnestPaymentState() {
        // Switches to the deposit payment stage. It shows the pay section, notice and step image,
        // hides the personal form, sets the deposit price and restarts the countdown from
        // earnest_payment_remain_seconds. signUpInfo must already be set.
        paySelectLayout.setVisibility(View.VISIBLE);
        timeCountTopTitle.setVisibility(View.VISIBLE);
        timeCountBottomTitle.setVisibility(View.VISIBLE);
        signUpTipsText.setVisibility(View.GONE);
        signUpCountLayout.setVisibility(View.VISIBLE);
        timeEndText.setVisibility(View.VISIBLE);

        timeCountTopTitle.setText("离定金支付结束剩余");
        timeCountBottomTitle.setText("定金支付结束截至  ");
        payNoticeTitle.setText("支付定金须知");
        payNoticeContent.setText("1、为了方便快速的协助群主实现团体出游的确认，请大家尽快参与报名，报名成功以支付定金完成为准。\n" +
                "2、如因不可抗力导致无法出游，定金将如数归还，除此之外的所有情况定金一经付款不予退还，具体详见旅游服务合同。\n" +
                "3、请在截止时间前报名，逾期未报名将影响您参与此次出游。");

        //绑定数据
        timeEndText.setText(signUpInfo.getEarnest_payment_end_at());
        //开启倒计时
        remainSeconds = signUpInfo.getEarnest_payment_remain_seconds();
        if (countDownTimer != null) countDownTimer.cancel();
        // CountDownTimer takes milliseconds. With a 1000 ms interval, onTick runs about once a
        // second, matching the one-second decrement in onTick. With 0 or fewer seconds, start()
        // goes straight to onFinish, which fetches the record again.
        countDownTimer = new CheckInCountDownTimer(remainSeconds * 1000, 1000);
        countDownTimer.start();
        priceText.setText(signUpInfo.getEarnest_price());

        //显示两步
        paySelectLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.VISIBLE);

        //支付定金
        payButton.setText("支付定金");
        personalInfoLayout.setVisibility(View.GONE);
        checkInProcessImage.setImageResource(R.drawable.ic_check_in_process);
        checkInProcessImage.setVisibility(View.VISIBLE);
    }

    //结束时间
    final void showBalancePaymentState() {
        // Balance stage counterpart of showEarnestPaymentState. It uses the balance end time,
        // remaining seconds and price, and shows the final-step process image instead of the first
        // one.
        payButton.setText("支付尾款");

        //显示两步
        paySelectLayout.setVisibility(View.VISIBLE);
        //设置时间
        timeCountTopTitle.setVisibility(View.VISIBLE);
        signUpTipsText.setVisibility(View.GONE);
        signUpCountLayout.setVisibility(View.VISIBLE);
        timeCountBottomTitle.setVisibility(View.VISIBLE);
        timeEndText.setVisibility(View.VISIBLE);
        timeCountTopTitle.setText("离尾款支付结束剩余");
        timeCountBottomTitle.setText("尾款支付结束截至  ");

        //绑定数据
        timeEndText.setText(signUpInfo.getBalance_payment_end_at());
        //开启倒计时
        remainSeconds = signUpInfo.getBalance_payment_remain_seconds();
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CheckInCountDownTimer(remainSeconds * 1000, 1000);
        countDownTimer.start();
        priceText.setText(signUpInfo.getBalance_price());

        payNoticeTitle.setText("支付尾款须知");
        payNoticeContent
                .setText("支付尾款须知：\n" +
                        "1.尾款支付是支付定金后的流程，请再次确认报名人的身份信息，请在规定时间内支付尾款，逾期不予支付；\n" +
                        "2.群主取消本次出游，旅行社会根据相关约定，将尾款退还报名人，定金一经支付不退还，敬请谅解;"
                );


        //没有个人信息
        personalInfoLayout.setVisibility(View.GONE);
        checkInProcessImage.setImageResource(R.drawable.ic_check_in_process_end);
        checkInProcessImage.setVisibility(View.VISIBLE);

        //显示显示布局
        noticeLayout.setVisibility(View.VISIBLE);

    }

    //根据当前信息显示界面
    final void updateViewState() {
        // Flag order in the inline notes is sign-up, earnest, balance. Six combinations are
        // handled: verified 000/110/011, earnest_paid 100/001 and balance_paid 000. Any other
        // status or flag mix leaves every view as it was. getStatus() must not be null, since
        // equals is called on it.
        if (signUpInfo.getStatus().equals("verified")) {
            // Nothing is open yet: a tip replaces the countdown and the form is read-only. Only an
            // admin sees 发起报名, wired to CheckInStartSignUpListener.
            if (!signUpInfo.isCan_sign_up() && !signUpInfo.isCan_pay_earnest() && !signUpInfo.isCan_pay_balance()) {
                //0，0，0 显示还没开始
                signUpTipsText.setVisibility(View.VISIBLE);
                signUpTipsText.setText("报名尚未开始");
                signUpCountLayout.setVisibility(View.GONE);
                timeCountTopTitle.setVisibility(View.GONE);
                timeCountBottomTitle.setVisibility(View.GONE);
                timeEndText.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                //设置表单不可填写
                setFormEnabled(false);

                if (!isAdmin) {
                    checkInMemberText.setVisibility(View.GONE);
                } else {
                    checkInMemberText.setVisibility(View.VISIBLE);
                    checkInMemberText.setText("发起报名");
                    checkInMemberText.setOnClickListener(new CheckInStartSignUpListener(this));
                }
            } else if (signUpInfo.isCan_sign_up() && signUpInfo.isCan_pay_earnest() && !signUpInfo.isCan_pay_balance()) {
                //1，1，0  status:verified
                //支付定金

                bottomLayout.setVisibility(View.VISIBLE);
                // Sign-up and deposit are both open: the personal form and bottom bar show, and
                // the countdown runs to sign_up_end_at. An admin also gets 支付定金 through
                // CheckInFormOpenListener.
                bottomPayLayout.setVisibility(View.GONE);
                personalInfoLayout.setVisibility(View.VISIBLE);
                paySelectLayout.setVisibility(View.GONE);
                checkInProcessImage.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.GONE);

                //设置时间
                timeCountTopTitle.setVisibility(View.VISIBLE);
                timeCountBottomTitle.setVisibility(View.VISIBLE);
                signUpTipsText.setVisibility(View.GONE);
                signUpCountLayout.setVisibility(View.VISIBLE);
                timeCountTopTitle.setText("离报名结束剩余");
                timeCountBottomTitle.setText("报名结束截至  ");
                //绑定数据
                timeEndText.setText(signUpInfo.getSign_up_end_at());
                timeEndText.setVisibility(View.VISIBLE);
                //开启倒计时
                remainSeconds = signUpInfo.getSign_up_remain_seconds();
                if (countDownTimer != null) countDownTimer.cancel();
                countDownTimer = new CheckInCountDownTimer(remainSeconds * 1000, 1000);
                countDownTimer.start();

                if (isAdmin) {
                    //只有管理员才能显示这个可以点击 否者不显示
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("支付定金");
                    nextButton.setOnClickListener(new CheckInFormOpenListener(this));///去支付
                } else {
                    nextButton.setVisibility(View.GONE);
                }

                //判断表单
                if (signUpInfo.getMember().getId_name() == null) {
                    // A null id_name means this member has not submitted details. The form opens
                    // for input, and 提交报名 goes to CheckInSignUpClickListener. Otherwise
                    // setFormEnabled(false) runs first and fillMemberInfo then shows the saved
                    // values read-only.
                    setFormEnabled(true);
                    checkInMemberText.setVisibility(View.VISIBLE);
                    checkInMemberText.setText("提交报名");
                    checkInMemberText.setOnClickListener(new CheckInSignUpClickListener(this));

                } else {
                    setFormEnabled(false);
                    checkInMemberText.setVisibility(View.GONE);
                    fillMemberInfo(signUpInfo.getMember().getId_name(), signUpInfo.getMember().getId_type(), signUpInfo.getMember().getId_number(), signUpInfo.getMember().getMobile_phone(), signUpInfo.getMember().getSex());
                }
            } else if (!signUpInfo.isCan_sign_up() && signUpInfo.isCan_pay_earnest() && signUpInfo.isCan_pay_balance()) {
                //0,1,1   status:verified
                bottomLayout.setVisibility(View.VISIBLE);
                // Sign-up has closed but payments are open: the form is read-only and 报名已经结束
                // replaces the countdown views. No new timer is started in this branch.
                bottomPayLayout.setVisibility(View.GONE);
                personalInfoLayout.setVisibility(View.VISIBLE);
                paySelectLayout.setVisibility(View.GONE);
                checkInProcessImage.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.GONE);
                setFormEnabled(false);

                //填写个人资料
                if (signUpInfo.getMember().getId_name() != null) {
                    fillMemberInfo(signUpInfo.getMember().getId_name(), signUpInfo.getMember().getId_type(), signUpInfo.getMember().getId_number(), signUpInfo.getMember().getMobile_phone(), signUpInfo.getMember().getSex());
                }
                checkInMemberText.setVisibility(View.GONE);

                //设置时间
                timeCountTopTitle.setVisibility(View.GONE);
                signUpTipsText.setVisibility(View.VISIBLE);
                signUpCountLayout.setVisibility(View.GONE);
                timeCountBottomTitle.setVisibility(View.GONE);
                timeEndText.setVisibility(View.GONE);
                signUpTipsText.setText("报名已经结束");
                if (!isAdmin) {
                    //只有管理员才能显示这个可以点击 否者不显示
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("支付定金");
                    nextButton.setOnClickListener(new CheckInFormOpenListener(this));

                }
            }
        } else if (signUpInfo.getStatus().equals("earnest_paid")) {
            // Deposit paid while sign-up is still open: the countdown again runs to
            // sign_up_end_at. An admin gets 结束报名, which opens CheckInManagerOpenListener. The form
            // rule matches the verified 1,1,0 case.
            if (signUpInfo.isCan_sign_up() && !signUpInfo.isCan_pay_earnest() && !signUpInfo.isCan_pay_balance()) {
                //1,0,0 earnest_paid
                personalInfoLayout.setVisibility(View.VISIBLE);
                paySelectLayout.setVisibility(View.GONE);
                checkInProcessImage.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.GONE);

                bottomLayout.setVisibility(View.VISIBLE);
                bottomPayLayout.setVisibility(View.GONE);

                timeCountTopTitle.setVisibility(View.VISIBLE);
                timeCountBottomTitle.setVisibility(View.VISIBLE);
                signUpTipsText.setVisibility(View.GONE);
                signUpCountLayout.setVisibility(View.VISIBLE);
                timeCountTopTitle.setText("离报名结束剩余");
                timeCountBottomTitle.setText("报名结束截至  ");

                //绑定数据
                timeEndText.setText(signUpInfo.getSign_up_end_at());
                timeEndText.setVisibility(View.VISIBLE);

                //开启倒计时
                remainSeconds = signUpInfo.getSign_up_remain_seconds();
                if (countDownTimer != null) countDownTimer.cancel();
                countDownTimer = new CheckInCountDownTimer(remainSeconds * 1000, 1000);
                countDownTimer.start();
                if (isAdmin) {
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("结束报名");
                    nextButton.setOnClickListener(new CheckInManagerOpenListener(this));
                } else {
                    nextButton.setVisibility(View.GONE);
                }
                if (signUpInfo.getMember().getId_name() == null) {
                    //没有填写完个人信息
                    //设置表单可填写
                    setFormEnabled(true);
                    checkInMemberText.setVisibility(View.VISIBLE);
                    checkInMemberText.setText("提交报名");
                    checkInMemberText.setOnClickListener(new CheckInSignUpClickListener(this));
                } else {
                    //设置表单不可修改
                    setFormEnabled(false);
                    checkInMemberText.setVisibility(View.GONE);
                    fillMemberInfo(signUpInfo.getMember().getId_name(), signUpInfo.getMember().getId_type(), signUpInfo.getMember().getId_number(), signUpInfo.getMember().getMobile_phone(), signUpInfo.getMember().getSex());
                }
            } else if (!signUpInfo.isCan_sign_up() && !signUpInfo.isCan_pay_earnest() && signUpInfo.isCan_pay_balance()) {
                //0,0,1 earnest_paid
                bottomLayout.setVisibility(View.VISIBLE);
                // Deposit paid, sign-up over, balance open: the page shows the ended tip and the
                // read-only form. An admin gets 尾款支付, wired to CheckInFormCloseListener.
                bottomPayLayout.setVisibility(View.GONE);
                checkInMemberText.setVisibility(View.GONE);
                //时间
                timeCountTopTitle.setVisibility(View.GONE);
                timeCountBottomTitle.setVisibility(View.GONE);

                signUpTipsText.setVisibility(View.VISIBLE);

                signUpCountLayout.setVisibility(View.GONE);

                timeEndText.setVisibility(View.GONE);
                signUpTipsText.setText("报名已经结束");
                setFormEnabled(false);
                if (signUpInfo.getMember().getId_name() != null) {
                    fillMemberInfo(signUpInfo.getMember().getId_name(), signUpInfo.getMember().getId_type(), signUpInfo.getMember().getId_number(), signUpInfo.getMember().getMobile_phone(), signUpInfo.getMember().getSex());
                }
                if (!isAdmin) {
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("尾款支付");
                    if (signUpInfo.isCan_pay_balance()) {
                        //可支付尾款
                        nextButton.setOnClickListener(new CheckInFormCloseListener(this));
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            }
        } else if (signUpInfo.getStatus().equals("balance_paid") && !signUpInfo.isCan_sign_up() && !signUpInfo.isCan_pay_earnest() && !signUpInfo.isCan_pay_balance()) {
            //0,0,0 balance_paid
            bottomLayout.setVisibility(View.GONE);
            // Everything is paid: both bottom bars and all action buttons are hidden, leaving only
            // the read-only member record and the ended tip.
            bottomPayLayout.setVisibility(View.GONE);
            personalInfoLayout.setVisibility(View.VISIBLE);
            paySelectLayout.setVisibility(View.GONE);
            checkInProcessImage.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            checkInMemberText.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

            //时间
            timeCountTopTitle.setVisibility(View.GONE);
            timeCountBottomTitle.setVisibility(View.GONE);

            signUpTipsText.setVisibility(View.VISIBLE);
            signUpCountLayout.setVisibility(View.GONE);

            timeEndText.setVisibility(View.GONE);
            //提示
            signUpTipsText.setText("报名已经结束");
            if (signUpInfo.getMember().getId_name() != null) {
                fillMemberInfo(signUpInfo.getMember().getId_name(), signUpInfo.getMember().getId_type(), signUpInfo.getMember().getId_number(), signUpInfo.getMember().getMobile_phone(), signUpInfo.getMember().getSex());
                MsgToast.getInstance().showLongToast(signUpInfo.getMember().getId_name());
            }
            setFormEnabled(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts. CheckInManagerActivity is started with code 1 from the options
        // menu, and returning with RESULT_OK triggers a full refetch and redraw.
        if (resultCode == RESULT_OK) {

            registerCall(NetworkApi.getSignUpInfo(groupNumber));
        }
    }


    /**
     * Enabling resets idTypeText and sexText to the defaults held in idType and selectedSexIndex.
     * Disabling leaves their text alone, which is why the branches call fillMemberInfo after
     * setFormEnabled(false).
     */
    final void setFormEnabled(boolean enabled) {
        //根据是否能够填写来更新当前界面
        if (enabled) {
            profileDescText.setText("填写资料 （提交保险信息）");
            idTypeText.setText(idType.getName());
            sexText.setText(AppConstants.GenderFormatter.SEX_NAMES[selectedSexIndex]);
        } else {
            profileDescText.setText("报名信息");
        }
        nameInput.setEnabled(enabled);
        idTypeText.setEnabled(enabled);
        idNumberInput.setEnabled(enabled);
        phoneInput.setEnabled(enabled);
        sexText.setEnabled(enabled);
    }

    /**
     * Writes the server's member values into the form fields. Both id_type and sex pass through
     * GenderFormatter.format before display.
     */
    private void fillMemberInfo(String name, String id_type, String id_number, String mobile_phone, String sex) {
        nameInput.setText(name);
        idTypeText.setText(AppConstants.GenderFormatter.format(id_type));
        idNumberInput.setText(id_number);
        phoneInput.setText(mobile_phone);
        sexText.setText(AppConstants.GenderFormatter.format(sex));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_check_in, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The manager screen needs the order code and the canSignUp flag from signUpInfo. Until a
        // record has loaded, the tap falls through to the superclass.
        if (id == R.id.action_check_member && signUpInfo != null) {
            //开始管理
            Intent intent = new Intent(this, CheckInManagerActivity.class);
            intent.putExtra("groupNumber", groupNumber);
            intent.putExtra("orderCode", signUpInfo.getCode());
            intent.putExtra("isAdmin", isAdmin);
            intent.putExtra("canSignUp", signUpInfo.isCan_sign_up());
            // The result comes back through onActivityResult, which refetches on RESULT_OK.
            startActivityForResult(intent, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Displays the outer remainSeconds rather than millisUntilFinished, so the shown time always
     * reflects the value the current state set and each tick lowers.
     */
    class CheckInCountDownTimer extends CountDownTimer {


        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CheckInCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * At zero the stage deadline has passed, so the record is fetched again and onResult
         * redraws the page for the server's new stage.
         */
        @Override
        public void onFinish() {
            //结束倒计时 刷新状态
            registerCall(NetworkApi.getSignUpInfo(groupNumber));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long seconds;//秒
            long minutes;
            long hours;
            long days;//天

            // Splits remainSeconds into days, hours and minutes; the seconds part is computed but
            // never shown. Example: 90061 gives seconds 1, then minutes (90060/60)%60 = 1501%60 =
            // 1, then hours (1500/60)%24 = 25%24 = 1, and finally days (25-1)/24 = 1.
            seconds = (remainSeconds) % 60;
            minutes = (remainSeconds - seconds) / 60 % 60;
            hours = ((remainSeconds - seconds) / 60 - minutes) / 60 % 24;
            days = (((remainSeconds - seconds) / 60 - minutes) / 60 - hours) / 24;
            dayText.setText(days + "");
            hoursText.setText(hours + "");
            minutesText.setText(minutes + "");
            // Decrementing after display makes the first tick show the full remaining time.
            remainSeconds--;
        }
    }

    /**
     * Launch helper whose two extras are the ones initData reads back.
     */
    public static void start(Context context, String groupNumber, boolean isAdmin) {
        Intent intent = new Intent(context, CheckInActivity.class);
        intent.putExtra("groupNumber", groupNumber);
        intent.putExtra("isAdmin", isAdmin);
        context.startActivity(intent);
    }



}
