/*
 * Shows a rules text whose title and body depend on which screen opened it, as told by three
 * boolean intent extras. Checks run in the order stamp, gift, potatoes, so the first true flag
 * wins; with none set the red pack title is used.
 */
package com.dornerex.store.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ui.home.PotatoesActivity;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.aty.main.fragment.GiftFrgment;

public class RedPackRulesActivity extends BaseLoginAty {

    private boolean fromStamp,fromGift,fromPotatoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack_rules);
    }

    @Override
    public void initData() {
        // configureTitle and initView read these flags, so they depend on initData having run
        // first; each flag is false when its extra is absent.
        fromStamp = this.getIntent().getBooleanExtra(MyRedPackActivity.EXTRA_IS_STAMP, false);
        fromGift = this.getIntent().getBooleanExtra(GiftFrgment.EXTRA_IS_GIFT, false);
        fromPotatoes = this.getIntent().getBooleanExtra(PotatoesActivity.EXTRA_IS_POTATOES,false);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        if (fromStamp) {
            getTopBar().setTitleRes(R.string.title_activity_stamp_rules);
        } else if(fromGift) {
            getTopBar().setTitleRes(R.string.title_activity_gift_rules);
        }else if(fromPotatoes){
            getTopBar().setTitleRes(R.string.title_activity_potates_rules);
        }
        else {
            getTopBar().setTitleRes(R.string.title_activity_red_pack_rules);
        }
    }

    @Override
    public void initView() {
        // No else branch: with no flag set, the text view keeps whatever text the layout gives it.
        if (fromStamp) {
            ((TextView) findViewById(R.id.tv_rules)).setText(R.string.stamp_rule);
        } else if(fromGift) {
            ((TextView) findViewById(R.id.tv_rules)).setText(R.string.gift_rule);
        }else if(fromPotatoes){
            ((TextView) findViewById(R.id.tv_rules)).setText(R.string.potatoes_rule);
        }
    }
}
