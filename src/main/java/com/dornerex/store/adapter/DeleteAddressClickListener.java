/*
 * Asks for confirmation before an address is deleted. It opens a dialog whose cancel and confirm
 * listeners keep a reference back to this object and its row position.
 */
package com.dornerex.store.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeleteAddressClickListener implements View.OnClickListener
{
    final AddressAdapter adapter;
    final int position;
    
    DeleteAddressClickListener(final AddressAdapter parent, final int position)
    {
        this.adapter = parent;
        this.position = position;
    }
    
    @Override
    public void onClick(View view)
    {
        new AlertDialog.Builder(this.adapter.activity)
                .setTitle("温馨提示：").setMessage("您确定要删除该收货地址吗")
                .setNegativeButton("取消", new DeleteCancelListener(this)).setPositiveButton("确定", new DeleteConfirmListener(this))
                .show();
    }
}
