/*
 * Receives an integer from the time request. When User.isExpired returns true for it together with
 * the stored user info, the personal screen is filled with that user.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;

class PaymentCheckCallback extends ToastCallback<Integer> {
	final PersonalFragment fragment;
	final User user;
	
	PaymentCheckCallback(PersonalFragment f, User u){
		fragment = f;
		user = u;
	}
	
	@Override
	public void setValue(Integer result) {
		if(user.isExpired(new UserInfoSp(fragment.getActivity()),result)){
			fragment.onItemLoaded(user);
		}
	}
}
