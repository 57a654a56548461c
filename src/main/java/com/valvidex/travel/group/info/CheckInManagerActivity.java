/*
 * Shows the members signed up for a group, through a CheckInManagerFragment placed in fg_member,
 * and offers admin controls. Its extras come from CheckInActivity's options menu. The stop-sign-up
 * button and the edit menu item appear only when isAdmin and canSignUp are both true. The edit
 * item flips its title between 管理 and 取消 and asks the fragment to refresh its members.
 */
package com.valvidex.travel.group.info;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.info.fragment.CheckInManagerFragment;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_check_in_manager)
public class CheckInManagerActivity extends BaseActivity {

    String groupNumber;
    String orderCode;
    /**
     * This initial true is always overwritten in setupFragment, where an absent extra becomes
     * false.
     */
    private boolean isAdmin = true;
    private boolean canSignUp = false;

    @InjectView(R.id.btn_stop_sign_up)
    private TextView stopSignUpButton;

    private CheckInManagerFragment memberFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("报名人员信息");

        setupFragment();
    }

    private void setupFragment() {
        groupNumber = getIntent().getStringExtra("groupNumber");
        orderCode = getIntent().getStringExtra("orderCode");
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        canSignUp =getIntent().getBooleanExtra("canSignUp", false);
        if (isAdmin&&canSignUp) {
            stopSignUpButton.setVisibility(View.VISIBLE);
            stopSignUpButton.setOnClickListener(new CheckInManagerEndListener(this));
        }

        memberFragment = CheckInManagerFragment.newInstance(groupNumber);
        // memberFragment is set here during onCreate, and onOptionsItemSelected relies on it being
        // non-null.
        getSupportFragmentManager().beginTransaction().replace(R.id.fg_member, memberFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_check_in_manager, menu);
        if (isAdmin&&canSignUp){
            menu.findItem(R.id.check_in_edit).setVisible(true);
        }else {
            menu.findItem(R.id.check_in_edit).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.check_in_edit) {
            // The title string itself holds the toggle state, so the item's starting title in the
            // menu resource decides the first switch.
            if (item.getTitle().equals("管理")){
                item.setTitle("取消");
            }else {
                item.setTitle("管理");
            }
            memberFragment.refreshMembers();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
