package com.dornerex.store.aty.login;

import com.dornerex.store.base.callback.ModelListener;
import com.dornerex.store.model.User;

import java.util.ArrayList;
import java.util.List;

public class LoginAty extends BaseLoginAty {

    public static List<ModelListener> loginListeners = new ArrayList<>();

    public static void notifyLoginListeners(User user) {
        for (ModelListener listener : loginListeners) {
            listener.onItemLoaded(user);
        }
    }
}
