/*
 * Horizontal pager adapter for one itinerary item's images; PackageTravelAdapter builds one for
 * each row that has images. Each page inflates an image layout, loads its picture through
 * ImageLoader and opens the photo viewer on tap. notifyDataSetChanged records the image count and
 * turns paging on or off on the row's NoViewPager.
 */
package com.valvidex.travel.packagetravel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;

class ImagePagerAdapter extends PagerAdapter {
    /**
     * Set only in notifyDataSetChanged, so it stays 0 until that is first called.
     */
    public int imageCount;
    final PackageTravelAdapter adapter;
    final ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity entity;
    final PackageTravelAdapter.ViewHolder holder;

    ImagePagerAdapter(PackageTravelAdapter adapter, ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity entity, PackageTravelAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        return entity.getImages().size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.23 of the pager width, so four pages fill 0.92 and fit without
        // scrolling. This is why paging is enabled only above four images.
        return 0.23F;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(adapter.context).inflate(R.layout.layout_package_img_item, container, false);
        ImageLoader.loadImage(v.findViewById(R.id.img), entity.getImages().get(position), R.drawable.group_travel_default,1);
        container.addView(v);
        v.setOnClickListener(new ImageClickListener(this));
        // The inflated view itself is the page key returned here, which is why isViewFromObject
        // compares by identity and destroyItem casts the object back to View.
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        imageCount = this.getCount();
        holder.posters.setPagingEnabled(imageCount > 4);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
