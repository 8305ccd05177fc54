/*
 * Shows the result screen for a payment. The result comes either from WeChat through the SDK or
 * from an Alipay outcome in the launching intent's extras. WeChat results reach onResp through
 * handleIntent, both on create and on a new intent; Alipay results are read only in onCreate.
 * Either path sets the title, swaps in the failure image and texts on failure, and records
 * paySuccess, which the order button later turns into an order-list filter.
 */
package com.dornerex.store.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.activity.personal.MyOrdersActivity3;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseLoginAty implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    private Button backButton;
    private Button seeOrderButton;

    /**
     * Defaults to false, so the order button opens the list with cStatus "0" until a success is
     * recorded.
     */
    private boolean paySuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);

        //是否是支付宝支付,是的话,支付宝,微信公用一个入口
        boolean isAli = getIntent().getBooleanExtra("com.dornerex.store.IS_PAY_ALI", false);
        // Alipay results are read only here; onNewIntent passes new intents to WeChat alone.
        if (isAli) {
            showPayResult(getIntent().getBooleanExtra("com.dornerex.store.ALI_PAY_RESULT", false));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent before WeChat parses it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    private void showPayResult(boolean isSuccess) {
        // Success changes only the title and the flag, leaving the layout's other views as
        // inflated.
        if (isSuccess) {
            getTitleBar().setTitle("支付成功");
            paySuccess = true;
        } else {
            getTitleBar().setTitle("支付失败");
            ((ImageView) findViewById(R.id.iv_pay_status)).setImageResource(R.drawable.pay_fail);
            ((TextView) findViewById(R.id.tv_pay_status)).setText("抱歉订单支付失败");
            ((TextView) findViewById(R.id.tv_text1_pay_fail)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_text2_pay_fail)).setVisibility(View.VISIBLE);
            paySuccess = false;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        AppLog.logInfo("onPayFinish, errCode = " + resp.errCode + "======resp.getType()=" + resp.getType());
        // errCode -1 additionally toasts the raw code and error string.
        if (resp.errCode == -1) {
            ToastUtils.showShortToast("errCode=" + resp.errCode + ",errStr=" + resp.errStr);
        }
        // Only responses whose type is 5 update the screen; other types are only logged.
        if (resp.getType() == 5) {
            // errCode 0 counts as success; every other code shows the failure views.
            if (resp.errCode == 0) {
                getTitleBar().setTitle("支付成功");
                paySuccess = true;
                // The pending-payment screen is told of the change only when this transaction
                // matches its stored WeChat transaction.
                if (PendingPaymentActivity.WX_PAY_TRANSACTION.equals(resp.transaction)) {
                    PendingPaymentActivity.notifyPaymentChanged("1,2,12");
                }
            } else {
                AppLog.logInfo("resp.errCode=" + resp.errCode+"=="+resp.errStr);
                getTitleBar().setTitle("支付失败");
                ((ImageView) findViewById(R.id.iv_pay_status)).setImageResource(R.drawable.pay_fail);
                ((TextView) findViewById(R.id.tv_pay_status)).setText("抱歉订单支付失败");
                ((TextView) findViewById(R.id.tv_text1_pay_fail)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_text2_pay_fail)).setVisibility(View.VISIBLE);
                paySuccess = false;
            }
        }
    }

    @Override
    public void initViews() {
        backButton = (Button) findViewById(R.id.btn_back_top);
        seeOrderButton = (Button) findViewById(R.id.btn_see_order);

        // Both buttons go to onClick below, which finishes this activity after navigating.
        backButton.setOnClickListener(this);
        seeOrderButton.setOnClickListener(this);
    }

    @Override
    public void setupTitleBar() {
        getTitleBar().setBackgroundColorRes(android.R.color.white);
        getTitleBar().setTitleColorRes(android.R.color.black);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back_top:
                new Bundle().putInt("com.dornerex.storeEXTRA_WHICH_TAB", R.id.rb_homePgae);
                openActivity(MainActivity.class);
                break;
            case R.id.btn_see_order:
                intent = new Intent(this, MyOrdersActivity3.class);
                // A recorded success opens the order list with cStatus "1"; otherwise it uses "0".
                if (paySuccess) {
                    intent.putExtra("cStatus", "1");
                } else {
                    intent.putExtra("cStatus", "0");
                }
                startActivity(intent);
                break;

            default:
                break;
        }
        // Every click, including unmatched ids, ends with finish(), so the result screen closes
        // after any button press.
        finish();
    }
}
