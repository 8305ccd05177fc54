/*
 * Edits one profile value, a nickname or a QQ number, chosen by the EXTRA_CHANGE_TYPE extra
 * ("name" or "qq"). The current value arrives in EXTRA_CHANGE_INFO and fills the input. Tapping
 * the right-hand complete action returns the edited text in EXTRA_CHANGE_RESULT with RESULT_OK and
 * closes the screen.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.view.custom.I13YHEditText;

public class ChangeInfoActivity extends BaseLoginAty {

    /**
     * Public keys the calling screen uses for the type, the current value and the returned value.
     */
    public static final String EXTRA_CHANGE_TYPE = "com.dornerex.store.EXTRA_CHANGE_TYPE";
    public static final String EXTRA_CHANGE_INFO = "com.dornerex.store.EXTRA_CHANGE_INFO";
    public static final String EXTRA_CHANGE_RESULT = "com.dornerex.store.EXTRA_CHANGE_RESULT";

    private I13YHEditText editText;
    private String changeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_alert_person_info);
    }

    @Override
    public void initData() {
        // changeType must be set before configureTitle and initViews run, and must not be null,
        // because both call equals on it. Any value other than "name" or "qq" leaves the default
        // title, label and hint.
        changeType = getIntent().getStringExtra(EXTRA_CHANGE_TYPE);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        contentLayout.setBackgroundResource(R.color.color_new_app_grey_bg);
        getTitleBar().setRightTitleRes(R.string.string_complete_add_address,this);
        getTitleBar().setRightTitleColor(R.color.gray);
        if(changeType.equals("name")){
            getTitleBar().setMidTitle("更改昵称");
        }else if(changeType.equals("qq")){
            getTitleBar().setMidTitle("更改QQ");
        }
    }

    @Override
    public void initViews() {
        editText = (I13YHEditText)findViewById(R.id.i13et_change_sth);
        //设置hint
        if(changeType.equals("name")){
            editText.setTextViewText("昵称");
            editText.setEditTextHint("请输入新昵称");
        }else if(changeType.equals("qq")){
            editText.setTextViewText("QQ");
            editText.setEditTextHint("请输入新QQ号");
        }
        editText.setEditTextString(getIntent().getStringExtra(EXTRA_CHANGE_INFO));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.title_right_level1:
                Intent intent = new Intent();
                // The text is returned exactly as entered, with no check here.
                intent.putExtra(EXTRA_CHANGE_RESULT,editText.getTextString().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

}
