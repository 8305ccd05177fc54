/*
 * Lists the user's goods still waiting for a review, fetched in pages of 15 and extended by the
 * list's load-more hook. Tapping a review button opens CommentGoodsActivity for that item and
 * remembers its position; when that screen returns OK the item is removed locally and the adapter
 * refreshed without reloading from the server.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.adapter.WaitCommentAdapter;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.WaitCommentGoodsParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.MyWaitCommentGood;
import com.shop.store.utils.AppLog;
import com.dornerex.store.view.custom.LoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitCommentGoodsActivity extends BaseLoginAty implements LoadListView.LoadMoreListener{

	public static final int REQUEST_CODE_COMMENT = 100;
	
	/**
	 * Index into goods set by the last review tap; onActivityResult removes this index, so goods
	 * must not be reordered in between.
	 */
	private int selectedPosition;

	LoadListView goodsListView;
    WaitCommentAdapter goodsAdapter;
	private int pageSize = 15;
	List<MyWaitCommentGood> goods = new ArrayList<>();
	/**
	 * One-based page number sent as page_num; only onLoadMore advances it.
	 */
	private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_comment_goods);
    }

    @Override
    public void configureTitle() {
    	super.configureTitle();
        getTopBar().setTitleRes(R.string.title_activity_wait_comment_goods);
    }

    @Override
	public void initView() {
		goodsListView =(LoadListView) findViewById(R.id.lv_wait_for_comment);
		
	}

    @Override
	public void loadData() {
    	requestGoods();
	}

	private void requestGoods() {
		RequestTask request = new RequestTask(Request.Method.POST, true);
		request.setPath("c=order&a=unCommentGoods");
		request.setParams(new HashMap<String,String>());
		request.getParams().put("userid",MyApplication.getInstance().getUserInfo().getUserId());
		request.getParams().put("page_num",String.valueOf(page));
		request.getParams().put("show_row",String.valueOf(pageSize));
		new WaitCommentGoodsParser(new WaitCommentGoodsCallback(this)).attach(this).execute(request);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, e.g. after the first page the next request carries
		// page_num 2 with show_row 15.
		page++;
		AppLog.logInfo("mPage="+page);
		requestGoods();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.tv_go_to_comment2:
				// The tag must be an Integer row position into goods.
				selectedPosition = (Integer) v.getTag();
				Intent intent = new Intent(this,CommentGoodsActivity.class);
				intent.putExtra("com.dornerex.store.ORDER_ID ", goods.get(selectedPosition).getOrderId());
				intent.putExtra("com.dornerex.store.GOODS_ID", goods.get(selectedPosition).getGoodsId());
				startActivityForResult(intent,REQUEST_CODE_COMMENT);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK && requestCode == REQUEST_CODE_COMMENT){
			//remove the commented goods from the list and refresh
			goods.remove(selectedPosition);
			// goodsAdapter may still be null; the list itself is changed either way.
			if(goodsAdapter!=null){
				goodsAdapter.setData(goods);
			}
		}
	}



}
