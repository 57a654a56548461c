/*
 * List adapter for a package-tour detail screen that mixes fixed text sections with one row per
 * itinerary item. The list starts with the introduction and route-details sections, then the
 * itinerary items, then the notice and purchase-process sections, so getCount is four plus the
 * item count. getItemViewType maps a position to a text section or an itinerary row. getView
 * inflates the matching layout and fills it from the detail bean or the item list, and rows with
 * images get their own ImagePagerAdapter.
 */
package com.valvidex.travel.packagetravel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;
import com.valvidex.travel.tools.NumberToChinese;
import com.valvidex.travel.view.ExpandableTextView;
import com.valvidex.travel.view.NoViewPager;

import java.util.List;

/**
 * 说明 ： 跟团游详情的Adapter (文字说明+行程介绍)
 */
public class PackageTravelAdapter extends BaseAdapter {

    /**
     * Package-visible so ImagePagerAdapter and ImageClickListener can inflate views and start
     * activities with it.
     */
    final Context context;
    private final ProdutDetailBean detail;
    private final List<ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity>
            items;

    private final int invalidType = -1;
    private final int typeInfo = 0;
    private final int typeItem = 1;
    /**
     * Expanded or collapsed state for the expandable texts, keyed by list position and shared by
     * every row this adapter binds.
     */
    private final SparseBooleanArray expandStates;

    /**
     * Titles of the four fixed sections; the array length also sets how many fixed rows getCount
     * adds.
     */
    private String[] tabTitles = {"产品简介", "路线详情", "产品须知", "购买流程"};

    //传入 产品详细信息 和 行程安排的数据
    // (1)产品简介 (2)路线详情 (3)产品须知 (4)购买流程 使用1个Adapter完成
    public PackageTravelAdapter(Context context,
                                ProdutDetailBean detail,
                                List<ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity> items) {
        this.context = context;
        this.items = items;
        this.detail = detail;
        this.expandStates = new SparseBooleanArray();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example with three items: getCount is 7, positions 0, 1, 5 and 6 are text
        // sections, and positions 2 to 4 are itinerary rows. With no items, positions 2 and 3 are
        // the last two sections.
        if (position == 0 || position == 1) {//(1)产品简介 (2)路线详情
            return typeInfo;
        } else if (position == getCount() - 2 || position == getCount() - 1) {//(3)产品须知 (4)购买流程
            return typeInfo;
        } else {//行程安排
            return typeItem;
        }
    }

    @Override
    public int getCount() {
        int n = this.tabTitles.length;// (1)产品简介 (2)路线详情 (3)产品须知 (4)购买流程
        // A null item list counts as empty, so the count is never below four.
        return n + (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both return the position itself; row data is looked up by position
        // in getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Every call uses a fresh ViewHolder and a freshly inflated layout, so whatever
        // convertView held before is never read and no holder is stored on the view.
        ViewHolder holder = new ViewHolder();

        switch (type) {//创建View
            case typeInfo://(1)产品简介到 (4)购买流程  共4处
                convertView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.square_info_item,
                                parent,
                                false);
                holder.title = convertView
                        .findViewById(R.id.title);//标题
                holder.introText = convertView
                        .findViewById(R.id.expand_text_view);//文字
                break;
            case typeItem://路线详情
                convertView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.package_tour_item_items,
                                parent,
                                false);
                holder.itemTitle = convertView
                        .findViewById(R.id.route_line_item_items_title);//标题
                holder.itemSubject = convertView
                        .findViewById(R.id.route_line_item_items_subject);//描述
                holder.topLine = convertView
                        .findViewById(R.id.img_top_line);//线
                holder.itemDesc = convertView
                        .findViewById(R.id.expand_text_view);//文字
                holder.posters = convertView
                        .findViewById(R.id.vp_route_line_item_posters);//图片
                break;
        }

