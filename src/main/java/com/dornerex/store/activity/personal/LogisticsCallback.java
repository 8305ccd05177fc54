/*
 * Shows shipment tracking on the order detail screen. On data, it names the carrier from the
 * order's express type, shows the tracking number and swaps the empty view for the track list. On
 * a text message, it hides the list and shows that text in the empty view instead.
 */
package com.dornerex.store.activity.personal;

import android.view.View;

import com.dornerex.store.R;
import com.dornerex.store.adapter.LogisticsStatusAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.LogisticsInfo;

class LogisticsCallback extends ToastCallback<LogisticsInfo> {
    final OrderDetailActivity activity;

    LogisticsCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(LogisticsInfo result) {

        // Express types "1" to "5" map to five carrier strings. Any other value, including null,
        // leaves sendCompanyView's text as it was.
        if("1".equals(activity.order.getExpressType()))
            activity.sendCompanyView.setText(R.string.string_kd_type1);
        else if("2".equals(activity.order.getExpressType()))
            activity.sendCompanyView.setText(R.string.string_kd_type2);
        else if("3".equals(activity.order.getExpressType()))
            activity.sendCompanyView.setText(R.string.string_kd_type3);
        else if("4".equals(activity.order.getExpressType()))
            activity.sendCompanyView.setText(R.string.string_kd_type4);
        else if("5".equals(activity.order.getExpressType()))
            activity.sendCompanyView.setText(R.string.string_kd_type5);
        activity.sendOrderView.setText(result.getNu());

        activity.trackList.setVisibility(View.VISIBLE);
        activity.noTrackView.setVisibility(View.GONE);
        // A new adapter is built on each reply, so no old track rows remain.
        activity.trackAdapter = new LogisticsStatusAdapter(activity, result.getData());
        activity.trackList.setAdapter(activity.trackAdapter);
    }

    @Override
    public void setText(String text){
        // super.setText keeps ToastCallback's own handling of the message before the views are
        // swapped.
        super.setText(text);

        activity.trackList.setVisibility(View.GONE);
        activity.noTrackView.setVisibility(View.VISIBLE);
        activity.noTrackView.setText(text);
    }
}
