/*
 * Feeds banner images to a recycling ViewPager, with each page showing one home entry's picture
 * and a click listener that routes by that entry. Looping is off by default. When it is turned on,
 * the page count becomes Integer.MAX_VALUE and positions wrap around onto the list.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.RecyclingPagerAdapter;
import com.dornerex.store.model.Home;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 主页广告页面ViewPager适配器
 * 继承RecyclingPagerAdapter
 */
public class HomePageOneAdapter extends RecyclingPagerAdapter {

    Context context;
    /**
     * The list size captured at construction; wrapping uses this value, not the list's later size.
     */
    private int count;
    private boolean looping;
    private List<Home> homes;

    public HomePageOneAdapter(Context context, List<Home> list) {
        this.context = context;
        this.homes = list;
        count = this.homes.size();
        looping = false;
    }

    @Override
    public int getCount() {
        // Loop mode reports a practically endless count so the pager can keep scrolling.
        return looping ? Integer.MAX_VALUE : homes.size();
    }

    private int getRealPosition(int position) {
        // With 3 entries and looping on, position 7 maps to 7 % 3 = 1; with looping off, positions
        // are used as given.
        return looping ? position % count : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_viewpage_imgs, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_viewpage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Home home = homes.get(getRealPosition(position));
        ImageLoaderHelper.displaySizedImage(holder.image, home.getPicUrl(), 800, 800);
        holder.image.setOnClickListener(new HomeItemClickListener(this, home));
        return convertView;

    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Returns this so the call can be chained after construction; changing it later also changes
     * what getCount reports.
     */
    public HomePageOneAdapter setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    private static class ViewHolder {
        ImageView image;
    }

}
