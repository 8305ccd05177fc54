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
	public void setValue(PageContentList<HKComment> hkCommentDetailPageContentList) {
		activity.pageInfo.isLoading = false;
		if (hkCommentDetailPageContentList == null || hkCommentDetailPageContentList.getContents() == null) {
			activity.pageInfo.hasMore = false;
			if (activity.adapter == null) {
				ViewStub stubInflate = (ViewStub) activity.findViewById(R.id.vs_show_no_data);
				View inflate = stubInflate.inflate();
				TextView textView = (TextView) inflate.findViewById(R.id.tv_data_none);
				textView.setText("暂无评论!");
			}
			return;
		}
		if (hkCommentDetailPageContentList.getContents().size() < 20) {
			activity.pageInfo.hasMore = false;
		}else{
			activity.pageInfo.hasMore = true;
		}

		if (hkCommentDetailPageContentList.getContents() == null) {
			activity.pageInfo.hasMore = false;
			return;
		}
		activity.pageInfo.currentNum++;
		if (activity.adapter == null) {
			activity.adapter = new CommentAdapter(activity, hkCommentDetailPageContentList.getContents(), R.layout.item_comment);
			activity.adapter.setOnItemClickListener(activity);
			activity.recyclerView.setAdapter(activity.adapter);
		} else {
			activity.adapter.getData().addAll(hkCommentDetailPageContentList.getContents());
			activity.adapter.refresh();
		}
	}
}
