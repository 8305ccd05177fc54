/*
 * Tests SearchHistroyDao: each keyword is kept once, the list reads newest first, and clearing
 * leaves no list.
 */
package com.dornerex.store.dao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchHistroyDaoTest {

    @Test
    public void keepsEachKeywordOnceNewestFirstAndClears() {
        Application app = RuntimeEnvironment.getApplication();
        SearchHistroyDao dao = new SearchHistroyDao(app);
        dao.addKeyword("奶粉");
        dao.addKeyword("面膜");
        dao.addKeyword("奶粉");
        // The second add of 奶粉 is dropped, not moved up: the first-add order 奶粉, 面膜 read newest
        // first gives 面膜, 奶粉. A new dao reads the same list.
        assertEquals(Arrays.asList("面膜", "奶粉"), new SearchHistroyDao(app).listKeywords(null, null));

        dao.clearHistory();
        assertNull(dao.listKeywords(null, null));
    }
}
