/*
 * After each edit, updates the counter under the comment box to "length/500". The counter turns
 * red once the text passes 500 characters and black otherwise.
 */
package com.dornerex.store.activity.personal;

import android.graphics.Color;
import android.text.Editable;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.listener.BaseTextWatcher;

class CommentTextWatcher extends BaseTextWatcher {
    final CommentGoodsActivity activity;

    CommentTextWatcher(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        TextView max_num_tv = (TextView)activity.findViewById(R.id.tv_max_text_num);
        max_num_tv.setText(s.length() + "/500");

        // Example: 500 characters stays black and 501 turns red. The counter view is looked up
        // again on each call.
        if(s.length() > 500)
            max_num_tv.setTextColor(Color.RED);
        else
            max_num_tv.setTextColor(Color.BLACK);
    }
}
