/*
 * Fills the stamp list in the same way as MyRedPackListCallback, with a StampAdapter and a
 * no-stamps message. It also records the first stamp's amount on the activity.
 */
package com.dornerex.store.activity.personal;

import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.StampAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.MyStamp;

import java.util.List;

class MyStampListCallback extends ToastCallback<List<MyStamp>> {
    final MyRedPackActivity activity;
    final int style;

    MyStampListCallback(MyRedPackActivity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public void setValue(List<MyStamp> result) {
        // Only a non-empty reply updates firstStampMoney. An empty one keeps the previous value.
        if(result.size() > 0) {
            activity.firstStampMoney = result.get(0).getStampMoney();
        }
        activity.stamps = result;

        if(activity.stampAdapter == null){
            // The adapter is created once with this style; later loads reuse it.
            activity.stampAdapter = new StampAdapter(activity, activity.stamps, style);
            activity.listView.setAdapter(activity.stampAdapter);
        }
        else{
            activity.stampAdapter.setData(activity.stamps);
            // A reused adapter takes this callback's style after its new data.
            activity.stampAdapter.style = style;
        }

        // Hides the empty panel that setText may have shown after an earlier empty reply.
        activity.findViewById(R.id.rl_no_use_redpack).setVisibility(View.GONE);
    }

    @Override
    public void setText(String text){
        super.setText(text);

        if(activity.stampAdapter != null) {
            // Clears the adapter's list in place and notifies it, so no old stamps stay behind the
            // empty panel.
            activity.stampAdapter.getData().clear();
            activity.stampAdapter.notifyDataSetChanged();
        }
        activity.findViewById(R.id.rl_no_use_redpack).setVisibility(View.VISIBLE);

        ((TextView)activity.findViewById(R.id.tv_data_none_info)).setText("您暂时没有此类邮票");
    }
}
