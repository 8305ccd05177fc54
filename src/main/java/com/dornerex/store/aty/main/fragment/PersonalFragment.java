/*
 * Drives the account tab, which shows the user's avatar, nickname, order-status badges and an
 * embedded wallet, and routes taps to the order, address, QR and profile screens. Login state is
 * read from MyApplication each time it is needed. With no user, the views show placeholders and
 * any tap opens login. The fragment adds itself to static listener lists of the login, WeChat
 * entry and payment activities so those screens can call back into it, and removes itself in
 * onDestroyView. Order counts come from a cached JSON value first and later from a POST request,
 * both parsed by OrderCountCallback.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.aty.group.MyFightGroupsActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.activity.personal.ManagerAddrActivity;
import com.dornerex.store.activity.personal.MyKeepActivity;
import com.dornerex.store.activity.personal.MyOrdersActivity2;
import com.dornerex.store.activity.personal.MyOrdersActivity3;
import com.dornerex.store.activity.personal.PersonalInfoActivity;
import com.dornerex.store.activity.personal.WaitCommentGoodsActivity;
import com.dornerex.store.activity.personal.ZXingActivity;
import com.dornerex.store.base.callback.BitmapListener;
import com.dornerex.store.base.callback.Finishable;
import com.dornerex.store.base.callback.ItemCheckListener;
import com.dornerex.store.base.callback.ItemUpdateListener;
import com.dornerex.store.base.callback.ModelListener;
import com.dornerex.store.base.callback.Refreshable;
import com.dornerex.store.base.callback.TextListener;
import com.dornerex.store.base.fragment.BaseFragment;
import com.dornerex.store.base.presenter.RootViewHolder;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.JsonObjectParser;
import com.dornerex.store.dao.request.TimeRequest;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.dao.sp.cache.OrderCountCacheSp;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.User;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.dialog.AlertDialog;
import com.dornerex.store.wxapi.WXEntryActivity;

import java.util.HashMap;

public class PersonalFragment extends BaseFragment<RootViewHolder> implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,BitmapListener,Refreshable,ItemCheckListener,ItemUpdateListener,ModelListener,TextListener,Finishable {
	/**
	 * Badge views for the five order states, filled by showOrderCounts.
	 */
	private TextView notPayNumView,storageNumView,willSendNumView,waitTakeNumView,waitCommentNumView;
	private TextView nicknameView,invitationView,exitAccountView;
	private ImageView avatarView;
	private JsonObjectParser orderCountLoader;
	private BaseFragment walletFragment;
	private ScrollView scrollView;
	/**
	 * Package-visible so OrderCountCallback can stop its spinner.
	 */
	SwipeRefreshLayout refreshLayout;
	private View rootView;
	/**
	 * notPayCount and waitTakeCount keep the last shown values, so single events can adjust a
	 * badge without a reload.
	 */
	private int notPayCount,paidCount,waitTakeCount,receivedCount;
	
	
	/**
	 * Each listener added here has a matching remove in onDestroyView.
	 */
	@Override public void createPresenter() {
		this.setPresenter(new RootViewHolder());
		LoginAty.loginListeners.add(this);
		WXEntryActivity.loginListeners.add(this);
		PendingPaymentActivity.paymentListeners.add(this);
		PendingPaymentActivity.statusListeners.add(this);
	}
	
	@Override protected View createContentView() {
		return null;
	}

	/**
	 * Supplies the view that createContentView leaves null, inflating fragment_personal without
	 * attaching it to the container.
	 */
	@Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_personal, container,false);
	}

	@Override public void initViews() {
		rootView = getPresenter().getRootView();
		// Uses only rootView, so it can run before the other views are looked up.
		updateInvitationVisibility();
		ViewGroup transStatusRoot = (ViewGroup) rootView.findViewById(R.id.ll_personal_trans_status_root);
		// Every child of the status row sends its clicks to onClick, where the view id picks the
		// destination.
		int count = transStatusRoot.getChildCount();
		for (int i = 0; i < count; i++) {
			transStatusRoot.getChildAt(i).setOnClickListener(this);
		}
		scrollView = (ScrollView) rootView.findViewById(R.id.sl_personal_root);
		notPayNumView = (TextView) rootView.findViewById(R.id.tv_personal_not_pay_num);
		storageNumView = (TextView) rootView.findViewById(R.id.tv_personal_baoguan_num);
		willSendNumView = (TextView) rootView.findViewById(R.id.tv_personal_will_send_num);
		waitTakeNumView = (TextView) rootView.findViewById(R.id.tv_personal_waitting4take_num);
		waitCommentNumView = (TextView) rootView.findViewById(R.id.tv_personal_waitting4comment_num);
		nicknameView = (TextView) rootView.findViewById(R.id.tv_personal_nickname_show);
		avatarView = (ImageView) rootView.findViewById(R.id.iv_personal_avatar);
		invitationView = (TextView) rootView.findViewById(R.id.tv_personl_invitation_core);
		invitationView.setOnClickListener(this);
		rootView.findViewById(R.id.tv_personal_download).setOnClickListener(this);
		rootView.findViewById(R.id.tv_personal_public_number).setOnClickListener(this);
		nicknameView.setOnClickListener(this);
		rootView.findViewById(R.id.tv_personal_look4order).setOnClickListener(this);
		rootView.findViewById(R.id.rl_personal_baoguan).setOnClickListener(this);
		rootView.findViewById(R.id.rl_personal_comment).setOnClickListener(this);
		rootView.findViewById(R.id.tv_personal_mykeep).setOnClickListener(this);
		rootView.findViewById(R.id.tv_personal_manager_addr).setOnClickListener(this);
		rootView.findViewById(R.id.tv_personal_info).setOnClickListener(this);
		rootView.findViewById(R.id.iv_personal_avatar).setOnClickListener(this);
		rootView.findViewById(R.id.tv_personal_group).setOnClickListener(this);
		exitAccountView = (TextView) rootView.findViewById(R.id.tv_personal_exit_account);
		exitAccountView.setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.wrl_personal_refresh);
		refreshLayout.setColorScheme(android.R.color.holo_green_light, android.R.color.holo_blue_light, android.R.color.holo_purple, android.R.color.holo_orange_light);
		refreshLayout.setOnRefreshListener(this);
		
		// A logged-out user gets the placeholder state. Otherwise the stored avatar and nickname
		// are shown at once, before any network refresh.
		if(MyApplication.getInstance().getUserInfo()==null) {
			showLoggedOutState();
		}else{
			AppLog.logInfoWithTag("devuser", MyApplication.getInstance().getUserInfo().toString());
			ImageLoaderHelper.displayAvatar(avatarView, MyApplication.getInstance().getUserInfo().getAvatar());
			nicknameView.setText(MyApplication.getInstance().getUserInfo().getNickname());
		}
		// onResume sets this again from the user's promo code.
		invitationView.setVisibility(View.VISIBLE);
		// Created once per fragment instance and added to fl_my_wallet; onDestroyView removes it.
		if(walletFragment==null)
		walletFragment = new MyWalletFragment();
		getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_my_wallet, walletFragment).commit();
	}

	@Override public void initListeners() {
		// Built lazily; onDestroyView sets it to null.
		if(orderCountLoader==null)
			orderCountLoader = new JsonObjectParser(new OrderCountCallback(this));
		OrderCountCacheSp orderCountCacheSp = new OrderCountCacheSp(getActivity());
		if(MyApplication.getInstance().getUserInfo()!=null) {
			// A cached response is parsed through OrderCountCallback, so the badges show the last
			// known counts right away.
			String jsonStr = orderCountCacheSp.getCachedValue();
			if(!TextUtils.isEmpty(jsonStr))
				orderCountLoader.parseData(jsonStr);
		}
		orderCountLoader.setCacheStore(orderCountCacheSp);
	}

	@Override public void initData() {
		// With a user, the server time is requested and PaymentCheckCallback decides whether to
		// fill the screen. Without one, a login toast appears and any running spinner is stopped
		// here, since no order-count response will arrive to stop it.
		User user = MyApplication.getInstance().getUserInfo();
		if(user!=null) {
			PaymentCheckCallback callback = new PaymentCheckCallback(this, user);
			TimeRequest.requestTime(callback);
		}else{
			ToastUtils.show("请登录");
			if(refreshLayout!=null&&refreshLayout.isRefreshing())
				refreshLayout.setRefreshing(false);
		}
	}
	
	/**
	 * Expects a logged-in user, whose id is sent as userid. Once onDestroyView has cleared the
	 * loader, the request is built but not sent.
	 */
	private void requestOrderCountData() {
		RequestTask request = new RequestTask(Request.Method.POST, true);
		request.setPath("c=order&a=order_count");
		request.setParams(new HashMap<String, String>());
		request.getParams().put("userid", MyApplication.getInstance().getUserInfo().getUserId());
		if(orderCountLoader!=null)
			orderCountLoader.execute(request);
	}
	
	/**
	 * Stores the unpaid and waiting-to-take counts for later single-step updates, then sets all
	 * five badges.
	 */
	final void showOrderCounts(int notPayCount, int storageCount, int willSendCount, int waitTakeCount, int waitCommentCount) {
		this.notPayCount = notPayCount;
		this.waitTakeCount = waitTakeCount;
		setCountBadge(notPayNumView, notPayCount);
		setCountBadge(storageNumView,storageCount);
		setCountBadge(willSendNumView,willSendCount);
		setCountBadge(waitTakeNumView,waitTakeCount);
		setCountBadge(waitCommentNumView,waitCommentCount);
	}
	
	/**
	 * Shows the number with the text capped at 99+: 7 shows "7" and 150 shows "99+". A count of 0
	 * or less hides the badge.
	 */
	private void setCountBadge(TextView tv, int count) {
		if (count > 0) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(count>99?"99+":String.valueOf(count));
		} else {
			tv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * With no user, every click leads to login whatever the view. Otherwise the view id picks a
	 * screen, and the cStatus extra tells the order and QR screens which state to show, for
	 * example "1,2,12" for rl_personal_baoguan.
	 */
	@Override public void onClick(View v) {
		Intent to = null;
		if(MyApplication.getInstance().getUserInfo()==null)
			to = new Intent(getActivity(),LoginAty.class);
		else
			switch (v.getId()) {
				case R.id.tv_personal_info:
				case R.id.tv_personal_nickname_show:
				case R.id.iv_personal_avatar:
					// Subscribing here lets the profile screen send a new avatar or nickname back
					// through onBitmapLoaded and onTextChanged.
					to = new Intent(getActivity(),PersonalInfoActivity.class);
					PersonalInfoActivity.avatarListeners.add(this);
					PersonalInfoActivity.nicknameListeners.add(this);
					break;
				case R.id.tv_personal_look4order:
					to = new Intent(getActivity(),MyOrdersActivity2.class);
					to.putExtra("cStatus", "-1");
					break;
				case R.id.rl_personal_not_pay:
					to = new Intent(getActivity(),MyOrdersActivity3.class);
					to.putExtra("cStatus", "0");
					break;
				case R.id.rl_personal_baoguan:
					to = new Intent(getActivity(),MyOrdersActivity3.class);
					to.putExtra("cStatus", "1,2,12");
					break;
				case R.id.rl_personal_will_send:
					to = new Intent(getActivity(),MyOrdersActivity3.class);
					to.putExtra("cStatus", "3,4");
					break;
				case R.id.rl_personal_waitting4take:
					to = new Intent(getActivity(),MyOrdersActivity3.class);
					to.putExtra("cStatus", "5");
					break;
				case R.id.rl_personal_comment:
					to = new Intent(getActivity(),WaitCommentGoodsActivity.class);
					break;
				case R.id.tv_personal_mykeep:
					to = new Intent(getActivity(),MyKeepActivity.class);
					break;
				case R.id.tv_personal_group:
					to = new Intent(getActivity(), MyFightGroupsActivity.class);
					break;
				case R.id.tv_personal_manager_addr:
					to = new Intent(getActivity(),ManagerAddrActivity.class);
					break;
				case R.id.tv_personl_invitation_core:
					to = new Intent(getActivity(),ZXingActivity.class);
					to.putExtra("cStatus", "1");
					break;
				case R.id.tv_personal_download:
					to = new Intent(getActivity(),ZXingActivity.class);
					to.putExtra("cStatus", "3");
					break;
				case R.id.tv_personal_public_number:
					to = new Intent(getActivity(),ZXingActivity.class);
					to.putExtra("cStatus", "2");
					break;
				case R.id.tv_personal_exit_account:
					// Logout runs only from the dialog's confirm button; the cancel button has no
					// listener here.
					new AlertDialog(getActivity()).builder().setMsg("你确定要退出该账号吗？").setNegativeButton("取消", null).setPositiveButton("确定",new LogoutClickListener(this)).show();
					break;
			}
		// The logout entry and any unmatched id leave the intent null, so no activity starts.
		if(to!=null)
			getActivity().startActivity(to);
	}

	@Override public void onResume() {
		super.onResume();
		// Shown only when there is a user whose promo code is not null.
		if(MyApplication.getInstance().getUserInfo()!=null&&MyApplication.getInstance().getUserInfo().getPromoCode()!=null)
			invitationView.setVisibility(View.VISIBLE);
		else
			invitationView.setVisibility(View.GONE);
	}
	
	/**
	 * Undoes every listener registration so the static lists stop holding this fragment once its
	 * view is gone. The loader is dropped, so requestOrderCountData no longer sends.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		orderCountLoader = null;
		PersonalInfoActivity.avatarListeners.remove(this);
		PersonalInfoActivity.nicknameListeners.remove(this);
		WXEntryActivity.loginListeners.remove(this);
		LoginAty.loginListeners.remove(this);
		PendingPaymentActivity.paymentListeners.remove(this);
		PendingPaymentActivity.statusListeners.remove(this);
		// The wallet fragment is removed only while the activity is alive; commitAllowingStateLoss
		// lets the removal run after state has been saved.
		if (!getActivity().isDestroyed()) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(walletFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		avatarView.setImageBitmap(bitmap);
	}

	@Override
	public void onTextChanged(String text) {
		nicknameView.setText(text);
	}

	@Override
	public void onItemLoaded(User result) {
		ImageLoaderHelper.displayAvatar(avatarView, result.getAvatar());
		nicknameView.setText(result.getNickname());
		exitAccountView.setVisibility(View.VISIBLE);
		requestOrderCountData();
		walletFragment.initData();
		updateInvitationVisibility();
	}
	@Override
	public void onRefresh() {
		initData();
	}
	
	@Override
	public void finish() {
		if(!TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getAvatar()))
			ImageLoaderHelper.displayAvatar(avatarView, MyApplication.getInstance().getUserInfo().getAvatar());
		nicknameView.setText(MyApplication.getInstance().getUserInfo().getNickname());
		exitAccountView.setVisibility(View.VISIBLE);
		requestOrderCountData();
		walletFragment.initData();
		updateInvitationVisibility();
	}

	private void updateInvitationVisibility() {
		// Hidden when logged out or when the promo code is exactly empty; a null code still shows
		// the row.
		if(MyApplication.getInstance().getUserInfo()==null||"".equals(MyApplication.getInstance().getUserInfo().getPromoCode()))
			rootView.findViewById(R.id.ll_personl_invitation_core).setVisibility(View.GONE);
		else
			rootView.findViewById(R.id.ll_personl_invitation_core).setVisibility(View.VISIBLE);
	}
	
	private void showLoggedOutState() {
		ImageLoaderHelper.displayImage(avatarView, "http://img.shop.example/uploads/tx1.png");
		nicknameView.setText("登录/注册");
		// Every count is set to 0, which hides all five badges.
		showOrderCounts(0, 0, 0, 0, 0);
		exitAccountView.setVisibility(View.GONE);
		updateInvitationVisibility();
	}

	final void logout() {
		// The session is cleared from storage before the in-memory user is set to null, because
		// clearSession is called on that user.
		MyApplication.getInstance().getUserInfo().clearSession(new UserInfoSp(getActivity()));
		MyApplication.getInstance().setUserInfo(null);
		showLoggedOutState();
		// Returns to the top and switches the embedded wallet to placeholders. The cast relies on
		// walletFragment being the MyWalletFragment that initViews creates.
		scrollView.smoothScrollTo(0, 0);
		((MyWalletFragment)walletFragment).showPlaceholders();
	}

	@Override
	public void refresh() {
		ImageLoaderHelper.displayAvatar(avatarView, MyApplication.getInstance().getUserInfo().getAvatar());
		nicknameView.setText(MyApplication.getInstance().getUserInfo().getNickname());
		exitAccountView.setVisibility(View.VISIBLE);
		requestOrderCountData();
		walletFragment.initData();
	}

	// moves one order out of the unpaid count
	@Override
	public void onItemSelected(String id, boolean hasShipFree) {
		// For example, a badge of 3 becomes 2, and once the count reaches 0 the badge hides;
		// nothing is reloaded.
		notPayCount--;
		paidCount++;
		setCountBadge(notPayNumView,notPayCount);
	}

	// moves one order out of the waiting-to-take count
	@Override
	public void onItemChanged(String beforeId, boolean selected) {
		// For example, 1 becomes 0 and the waiting-to-take badge hides.
		waitTakeCount--;
		receivedCount++;
		setCountBadge(waitTakeNumView,waitTakeCount);
	}
}
