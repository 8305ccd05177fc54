/*
 * Shows a goods item's comments. A caller passes in a page of comments with setComments,
 * createView inflates the layout and keeps it in rootView, and initViews then fills a count line
 * and a vertical, divided list from that page. If no page was set, both views are found but left
 * empty.
 */
package com.dornerex.store.aty.classify.fmt;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.CommentAdapter;
import com.dornerex.store.base.decoration.DividerItemDecoration;
import com.dornerex.store.base.fragment.BaseFragment;
import com.dornerex.store.base.layoutmanager.FullyLinearLayoutManager;
import com.dornerex.store.base.presenter.RootViewHolder;
import com.dornerex.store.model.HKComment;
import com.dornerex.store.model.PageContentList;
import com.shop.store.utils.DateUtils;

public class CommentFragment extends BaseFragment<RootViewHolder> {
    private View rootView;
    private TextView outlineText;
    private RecyclerView commentList;
    /**
     * Set from outside by setComments and read only in initViews, so it must be set before the
     * views are initialised or nothing is shown.
     */
    private PageContentList<HKComment> comments;

    public void setComments(PageContentList<HKComment> comments) {
        this.comments = comments;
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
    public void initViews() {
        //商品评论个数
        outlineText = (TextView) rootView.findViewById(R.id.tv_outline);
        if (comments != null) {
            // The count comes from getTotalNum, not from the size of the current contents, so it
            // can be larger than the number of rows listed.
            outlineText.setText(DateUtils.formatString(R.string.string_good_detail_comment_num, comments.getTotalNum()));
        }

        //评论列表
        commentList = (RecyclerView) rootView.findViewById(R.id.rv_list_show);
        if (comments != null) {
            // The adapter, divider and layout manager are attached only when there is a page, and
            // each row uses the item_comment layout.
            commentList.setAdapter(new CommentAdapter(getActivity(), comments.getContents(), R.layout.item_comment));
            commentList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, 1, R.color.classify_first_kind_divider_color));
            // FullyLinearLayoutManager is given a vertical, non-reversed orientation here.
            commentList.setLayoutManager(new FullyLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false, 1));
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initViews looks up its children through rootView rather than
        // through the presenter.
        rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        return rootView;
    }
}
