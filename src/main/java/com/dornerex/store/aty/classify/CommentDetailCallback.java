/*
 * Hands the comment detail delivered to setValue to the owning CommentDetailAty through
 * showDetail, keeping no state of its own.
 */
package com.dornerex.store.aty.classify;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.HKCommentDetail;

class CommentDetailCallback extends ToastCallback<HKCommentDetail> {

	final CommentDetailAty activity;

	CommentDetailCallback(CommentDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void setValue(HKCommentDetail hkCommentDetail) {
		activity.showDetail(hkCommentDetail);
	}

}
