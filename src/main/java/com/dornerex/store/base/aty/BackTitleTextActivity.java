/*
 * Abstract activity base that adds nothing to BaseLoginAty.
 */
package com.dornerex.store.base.aty;

import com.dornerex.store.aty.login.BaseLoginAty;

public abstract class BackTitleTextActivity extends BaseLoginAty {
}
