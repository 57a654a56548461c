/*
 * Lists the options of an SKU's first spec as radio-button rows, and tracks one selected row. Each
 * row shows the option name and the price matched to that option. A tap on a row, or on its radio
 * button, ends in the radio's click listener. That listener stores the position and redraws the
 * list so only the selected row is checked, then reports the position through OnSkuSelectListener.
 * setSku swaps in new data and redraws in the same way.
 */
package com.valvidex.travel.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.order.SKUBean;

import java.util.List;

public class PackageSkuAdapter extends BaseAdapter
{

    // 填充数据的List
    private List<SKUBean.PriceEntity> prices;
    /**
     * Holds the options of the first spec only; both lists stay null while no SKU is set.
     */
    private List<SKUBean.SpecEntity.ItemsEntity> items;
    // 用来导入布局
    private LayoutInflater inflater = null;
    private SKUBean sku;
    /**
     * Defaults to 0, so the first row starts checked.
     */
    private int selectedPosition = 0;
    /**
     * Package-private so PackageSelectClickListener can call it after a selection; may be null.
     */
    OnSkuSelectListener listener;

    // 构造器
    public PackageSkuAdapter(Context context, SKUBean bean) {
        inflater = LayoutInflater.from(context);
        this.sku = bean;
        if (sku != null) {
            prices = sku.getPrice();
            items = sku.getSpec().get(0).getItems();
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSku(SKUBean sku) {
        this.sku = sku;
        if (sku != null) {
            prices = sku.getPrice();
            items = sku.getSpec().get(0).getItems();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Tests sku rather than items, since a null SKU leaves both lists unfilled; the count is
        // then 0.
        return (sku == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SkuViewHolder holder;
        if (convertView == null) {
            holder = new SkuViewHolder();
            // 通过LayoutInflater将xml文件转换为View
            convertView = inflater.inflate(R.layout.create_order_package_item, null);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.priceView = convertView.findViewById(R.id.price);
            holder.radioButton = convertView.findViewById(R.id.packageRadio);
            convertView.setTag(holder);

        }
        else {
            // 取出holder
            holder = (SkuViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getName());

        final SKUBean.PriceEntity priceEntity = findPriceBySpec(items.get(position));
        // The ternary promotes 0 to double, so a missing price shows as "￥0.0" and a price of 199
        // shows as "￥199.0".
        holder.priceView.setText("￥" + (priceEntity == null ? 0 : priceEntity.getPrice().doubleValue()));

        // Both listeners are rebuilt on every bind because a recycled row can show a different
        // position.
        convertView.setOnClickListener(new PackageItemClickListener(this, holder));
        holder.radioButton.setOnClickListener(new PackageSelectClickListener(this, position));

        // Rebinding the checked state here clears a stale check on recycled rows each time
        // setSelectedPosition redraws the list.
        holder.radioButton.setChecked(selectedPosition == position);

        return convertView;
    }

    public void setOnSkuSelectListener(OnSkuSelectListener listener) {
        this.listener = listener;
    }

    // 优化性能，避免每次都要用到findVieId
    public final class SkuViewHolder
    {
        TextView nameView;
        TextView priceView;
        RadioButton radioButton;
    }


    /**
     * Builds a key of specId:itemId pairs joined by ";" and returns the first price whose sku
     * string, up to its first ";", equals that key, or null if none does. For one option with
     * product_spec_id 5 and id 12 the key is "5:12", which matches a price sku of "5:12;7:3".
     */
    public SKUBean.PriceEntity findPriceBySpec(SKUBean.SpecEntity.ItemsEntity... items) {
        String sku = "";
        int length = items.length;
        for (int i = 0; i < length; i++) {
            SKUBean.SpecEntity.ItemsEntity item = items[i];
            String add;
            if (i == length - 1) {
                add = "";
            }
            else {
                add = ";";
            }
            sku += item.getProduct_spec_id() + ":" + item.getId() + add;
        }
        for (SKUBean.PriceEntity price : prices) {
            String other = price.getSku().split(";")[0];
            if (other.equals(sku)) {
                return price;
            }
        }
        return null;
    }


    public interface OnSkuSelectListener
    {
        void onSkuSelected(int position);
    }


}
