/*
 * Fills the red pack list. On data, it stores the packs, creates or updates the RedPackAdapter
 * with this callback's style and hides the empty panel. On a text message, it clears the adapter's
 * data and shows the empty panel with a fixed no-red-packs message.
 */
package com.dornerex.store.activity.personal;

import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.RedPackAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.MyRedPack;

import java.util.List;

class MyRedPackListCallback extends ToastCallback<List<MyRedPack>> {
    final MyRedPackActivity activity;
    final int style;

    MyRedPackListCallback(MyRedPackActivity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public void setValue(List<MyRedPack> result) {
        activity.redPacks = result;

        // The adapter is created once and reused for later loads, so the list view keeps a single
        // adapter.
        if(activity.redPackAdapter == null){
            activity.redPackAdapter = new RedPackAdapter(activity, activity.redPacks, style);
            activity.listView.setAdapter(activity.redPackAdapter);
        }
        else{
            activity.redPackAdapter.setData(activity.redPacks);
            // A reused adapter takes this callback's style after its new data, so switching tabs
            // changes how rows are drawn.
            activity.redPackAdapter.style = style;
        }

        // Hides the empty panel that setText may have shown after an earlier empty reply.
        activity.findViewById(R.id.rl_no_use_redpack).setVisibility(View.GONE);
    }

    @Override
    public void setText(String text){
        super.setText(text);

        if(activity.redPackAdapter != null) {
            // Clears the adapter's list in place and notifies it, so no old packs stay behind the
            // empty panel.
            activity.redPackAdapter.getData().clear();
            activity.redPackAdapter.notifyDataSetChanged();
        }
        activity.findViewById(R.id.rl_no_use_redpack).setVisibility(View.VISIBLE);

        ((TextView)activity.findViewById(R.id.tv_data_none_info)).setText("您暂时没有此类红包");
    }
}
