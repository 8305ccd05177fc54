/*
 * Deletes the address chosen in the confirmation dialog through the activity, then closes the
 * dialog.
 */
package com.dornerex.store.adapter;

import android.content.DialogInterface;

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
        // The address id is read at confirm time, using the position captured when the row was
        // bound, and sent with the activity's user id.
        this.deleteClick.adapter.activity.deleteAddress(this.deleteClick.adapter.activity.userId,
                this.deleteClick.adapter.addresses.get(this.deleteClick.position).getId());
        dialog.dismiss();
    }
}
