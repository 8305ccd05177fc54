/*
 * Category tab strip. Each tab shows a kind's name, and setSelectedPosition marks one tab and
 * refreshes the list. The marked tab gets yellow text, an underline drawable below the text and
 * its separate line view shown; the other tabs get black text, no drawable and the line view
 * hidden.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.FirstKind;

import java.util.List;

public class KindTabAdapter extends BaseListAdapter<FirstKind> {

    /**
     * -1 matches no position, so no tab is marked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public KindTabAdapter(Context context, List<FirstKind> list) {
        super(context, list);
        layoutId = R.layout.item_fk;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(CommonHolder holder, FirstKind kind, int position) {
        TextView tv = (TextView) holder.findView(R.id.tv_item_fk);
        tv.setText(kind.getName());
        if (position == selectedPosition) {
            tv.setTextColor(context.getResources().getColor(R.color.yh_new_shit_yellow));
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shit_yellow_line);
            holder.findView(R.id.v_item_shit_line).setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.black));
            // Clearing the drawable matters because a recycled view may still carry the underline
            // from the tab it showed before.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.findView(R.id.v_item_shit_line).setVisibility(View.VISIBLE);
            holder.findView(R.id.v_item_shit_line).setVisibility(View.GONE);
        }
    }
}
