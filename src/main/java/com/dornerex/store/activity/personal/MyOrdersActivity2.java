/*
 * Hosts one order-list page per status in a swipeable pager with a tab indicator, opening on the
 * tab that matches the status passed in the launching intent. It registers itself in two static
 * listener lists on PendingPaymentActivity. Callbacks from those lists record a new status and a
 * flag, and the next onResume rebinds the indicator to that status's tab. Both registrations are
 * undone in onDestroy.
 */
package com.dornerex.store.activity.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.dornerex.store.R;
import com.dornerex.store.adapter.MyFragmentPagerAdapter;
import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.base.callback.ItemCheckListener;
import com.dornerex.store.base.callback.ItemUpdateListener;
import com.dornerex.store.fragment.OrdersVpFragment;
import com.dornerex.store.view.custom.MyPagerIndicator;
import com.dornerex.store.view.custom.TopBar;
import com.shop.store.utils.OrderUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类名：MyOrdersActivity2
 * 描述：个人中心->我的订单->全部订单
 */

public class MyOrdersActivity2 extends FragmentActivity implements
		ItemCheckListener, ItemUpdateListener {

	// 分页显示指标器
	private MyPagerIndicator indicator ;
	// Fragment分页器
	private ViewPager viewPager ;
	// Fragment数据集
	private List<Fragment> fragments = new ArrayList<Fragment>();
	// Fragment的页码数据集
	private List<String> tabTitles = Arrays.asList("待付款","报关中","待发货","待收货","已完成","已取消","已退款");
	// ViewPager适配器
	private FragmentPagerAdapter pagerAdapter ;
	// 订单当前状态标识
	private String status ;
	// 个人中心返回按钮+title---自定义控件
	private TopBar topBar ;
	// flag标识
	private boolean refreshOnResume;
	/**
	 * Set by onItemSelected; onResume consults it only when refreshOnResume is false.
	 */
	private boolean selectOnResume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aty_myorders2);
		// 获取Intent值
		status = getIntent().getStringExtra("cStatus");
		// Views must be looked up first, because initListener and the indicator calls below use
		// them.
		findViews();
		initFragments();
		initListener();
		indicator.setTabItemTitles(tabTitles);
		// A status whose title is not in tabTitles, including an intent without cStatus, opens on
		// tab 0 through tabOf.
		indicator.bindViewPager(viewPager,tabOf(status));
		viewPager.setAdapter(pagerAdapter);
	}

	// 订单状态所在的分页，没有对应分页时为第一页
	private int tabOf(String status) {
		// indexOf returns -1 for a title not in tabTitles, and max lifts that to 0; a title of
		// "待发货" gives 2.
		return Math.max(tabTitles.indexOf(OrderUtils.getStatusTitle(status)), 0);
	}

	private void initListener() {
		topBar.setTopBarOnclickListener(new MyOrdersActivity2BackListener(this));
	}

	private void findViews() {
		// 绑定Fragment分页器
		viewPager = (ViewPager) findViewById(R.id.myorders_pager);
		// 绑定分页显示指标器
		indicator = (MyPagerIndicator) findViewById(R.id.myorders_indicator);
		topBar = (TopBar) findViewById(R.id.topBar);
	}

	private void initFragments() {
		// These registrations are paired with the removals in onDestroy; without them the static
		// lists would keep referring to a destroyed activity.
		PendingPaymentActivity.statusListeners.add(this);
		PendingPaymentActivity.paymentListeners.add(this);
		for (String tabTitle : tabTitles) {
			// One fragment is created per title, in tabTitles order, so an index from tabOf also
			// picks the matching fragment.
			OrdersVpFragment fragment = OrdersVpFragment.newInstance(tabTitle);
			fragments.add(fragment);
		}
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
	}

	@Override
	public void onItemChanged(String status, boolean refresh) {
		this.status = status;
		refreshOnResume = refresh;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If both flags are set, only refreshOnResume is cleared here, so selectOnResume stays
		// true and causes another rebind on the following resume.
		if (refreshOnResume) {
			indicator.bindViewPager(viewPager,tabOf(status));
			refreshOnResume = false;
		} else if(selectOnResume){
			indicator.bindViewPager(viewPager,tabOf(status));
			selectOnResume = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PendingPaymentActivity.statusListeners.remove(this);
		PendingPaymentActivity.paymentListeners.remove(this);
	}

	@Override
	public void onItemSelected(String status, boolean selected) {
		this.status = status;
		selectOnResume = selected;
	}
}
