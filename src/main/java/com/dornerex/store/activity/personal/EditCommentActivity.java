/*
 * Lists the goods of an order passed in the intent, fetched from getCommentGoodsList through
 * CommentGoodsParser and EditCommentCallback. Tapping an item's comment button sends a goods item
 * that is not yet reviewed to CommentGoodsActivity for a result, and a reviewed one to
 * CommentDetailAty. A RESULT_OK from the review screen fetches the list again, so reviewed items
 * update.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CommentGoodAdapter;
import com.dornerex.store.aty.classify.CommentDetailAty;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.CommentGoodsParser;
import com.dornerex.store.model.CommentGood;
import com.dornerex.store.model.MyOrdersBean;
import com.shop.store.utils.AppLog;
import com.dornerex.store.view.custom.HeightMaxListView;

import java.util.HashMap;
import java.util.List;

public class EditCommentActivity extends BaseLoginAty {

    public static final String MY_COMMENT_ORDER_EXTRA = "com.dornerex.store.MY_COMMENT_ORDER";
    /**
     * Request code used when starting CommentGoodsActivity and matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 100;
    //上一个界面传過来的订单
    MyOrdersBean order;
    //填写评价的商品 listView
    HeightMaxListView commentListView;
    List<CommentGood> comments;
    CommentGoodAdapter commentAdapter;
    /**
     * Remembers the tapped row between onClick and commentGoodsFromListPage.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initData() {
        super.initData();
        order = (MyOrdersBean) getIntent().getSerializableExtra(MY_COMMENT_ORDER_EXTRA);
    }


    @Override
    public void initTitle() {
        super.initTitle();
        getTitleBar().setTitleText(getString(R.string.title_aty_comment));
    }

    @Override
    public void initView() {
        //填写评价的商品 listview
        commentListView = findViewById(R.id.lv_comment_order);

    }

    @Override
    public void loadData() {
        super.loadData();
        // order comes from the MY_COMMENT_ORDER_EXTRA extra in initData, so callers must supply
        // it.
        loadCommentGoods(order.orderid);
    }

    /**
     * 获取评论中的商品列表
     */
    private void loadCommentGoods(String orderid) {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=getCommentGoodsList");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("orderid", orderid);
        CommentGoodsParser parser = new CommentGoodsParser(new EditCommentCallback(this));
        parser.attach(this).execute(task);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //跳转发表评论页面
            case R.id.tv_go_to_comment:
                // The button's tag is read as the row index into comments.
                selectedPosition = (int) v.getTag();
                AppLog.logInfo("commentid=" + comments.get(selectedPosition).getCommentId());

                //如果未评论，点击去评论跳转评论页面
                if(comments.get(selectedPosition).getIsComment()!=2){
                    commentGoodsFromListPage();
                //如果已评论:跳转到评论查看页面
                }else {
                    startActivity(new Intent(this,CommentDetailAty.class).putExtra("com.dornerex.storeEXTRA_COMMENT_ID",comments.get(selectedPosition).getCommentId()));
                }
                break;
            default:
                break;
        }
    }

    private void commentGoodsFromListPage() {
        Intent intent = new Intent(this, CommentGoodsActivity.class);
        intent.putExtra(CommentGoodsActivity.ORDER_ID_EXTRA, order.orderid);
        intent.putExtra(CommentGoodsActivity.GOODS_ID_EXTRA, comments.get(selectedPosition).getGoodsId());
        // Started for a result so a successful review can refresh this list.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果评论成功返回刷新页面
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                loadCommentGoods(order.orderid);
            }
        }
    }
}
