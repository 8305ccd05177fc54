/*
 * Shows group members as avatar tiles. Each avatar is loaded from a fixed image host with a size
 * suffix appended, and a default picture is used when the member has no avatar. The first two
 * positions get a fixed label with a badge background.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.ContactInfo;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class GroupMemberAdapter extends BaseListAdapter<ContactInfo> {

	public GroupMemberAdapter(Context context, List<ContactInfo> list) {
		super(context, list);
		layoutId = R.layout.item_group_image;
	}

	@Override
	public void convert(CommonHolder holder, ContactInfo member, int position) {
		ImageView iv_head = (ImageView) holder.findView(R.id.iv_head);
		TextView tv_name = (TextView) holder.findView(R.id.tv_name);
		if (member.getAvatar()!=null){
			if ( "http://timg.shop.example/" + member.getAvatar()==null){
				ImageLoaderHelper.displayImage(iv_head, "http://rimg.shop.example/uploads/tx2.png");
			}else{
				// The avatar path is appended to the host, followed by the "!80!80" suffix.
				ImageLoaderHelper.displayImage(iv_head, "http://timg.shop.example/" + member.getAvatar()+"!80!80");
			}
		}else {
			ImageLoaderHelper.displayImage(iv_head, "http://rimg.shop.example/uploads/tx2.png");
		}

		if(position==0){
			holder.setText(R.id.tv_name, "团长");
			tv_name.setBackgroundResource(R.drawable.icon_number_single);
		}
		if(position==1){
			holder.setText(R.id.tv_name, "沙发");
			tv_name.setBackgroundResource(R.drawable.icon_number_single);
		}
		// Rows after the second clear both the label and the background, so a recycled tile does
		// not keep a badge.
		if(position>1){
			holder.setText(R.id.tv_name, "");
			tv_name.setBackgroundResource(0);
		}
	}
}
