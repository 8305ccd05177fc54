/*
 * Hosts the main screen's five bottom tabs as fragments in one container and switches between them
 * with a RadioGroup. Every tab change goes through onCheckedChanged, whether it comes from a tap
 * or from selectTab in onCreate or onNewIntent. onCheckedChanged hides the visible fragment, then
 * shows the one already added under the same tag or creates and adds it. Tags are the radio
 * buttons' resource entry names, so a tab's fragment is reused once added. The cart fragment sends
 * item counts back through onCountChanged to relabel the cart tab.
 */
package com.dornerex.store.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dornerex.store.R;
import com.dornerex.store.aty.main.fragment.CarFragment;
import com.dornerex.store.aty.main.fragment.ClassifyFragment;
import com.dornerex.store.aty.main.fragment.GiftFrgment;
import com.dornerex.store.aty.main.fragment.HomeFragment;
import com.dornerex.store.aty.main.fragment.PersonalFragment;

/**
 * 主界面：底部导航栏切换首页、分类、洋礼包、购物车、我的
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
        CarFragment.CarNumCallback {

    /**
     * Intent extra that holds the radio-button id of the tab to open; when it is absent, the home
     * tab's id is used.
     */
    public static final String EXTRA_WHICH_TAB = "com.dornerex.storeEXTRA_WHICH_TAB";

    private RadioGroup tabGroup;
    /**
     * Entry name of the checked tab's button, kept so repeat notifications for the same tab are
     * ignored.
     */
    private String currentTag;
    /**
     * Fragment now shown in the content container; it is hidden before the next tab is shown.
     */
    private Fragment currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabGroup.setOnCheckedChangeListener(this);
        // Example: an intent whose EXTRA_WHICH_TAB is R.id.rb_shopping_cart checks that button, so
        // onCheckedChanged opens the cart fragment.
        selectTab(getIntent().getIntExtra(EXTRA_WHICH_TAB, R.id.rb_homePgae));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused rather than recreated here, so the new intent is stored for later
        // getIntent calls and the tab selection is repeated.
        setIntent(intent);
        selectTab(intent.getIntExtra(EXTRA_WHICH_TAB, R.id.rb_homePgae));
    }

    public void selectTab(int rbId) {
        // Checking the button fires onCheckedChanged, which does the actual fragment switch.
        tabGroup.check(rbId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The entry name, e.g. "rb_shopping_cart", serves both as the duplicate check key and as
        // the fragment tag.
        String tag = getResources().getResourceEntryName(checkedId);
        // RadioGroup.check() reports the new tab twice
        if (tag.equals(currentTag)) {
            return;
        }
        currentTag = tag;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab != null) {
            // Hiding rather than removing keeps the old fragment and its state for when that tab
            // is chosen again.
            transaction.hide(currentTab);
        }
        currentTab = manager.findFragmentByTag(tag);
        if (currentTab != null) {
            transaction.show(currentTab);
        } else {
            // createTab returns null for an unknown id; then nothing is added and currentTab stays
            // null.
            currentTab = createTab(checkedId);
            if (currentTab != null) {
                transaction.add(R.id.fl_main_content, currentTab, tag);
            }
        }
        // Lets the switch go through even after the activity's state has been saved, for example
        // when it comes from onNewIntent.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps a tab button id to a new fragment instance; any other id gives null.
     */
    Fragment createTab(int rbId) {
        switch (rbId) {
            case R.id.rb_homePgae:
                return new HomeFragment();
            case R.id.rb_classification:
                return new ClassifyFragment();
            case R.id.rb_potatoes:
                return new GiftFrgment();
            case R.id.rb_shopping_cart:
                return new CarFragment();
            case R.id.rb_personal:
                return new PersonalFragment();
            default:
                return null;
        }
    }

    /**
     * Called by the cart fragment: a count of 3 shows "购物车(3)", and zero or less shows the plain
     * label.
     */
    @Override
    public void onCountChanged(int number) {
        ((RadioButton) findViewById(R.id.rb_shopping_cart)).setText(number > 0 ? "购物车(" + number + ")" : "购物车");
    }
}
