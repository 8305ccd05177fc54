/*
 * Confirm-button handler for the logout dialog; it hands off to PersonalFragment.logout.
 */
package com.dornerex.store.aty.main.fragment;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final PersonalFragment fragment;
	
	LogoutClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override public void onClick(View v) {
		fragment.logout();
	}
}
