/*
 * Restores the area label's default arrow icon whenever the city popup closes, replacing the
 * highlighted icon set when the label was tapped.
 */
package com.dornerex.store.aty.classify;

import android.widget.PopupWindow;

import com.dornerex.store.R;

class AreaDismissListener implements PopupWindow.OnDismissListener{
	final GoodsListActivity activity;

	AreaDismissListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.areaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.area_choose_default, 0);
	}

}
