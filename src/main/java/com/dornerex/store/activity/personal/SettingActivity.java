/*
 * Settings screen that shows the installed version name and offers three rows: check for a new
 * version, clear the cache and open the about-us page. Version checking posts a request whose
 * result goes to VersionCallback; showUpdateDialog reads latestVersion, so that field must be
 * filled first. Cache clearing shows a horizontal progress dialog with a maximum of 100 and runs
 * ClearCacheRunnable on a new thread, leaving the UI thread free.
 */
package com.dornerex.store.activity.personal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.VersionParser;
import com.shop.store.utils.OrderUtils;

public class SettingActivity extends BaseLoginAty {

	private RelativeLayout checkVersionLayout, clearCacheLayout;
    String latestVersion;
    String downloadUrl;
	/**
	 * Recreated on each clear-cache tap and kept in a package-visible field rather than a local.
	 */
	ProgressDialog clearCacheDialog = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
	}

	@Override
    public void initView() {
		((TextView)findViewById(R.id.tv_text_version)).setText(OrderUtils.getVersionName(this));
		checkVersionLayout = (RelativeLayout) findViewById(R.id.rl_check_version_aty_setting);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache_aty_setting);
		checkVersionLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		findViewById(R.id.rl_about_us_aty_setting).setOnClickListener(this);
	}

	@Override
	public void configureTitle() {
		super.configureTitle();
		getTopBar().setTitleRes(R.string.string_setting);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.rl_check_version_aty_setting:
			checkVersion();
			break;
		case R.id.rl_clear_cache_aty_setting:
			clearCacheDialog = new ProgressDialog(this);
			clearCacheDialog.setTitle("正在清理缓存");
			clearCacheDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			clearCacheDialog.setMax(100);
			clearCacheDialog.show();
			new Thread(new ClearCacheRunnable(this))
					.start();
			break;
		case R.id.rl_about_us_aty_setting:
			openActivity(AboutUsActivity.class);
			break;
		default:
			break;
		}
	}

    private void checkVersion() {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        // No params are set; only the path is sent.
        request.setPath("m=Home&c=Index&a=get_phone_version&");
        new VersionParser(new VersionCallback(this)).execute(request);
    }

    final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("最新版本:" + latestVersion);
        // Not cancelable, so the user must choose a button: update now through
        // UpdateConfirmListener or later through DismissDialogListener.
        builder.setCancelable(false);
        builder.setPositiveButton("立即更新", new UpdateConfirmListener(this));
        builder.setNegativeButton("以后再说", new DismissDialogListener(this));
        builder.show();
    }
}
