/*
 * Shows second-level categories, each with a grid of its third-level categories. Tapping a
 * category title or a grid cell sends that category's name and id to the OnKindClickListener from
 * setOnKindClickListener, which must be set before any tap. Recycled rows reuse the grid's
 * ThirdKindAdapter, kept as the grid's tag, and the ThirdKindClickListener, kept as the holder's
 * tag, pointing both at the new row's third kinds.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.SecendKind;
import com.dornerex.store.model.ThirdKind;
import com.shop.store.utils.GridLayoutUtils;

import java.util.List;

public class SecondKindAdapter extends BaseListAdapter<SecendKind> implements View.OnClickListener{

	private OnKindClickListener listener;
	
	public SecondKindAdapter(Context context, List<SecendKind> data) {
		super(context, data);
		layoutId = R.layout.item_secondkind;
	}

	@Override
	public void convert(CommonHolder holder, SecendKind kind, int position) {
		TextView tv = (TextView)holder.findView(R.id.tv_classify_outline);
		tv.setText(kind.getName());
		// The tag lets onClick recover the category from the tapped title.
		tv.setTag(kind);
		tv.setOnClickListener(this);
		GridView gvShow = (GridView)holder.findView(R.id.gv_classify_second_show);
		// The grid's height is computed by GridLayoutUtils from the number of third kinds.
		gvShow.getLayoutParams().height = GridLayoutUtils.getGridWidth(context, kind.getThirdKinds().size());
		ThirdKindAdapter adapter;
		// A null tag marks a fresh grid; a recycled grid refreshes its existing adapter with this
		// row's list.
		if(gvShow.getTag() == null){
			adapter = new ThirdKindAdapter(context, kind.getThirdKinds());
			gvShow.setTag(adapter);
		}else{
			adapter = (ThirdKindAdapter)gvShow.getTag();
			adapter.refresh(kind.getThirdKinds());
		}
		
		gvShow.setAdapter(adapter);
		ThirdKindClickListener lsnr;
		// The holder tag caches the item listener in the same way, so a recycled row only swaps in
		// the new list.
		if(holder.getTag() == null){
			lsnr = new ThirdKindClickListener(kind.getThirdKinds());
			holder.setTag(lsnr);
		}else{
			lsnr = (ThirdKindClickListener)holder.getTag();
			lsnr.setKinds(kind.getThirdKinds());
		}
		gvShow.setOnItemClickListener(lsnr);
	}

	@Override
	public void onClick(View v) {
		SecendKind kind = (SecendKind) v.getTag();
		listener.onKindClick(kind.getName(), kind.getId());
	}

	class ThirdKindClickListener implements AdapterView.OnItemClickListener{

		private List<ThirdKind> kinds;
		
		public ThirdKindClickListener(List<ThirdKind> kinds){
			this.kinds = kinds;
		}
		
		public void setKinds(List<ThirdKind> kinds){
			this.kinds = kinds;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position indexes the list last given to this listener, which convert keeps in
			// step with the grid adapter's list.
			ThirdKind kind = kinds.get(position);
			listener.onKindClick(kind.getName(), kind.getId()); 
		}
		
	}
	
	public void setOnKindClickListener(OnKindClickListener listener){
		this.listener = listener;
	}
	
	public interface OnKindClickListener{
		void onKindClick(String name, String id);
	}
	
}
