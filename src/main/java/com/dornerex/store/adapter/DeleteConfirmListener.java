package com.dornerex.store.adapter;

import android.content.DialogInterface;

import com.dornerex.store.model.AddressInfo;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteAddressClickListener deleteClick;
    
    DeleteConfirmListener(DeleteAddressClickListener deleteClick)
    {
        this.deleteClick = deleteClick;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.deleteClick.adapter.activity.deleteAddress(this.deleteClick.adapter.activity.userId,
                ((AddressInfo) this.deleteClick.adapter.addresses.get(this.deleteClick.position)).getId());
        dialog.dismiss();
    }
}
