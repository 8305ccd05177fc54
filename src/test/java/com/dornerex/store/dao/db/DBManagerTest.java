/*
 * Tests DBManager's cart table through an insert, update, delete and query round trip. Each insert
 * must notify ActivityStack's listeners, which the test counts.
 */
package com.dornerex.store.dao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dornerex.store.event.stack.ActivityStack;
import com.dornerex.store.model.AddCar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * A one-element array lets the anonymous listener count calls.
     */
    private final int[] redDots = new int[1];
    private final ActivityStack.ActivityStackListener redDot = new ActivityStack.ActivityStackListener() {
        @Override
        public void showRedDot() {
            redDots[0]++;
        }
    };

    @After
    public void tearDown() {
        // ActivityStack.listeners is static, so a listener left in it would keep counting in later
        // tests.
        ActivityStack.listeners.remove(redDot);
    }

    @Test
    public void cartTableKeepsItemsAndTheirNumbers() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        ActivityStack.listeners.add(redDot);
        assertFalse(db.hasCarItems());
        // An empty table answers null, not an empty list.
        assertNull(db.queryCarItems());

        assertTrue(db.insertCarItem(1, "澳洲奶粉", "p1.jpg", "11.9", 199.0, "101", 30, 2, "4", "5", "规格:1段"));
        assertTrue(db.insertCarItem(2, "日本面膜", "p2.jpg", "0", 89.0, "201", 10, 1, "5", "3", "规格:10片"));
        // One showRedDot per insert, so two inserts give 2.
        assertEquals(2, redDots[0]);
        assertTrue(db.hasCarItems());

        // The update and delete keys are the first insert argument written as a string.
        assertTrue(db.updateCarNumber("1", 4));
        assertTrue(db.deleteCarItem("2"));
        List<AddCar> items = db.queryCarItems();
        assertEquals(1, items.size());
        assertEquals("澳洲奶粉", items.get(0).goodsname);
        assertEquals(4, items.get(0).number);
        assertEquals(199.0, items.get(0).price, 0.001);
        assertEquals("101", items.get(0).skuid);
    }
}
