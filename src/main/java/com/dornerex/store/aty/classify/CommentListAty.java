/*
 * Pages through the comments of one product. initData reads the product id and the package flag
 * from the intent, and loadData posts them with the current page number. The recycler view calls
 * reload as its load listener, and reload only requests another page when no request is pending
 * and more pages remain. Tapping a row opens CommentDetailAty for that comment, passing its id
 * under the key that screen reads.
 */
package com.dornerex.store.aty.classify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CommentAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.adapter.ClickRecyclerAdapter;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.decoration.DividerItemDecoration;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.CommentPageParser;
import com.dornerex.store.model.PageInfo;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.AutoLoadRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评论列表
 */
public class CommentListAty extends BaseLoginAty implements ClickRecyclerAdapter.OnItemClickListener, Reloadable {

    private String goodId;
    /**
     * Sent to the server as is_package. It is 1 when the intent carries no value.
     */
    private int isPackage;
    CommentAdapter adapter;
    AutoLoadRecyclerView recyclerView;
    /**
     * Holds the paging state shared by buildParams and reload. currentNum is sent as page_num,
     * while isLoading and hasMore decide whether reload fetches a page.
     */
    PageInfo pageInfo;


    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitle(getString(R.string.string_comment_list_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.aty_comment);
    }


    @Override
    public void initData() {
        pageInfo = new PageInfo();
        goodId = getIntent().getStringExtra("com.dornerex.storeEXTRA_GOOD_ID");
        // GoodDetailsActivity forwards this extra with the same default of 1.
        isPackage = getIntent().getIntExtra(GoodDetailsActivity.EXTRA_IS_PACKAGE, 1);
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (AutoLoadRecyclerView) super.findViewById(R.id.rv_comment_show);
        // Registers this screen's reload as the list's load hook.
        recyclerView.setOnLoadListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_comment_list_divider_height),
                        android.R.color.transparent));

    }

    @Override
    public void loadData() {

        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=getComment");
        task.setParams(buildParams());
        new CommentPageParser(new CommentListCallback(this)).attach(this).execute(task);
        // The flag is set once the request has been handed off. From then on, reload shows the
        // "loading" toast instead of starting a second request, until something clears the flag.
        pageInfo.isLoading = true;
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsid", goodId);
        params.put("page_num", pageInfo.currentNum + "");
        // The page size is fixed at 20 rows per request.
        params.put("show_row", "20");
        params.put("is_package", isPackage + "");
        return params;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // The comment is looked up in the adapter's data at the tapped position. Its id goes into
        // a Bundle under the key that CommentDetailAty reads.
        bundle.putSerializable("com.dornerex.storeEXTRA_COMMENT_ID", adapter.getData().get(position).getId());
        openActivity(CommentDetailAty.class, bundle);
    }

    @Override
    public void reload() {
        // The checks run in order, so a pending request takes priority over the end of the list. A
        // scroll during loading therefore never reports that everything is loaded.
        if(pageInfo.isLoading){
            ToastUtils.showToast("正在加载评论，请稍后...");
        }else if(!pageInfo.hasMore){
            ToastUtils.showToast("已加载完全部");
        } else{
            loadData();
        }
    }
}
