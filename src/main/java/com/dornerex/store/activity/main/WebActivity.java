package com.dornerex.store.activity.main;

import android.app.Activity;

public class WebActivity extends Activity {
}
