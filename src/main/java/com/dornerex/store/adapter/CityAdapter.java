/*
 * Binds a list of FirstKind names into a city popup list and colours yellow the row whose position
 * equals the stored selected index, with all other rows white. Changing the index through
 * setSelectedIndex redraws the visible rows, so only that row stays highlighted.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.FirstKind;

import java.util.List;

public class CityAdapter extends BaseListAdapter<FirstKind> {
    private int selectedIndex;

    public CityAdapter(Context context, List<FirstKind> data, int selectedIndex) {
        super(context, data);
        this.selectedIndex = selectedIndex;
        this.layoutId = R.layout.item_pop_city;
    }

    /**
     * Passing -1 or any out-of-range value highlights no row. notifyDataSetChanged is what turns
     * the previously highlighted row back to white.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void convert(CommonHolder holder, FirstKind item, int position) {
        TextView tv_kind = (TextView) holder.findView(R.id.tv_pop_city);
        tv_kind.setTextColor(context.getResources().getColor(position == selectedIndex ? R.color.tv_yellow : R.color.white));
        tv_kind.setText(item.getName());
    }
}
