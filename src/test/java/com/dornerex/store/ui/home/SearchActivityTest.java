package com.dornerex.store.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.adapter.SearchHistoryAdapter;
import com.dornerex.store.aty.classify.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchesAreKeptInHistoryTappedAgainAndCleared() {
        SearchActivity activity = open();
        // Even with no keywords the history has one row. The last row clears the history when
        // tapped.
        assertEquals(1, history(activity).getCount());

        activity.searchEditText.setText("奶粉");
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSearched(activity, "奶粉");
        // The search box is emptied after each search.
        assertEquals("", activity.searchEditText.getText().toString());
        activity.searchEditText.setText("面膜");
        activity.findViewById(R.id.title_right_level1).performClick();
        assertSearched(activity, "面膜");
        // With the box empty, the search button starts nothing.
        activity.findViewById(R.id.title_right_level1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        SearchActivity again = open();
        assertEquals(Arrays.asList("面膜", "奶粉"), history(again).getKeywords());
        ((ListView) again.findViewById(R.id.lv_home_search_show_history)).performItemClick(null, 1, 1);
        assertSearched(again, "奶粉");
        // Searching from a history tap leaves the shown order unchanged.
        assertEquals(Arrays.asList("面膜", "奶粉"), history(again).getKeywords());

        SearchHistoryAdapter adapter = history(again);
        adapter.getView(adapter.getCount() - 1, null, null).performClick();
        assertEquals(1, adapter.getCount());
        // Clearing is stored: a newly opened screen shows only the clear row.
        assertEquals(1, history(open()).getCount());
    }

    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A short idle lets the stored history load into the list.
        ShopTestSupport.idleFor(50);
        return activity;
    }

    private static SearchHistoryAdapter history(SearchActivity activity) {
        return (SearchHistoryAdapter) ((ListView) activity.findViewById(R.id.lv_home_search_show_history)).getAdapter();
    }

    private static void assertSearched(SearchActivity activity, String keyword) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(keyword, intent.getStringExtra("key_word"));
    }
}
