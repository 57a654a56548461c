/*
 * Lists the people paying on the order creation screen, one row per person, showing a label and
 * the person's ID name. Row views are recycled through a PersonViewHolder tag. The label is
 * AppConstants.GenderFormatter applied to develop_status, followed by the 1-based row number. A
 * null list counts as zero rows.
 */
package com.valvidex.travel.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.network.bean.order.PaymentPersonBean;
import com.valvidex.travel.order.CreateOrderActivity;

import java.util.List;

public class PaymentPersonAdapter extends BaseAdapter {
    private final List<PaymentPersonBean> persons;
    private LayoutInflater inflater;

    public PaymentPersonAdapter(CreateOrderActivity orderActivity,
            List<PaymentPersonBean> persons) {
        inflater = LayoutInflater.from(orderActivity);
        this.persons = persons;
    }

    @Override
    public int getCount() {
        return (persons == null ? 0 : persons.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the person bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonViewHolder holder;
        if (convertView == null) {
            holder = new PersonViewHolder();
            convertView = inflater.inflate(R.layout.create_order_person_item, null);
            holder.indexView = convertView.findViewById(R.id.tv_index);
            holder.nameView = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else {
            holder = (PersonViewHolder) convertView.getTag();
        }
        PaymentPersonBean bean = persons.get(position);
        // position + 1 is added inside parentheses first, so the third row appends "3" instead of
        // concatenating "2" and "1".
        holder.indexView.setText(AppConstants.GenderFormatter
                .format(bean.getDevelop_status()) + (position + 1));
        holder.nameView.setText(bean.getId_name());
        return convertView;
    }

    // 优化性能，避免每次都要用到findVieId
    public final class PersonViewHolder
    {
        private TextView indexView;
        private TextView nameView;
    }
}
