/*
 * Handles taps in the red pack or stamp list. Only in choose mode and on tab 1 does it return the
 * tapped stamp or red pack as an intent extra with RESULT_OK and finish. Every other case leaves
 * the tap without effect.
 */
package com.dornerex.store.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyRedPackItemClickListener implements AdapterView.OnItemClickListener {
    final MyRedPackActivity activity;

    MyRedPackItemClickListener(MyRedPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.isStamp){
            if(activity.chooseStamp && activity.tabType == 1){
                Intent intent = new Intent();
                // position indexes stamps, so the stamp list must hold the same order the adapter
                // shows.
                intent.putExtra(MyRedPackActivity.EXTRA_STAMP, activity.stamps.get(position));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

        }
        else{
            if(activity.chooseRedPack && activity.tabType == 1){
                Intent intent = new Intent();
                // position indexes redPacks; the extra uses the ACTION_RED_PACK key.
                intent.putExtra(MyRedPackActivity.ACTION_RED_PACK, activity.redPacks.get(position));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
