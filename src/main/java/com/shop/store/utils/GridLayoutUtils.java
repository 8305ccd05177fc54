/*
 * Sizes a three-column grid that is placed in three quarters of the screen width.
 */
package com.shop.store.utils;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.global.MyApplication;

/**
 * 网格布局计算
 */
public class GridLayoutUtils {

	public static int getItemWidth(Context context) {
		// Four content margins are subtracted, one for each gap around three columns; for example,
		// a 1080 px screen gives 810, and with a margin of 10 the item width is (810 - 40) / 3 =
		// 256.
		return (getThreeQuarterScreenWidth() - (getContentMargin(context) << 2)) / 3;
	}

	public static int getThreeQuarterScreenWidth() {
		return (MyApplication.getInstance().getDisplayMetrics().widthPixels * 3) >> 2;
	}

	public static int getContentMargin(Context context) {
		return context.getResources().getDimensionPixelOffset(R.dimen.dimen_content_margin);
	}

	public static int getGridWidth(Context context, int itemCount) {
		// The row count is itemCount divided by 3, rounded up, so 7 items make 3 rows; the result
		// adds up the item widths plus one margin between each pair of rows.
		int rowNumber = itemCount % 3 == 0 ? itemCount / 3 : 1 + itemCount / 3;
		int width = getItemWidth(context) * rowNumber;
		int margin = 0;
		if (rowNumber > 0) {
			margin = getContentMargin(context) * (rowNumber - 1);
		}
		return width + margin;
	}

}
