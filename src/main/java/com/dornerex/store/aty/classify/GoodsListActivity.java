/*
 * Shows a paged goods list, either from a third-level category (with an optional city filter) or,
 * when no category ID was passed, from a keyword search. Sort buttons, the price toggle, the city
 * popup and the scroll-to-bottom reload all reset or advance pageInfo.currentNum, then call
 * loadGoods. loadGoods posts the request with a GoodsListCallback that carries the requested sort
 * code. That callback writes sortType, the adapter and pageInfo back into this activity's
 * package-visible fields, so sortType changes only once a response arrives. The price button's tag
 * records whether price sort is active, letting repeated clicks toggle direction.
 */
package com.dornerex.store.aty.classify;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CityAdapter;
import com.dornerex.store.adapter.GoodListAdapter2;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.ImageCache;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.dao.request.GoodsListParser2;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.FirstKind;
import com.dornerex.store.model.PageInfo;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.AutoLoadListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表，包含搜索，排序和商品展示
 */
public class GoodsListActivity extends BaseLoginAty implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, Reloadable {

	public static final String GOOD_ID = "good_id";
	public static final String KEY_WORD = "key_word";
	/**
	 * 根据所选的三级分类ID获取商品列表
	 */
	private String thirdKindId;
	/**
	 * 用于商品搜索
	 */
	private String keyWord;
	/**
	 * 当前列表排序方式
	 */
	int sortType;
	/**
	 * 判断当前加载的商品列表是搜索还是直接浏览所得的
	 */
	private boolean isSearch;
	/**
	 * 选择当前列表的排列方式
	 */
	private RadioGroup sortGroup;
	/**
	 * 实现价格排序(添加动态箭头)，维护该按钮的引用
	 */
	private RadioButton priceButton;
	/**
	 * 选择地区按钮
	 */
	TextView areaText;
	/**
	 * 商品列表，滑动到底部时加载下一页
	 */
	AutoLoadListView goodsListView;
	/**
	 * 商品列表的数据适配器
	 */
	GoodListAdapter2 goodsAdapter;
	/**
	 * Index into cityList of the selected city; it sets the label text and the popup's highlighted
	 * row.
	 */
	private int cityPosition;
	/**
	 * Null unless the intent carried a city list. A null list hides the area arrow and leaves the
	 * label unclickable.
	 */
	private List<FirstKind> cityList;
	/**
	 * 在地区弹窗中选定的地区ID，选定后商品列表只含该地区的商品
	 */
	private String cityId;
	/**
	 * 分页管理
	 */
	PageInfo pageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_goods_list);
	}

	@Override
	public void initData() {
		pageInfo = new PageInfo();
		cityPosition = getIntent().getIntExtra("com.dornerex.store.EXTRA_CLASSIFY_CITY_POSITION", 0);
		thirdKindId = getIntent().getStringExtra("com.dornerex.store.EXTRA_THIRD_KIND_ID");
		cityList = (List<FirstKind>) getIntent().getSerializableExtra("com.dornerex.store.EXTRA_CLASSIFY_CITY_LIST");
		// A missing or empty category ID switches the screen to search mode, where the keyword
		// extra is used instead.
		if (TextUtils.isEmpty(thirdKindId)) {
			keyWord = getIntent().getStringExtra(KEY_WORD);
			isSearch = true;
		}
	}

	@Override
	public void configureTitle() {
		super.configureTitle();
		// A city list marks category browsing, which is titled with the category name; otherwise a
		// non-empty keyword becomes the title.
		if (cityList != null) {
			getPresenter().setTitleText(getIntent().getStringExtra("com.dornerex.store.EXTRA_THIRD_KIND_NAME"));
		} else if (!TextUtils.isEmpty(keyWord)) {
			getPresenter().setTitleText(keyWord);
		}
	}

	@Override
	public void initViews() {
		sortGroup = (RadioGroup) findViewById(R.id.rg_classify_select);
		sortGroup.setOnCheckedChangeListener(this);
		areaText = (TextView) findViewById(R.id.tv_classify_select_area);
		if (cityList == null) {
			areaText.setText("全部");
			areaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			areaText.setText(cityList.get(cityPosition).getName());
			areaText.setOnClickListener(this);
		}
		priceButton = (RadioButton) findViewById(R.id.rbtn_classify_select_price);
		priceButton.setOnClickListener(this);
		goodsListView = (AutoLoadListView) findViewById(R.id.lv_classify_goods_list);
		goodsListView.setOnLoadListener(this);
	}

	@Override
	public void onRefresh() {
		//根据默认的排列方式加载商品列表
		loadGoods(0);
	}

	/**
	 * The requested page follows pageInfo.currentNum, so callers set or bump it first. The sort
	 * value travels to the callback instead of being stored here.
	 */
	private void loadGoods(int sort) {
		RequestTask task = new RequestTask(Request.Method.POST, true);
		if (!isSearch) {
			task.setPath("c=Goods&a=show_goods_bycid");
			task.setParams(buildGoodsParams(sort));
		} else {
			task.setPath("c=Goods&a=search");
			task.setParams(buildSearchParams(sort));
		}
		// GoodsListCallback clears this flag in setText, and in setValue when a page with contents
		// arrives.
		pageInfo.isLoading = true;
		new GoodsListParser2(new GoodsListCallback(this, sort)).attach(this).execute(task);
	}

	private Map<String, String> buildGoodsParams(int sort) {
		Map<String, String> map = new HashMap<>();
		map.put("cid", thirdKindId);
		// cityid is sent only after a city is picked in the popup; the initial cityPosition does
		// not set cityId.
		if (cityId != null) {
			map.put("cityid", cityId);
		}
		map.put("sort", String.valueOf(sort));
		map.put("page_num", pageInfo.currentNum + "");
		// Page size 20 matches the callback's hasMore test, which treats a full 20-item page as
		// possibly having more.
		map.put("show_row", "20");
		return map;
	}

	private Map<String, String> buildSearchParams(int sort) {
		Map<String, String> map = new HashMap<>();
		map.put("keyword", keyWord);
		map.put("sort", String.valueOf(sort));
		map.put("page_num", pageInfo.currentNum + "");
		map.put("show_row", "20");
		return map;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_classify_select_area:
				areaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.area_choose_click, 0);
				showCityPopup();
				break;
			case R.id.rbtn_classify_select_price:
				// The tag is true only while price sort is checked, so clicks flip between 1 and
				// 11 based on the last loaded sort. Because sortType changes only when a response
				// arrives, a second click before then requests the same direction again.
				if ((Boolean) v.getTag()) {
					if (sortType == 1) {
						pageInfo.currentNum = 1;
						loadGoods(11);
						setPriceIcon(R.mipmap.price_choose_desc);
					} else if (sortType == 11) { // 首次点选由 onCheckedChanged 加载
						pageInfo.currentNum = 1;
						loadGoods(1);
						setPriceIcon(R.mipmap.price_choose_asc);
					}
				}
				break;
		}
	}

	private void showCityPopup() {
		// The popup is built once and cached in the area label's tag; later taps reuse it.
		if (areaText.getTag() == null) {
			View cityContent = LayoutInflater.from(this).inflate(R.layout.pop_city, null);
			ListView cityListView = (ListView) cityContent.findViewById(R.id.lv_pop_city);
			cityListView.setAdapter(new CityAdapter(this, cityList, cityPosition));
			cityListView.setOnItemClickListener(this);
			// One third of the screen width; for example, 360 pixels on a 1080-pixel display.
			final int width = MyApplication.getInstance().getDisplayMetrics().widthPixels / 3;
			PopupWindow cityPopup = new PopupWindow(cityContent, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			cityPopup.setAnimationStyle(R.style.City_Pop_Animation);
			cityPopup.setContentView(cityContent);
			cityPopup.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			cityPopup.showAsDropDown(areaText);
			cityPopup.setOnDismissListener(new AreaDismissListener(this));
			areaText.setTag(cityPopup);
		} else {
			PopupWindow cityPopup = (PopupWindow) areaText.getTag();
			cityPopup.showAsDropDown(areaText);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			case R.id.lv_classify_goods_list:
				Bundle bundle = new Bundle();
				bundle.putString(GOOD_ID, goodsAdapter.getData().get(position).getId());
				openActivity(GoodDetailsActivity.class, bundle);
				break;
			case R.id.lv_pop_city:
				//如果用户选择的地区与当前列表中的地区相同则什么都不做
				((PopupWindow) areaText.getTag()).dismiss();
				CityAdapter cityAdapter = (CityAdapter) ((ListView) parent).getAdapter();
				if (cityAdapter.getSelectedIndex() != position) {
					// A different city restarts from page 1 and keeps the current sort.
					pageInfo.currentNum = 1;
					cityPosition = position;
					cityId = cityList.get(position).getId();
					cityAdapter.setSelectedIndex(position);
					areaText.setText(cityList.get(position).getName());
					loadGoods(sortType);
				}
				break;
		}
	}

	@Override
	public void reload() {
		// hasMore is set by GoodsListCallback from the last page size; the counter is bumped
		// before the next page is requested.
		if (pageInfo.hasMore) {
			pageInfo.currentNum++;
			loadGoods(sortType);
		} else {
			ToastUtils.show(R.string.string_good_detail_no_more_datas);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			// Each sort change restarts at page 1. The codes are 0 for latest, 22 for sales and 1
			// for ascending price; onClick uses 11 for descending price.
			case R.id.rbtn_classify_select_latest:
				pageInfo.currentNum = 1;
				loadGoods(0);
				resetPriceIcon();
				break;
			case R.id.rbtn_classify_select_sales:
				pageInfo.currentNum = 1;
				loadGoods(22);
				resetPriceIcon();
				break;
			case R.id.rbtn_classify_select_price:
				pageInfo.currentNum = 1;
				loadGoods(1);
				// Marks the price button active so that later clicks on it toggle direction in
				// onClick.
				group.findViewById(checkedId).setTag(true);
				setPriceIcon(R.mipmap.price_choose_asc);
				break;
		}
	}

	private void resetPriceIcon() {
		setPriceIcon(R.mipmap.price_choose_default);
		// Clearing the tag stops onClick from toggling price order while another sort is checked.
		priceButton.setTag(false);
	}

	private void setPriceIcon(int resId) {
		priceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageCache.clearForContext(this);
	}

}
