/*
 * Lists search keywords followed by one extra last row that clears the history. getCount adds that
 * row, getItemViewType marks it TYPE_CLEAR, and getView inflates a separate layout for it through
 * CommonHolder. Tapping its clear control drops the in-memory list, clears the stored history
 * through SearchHistroyDao and redraws, which leaves only the clear row.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.dao.db.SearchHistroyDao;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter implements View.OnClickListener{

    private List<String> keywords;
    private Context context;
    
    private final int TYPE_ITEM = 1;
    private final int TYPE_CLEAR = 2;
    
    public SearchHistoryAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
    
    public void refresh(List<String> keywords) {
        this.setKeywords(keywords);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The last position is always the clear row, and with a null list it is the only row. For
        // example, three keywords give four rows: 0-2 are keywords and 3 is clear.
        return null == keywords ? 1 : keywords.size() + 1;
    }
    
    @Override
    public int getItemViewType(int position) {
        return position == getCount() - 1 ? TYPE_CLEAR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // The platform requires each view type to be below this count, and TYPE_CLEAR is 2, so the
        // count must be at least 3.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // The clear row has no item.
        return position == getCount() - 1 ? null : keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonHolder holder = null;
        switch(getItemViewType(position)){
        case TYPE_ITEM:
            holder = CommonHolder.get(context, convertView, parent,
                    R.layout.item_search_text, position);
            holder.setText(R.id.tv_home_search_content, keywords.get(position));
            break;
        case TYPE_CLEAR:
            holder = CommonHolder.get(context, convertView, parent,
                    R.layout.item_clear, position);
            holder.findView(R.id.tv_home_search_click).setOnClickListener(this);
            break;
        default:
            break;
        }
        
        // getItemViewType only returns the two handled types, so holder is always set here.
        return holder.getConvertView();
    }

    @Override
    public void onClick(View v) {
        // Setting keywords to null makes getCount return 1, so only the clear row remains after
        // the redraw.
        keywords = null;
        //数据库中的内容也应该删除
        SearchHistroyDao dao = new SearchHistroyDao(context);
        dao.clearHistory();
        this.notifyDataSetChanged();
    }

}
