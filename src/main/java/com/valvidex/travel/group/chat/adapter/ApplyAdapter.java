package com.valvidex.travel.group.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.ApplyBean;
import com.valvidex.travel.view.RoundedImageView;

import java.util.HashSet;
import java.util.Set;

/**
 * Row adapter for join requests; the layout must contain the avatar, name, group, agree-button,
 * agreed-label and message views looked up in onBindItem.
 */
public class ApplyAdapter extends BaseListAdapter<ApplyBean> {
    Context context;
    /**
     * Uids of the requests accepted here; each bind shows its row's own state from it.
     */
    final Set<String> agreedUids = new HashSet<>();
    public ApplyAdapter(Context context, int item_layoutId) {
        super(context, item_layoutId);
        // Kept for ApplyAgreeListener, which casts it to BaseActivity, so the adapter must be
        // built with a BaseActivity context.
        this.context=context;
    }
    /**
     * No refresh or paging; the list only shows what is handed to the adapter.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(int pageIndex) {

    }
    @Override
    public void onBindItem(ViewHolder holder, ApplyBean bean, int position) {
        RoundedImageView iv_user_cover = holder.getView(R.id.iv_user_cover);
        TextView tv_apply_username = holder.getView(R.id.tv_apply_username);
        TextView tv_apply_groupname = holder.getView(R.id.tv_apply_groupname);
        TextView btn_apply_agree = holder.getView(R.id.btn_apply_agree);
        TextView tv_apply_isagree = holder.getView(R.id.tv_apply_isagree);
        TextView tv_apply_message = holder.getView(R.id.tv_apply_message);
        tv_apply_groupname.setText(bean.getGroup_name());
        tv_apply_username.setText(bean.getNickname());
        tv_apply_message.setText(bean.getMessage());
        boolean agreed = agreedUids.contains(bean.getUid());
        btn_apply_agree.setVisibility(agreed ? View.GONE : View.VISIBLE);
        tv_apply_isagree.setVisibility(agreed ? View.VISIBLE : View.GONE);
        // A fresh listener on every bind ties the button to this row's current bean.
        btn_apply_agree.setOnClickListener(new ApplyAgreeListener(this,bean));
    }
}
