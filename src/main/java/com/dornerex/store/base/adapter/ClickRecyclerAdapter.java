/*
 * Adds item clicks to the base recycler adapter. Each bind sets a new click listener on the row
 * that holds that bind's position. A click is forwarded to the registered OnItemClickListener with
 * the row's parent, the row and that position.
 */
package com.dornerex.store.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ClickRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public ClickRecyclerAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is fixed at bind time, so a row moved without being rebound reports its old
        // position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    private static class ItemClickListener implements View.OnClickListener {
        final ClickRecyclerAdapter<?> adapter;
        final int position;

        ItemClickListener(ClickRecyclerAdapter<?> adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is read on every click, so it can be set or replaced at any time; with
            // none registered, clicks are ignored.
            if (adapter.onItemClickListener != null) {
                adapter.onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, position);
            }
        }
    }
}
