/*
 * Binds saved goods into grid cells with an image, a name and a formatted price. Each cell's
 * delete icon is wired to a single listener supplied by the caller.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.MyKeeps;
import com.shop.store.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyKeepsAdapter extends BaseListAdapter<MyKeeps> {

    /**
     * Receives the delete icon on every bind, so rebinding a recycled cell adds the same view
     * again. Nothing in this adapter clears the list.
     */
    public List<ImageView> deleteViews;
    private View.OnClickListener deleteListener;

    public MyKeepsAdapter(Context context, List<MyKeeps> data, View.OnClickListener deleteListener) {
        super(context, data);
        this.layoutId = R.layout.item_gv_aty_mykeep;
        this.deleteListener = deleteListener;
        this.deleteViews = new ArrayList<>();
    }

    @Override
    public void convert(CommonHolder holder, MyKeeps item, int position) {
        holder.setImage(R.id.iv_item_gv_aty_mykeep_timg, item.getPicurl(), 180, 180);
        holder.setText(R.id.tv_item_gv_aty_mykeep_name, item.getGoodsname());
        holder.setText(R.id.tv_item_gv_aty_mykeep_price, DateUtils.getResString(R.string.string_personal_keep_price, new Object[]{item.getPrice()}));

        ImageView deleteView = (ImageView) holder.findView(R.id.iv_delete_item_gv_aty_mykeey);
        deleteViews.add(deleteView);
        // The position tag lets the shared delete listener tell which item's icon was tapped.
        deleteView.setTag(position);
        deleteView.setOnClickListener(deleteListener);
    }
}