        switch (type) {
            case typeInfo:
                holder.title.setVisibility(View.VISIBLE);
                // getItemViewType returns typeInfo only for the four positions tested below, so
                // drawable is always assigned before setBounds.
                Drawable drawable = null;
                if (position == 0) {//(1)产品简介
                    holder.title.setText(tabTitles[0]);
                    holder.introText.setText(detail.getIntroduction(), expandStates,
                            position);
                    drawable = context.getResources()
                            .getDrawable(R.drawable.ic_package_document);
                } else if (position == 1) {//(2)路线详情
                    holder.title.setText(tabTitles[1]);
                    // The route-details and purchase-process sections show only a title and an
                    // icon, with empty text.
                    holder.introText.setText("", expandStates, position);
                    drawable = context.getResources()
                            .getDrawable(R.drawable.ic_package_details_on_line);
                } else if (position == getCount() - 2) {//(3)产品须知
                    holder.title.setText(tabTitles[2]);
                    // The notice section joins the notice, a blank line, a fee heading and the fee
                    // explanation into one text.
                    holder.introText.setText(detail.getNotice() + '\n' + '\n' + "[费用说明]" + '\n' + detail.getFee_explanation(), expandStates,position);
                    drawable = context.getResources()
                            .getDrawable(R.drawable.ic_package_instructions);
                } else if (position == getCount() - 1) {//(4)购买流程
                    holder.title.setText(tabTitles[3]);
                    holder.introText.setText("", expandStates, position);
                    drawable = context.getResources()
                            .getDrawable(R.drawable.ic_package_instructions);
                }
                // setCompoundDrawables draws the icon at its current bounds, so they are first set
                // to the drawable's minimum size.
                drawable.setBounds(0,
                        0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.title.setCompoundDrawables(drawable, null, null, null);
                break;
            case typeItem:
                // The first two positions are sections, so position 2 maps to items.get(0),
                // position 3 to items.get(1), and so on.
                ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item
                        = items.get(
                        position - 1 - 1);// 行程安排排在 (1)产品简介 (2)路线详情 之后

                // The subject line is hidden when the subject is empty, but its text is still set
                // to the day prefix below.
                holder.itemSubject.setVisibility(TextUtils.isEmpty(item.getSubject()) ? View.GONE : View.VISIBLE);//第n天 level_2_title
                // The day number is converted by NumberToChinese and wrapped as a day label in
                // front of the subject.
                holder.itemSubject.setText(
                        "第" + NumberToChinese.toChineseNumber(item.getDay()) + "天 " +
                                item.getSubject());
                holder.itemTitle.setText(item.getTitle());//subject_title
                // A null description hides the text view. An empty one is still shown, with the
                // four-space indent.
                if (item.getDescription() != null) {//content
                    holder.itemDesc.setText("    " + item.getDescription(),
                            expandStates,
                            position);
                } else {
                    holder.itemDesc.setVisibility(View.GONE);
                }
                // The connecting line above a row is hidden only for the first itinerary row, at
                // position 2.
                holder.topLine.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                // A null or empty image list hides the pager and skips creating an
                // ImagePagerAdapter.
                boolean noImages = item.getImages() == null || item.getImages().isEmpty();
                holder.posters.setVisibility(noImages ? View.GONE : View.VISIBLE);

                if (!noImages) {
                    ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, item, holder);
                    holder.posters.setAdapter(pagerAdapter);
                    // Calling notifyDataSetChanged right after setAdapter makes the pager adapter
                    // record its image count and enable paging when there are more than four
                    // images.
                    pagerAdapter.notifyDataSetChanged();
                }

                break;
        }
        return convertView;
    }


    /**
     * Holds the views of one row. Only the fields for that row's type are set; the others stay
     * null.
     */
    static class ViewHolder {
        TextView title;
        ExpandableTextView introText;
        TextView itemTitle;
        TextView itemSubject;
        ImageView topLine;
        ExpandableTextView itemDesc;
        NoViewPager posters;

        private ViewHolder() {
        }
    }
}
