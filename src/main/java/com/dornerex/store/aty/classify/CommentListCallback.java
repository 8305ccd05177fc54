/*
 * Applies one page of comments to CommentListAty. It clears the loading flag, decides from the
 * page size whether more pages exist, and advances the page counter. On the first page it creates
 * the list adapter; on later pages it appends to it. A null page or null contents shows a
 * no-comments placeholder, but only while no adapter exists yet.
 */
package com.dornerex.store.aty.classify;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.CommentAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.HKComment;
import com.dornerex.store.model.PageContentList;

class CommentListCallback extends ToastCallback<PageContentList<HKComment>> {
	final CommentListAty activity;

	CommentListCallback(CommentListAty activity) {
		this.activity = activity;
	}

	@Override
	public void setValue(PageContentList<HKComment> commentPage) {
		activity.pageInfo.isLoading = false;
		if (commentPage == null || commentPage.getContents() == null) {
			activity.pageInfo.hasMore = false;
			if (activity.adapter == null) {
				ViewStub noDataStub = (ViewStub) activity.findViewById(R.id.vs_show_no_data);
				View noDataView = noDataStub.inflate();
				TextView textView = (TextView) noDataView.findViewById(R.id.tv_data_none);
				textView.setText("暂无评论!");
			}
			return;
		}
		// Fewer than 20 items ends paging. Exactly 20 leaves hasMore true, so the next request may
		// come back empty.
		if (commentPage.getContents().size() < 20) {
			activity.pageInfo.hasMore = false;
		}else{
			activity.pageInfo.hasMore = true;
		}

		if (commentPage.getContents() == null) {
			activity.pageInfo.hasMore = false;
			return;
		}
		// Advanced only when a page with contents arrived, so a null response leaves the counter
		// unchanged.
		activity.pageInfo.currentNum++;
		if (activity.adapter == null) {
			activity.adapter = new CommentAdapter(activity, commentPage.getContents(), R.layout.item_comment);
			activity.adapter.setOnItemClickListener(activity);
			activity.recyclerView.setAdapter(activity.adapter);
		} else {
			activity.adapter.getData().addAll(commentPage.getContents());
			activity.adapter.refresh();
		}
	}
}
