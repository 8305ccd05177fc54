/*
 * Fills third-level category grid cells. Each cell is made square at the grid's item width, shows
 * the kind's name, and loads its picture at a fixed size taken from a dimension resource.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.ThirdKind;
import com.shop.store.utils.GridLayoutUtils;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class ThirdKindAdapter extends BaseListAdapter<ThirdKind> {
	/**
	 * Pixel size of the picture request, read from a dimension resource at construction.
	 */
	private int imageSize;
	public ThirdKindAdapter(Context context, List<ThirdKind> list) {
		super(context, list);
		layoutId = R.layout.item_thirdkind;
		imageSize = context.getResources().getDimensionPixelOffset(R.dimen.dimen_classify_third_kind_img_len);
	}

	@Override
	public void convert(CommonHolder holder, ThirdKind kind, int position) {
		// The item width is looked up on every bind and applied to both sides of the cell's root
		// view.
		int width = GridLayoutUtils.getItemWidth(context);
		ViewGroup.LayoutParams layoutParams = holder.findView(R.id.ll_classify_third_root).getLayoutParams();
		layoutParams.height = width;
		layoutParams.width = width;
		ImageView imageView = (ImageView) holder.findView(R.id.iv_classify_third_pic);
		// The image view's tag remembers the picture last requested. Rebinding the same kind skips
		// the reload, while a different kind triggers a new load.
		if (imageView.getTag() == null || !imageView.getTag().equals(kind.getPicture())) {
			imageView.setTag(kind.getPicture());
			ImageLoaderHelper.displaySizedImage(imageView,kind.getPicture(),
					imageSize,
					imageSize);
		}

		((TextView) holder.findView(R.id.tv_classify_third_name)).setText(kind.getName());
	}
}
