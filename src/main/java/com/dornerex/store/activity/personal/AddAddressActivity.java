/*
 * Lets the user add a new delivery address or edit an existing one: the boolean "flag" extra picks
 * the mode, and the stored AddressInfo comes in the "addressInfo" extra. Fields are checked as
 * they lose focus to show inline error labels, then checked again in a fixed order when save is
 * tapped. Province, city and county come back from SelectCountyActivity through onActivityResult.
 * A valid form is posted to the update_address action through SimpleStringRequest, and
 * AddAddressCallback handles the reply. Adding and editing use the same action and differ only in
 * the address id sent.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.presenter.MidTitleBar;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.SimpleStringRequest;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.AddressInfo;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加、编辑地址
 */

public class AddAddressActivity extends BaseLoginAty implements View.OnFocusChangeListener{

    /**
     * Request code that onActivityResult matches to recognise the region picker's result.
     */
    private static final int REQUEST_CODE_SELECT_COUNTY = 100;

    /**
     * Form inputs; each has an error label in the next field line that onFocusChange, onClick or
     * onActivityResult shows or hides.
     */
    private EditText etName,etTel,etCardId,etCounty,etDetailAddress;
    private TextView tvNameError,tvTelError,tvCardIdError,tvCountyError,tvDetailError;

    //收货人省市区
    private String province,city,county;
    //单个中文字符的正则
    private String chineseRegex = "[\\u4e00-\\u9fa5]";

    //进入页面时是添加 还是编辑 默认为false即 添加
    private boolean editMode;
    //编辑的地址信息
    private AddressInfo addressInfo;

