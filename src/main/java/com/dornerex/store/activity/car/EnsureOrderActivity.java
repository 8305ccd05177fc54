package com.dornerex.store.activity.car;

import com.dornerex.store.aty.login.BaseLoginAty;

public class EnsureOrderActivity extends BaseLoginAty {

    public static final String CHOOSE_ADDRESS_ACTION = "com.dornerex.store.CHOOSE_ADDRESS_ACTION";
}
