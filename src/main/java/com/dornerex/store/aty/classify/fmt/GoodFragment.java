/*
 * Loads and shows the detail of one goods item. onAttach requires the host activity to implement
 * OnGoodDetailLoadedListener, initViews finds the views in the inflated layout, and initData posts
 * a goods_detail request using the activity intent's "good_id" extra. GoodDetailCallback passes
 * the parsed reply to showDetail. showDetail first notifies the host activity, then fills the
 * image pager, name, price, flag, stock, sales and warehouse views, and adds a comment fragment at
 * most once. setPrice lets the host replace the shown price afterwards.
 */
package com.dornerex.store.aty.classify.fmt;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.fragment.BaseFragment;
import com.dornerex.store.base.presenter.RootViewHolder;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.GoodDetailParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.GoodDetail;
import com.dornerex.store.model.GoodMore;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.DeliveryZoneNames;
import com.shop.store.utils.ImageLoaderHelper;
import com.dornerex.store.view.custom.ImageViewPager;

import java.util.HashMap;

/**
 * 商品详情
 */
public class GoodFragment extends BaseFragment<RootViewHolder> {
    private ImageViewPager picsPager;         //商品图片轮播
    private TextView nameText, priceText;     //商品名，商品单价
    private ImageView countryImage;           //商品国家国旗
    private TextView countyNameText, leftText,//国家名，剩余数量
            buyNumText, warehouseText;

    private RecyclerView recyclerView;
    //评论列表fragment
    private CommentFragment commentFragment;
    /**
     * Host activity, set in onAttach and notified at the start of showDetail, before this fragment
     * fills its own views.
     */
    private OnGoodDetailLoadedListener detailListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An attached fragment always has a listener, because any other host activity makes
        // onAttach throw.
        if (activity instanceof OnGoodDetailLoadedListener) {
            detailListener = (OnGoodDetailLoadedListener) activity;
        } else {
            throw new RuntimeException("Must implement OnLoadGoodDetailInfoSuccessListener");
        }
    }

    @Override
    public void createPresenter() {
        setPresenter(new RootViewHolder());
    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good, container, false);
    }

    @Override
    public void initViews() {
        View rootView = getPresenter().getRootView();

        picsPager = (ImageViewPager) rootView.findViewById(R.id.ivp_detail_pics);     //商品图片
        nameText = (TextView) rootView.findViewById(R.id.tv_detail_name);             //商品名称
        priceText = (TextView) rootView.findViewById(R.id.tv_detail_price);           //商品单价
        countryImage = (ImageView) rootView.findViewById(R.id.iv_detail_country_img); //商品国家国旗
        countyNameText = (TextView) rootView.findViewById(R.id.tv_detail_county_name);//商品国家名
        leftText = (TextView) rootView.findViewById(R.id.tv_detail_left);             //商品剩余数量
        buyNumText = (TextView) rootView.findViewById(R.id.tv_detail_buy_num);        //购买本商品人数
        warehouseText = (TextView) rootView.findViewById(R.id.tv_detail_warehouse);   //商品所在仓库

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list_show);       //评论列表
    }

    @Override
    public void initData() {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Goods&a=goods_detail");
        requestTask.setParams(new HashMap<String, String>());
        // The id comes from the host activity's intent, so that activity must be started with a
        // "good_id" string extra; without it the parameter is null.
        requestTask.getParams().put("goodsid", getActivity().getIntent().getStringExtra("good_id"));

        // The callback keeps a reference to this fragment and hands the parsed GoodDetail to
        // showDetail.
        new GoodDetailParser(new GoodDetailCallback(this)).attach(getActivity()).execute(requestTask);
    }

    void showDetail(GoodDetail goodDetail) {
        if (detailListener != null) {
            detailListener.onGoodDetailLoaded(goodDetail);
        }
        GoodMore goodMore = goodDetail.getGood();

        //轮播图片高度自适应
        picsPager.getLayoutParams().height = MyApplication.getInstance().getDisplayMetrics().widthPixels;
        picsPager.setImages(goodDetail.getImages());

        nameText.setText(goodMore.getName());
        priceText.setText(DateUtils.formatString(R.string.string_good_list_price, goodMore.getPrice()));

        // The flag is loaded as a square whose side is the dimen_country_flag_len dimension,
        // converted to whole pixels.
        int len = getResources().getDimensionPixelOffset(R.dimen.dimen_country_flag_len);
        ImageLoaderHelper.displaySizedImage(countryImage, goodMore.getCountryImage(), len, len);
        countyNameText.setText(goodMore.getCountryName());

        // The sales line is visible only from 100 sales up, so 99 hides it and 100 shows it; its
        // text is set in both cases.
        buyNumText.setVisibility(goodMore.getSalesCount() >= 100 ? View.VISIBLE : View.GONE);
        buyNumText.setText(DateUtils.formatString(R.string.good_list_good_sales, goodMore.getSalesCount() + ""));
        leftText.setText(goodMore.getStock() + "");
        // DeliveryZoneNames maps the city id to an area name before the text is formatted.
        warehouseText.setText(DateUtils.formatString(R.string.good_detail_warehouse, DeliveryZoneNames.getAreaName(goodMore.getCityId())));

        // Nothing is added when the comment page or its contents are null. The commentFragment
        // check means repeated responses don't add a second fragment. The fragment goes into
        // fl_detail_comment through the activity's fragment manager.
        if (goodDetail.getCommentsPcl() != null && goodDetail.getCommentsPcl().getContents() != null &&
                commentFragment == null) {
            commentFragment = new CommentFragment();
            commentFragment.setComments(goodDetail.getCommentsPcl());
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_detail_comment, commentFragment).commit();
        }
    }

    /**
     * 修改显示的价格
     */
    public void setPrice(String price) {
        // priceText is null until initViews has run, and a later showDetail overwrites the value
        // set here.
        priceText.setText(price);
    }

    /**
     * Implemented by the host activity, which receives the full detail before this fragment
     * updates its views.
     */
    public interface OnGoodDetailLoadedListener {
        void onGoodDetailLoaded(GoodDetail goodDetail);
    }
}
