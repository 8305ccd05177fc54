package com.dornerex.store.aty.main.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.MeasureSpec;

import com.dornerex.store.R;

/** Hosts the cart tab in tests, as MainActivity does: it takes the cart count. */
public class CartHostActivity extends FragmentActivity implements CarFragment.CarNumCallback {

    /**
     * Stays -1 until the fragment reports a count, so a test can tell "never called" apart from a
     * count of zero.
     */
    public int count = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CarFragment(), "car").commit();
    }

    @Override
    public void onCountChanged(int number) {
        count = number;
    }

    /** Lays the cart list out and returns its row at the position (the list binds its rows when laid out). */
    public View row(int position) {
        View list = findViewById(R.id.rcv_activity_shopping_car);
        // Exact sizes make the layout the same in every test run. Without measure and layout here,
        // the list would have no bound rows to return.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return ((android.view.ViewGroup) list).getChildAt(position);
    }

    public int rows() {
        // Called only for its layout side effect, so the child count below counts rows that are
        // actually bound.
        row(0);
        return ((android.view.ViewGroup) findViewById(R.id.rcv_activity_shopping_car)).getChildCount();
    }
}
