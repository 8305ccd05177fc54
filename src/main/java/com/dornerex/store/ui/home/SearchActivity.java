/*
 * Keyword search screen. It lists stored search history, and a keyword submitted from the title
 * button, the keyboard action or a history tap is saved, opened in the goods list as key_word,
 * cleared from the box and the history reloaded. History is read and written through the DAO
 * created in initData, and initViews reads history through it at once.
 */
package com.dornerex.store.ui.home;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.SearchHistoryAdapter;
import com.dornerex.store.aty.classify.GoodsListActivity;
import com.dornerex.store.base.aty.BackTitleSearchActivity;
import com.dornerex.store.dao.db.SearchHistroyDao;

import java.util.List;

//搜索
public class SearchActivity extends BackTitleSearchActivity implements AdapterView.OnItemClickListener {

    private ListView historyListView;

    /**
     * 搜索框
     */
    EditText searchEditText;

    /**
     * 数据库操作类
     */
    private SearchHistroyDao historyDao;

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setRightTitle("搜索", this);

    }

    @Override
    public void initData() {
        // initViews calls refreshHistory, which uses this DAO, so it has to exist first.
        historyDao = new SearchHistroyDao(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search);
    }

    @Override
    public void initViews() {
        historyListView = (ListView) findViewById(R.id.lv_home_search_show_history);
        historyListView.setOnItemClickListener(this);
        // The search box comes from the base search title bar.
        searchEditText = getSearchEdit();
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The keyboard search action goes through SearchEditorActionListener, which holds this
        // activity.
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener( this));
        refreshHistory();
    }

    /**
     * 刷新历史记录
     */
    private void refreshHistory() {
        // content LIKE '%' matches every non-null keyword, so this loads all stored history.
        List<String> data = historyDao.listKeywords("content LIKE ?", new String[]{"%"});
        // The first call creates the adapter; later calls pass new data to the same adapter.
        if (historyListView.getAdapter() == null) {
            historyListView.setAdapter(new SearchHistoryAdapter(this, data));
        } else {
            ((SearchHistoryAdapter) historyListView.getAdapter()).refresh(data);
        }

    }

    /**
     * 搜索
     *
     * @param keyword 关键词
     */
    void search(String keyword) {
        // The keyword is saved before opening the list, so it already shows in history on return.
        historyDao.addKeyword(keyword);

        Bundle extras = new Bundle();
        extras.putString("key_word", keyword);
        openActivity(GoodsListActivity.class, extras);
        // The box is cleared and history reloaded after the goods list is opened, so the new
        // keyword appears.
        searchEditText.setText("");
        refreshHistory();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right_level1:
                String contentStr = searchEditText.getText().toString();
                // An empty box does nothing; no blank keyword is saved or searched.
                if (!TextUtils.isEmpty(contentStr)) {
                    search(contentStr);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the adapter's own keyword list, the same list the history view shows.
        String content = ((SearchHistoryAdapter) historyListView.getAdapter()).getKeywords().get(position);
        searchEditText.setText(content);
        // Moves the cursor to the end of the text placed in the box.
        searchEditText.setSelection(content.length());
        search(content);

    }

}
