/*
 * Drives the first-level category list with a single highlighted row. setSelectedPosition stores
 * the index and refreshes the list. convert then gives the selected row yellow text, a white
 * background and the selected variant of its icon, while other rows get black text and no
 * background.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.FirstKind;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class FirstKindAdapter extends BaseListAdapter<FirstKind> {

    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted until
     * another index is set.
     */
    private int selectedPosition;

    public FirstKindAdapter(Context context, List<FirstKind> list) {
        super(context, list);
        layoutId = R.layout.item_firstkind;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Each category's id must be a numeric string; it becomes the list's item id.
        return Long.parseLong(data.get(position).getId());
    }

    @Override
    public void convert(CommonHolder holder, FirstKind kind, int position) {
        ImageView iv = (ImageView) holder.findView(R.id.iv_classify_pic);
        TextView textView = (TextView) holder.findView(R.id.tv_classify_name);
        textView.setText(kind.getName());
        if(position == selectedPosition){
            textView.setTextColor(context.getResources().getColor(R.color.tv_yellow));
            holder.findView(R.id.ll_classify_root).
                    setBackgroundResource(R.color.white);
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.Black));
            holder.findView(R.id.ll_classify_root).setBackgroundDrawable(null);
        }
        // With a picture prefix, the icon URL is built by appending "2.png" for the selected row
        // or "1.png" for the others, so the prefix "icons/k_" yields "icons/k_2.png" when
        // selected.
        if(!TextUtils.isEmpty(kind.getPicture())){

            ImageLoaderHelper.displaySizedImage(
                    iv,
                    kind.getPicture() + (position == selectedPosition ? "2.png" : //如果是选中列,显示选中图标
                            "1.png"),
                    100,
                    100);
        }else{

            // Categories with no picture fall back to the bundled all-goods icon, in its selected
            // or normal form.
            iv.setImageResource(selectedPosition == position ? R.mipmap.classify_all_good_pre : R.mipmap.classify_all_good_nor);
        }
    }
}
