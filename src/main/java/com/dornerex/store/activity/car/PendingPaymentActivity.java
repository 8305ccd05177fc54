package com.dornerex.store.activity.car;

import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.callback.ItemCheckListener;
import com.dornerex.store.base.callback.ItemUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class PendingPaymentActivity extends BaseLoginAty {

    public static List<ItemCheckListener> paymentListeners = new ArrayList<>();
    public static List<ItemUpdateListener> statusListeners = new ArrayList<>();
}
