/*
 * RecyclerView adapter for gift boxes. onCreateViewHolder inflates item_gv_gift_boxes into a
 * GiftBoxViewHolder, which looks up its name and image views once, and onBindViewHolder fills them
 * from the list entry at that position. The list is held by reference, so its size at each call
 * decides getItemCount.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.model.GiftBox;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class GiftBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<GiftBox> boxes;

    public GiftBoxAdapter(Context context,List<GiftBox> boxes){
        this.context = context;
        this.boxes = boxes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View coverFlowView = LayoutInflater.from(context).inflate(R.layout.item_gv_gift_boxes,parent,false);
        return new GiftBoxViewHolder(coverFlowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GiftBoxViewHolder.
        bindBox(boxes.get(position), (GiftBoxViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return boxes.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the default view type is used, so all items share one layout.
        return super.getItemViewType(position);
    }

    private void bindBox(GiftBox box, GiftBoxViewHolder holder, int position){
        holder.nameView.setText(boxes.get(position).getBoxName());

        // The picture is requested at 200 by 200 pixels.
        ImageLoaderHelper.displaySizedImage(
                holder.imageView,
                boxes.get(position).getPicUrl(),
                200,
                200);


    }


    /**
     * Caches the two child views, so binding does not search the layout each time.
     */
    public class GiftBoxViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;

        public GiftBoxViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_giftbox_name);
            imageView = (ImageView) itemView.findViewById(R.id.iv_gift_box);
        }

    }

}
