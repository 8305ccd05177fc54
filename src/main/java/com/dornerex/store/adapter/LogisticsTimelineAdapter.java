/*
 * Renders shipment tracking entries as a vertical timeline. Each entry string is split into a time
 * part and a text part, and the row's position decides which connector lines are drawn and whether
 * the newest-entry styling applies.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;

import java.util.List;

public class LogisticsTimelineAdapter extends BaseListAdapter<String> {
    public LogisticsTimelineAdapter(Context context, List<String> list) {
        super(context, list);
        layoutId = R.layout.item_wuliu_timeline;
    }

    @Override
    public void convert(CommonHolder holder, String entry, int position) {
        // The time part runs through the five characters after the first colon. In "ab 12:34:56
        // arrived" the colon is at index 5, so the cut falls at 11 and the time part is "ab
        // 12:34:56".
        String date = entry.substring(0,entry.indexOf(":") + 6);
        // The rest of the entry, from the same cut to the end, is prefixed with a run of spaces
        // before display.
        String content = "                                           " + entry.substring(entry.indexOf(":") + 6,entry.length());
        holder.setText(R.id.tv_content,content);
        holder.setText(R.id.tv_date,date);
        // Position 0 is checked first, so in a one-entry list it keeps its bottom line. It has no
        // top line and gets the highlight colour and the location icon.
        if (position == 0) {
            holder.findView(R.id.top_line).setVisibility(View.GONE);
            holder.findView(R.id.bottom_line).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.tv_content)).setTextColor(Color.parseColor("#fcc930"));
            ((TextView) holder.findView(R.id.tv_date)).setTextColor(Color.parseColor("#fcc930"));
            ((ImageView) holder.findView(R.id.img_icon)).setImageResource(R.drawable.location);
            // 最后一个
        } else if (position == data.size() - 1) {
            // The last entry has no connector below it.
            holder.findView(R.id.bottom_line).setVisibility(View.GONE);
            holder.findView(R.id.top_line).setVisibility(View.VISIBLE);
            // 中间所有的
        } else {
            holder.findView(R.id.bottom_line).setVisibility(View.VISIBLE);
            holder.findView(R.id.top_line).setVisibility(View.VISIBLE);
        }
    }
}
