/*
 * Builds and binds the rows of LineFragment's route list. A refresh requests the group's routes,
 * and RouteListCallback stores the response on the fragment and then calls fillRoutes. fillRoutes
 * adds an admin's add placeholder, flags the group's current order route and moves it to the top.
 * onBindItem then picks each row's buttons and listeners from the Group's order status and sign-up
 * flags.
 */
package com.valvidex.travel.group.info.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.RouteItem;

import java.util.ArrayList;
import java.util.List;

class RouteListAdapter extends BaseListAdapter<RouteItem.RouteEntity> {
    final LineFragment fragment;

    RouteListAdapter(LineFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.executeWithCallback(NetworkApi.getRoute(fragment.groupId), new RouteListCallback(this));
    }

    void fillRoutes(List<RouteItem.RouteEntity> routes, boolean isAdmin) {
        // Works on a copy, so adding the placeholder and reordering never change the fragment's
        // routes list.
        List<RouteItem.RouteEntity> data = new ArrayList<>();
        if (routes != null) {
            data.addAll(routes);
        }
        //管理员且线路不足3条时，末尾追加一个空项作为添加按钮
        if (isAdmin && (routes == null || routes.size() != 3)) {
            // Example: an admin with 2 routes gets 3 items, with the empty entry last. With null
            // routes the admin gets only the placeholder, and with exactly 3 routes there is none.
            data.add(new RouteItem.RouteEntity());
        }
        RouteItem.RouteEntity top = null;
        // Reset before the loop so a route that is no longer the order route does not leave the
        // flag set.
        fragment.hasOrderRoute = false;
        for (RouteItem.RouteEntity route : data) {
            // Every entry gets its is_curr_order_route flag rewritten, which clears a flag left
            // from an earlier fill. If several entries match, the last one becomes top.
            boolean isTop = route.getUid() == fragment.groupInfoActivity.getGroup().getOrder_route_uid();
            route.setIs_curr_order_route(isTop);
            if (isTop) {
                fragment.hasOrderRoute = true;
            }
            top = isTop ? route : top;
        }
        //当前订单线路置顶
        if (top != null) {
            // Example: uids 5 and 7 with order uid 7 end up ordered 7, 5.
            data.remove(top);
            data.add(0, top);
        }
        setData(data);
    }

    @Override
    public void onLoadMore(int page) {
    }

    @Override
    public void onBindItem(ViewHolder holder, RouteItem.RouteEntity route, int position) {
        LinearLayout rootView = holder.getView(R.id.ll_line_root);
        ImageView imageView = holder.getView(R.id.img_line_bg);
        ImageButton btnAdd = holder.getView(R.id.img_add_line);
        TextView btnDelete = holder.getView(R.id.tv_line_del);
        TextView btnApply = holder.getView(R.id.tv_line_sub);
        View v_button = holder.getView(R.id.v_button);
        TextView tv_line_bg = holder.getView(R.id.tv_bg);
        // Mirrors the placeholder rule in fillRoutes: for an admin whose route count is not 3, the
        // last row is the add button. This condition and that one must change together.
        if (position == getDataCount() - 1 && fragment.routes.size() != 3 && fragment.routeItem.isIs_admin()) {
            tv_line_bg.setText("");
            rootView.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setOnClickListener(new DiyLineClickListener(this));
            v_button.setVisibility(View.GONE);
            tv_line_bg.setVisibility(View.GONE);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            // Rows are recycled, so every view state the add-button branch changes, and every
            // label, listener and enabled state below, is set back before this route's own state
            // is applied.
            v_button.setVisibility(View.VISIBLE);
            tv_line_bg.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
            tv_line_bg.setText(route.getName());
            ImageLoader.loadImage(imageView, route.getCover(), 2);
            imageView.setOnClickListener(new RouteDetailClickListener(this, route));
            btnDelete.setOnClickListener(new DeleteRouteClickListener(this, route));
            Group group = fragment.groupInfoActivity.getGroup();
            btnApply.setOnClickListener(new ApplyRouteClickListener(this, group, route));
            // Becomes true only for the order route in a state non-admins should see. While it
            // stays false, the button row is hidden from non-admins.
            boolean canShow = false;
            btnDelete.setVisibility(View.VISIBLE);
            btnApply.setText("提交审核");
            btnDelete.setText("删除");
            btnApply.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.drawer_menu_selector));
            btnApply.setEnabled(true);
            // Order-specific buttons apply only when fillRoutes found the order route in this list
            // and the order is not cancelled. Otherwise every row keeps submit and delete.
            if (fragment.hasOrderRoute && !group.getOrder_status().equals("cancelled")) {
                if (group.getOrder_route_uid() == route.getUid()) {
                    switch (group.getOrder_status()) {
                        // The status "initial" means the route was submitted for review: the apply
                        // button reads under review and is disabled, and delete is hidden.
                        case "initial":
                            canShow = true;
                            btnApply.setText("审核中");
                            btnApply.setEnabled(false);
                            btnDelete.setVisibility(View.GONE);
                            break;
                        case "verified":
                            if (group.isCan_sign_up()) {
                                canShow = true;
                                btnApply.setText("报名中");
                                btnApply.setOnClickListener(null);
                                btnDelete.setVisibility(View.GONE);
                            } else {
                                // Once sign-up has closed, a pending earnest or balance payment
                                // shows sign-up ended. With neither payment pending, the admin can
                                // start sign-up again and the delete button becomes cancel
                                // sign-up, which opens the contact dialog. canShow stays false
                                // there, so only admins see that state.
                                if (group.isCan_pay_earnest() || group.isCan_pay_balance()) {
                                    canShow = true;
                                    btnApply.setText("报名结束");
                                    btnApply.setOnClickListener(null);
                                    btnDelete.setVisibility(View.GONE);
                                } else {
                                    btnApply.setText("发起报名");
                                    btnApply.setOnClickListener(new SignUpClickListener(this, group));
                                    btnDelete.setText("取消报名");
                                    btnDelete.setOnClickListener(new SettingsClickListener(this));
                                }
                            }
                            break;
                        // A paid balance keeps the default submit and delete buttons, with canShow
                        // false.
                        case "balance_paid":
                            break;
                        default:
                            // Any other status shows sign-up in progress or sign-up ended,
                            // depending on can_sign_up, and is visible to everyone.
                            if (group.isCan_sign_up()) {
                                canShow = true;
                                btnApply.setText("报名中");
                                btnApply.setOnClickListener(null);
                                btnDelete.setVisibility(View.GONE);
                            } else {
                                canShow = true;
                                btnApply.setText("报名结束");
                                btnApply.setOnClickListener(null);
                                btnDelete.setVisibility(View.GONE);
                            }
                            break;
                    }
                } else {
                    // Another route is the order route, so applying for this one is disabled and
                    // greyed out. The background drawable reset above undoes this when the row is
                    // bound again.
                    btnApply.setEnabled(false);
                    btnApply.setBackgroundColor(fragment.getResources().getColor(R.color.gray));
                }
            }
            rootView.setVisibility(fragment.routeItem.isIs_admin() || canShow ? View.VISIBLE : View.GONE);
        }
    }

}
