/*
 * Shows the wallet page: balance, stamp, lucky-money and coupon counts, plus a group of entry
 * views. initViews tags each child of the entry container with its index and routes every tap to
 * onClick. onClick sends a logged-out user to login and otherwise opens the screen for that index.
 * initData requests the coupon counts for the signed-in user and gives this fragment to the
 * callback. showPlaceholders puts underscores in all four values.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.activity.personal.MyCoupponActivity;
import com.dornerex.store.activity.personal.MyRedPackActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.base.fragment.BaseFragment;
import com.dornerex.store.base.presenter.RootViewHolder;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.WalletInfoParser;
import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.ToastUtils;

import java.util.HashMap;

/**
 * 我的钱包
 */
public class MyWalletFragment extends BaseFragment<RootViewHolder> implements View.OnClickListener {
    private View rootView;
    TextView balanceView;

    TextView stampView;

    TextView luckyMoneyView;

    TextView couponView;

    @Override
    public void initVariables() {
        // Uses a plain RootViewHolder presenter; the layout comes from createView, and
        // createContentView returns null.
        setPresenter(new RootViewHolder());
    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        return rootView;
    }

    @Override
    public void initViews() {

        balanceView = (TextView) rootView.findViewById(R.id.tv_personal_wallet_balance);
        luckyMoneyView = (TextView) rootView.findViewById(R.id.tv_personal_wallet_lucky_money);
        stampView = (TextView) rootView.findViewById(R.id.tv_personal_wallet_stamp);
        couponView = (TextView) rootView.findViewById(R.id.tv_personal_wallet_coupon);

        ViewGroup contentView = (ViewGroup) rootView.findViewById(R.id.ll_personal_wallet_list);
        int childCount = contentView.getChildCount();
        View childAt;
        for (int i = 0; i < childCount; i++) {
            childAt = contentView.getChildAt(i);
            // The index is stored with the container's own id as the tag key, and onClick switches
            // on it. Reordering children in the layout changes which screen each one opens.
            childAt.setTag(R.id.ll_personal_wallet_list, i);
            childAt.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // Nothing is requested while no user is logged in; a new parser is created for each call.
        if (MyApplication.getInstance().getUserInfo() != null) {
            RequestTask requestTask = new RequestTask(Request.Method.POST, true);
            requestTask.setPath("c=user&a=validCouponCount");
            requestTask.setParams(new HashMap<String, String>());
            requestTask.getParams().put("userid", MyApplication.getInstance().getUserInfo().getUserId());
            new WalletInfoParser(new WalletCountCallback(this)).execute(requestTask);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The login check comes first, so when logged out any view routed here opens login.
        if (MyApplication.getInstance().getUserInfo() == null) {
            intent = new Intent(getActivity(), LoginAty.class);
        } else {
            if (v.getTag(R.id.ll_personal_wallet_list) != null) {
                switch ((Integer) v.getTag(R.id.ll_personal_wallet_list)) {
                    // Index 0 only shows a toast, and indexes above 3 do nothing.
                    case 0:
                        ToastUtils.showText("暂时未开通此频道");
                        break;
                    // 我的邮票
                    case 1:
                        intent = new Intent(getActivity(), MyRedPackActivity.class);
                        // Stamps reuse the red-pack screen with the stamp flag set; index 2 opens
                        // the same screen without the flag.
                        intent.putExtra(MyRedPackActivity.EXTRA_IS_STAMP, true);
                        break;
                    // 我的红包
                    case 2:
                        intent = new Intent(getActivity(), MyRedPackActivity.class);
                        break;
                    // 我的优惠券
                    case 3:
                        intent = new Intent(getActivity(), MyCoupponActivity.class);
                        break;
                }
            }
        }
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    public void showPlaceholders() {
        // The balance shows "_._" and each count a single underscore until real values are set.
        balanceView.setText("_._");
        stampView.setText("_");
        luckyMoneyView.setText("_");
        couponView.setText("_");
    }
}
