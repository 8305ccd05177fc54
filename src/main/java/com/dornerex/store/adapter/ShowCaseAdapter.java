/*
 * Shows home showcase entries as 500 by 300 pictures, with a headline only when the adapter was
 * built with showName.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.ShowCase2;

import java.util.List;

/**
 * Description: 主页展示适配器-普通
 */
public class ShowCaseAdapter extends BaseListAdapter<ShowCase2> {


    private boolean showName;

    public ShowCaseAdapter(Context context, List<ShowCase2> list, boolean showName) {
        super(context, list);
        layoutId = R.layout.item_home_showcase2;
        this.showName = showName;
    }

    @Override
    public void convert(CommonHolder holder, ShowCase2 item, int position) {
        holder.setImage(R.id.iv_pic, item.getPicUrl(), 500, 300);
        // When showName is false the name view is not touched, so it keeps whatever visibility the
        // layout gives it.
        if (showName) {
            holder.setText(R.id.tv_name, item.getHeadline()).setVisibility(View.VISIBLE);
        }

    }
}
