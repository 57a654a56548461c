/*
 * Shows each member of a package travel order as a row of name, ID number, formatted sex and
 * mobile phone. Rows are reused through a MemberViewHolder kept in the row's tag. The list passed
 * to the constructor is never changed here, and a null list counts as zero rows.
 */
package com.valvidex.travel.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.network.bean.order.PackagetravelOrderBean;

import java.util.List;

/*
 * 最后的计费成员Adapter
 */
public class PaymentMemberAdapter extends BaseAdapter {
    private List<PackagetravelOrderBean.MembersEntity> members;
    private Context context;
    private LayoutInflater inflater;

    public PaymentMemberAdapter(Context context, List<PackagetravelOrderBean.MembersEntity> members) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.members = members;
    }

    @Override
    public int getCount() {
        return (members == null ? 0 : members.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the member entity itself rather than its position.
        return this.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MemberViewHolder holder;
        if (view == null) {
            holder = new MemberViewHolder();
            // 通过LayoutInflater将xml文件转换为View
            view = inflater.inflate(R.layout.layout_order_payment_men, viewGroup, false);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.numberView = view.findViewById(R.id.tv_number);
            holder.phoneView = view.findViewById(R.id.tv_phone);
            holder.sexView = view.findViewById(R.id.tv_sex);
        }
        else {
            holder = (MemberViewHolder) view.getTag();
        }
        // 得到所传递过来的bean
        PackagetravelOrderBean.MembersEntity mMemberBean = this.members.get(position);
        holder.nameView.setText(mMemberBean.getId_name());
        holder.numberView.setText(mMemberBean.getId_number());
        // Sex is shown through AppConstants.GenderFormatter rather than as the raw value.
        holder.sexView.setText(AppConstants.GenderFormatter.format(mMemberBean.getSex()));
        holder.phoneView.setText(mMemberBean.getMobile_phone());
        // 给view设置标签
        // 最后在设置的时候不用再次findbyid，而是通过setTag获取的标签来获取值
        view.setTag(holder);
        return view;
    }

    private final class MemberViewHolder
    {
        private TextView nameView;
        private TextView sexView;
        private TextView numberView;
        public TextView phoneView;
    }
}
