/*
 * Manages the user's shipping addresses: lists them from all_address, adds them through
 * AddAddressActivity, and deletes them or marks a default through ManagerAddrRequest on the
 * application's shared Volley queue. Leaving through onBackPressed returns the first address whose
 * type is "1" (the default), or null, in a Bundle and finishes. Returning from AddAddressActivity
 * with RESULT_OK reloads the list. fromOrder records whether the caller passed
 * EnsureOrderActivity's CHOOSE_ADDRESS_ACTION flag.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dornerex.store.R;
import com.dornerex.store.adapter.AddressAdapter;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.request.AddressListParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.AddressInfo;
import com.dornerex.store.view.custom.HeightMaxListView;
import com.dornerex.store.view.dialog.RoundDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerAddrActivity extends BaseLoginAty {
    /**
     * Used both as the request code for AddAddressActivity and as the result code that
     * returnAddress sets.
     */
    public static final int REQUEST_CODE = 100;
    public String userId;

    //地址条目
    HeightMaxListView addressListView;
    //添加新地址
    private TextView addAddressButton;
    //地址Adapter
    AddressAdapter addressAdapter;
    //地址列表
    List<AddressInfo> addresses;
    private int selectedIndex;

    /**
     * Default and delete requests go straight onto this shared queue rather than through
     * RequestTask.
     */
    private RequestQueue requestQueue;
    //等待加载的dialog
    RoundDialogFragment loadingDialog;

    //是否从确认订单页面进入
    boolean fromOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_manager_addr);
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // Shown while a default-address change is in flight.
        loadingDialog = new RoundDialogFragment();
    }

    @Override
    public void initData() {
        super.initData();
        userId = MyApplication.getInstance().getUserInfo().getUserId();
        fromOrder = getIntent().getBooleanExtra(EnsureOrderActivity.CHOOSE_ADDRESS_ACTION, false);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        getTitleBar().setTitleRes(R.string.string_personal_manager_addr);
        getTitleBar().setBackgroundColorRes(R.color.white);
        getTitleBar().setTitleColorRes(R.color.black);
        getTitleBar().setLeftImage(R.drawable.title_back_s, new ManagerAddrBackListener(this));
    }

    @Override
    public void onBackPressed() {
        //返回时判断当前是否含有用作默认的地址
        if (addresses != null && addresses.size() > 0) {

            for (int i = 0; i < addresses.size(); i++) {
                if ("1".equals(addresses.get(i).getType())) {
                    returnAddress(addresses.get(i));
                    return;
                }
            }
        }
        //不带数据返回
        returnAddress(null);

    }

    @Override
    public void initView() {
        addressListView = findViewById(R.id.lv_aty_manager_address);
        addAddressButton = findViewById(R.id.tv_add_new_address);
        addAddressButton.setOnClickListener(this);
    }

    public void returnAddress(AddressInfo addressInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The address, or null, is wrapped in a Bundle under "addressInfo", which is stored as the
        // extra "addressInfoBundle".
        bundle.putSerializable("addressInfo", addressInfo);
        intent.putExtra("addressInfoBundle", bundle);
        // The result code is REQUEST_CODE (100), not RESULT_OK, so callers must compare against
        // 100.
        setResult(REQUEST_CODE, intent);
        finish();
    }


    @Override
    public void loadData() {
        //获取收货地址列表
        requestAddressList();
    }

    /**
     * 获取收获地址列表接口
     */
    final void requestAddressList() {
        //加载收获地址列表
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=User&a=all_address");
        // The request body carries only the user id.
        task.setParams(buildUserParams(userId));
        AddressListParser parser = new AddressListParser(new ManagerAddrListCallback(this));
        parser.attach(this).execute(task);
    }

    /**
     * Moves each type "1" address to index 0. For [A, B(default), C], at i = 1 B is removed and
     * reinserted, giving [B, A, C].
     */
    void sortDefaultFirst(List<AddressInfo> addresses) {
        for (int i = 0; i < addresses.size(); i++) {
            if ("1".equals(addresses.get(i).getType())) {
                AddressInfo temp = addresses.get(i);
                addresses.remove(i);
                //将默认地址排在第一
                addresses.add(0, temp);
            }

        }
    }

    private Map<String, String> buildUserParams(String userId) {

        Map<String, String> param = new HashMap<>();
        param.put("userid", userId);

        return param;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //添加新地址
            case R.id.tv_add_new_address:
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("flag", false);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置默认地址
     *
     * @param userid    用户id
     * @param addressid 地址id
     */
    public void setDefaultAddress(String userid, String addressid, int position) {
        // Shows the loading dialog before the request is queued.
        if (loadingDialog != null) {
            loadingDialog.show(getFragmentManager(), "RoundDialog");
        }
        // The row position is passed to ManagerAddrDeleteCallback together with the request.
        ManagerAddrRequest request = new ManagerAddrRequest(this, Request.Method.POST, ApiConfig.ADDRESS_DEFAULT_URL, new ManagerAddrDeleteCallback(this, position), new ManagerAddrErrorListener(this), userid, addressid);
        requestQueue.add(request);
    }

    /**
     * Clears every type "1" flag before setting the chosen row, so exactly one address is the
     * default afterwards. position must be a valid index into addresses.
     */
    void markDefault(int position) {
        for (int i = 0; i < addresses.size(); i++) {
            if ("1".equals(addresses.get(i).getType())) {
                addresses.get(i).setType("0");
            }
        }

        addresses.get(position).setType("1");
        addressAdapter.setAddresses(addresses);
        addressAdapter.notifyDataSetChanged();

    }

    /**
     * 删除地址
     *
     * @param userid 用户id
     * @param id     地址id
     */
    public void deleteAddress(String userid, String id) {
        // Deletion shows no loading dialog; AddressChangeCallback and AddressChangeErrorListener
        // receive the outcome.
        ManagerAddrRequest request = new ManagerAddrRequest(this, Request.Method.POST, ApiConfig.DEL_ADDRESS_URL, new AddressChangeCallback(this), new AddressChangeErrorListener(this), userid, id);
        requestQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from AddAddressActivity triggers a reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                requestAddressList();
            }
        }
    }
}
