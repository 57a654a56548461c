/*
 * Shows a group's details. loadGroup wires the buttons, shows a loading dialog and requests the
 * group by the number passed to start. onResult stores the group in groupBean, fills the tab pager
 * and header, then closes the dialog. Button taps and the share item all wait for groupBean, which
 * stays null until a successful reply carries data. Sharing creates shareDialog before its
 * request, then GroupShareCallback fills and shows it. Route picks go through RouteSelectListener,
 * with the route list taken from the pager adapter.
 */
package com.valvidex.travel.group.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.group.chat.ConversationActivity;
import com.valvidex.travel.group.info.adapter.GroupInfoPagerAdapter;
import com.valvidex.travel.group.setting.GroupSettingActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.RouteItem;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;
import com.valvidex.travel.view.RoundedImageView;
import com.valvidex.travel.view.ShareDialog;

import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_group_info)
public class GroupInfoActivity extends BaseActivity implements View.OnClickListener, BaseFragment.OnFragmentInteractionListener {


    @InjectView(R.id.tabs)
    private PagerSlidingTabStrip	tabStrip;
    @InjectView(R.id.vp_group_info)
    private ViewPager				viewPager;
    @InjectView(R.id.btn_group_chat)
    private LinearLayout			chatButton;
    @InjectView(R.id.btn_want_go)
    private LinearLayout			wantToGoButton;
    @InjectView(R.id.btn_sign_up)
    private LinearLayout			signUpButton;
    @InjectView(R.id.btn_group_setting)
    private ImageButton				settingButton;
    @InjectView(R.id.tv_group_info_name)
    private TextView				nameView;
    @InjectView(R.id.tv_group_number)
    private TextView				numberView;
    @InjectView(R.id.iv_group_head)
    private RoundedImageView		headView;
    /**
     * Created and shown in loadGroup, and dismissed at the end of onResult on both success and
     * failure.
     */
    private Dialog loadingDialog;

    /**
     * Made fresh on each share tap just before the share request, so GroupShareCallback finds the
     * dialog already set when the reply arrives.
     */
    ShareDialog shareDialog;

    /**
     * Replaced by every successful group reply, possibly with null; read by GroupShareCallback and
     * getGroup.
     */
    Group groupBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarBackground(R.color.blue);
        loadGroup();
    }


    /**
     * The extra key must match the one loadGroup reads, "groupNumber".
     */
    public static void start(Context context, String groupNumber) {
        Intent starter = new Intent(context, GroupInfoActivity.class);
        starter.putExtra("groupNumber", groupNumber);
        context.startActivity(starter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        // Only the share item is handled here; any other item, or share before the group has
        // loaded, goes to the base class.
        if (item.getItemId() == R.id.action_share && groupBean != null) {
            shareDialog = new ShareDialog(this);
            // groupBean is set by onResult; before that the tap does nothing. Integer.valueOf needs
            // the group number to be a plain int string.
            NetworkApi.subscribe(NetworkApi.shareGroup(Integer.valueOf(groupBean.getNumber())),
                    new GroupShareCallback(this));
            flag = true;
        }
        else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    private void loadGroup() {
        // Listeners are attached before the request, but onClick ignores taps until groupBean is
        // set.
        chatButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        wantToGoButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        loadingDialog = DialogFactory.createVerticalDialog(this, "请稍后...");
        loadingDialog.show();

        // The reply arrives in onResult, which treats successful data as a Group.
        registerCall(NetworkApi.getGroup(getIntent().getStringExtra("groupNumber")));
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        super.onResult(apiResponse);
        if (apiResponse.isSuccess()) {
            // A success with null data leaves groupBean null, so the header and pager stay empty
            // and buttons stay inert.
            groupBean = (Group) apiResponse.getData();
            if (groupBean != null) {
                viewPager.setAdapter(new GroupInfoPagerAdapter(getSupportFragmentManager(),groupBean));

                tabStrip.setViewPager(viewPager);
                tabStrip.setTypeface(null,Typeface.NORMAL);
                // The strip's first child holds one TextView per tab. The first is coloured blue
                // here because GroupInfoPageChangeListener only recolours on later page
                // selections.
                final ViewGroup tabs = (ViewGroup) tabStrip.getChildAt(0);
                TextView text = (TextView) tabs.getChildAt(0);
                text.setTextColor(getResources().getColor(R.color.blue));

                tabStrip.setOnPageChangeListener(new GroupInfoPageChangeListener(this,tabs));

                nameView.setText(groupBean.getName());
                numberView.setText(groupBean.getNumber());
                ImageLoader.loadImage(headView, groupBean.getCover(), R.drawable.group_default, 1);
            }
        }
        else {
            MsgToast.getInstance().showToast(apiResponse.getMessage());
        }
        // Runs whether or not the request succeeded, so the loading dialog never stays up after a
        // reply.
        loadingDialog.dismiss();

    }


    @Override
    public void onClick(View view) {
        // Every button needs the group, so taps do nothing until it has loaded.
        if (groupBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_group_setting:
                GroupSettingActivity.start(this, groupBean.getNumber());
                break;
            case R.id.btn_group_chat:
                ConversationActivity.start(this, groupBean.getNumber(), groupBean.getName());
                break;
            case R.id.btn_want_go:
                if (viewPager != null) {
                    GroupInfoPagerAdapter adapter = (GroupInfoPagerAdapter) viewPager.getAdapter();
                    if (adapter != null) {
                        // routeNames is built in the same order as routes, so the index of the
                        // picked name is the index of its route in RouteSelectListener. With no
                        // routes, a message dialog with a single button is shown instead.
                        List<RouteItem.RouteEntity> routes = adapter.getRouteItems();
                        String[] routeNames = new String[routes.size()];
                        for (int i = 0; i < routes.size(); i++) {
                            routeNames[i] = routes.get(i).getName();
                        }
                        if (routeNames.length > 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setItems(routeNames, new RouteSelectListener(this,routes));
                            builder.show();
                        }
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("暂无路线,请联系群主添加。");
                            builder.setNegativeButton("好的", null);
                            builder.show();
                        }
                    }
                }
                break;

            case R.id.btn_sign_up:
                // Sign-up opens only when an order status exists and is none of the three excluded
                // values. A null status, or for example "initial", shows a not-started toast
                // instead.
                if (groupBean.getOrder_status() != null && (!groupBean.getOrder_status().equals("cancelled")) && (!groupBean.getOrder_status().equals("returend")) && (!groupBean.getOrder_status().equals("initial"))) {
                    CheckInActivity.start(this, groupBean.getNumber(), groupBean.isIs_admin());
                }
                else {
                    MsgToast.getInstance().showLongToast("报名尚未开始");
                }
                break;

        }
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {

    }

    /**
     * Returns null until a successful reply with data has been received.
     */
    public Group getGroup() {
        return groupBean;
    }

    /**
     * A RESULT_OK from the settings screen (request 111: left or dissolved) finishes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            this.finish();
        }
    }

}
