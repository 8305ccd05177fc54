/*
 * Auto-advancing image banner. setImages builds one ImageView and one indicator dot per URL,
 * refreshes the ViewPager and starts a single-thread scheduler that fires every 3 seconds to pick
 * the next page index and post a message to BannerScrollHandler. That handler and
 * BannerPageChangeListener both receive this view, and viewPager, dotViews, currentIndex and
 * lastIndex are package-private for them. The scheduler runs only while the view is attached:
 * detaching shuts it down, and attaching again restarts it once images have been set.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dornerex.store.R;
import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImageViewPager extends FrameLayout {
    ViewPager viewPager;
    private ArrayList<ImageView> imageViews;
    ArrayList<View> dotViews;
    private String[] imageUrls;
    private ScheduledExecutorService scheduler;
    int currentIndex;

    private LinearLayout dotsLayout;
    private PageAdapter adapter;

    private final int dotSize = 10;
    private final int dotMargin = 5;

    public ImageViewPager(Context context) {
        this(context, null);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_imageviewpager, this);
        initViews();
    }

    private void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.vp);
        this.dotsLayout = (LinearLayout) findViewById(R.id.dots);
        this.adapter = new PageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    public void setImages(String[] imageUrls) {
        // Both indices return to 0 so they agree with the first dot, which addDot marks as
        // focused.
        currentIndex = 0;
        lastIndex = 0;

        this.imageUrls = imageUrls;

        // The lists are rebuilt before notifyDataSetChanged so the adapter reports the new count;
        // imageUrls must be non-null.
        rebuildPages();

        adapter.notifyDataSetChanged();

        this.startAutoScroll();
    }

    private void rebuildPages() {
        if (imageViews == null)
            imageViews = new ArrayList<>();
        else
            imageViews.clear();

        if (dotViews == null)
            dotViews = new ArrayList<>();
        else
            dotViews.clear();

        if (dotsLayout.getChildCount() > 0)
            dotsLayout.removeAllViews();

        int index = 0;

        for (String url : imageUrls) {
            addImage(url);
            addDot(index);
            index++;
        }
    }

    private void addImage(String url) {
        ImageView imageView = new ImageView(getContext());

        // Three quarters of the screen width, used as both target width and height; integer math,
        // e.g. 1080 * 3 / 4 = 810 px.
        final int size = MyApplication.getInstance().getDisplayMetrics().widthPixels * 3 / 4;
        ImageLoaderHelper.displaySizedImage(imageView, url, size, size);

        imageViews.add(imageView);
    }

    private void addDot(int index) {
        View dot = new View(getContext());
        // 10 dp in pixels, e.g. 30 px at density 3.0, with 15 px margins on the left and right.
        int dotPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotSize, this.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotPixelSize, dotPixelSize);
        int dotMarginPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotMargin, this.getResources().getDisplayMetrics());
        layoutParams.setMargins(dotMarginPixelSize, 0, dotMarginPixelSize, 0);
        dot.setLayoutParams(layoutParams);

        boolean fisrtDot = index == 0;
        dot.setBackgroundResource(fisrtDot ? R.drawable.dot_focused : R.drawable.dot_normal);

        dotsLayout.addView(dot);

        dotViews.add(dot);
    }

    private void startAutoScroll() {
        // Created only when absent, so repeated setImages calls never stack schedules; the first
        // run is 3 s after start, then 3 s after each run ends.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(new PageSwitchTask(), 3, 3, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageUrls != null)
            startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scheduler != null) {
            scheduler.shutdown();
            // Cleared because a shut-down executor takes no new tasks; the next attach or
            // setImages creates a fresh one.
            scheduler = null;
        }
    }

    private class PageSwitchTask implements Runnable {
        @Override
        public void run() {
            // Wraps to the first page, e.g. with 4 images index 3 becomes 0; imageUrls must not be
            // empty for this modulo.
            currentIndex = (currentIndex + 1) % imageUrls.length;
            handler.obtainMessage().sendToTarget();
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews == null ? 0 : imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and reinstantiate every page on
            // notifyDataSetChanged, needed because rebuildPages replaces all ImageView instances.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The ImageView itself is the page key, so isViewFromObject can compare by identity.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }

    int lastIndex = 0;

    private Handler handler = new BannerScrollHandler(this);
}
