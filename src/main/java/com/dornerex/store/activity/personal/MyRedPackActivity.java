/*
 * Lists the user's red packets, or their stamp entries when the launching intent sets
 * EXTRA_IS_STAMP, split over three tabs: usable, used and expired. loadData picks the endpoint by
 * isStamp and posts the user id with the current tab number. Each parser gets a callback holding
 * this activity and the tab it asked for. Tapping a different tab moves the highlight to that
 * tab's background view and reloads, while tapping the current tab does nothing. The right-hand
 * title text opens the rules screen and carries the stamp flag along.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.RedPackAdapter;
import com.dornerex.store.adapter.StampAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.RedPackListHandler;
import com.dornerex.store.dao.request.StampListParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.MyRedPack;
import com.dornerex.store.model.MyStamp;

import java.util.HashMap;
import java.util.List;

/**
 * 类名：MyRedPackActivity
 * 描述：个人优惠--领券---红包显示界面
 */

public class MyRedPackActivity extends BaseLoginAty {

	/**
	 * These are public keys for other screens; within this class only EXTRA_IS_STAMP is read, and
	 * ACTION_RED_PACK and EXTRA_STAMP are unused.
	 */
	public static String ACTION_RED_PACK = "com.dornerex.store.RED_PACK";
	public static String EXTRA_IS_STAMP = "com.dornerex.store.EXTRA_IS_STAMP";
	public static String EXTRA_STAMP = "com.dornerex.store.STAMP";
	// 用于红包展示
	ListView listView;
	private TextView canUseView;
	private TextView haveUseView;
	private TextView overdueView;
	// 红包数据集
	List<MyRedPack> redPacks;
	// 是否开启选择红包功能
	boolean chooseRedPack;
	RedPackAdapter redPackAdapter;

	//	用于集字关系展示
	boolean isStamp;   // 是否为集字关系页面
	List<MyStamp> stamps;  // 集字关系数据结合
	StampAdapter stampAdapter;
	boolean chooseStamp;  // 是否开启选择集字关系功能

	String firstStampMoney;
	// 当前标签：1可使用，2已使用，3已过期
	int tabType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_red_pack);
	}

	@Override
	public void initData() {
		super.initData();
		// 集字关系
		isStamp = getIntent().getBooleanExtra(EXTRA_IS_STAMP, false);
		// 跳传值——是否开启选择红包
		chooseRedPack = getIntent().getBooleanExtra("com.dornerex.store.CHOOSE_REDPACK",false);
		// 跳传值——是否开启选择集字关系
		chooseStamp = getIntent().getBooleanExtra("com.dornerex.store.CHOOSE__STAMP",false);
	}

	@Override
	public void configureTitle() {
		super.configureTitle();
		// The title follows isStamp, so the intent extra must already have been read into it
		// before this runs.
		getTitleBar().setTitle(isStamp ? R.string.string_personal_my_stamp : R.string.title_activity_my_red_pack);
		getTitleBar().setRightText(R.string.string_rules, this);
		getTitleBar().setRightTextColor(R.color.black);
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.lv_red_pack);
		canUseView = (TextView) findViewById(R.id.tv_redpack_can_use);
		haveUseView = (TextView) findViewById(R.id.tv_redpack_have_use);
		overdueView = (TextView) findViewById(R.id.tv_redpack_be_overdue);
		// All three tab labels route to onClick below, which tells them apart by view id.
		canUseView.setOnClickListener(this);
		haveUseView.setOnClickListener(this);
		overdueView.setOnClickListener(this);
		listView.setOnItemClickListener(new MyRedPackItemClickListener(this));
	}

	@Override
	public void loadData() {
		// The same tabType value (1 usable, 2 used, 3 expired) is sent to whichever endpoint is
		// chosen.
		if(isStamp){
			loadStamps(tabType);
		} else {
			loadRedPacks(tabType);
		}
	}

	private void loadRedPacks(int tabType) {
		RequestTask request = new RequestTask(Request.Method.POST,true);
		request.setPath("c=coupon&a=my_redpack");
		request.setParams(new HashMap<String, String>());
		request.getParams().put("userid", MyApplication.getInstance().getUserInfo().getUserId());
		// The tab number is sent as the server's type parameter and is also handed to the list
		// callback.
		request.getParams().put("type",String.valueOf(tabType));
		new RedPackListHandler(new MyRedPackListCallback(this,tabType)).attach(this).execute(request);
	}

	private void loadStamps(int tabType) {
		RequestTask request = new RequestTask(Request.Method.POST,true);
		request.setPath("c=coupon&a=myStamp");
		request.setParams(new HashMap<String, String>());
		request.getParams().put("userid", MyApplication.getInstance().getUserInfo().getUserId());
		request.getParams().put("type",String.valueOf(tabType));
		// Same request shape as loadRedPacks; only the action path, the parser and the callback
		// differ.
		new StampListParser(new MyStampListCallback(this,tabType)).attach(this).execute(request);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.tv_redpack_can_use:
				// This guard skips the reload when the tapped tab is already selected; for
				// example, tapping used while tabType is 2 changes nothing.
				if (tabType != 1){
					tabType = 1;
					// The highlight is drawn on separate background views, not on the tapped label
					// itself.
					findViewById(R.id.tv_back_redpack_can_use).setBackgroundResource(R.color.color_login_btn_solid_nor);
					findViewById(R.id.tv_back_redpack_have_use).setBackgroundResource(R.color.white);
					findViewById(R.id.tv_back_redpack_be_overdue).setBackgroundResource(R.color.white);
					// loadData is called instead of loadRedPacks, so the tab change also applies
					// in stamp mode.
					loadData();
				}
				break;
			case R.id.tv_redpack_have_use:
				if (tabType != 2){
					tabType = 2;
					findViewById(R.id.tv_back_redpack_can_use).setBackgroundResource(R.color.white);
					findViewById(R.id.tv_back_redpack_have_use).setBackgroundResource(R.color.color_login_btn_solid_nor);
					findViewById(R.id.tv_back_redpack_be_overdue).setBackgroundResource(R.color.white);
					loadData();
				}
				break;
			case R.id.tv_redpack_be_overdue:
				if (tabType!= 3){
					tabType = 3;
					findViewById(R.id.tv_back_redpack_can_use).setBackgroundResource(R.color.white);
					findViewById(R.id.tv_back_redpack_have_use).setBackgroundResource(R.color.white);
					findViewById(R.id.tv_back_redpack_be_overdue).setBackgroundResource(R.color.color_login_btn_solid_nor);
					loadData();
				}
				break;
			case R.id.title_right_level1:
				Intent intent = new Intent(this, RedPackRulesActivity.class);
				// 集字关系
				if(isStamp){
					intent.putExtra(EXTRA_IS_STAMP, true);
				}
				startActivity(intent);
				break;
		}
	}
}
