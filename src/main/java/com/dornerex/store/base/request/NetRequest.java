/*
 * Base for all requests. attach stores a context and creates a progress dialog. execute wraps a
 * RequestTask in a TokenStringRequest whose listeners call back into this object, then queues it
 * on the app's Volley queue.
 */
package com.dornerex.store.base.request;

import android.app.Activity;
import android.content.Context;

import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.NetworkUtils;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.dialog.RoundDialogFragment;

public abstract class NetRequest {

	RoundDialogFragment dialog;
	private Context context;

	private boolean requested;

	public NetRequest attach(Context context) {
		dialog = new RoundDialogFragment();
		this.context = context;
		return this;
	}

	public abstract void onError();


	public abstract void onResponse(String response);

	public void execute(RequestTask task) {

		if (!requested) {
			requested = true;

		}
		if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
			TokenStringRequest stringRequest = new TokenStringRequest(this, task.getMethod(), task.getFullUrl(),
					new SuccessListener(this,task), new ErrorListener(this), task);

			// The dialog exists only after attach, and showing it casts the context to Activity,
			// so attach needs an Activity.
			if (dialog != null) {
				dialog.show(((Activity) context).getFragmentManager(), "RoundDialog");
			}
			MyApplication.getInstance().getRequestQueue().add(stringRequest);
		} else {
			// Without a network nothing is queued, and neither onResponse nor onError runs.
			ToastUtils.showText("Net Error!");
		}
	}

}
