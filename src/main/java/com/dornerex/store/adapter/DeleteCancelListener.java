/*
 * Closes the delete-confirmation dialog without touching the address list.
 */
package com.dornerex.store.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
    /**
     * The delete click that opened the dialog.
     */
    final DeleteAddressClickListener deleteClick;
    
    DeleteCancelListener(DeleteAddressClickListener deleteClick)
    {
        this.deleteClick = deleteClick;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
