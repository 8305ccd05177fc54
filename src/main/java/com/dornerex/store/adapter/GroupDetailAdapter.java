/*
 * Shows each NameValue in a group's detail as a picture with a quantity.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.NameValue;

import java.util.List;

public class GroupDetailAdapter extends BaseListAdapter<NameValue> {

    public GroupDetailAdapter(Context context, List<NameValue> data) {
        super(context, data);
        layoutId = R.layout.item_group_detail;
    }

    @Override
    public void convert(CommonHolder holder, NameValue nameValue, int position) {
        // The value is used as the image path and the key as the count, so a key of "3" shows
        // "X3".
        holder.setImage(R.id.iv_pic, nameValue.getValue(), 100, 100);
        holder.setText(R.id.tv_num, "X" + nameValue.getKey());
    }

}
