package com.dornerex.store.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.model.GiftBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyChooseOneGiftBoxViewTest {

    private GiftBox chosen;

    /**
     * Looks up a page by box name rather than by child index.
     */
    private static View page(MyChooseOneGiftBoxView view, String name) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View page = view.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_giftbox_name)).getText().toString().equals(name)) {
                return page;
            }
        }
        throw new AssertionError(name);
    }

    private void tap(MyChooseOneGiftBoxView view, String name) {
        // Sets chosen to a fresh box first. A tap that never calls the listener then fails the
        // equality check, and null can only come from the listener.
        chosen = new GiftBox();
        page(view, name).findViewById(R.id.iv_gift_box).performClick();
    }

    private static int mark(MyChooseOneGiftBoxView view, String name) {
        return page(view, name).findViewById(R.id.tv_giftbox_chosen).getVisibility();
    }

    @Test
    public void tappingTheShownBoxChoosesItAndTappingAgainLetsItGo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyChooseOneGiftBoxView view = new MyChooseOneGiftBoxView(activity, null);
        activity.setContentView(view);
        List<GiftBox> boxes = new ArrayList<>();
        for (String name : new String[]{"红色礼盒", "金色礼盒"}) {
            GiftBox box = new GiftBox();
            box.setBoxName(name);
            boxes.add(box);
        }
        view.setGiftBoxes(boxes);
        view.setOnGiftBoxSelectedListener(new MyChooseOneGiftBoxView.OnGiftBoxSelectedListener() {
            public void onGiftBoxSelected(GiftBox giftBox) {
                chosen = giftBox;
            }
        });
        // A short idle lets the pager lay out its pages before they are tapped.
        ShopTestSupport.idleFor(50);

        tap(view, "红色礼盒");
        assertEquals(boxes.get(0), chosen);
        assertEquals(View.VISIBLE, mark(view, "红色礼盒"));

        // The second box is made the shown page before it is tapped.
        view.setCurrentItem(1);
        tap(view, "金色礼盒");
        assertEquals(boxes.get(1), chosen);
        // Choosing another box clears the first box's mark, so only one box is chosen at a time.
        assertEquals(View.GONE, mark(view, "红色礼盒"));
        assertEquals(View.VISIBLE, mark(view, "金色礼盒"));

        // Tapping the chosen box again lets it go: the listener gets null and the mark is hidden.
        tap(view, "金色礼盒");
        assertNull(chosen);
        assertEquals(View.GONE, mark(view, "金色礼盒"));
    }
}
