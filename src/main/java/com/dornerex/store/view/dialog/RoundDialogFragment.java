/*
 * DialogFragment that shows the dialog layout in a window without a title bar.
 */
package com.dornerex.store.view.dialog;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dornerex.store.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RoundDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before the view is returned, because a window feature
        // must be requested before content is set. attachToRoot is false because the fragment
        // attaches the view itself.
        return inflater.inflate(R.layout.dialog, container, false);
    }

}
