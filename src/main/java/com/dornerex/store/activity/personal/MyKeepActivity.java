/*
 * Shows the signed-in user's saved goods in a grid and lets them remove entries. A listing request
 * POSTs the user id, a page number and a row count, and CollectionParser passes the reply to a
 * load callback that keeps the page it asked for. The scroll, item-click, dialog and delete
 * callbacks each receive this activity. The title-bar button flips the adapter's delete icons
 * between shown and hidden. A delete icon's tag records the position, a dialog asks for
 * confirmation, and removeFavorite posts the user id and goods id.
 */
package com.dornerex.store.activity.personal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.MyKeepsAdapter;
import com.dornerex.store.base.aty.BackTitleTextActivity;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.CollectionParser;
import com.dornerex.store.dao.request.RawBodyParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.MyKeeps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：MyKeepActivity
 * 描述：个人中心->我的收藏
 */

public class MyKeepActivity extends BackTitleTextActivity {
	// 页码标记
	String pageNum = "1";
	GridView gridView;
	MyKeepsAdapter goodsAdapter;
	// 数据集
	List<MyKeeps> keeps;
	int page = 1;
	// 用户唯一标识
	String userId;
	// 初始页面模式--编辑模式false; 非编辑模式true
	boolean editMode = true;
	// 用户删除标记
	int deletePosition;
	String tempText;
	int deletedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mykeep);
	}

	@Override
	public void initData() {
		// 获取用户信息
		userId = MyApplication.getInstance().getUserInfo().getUserId();
	}

	@Override
	public void configureTitle() {
		super.configureTitle();
		getTitleBar().setTitle(R.string.string_personal_my_keep);
		getTitleBar().setRightText("编辑", this);
		getTitleBar().setRightTextColor(android.R.color.white);
	}

	@Override
	public void initView() {
		gridView = (GridView) findViewById(R.id.gv_aty_mykeep);
		gridView.setOnScrollListener(new MyKeepScrollListener(this));
		gridView.setOnItemClickListener(new MyKeepItemClickListener(this));
	}

	@Override
	public void loadData() {
		// loadData requests whatever page the pageNum field holds, which starts as "1".
		loadFavorites(pageNum);
	}

	void loadFavorites(String pageNum) {
		RequestTask request = new RequestTask(Request.Method.POST, true);
		request.setPath("m=Home&c=Goods&a=get_favorite");
		request.setParams(buildListParams(pageNum));
		new CollectionParser(new MyKeepLoadCallback(this, pageNum)).execute(request);
	}

	private Map<String, String> buildListParams(String pagenum) {
		Map<String, String> pairs = new HashMap<>();
		pairs.put("userid", userId);
		pairs.put("sort", "0");
		pairs.put("page_num", pagenum);
		// The page size is fixed at 10 rows and is sent as text, like every other value in this
		// map.
		pairs.put("show_row", "10");

		return pairs;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 编辑
		case R.id.title_right_level1:
			if (goodsAdapter == null) { // 收藏尚未加载出来
				break;
			}
			// When editMode is true the grid is in normal mode, so this branch enters editing: the
			// button reads cancel and the delete icons are shown.
			if (editMode) {
				getTitleBar().setRightText("取消编辑", this);
				// Only views already collected in deleteViews are changed; icons the adapter
				// creates after this click keep whatever visibility it gives them.
				for (int i = 0; i < goodsAdapter.deleteViews.size(); i++) {
					goodsAdapter.deleteViews.get(i).setVisibility(View.VISIBLE);
				}
				editMode = false;
			} else {
				getTitleBar().setRightText("编辑", this);
				for (int i = 0; i < goodsAdapter.deleteViews.size(); i++) {
					goodsAdapter.deleteViews.get(i).setVisibility(View.GONE);
				}
				editMode = true;
			}
			break;
		// 删除
		case R.id.iv_delete_item_gv_aty_mykeey:
			// The delete icon's tag must hold an Integer position; a missing tag fails on unboxing
			// and any other type fails on the cast.
			deletePosition = (int) v.getTag();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);// 删除确认对话框
			builder.setIcon(android.R.drawable.btn_star).setTitle("温馨提示：")
					.setMessage("点击确定删除选中的收藏")
					.setNegativeButton("取消", new MyKeepCancelListener(this))
					.setPositiveButton("确定", new MyKeepDeleteListener(this));
			// Nothing is removed here; the choice is left to the dialog's two listeners, which
			// both receive this activity.
			builder.create().show();
			break;
		default:
			break;
		}
	}

	void removeFavorite(String userId,String goodsId) {
		RequestTask request = new RequestTask(Request.Method.POST, true);
		request.setPath("c=goods&a=del_favorite");
		request.setParams(buildDeleteParams(userId, goodsId));
		// The reply is read as a raw body and handed, together with this activity, to the delete
		// callback.
		new RawBodyParser(new MyKeepDeleteCallback(this)).execute(request);
	}

	private Map<String, String> buildDeleteParams(String userId, String goodsId) {
		Map<String, String> pairs = new HashMap<>();
		pairs.put("userid", userId);
		pairs.put("goodsid", goodsId);

		return pairs;
	}
}
