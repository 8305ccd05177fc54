package com.dornerex.store.activity.main;

import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    public static final String EXTRA_WHICH_TAB = "com.dornerex.storeEXTRA_WHICH_TAB";

    public void selectTab(int rbId) {
    }
}