    //用户id
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_add_address);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra means add mode. In edit mode the "addressInfo" extra must be present,
        // because initViews reads its fields.
        editMode = getIntent().getBooleanExtra("flag",false);
        addressInfo = (AddressInfo) getIntent().getSerializableExtra("addressInfo");
        // The user id comes from the application's current user info and is sent with both add and
        // edit saves.
        userId = MyApplication.getInstance().getUserInfo().getUserId();
    }

    @Override
    public void initViews() {
        etName = (EditText)findViewById(R.id.et_name_add_address);
        etTel = (EditText)findViewById(R.id.et_tel_add_address);
        etCardId = (EditText)findViewById(R.id.et_card_id_add_address_aty);
        etCounty = (EditText)findViewById(R.id.et_county_add_address);
        etDetailAddress = (EditText)findViewById(R.id.et_detail_address_add_address);

        tvNameError = (TextView)findViewById(R.id.tv_text_name_take_good_is_wrong);
        tvTelError = (TextView)findViewById(R.id.tv_text_tel_is_wrong);
        tvCardIdError = (TextView)findViewById(R.id.tv_text_card_id_is_wrong);
        tvCountyError = (TextView)findViewById(R.id.tv_text_select_county_is_wrong);
        tvDetailError = (TextView)findViewById(R.id.tv_text_select_detail_address_is_wrong);

        //焦点变化监听
        etName.setOnFocusChangeListener(this);
        etTel.setOnFocusChangeListener(this);
        etCardId.setOnFocusChangeListener(this);
        etDetailAddress.setOnFocusChangeListener(this);

        ((LinearLayout)findViewById(R.id.ll_select_county)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_save_edit_address)).setOnClickListener(this);

        MidTitleBar titleBar = getTitleBar();
        // Only edit mode gets a right-hand clear action wired to this activity's onClick; add mode
        // sets no right title.
        if(editMode){
            titleBar.setMidTitleRes(R.string.string_edit_take_over_address);
            titleBar.setBackgroundRes(R.color.white);
            titleBar.setMidTitleColor(R.color.black);
            titleBar.setLeftIcon(R.drawable.title_back_s,this);
            titleBar.setRightTitleRes(R.string.string_clear,this);
            titleBar.setRightTitleColor(R.color.gray);

            //设置值
            AppLog.logInfo("===================================addressInfo="+addressInfo);
            etName.setText(addressInfo.getName());
            etTel.setText(addressInfo.getTelphone());
            etCardId.setText(addressInfo.getCardid());
            // The region field shows the three parts joined with no separator. The province, city
            // and county fields stay null here and are set only when a region is picked.
            etCounty.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCounty());
            etDetailAddress.setText(addressInfo.getAddress());
        }else{
            titleBar.setMidTitleRes(R.string.string_add_take_over_address);
            titleBar.setBackgroundRes(R.color.white);
            titleBar.setMidTitleColor(R.color.black);
            titleBar.setLeftIcon(R.drawable.title_back_s,this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_select_county:
                // The region picker opens only once the ID number passes DateUtils.isIdCard;
                // otherwise the ID error label is shown and nothing opens.
                if(DateUtils.isIdCard(etCardId.getText().toString())){
                    tvCardIdError.setVisibility(View.GONE);
                    startActivityForResult(new Intent(this,SelectCountyActivity.class), REQUEST_CODE_SELECT_COUNTY);
                }else{
                    tvCardIdError.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_save_edit_address:
                // Save checks run in this order: detail address, name, phone, ID number, region;
                // the first failure stops the chain. A failed phone or ID check ends it with no
                // message from this method.
                if("".equals(etDetailAddress.getText().toString())){
                    ToastUtils.showRes(R.string.string_detail_address_is_null);
                    tvDetailError.setVisibility(View.VISIBLE);
                }else{
                    tvDetailError.setVisibility(View.GONE);

                    if("".equals(etName.getText().toString())){
                        ToastUtils.showRes(R.string.string_name_take_over_is_null);
                    }else if(etName.getText().toString().length() > 4 || containsNonChinese(etName.getText().toString())){
                        ToastUtils.showText("收货人姓名不能超过4个汉字");
                    }else if(DateUtils.isPhoneNumber(etTel.getText().toString())){
                        if(DateUtils.isIdCard(etCardId.getText().toString())){
                            if("".equals(etCounty.getText().toString())){
                                ToastUtils.showRes(R.string.string_county_is_null);
                            }else{
                                String name = etName.getText().toString();
                                String tel = etTel.getText().toString();
                                String cardId = etCardId.getText().toString();
                                String detail = etDetailAddress.getText().toString();

                                // Editing sends the stored address id, while adding sends an empty
                                // one; both go through updateAddress to the same action.
                                if(editMode){
                                    //编辑
                                    if(province == null || city == null || county == null){
                                        province = addressInfo.getProvince();
                                        city = addressInfo.getCity();
                                        county = addressInfo.getCounty();
                                    }
                                    updateAddress(userId,addressInfo.getId(),name,tel,province,city,county,detail,cardId);
                                }else{
                                    //添加
                                    updateAddress(userId,"",name,tel,province,city,county,detail,cardId);
                                }
                            }
                        }
                    }
                }
                break;
            // Clear action: empties all five inputs but leaves the province, city and county
            // fields as they were.
            case R.id.title_right_level1:
                etName.setText("");
                etTel.setText("");
                etCardId.setText("");
                etCounty.setText("");
                etDetailAddress.setText("");
                break;
        }
    }

    /**
     * Builds a POST to the update_address action from the given values and sends it with
     * SimpleStringRequest. The request is attached to this activity, and AddAddressCallback takes
     * the reply.
     */
    private void updateAddress(String userId,String addressId,String name,String tel,
                               String province,String city,String county,String address,String cardId){
        RequestTask rt = new RequestTask(Request.Method.POST, true);
        rt.setPath("c=user&a="+"update_address");
        rt.setParams(buildUpdateParams(userId,addressId,name,tel,province,city,county,address,cardId));
        new SimpleStringRequest(new AddAddressCallback(this)).attach(this).execute(rt);
    }

    /**
     * Maps each value to the server's field name; the empty address id from the add path is sent
     * as it is.
     */
    private Map<String,String> buildUpdateParams(String userId,String addressId,String name,String tel,
                                                 String province,String city,String county,String address,String cardId){
        Map<String,String> params = new HashMap<String,String>();
        params.put("userid",userId);
        params.put("address_id",addressId);
        params.put("name",name);
        params.put("telephone",tel);
        params.put("province",province);
        params.put("city",city);
        params.put("county",county);
        params.put("address",address);
        params.put("cardid",cardId);
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current region and its field untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_COUNTY:
                    //省市区选择
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    county = data.getStringExtra("county");
                    etCounty.setText(province + city + county);
                    // Only the region label is cleared here; the other labels keep their state.
                    if(!"".equals(etCounty.getText().toString())) {
                        tvCountyError.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Name, phone and ID are checked when their field loses focus, so errors appear after the
        // user leaves a field rather than while typing.
        switch (view.getId()){
            case R.id.et_name_add_address:
                if(!hasFocus){
                    String name = etName.getText().toString();
                    if("".equals(name)){
                        // An empty name and an invalid name share one label, each with its own
                        // text.
                        tvNameError.setText(R.string.string_name_take_over_is_null);
                        tvNameError.setVisibility(View.VISIBLE);
                    }else{
                        if(name.length() > 4 || containsNonChinese(name)){
                            tvNameError.setText(R.string.string_name_is_too_long);
                            tvNameError.setVisibility(View.VISIBLE);
                        }else{
                            tvNameError.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.et_tel_add_address:
                if(!hasFocus){
                    if(DateUtils.isPhoneNumber(etTel.getText().toString())){
                        tvTelError.setVisibility(View.GONE);
                    }else{
                        tvTelError.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.et_card_id_add_address_aty:
                if(!hasFocus){
                    if(DateUtils.isIdCard(etCardId.getText().toString())){
                        tvCardIdError.setVisibility(View.GONE);
                    }else{
                        tvCardIdError.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.et_detail_address_add_address:
                // The detail field checks the region when it gains focus, so a missing region is
                // flagged before the detail address is typed.
                if(hasFocus){
                    if("".equals(etCounty.getText().toString())){
                        tvCountyError.setVisibility(View.VISIBLE);
                    }else{
                        tvCountyError.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Tests each character alone against the single-character CJK pattern and stops at the first
     * mismatch. For "A中" the first character fails, so it returns true. An empty string returns
     * false, so callers check for emptiness first.
     */
    private boolean containsNonChinese(String name){
        //判断是否包含非中文字符
        boolean found = false;
        for(int i=0;i<name.length();i++){
            String ch = String.valueOf(name.charAt(i));
            if(!ch.matches(chineseRegex)){
                found = true;
                break;
            }
        }
        return found;
    }

}
