/*
 * Opens the address form for the address at a row position and expects a result back in
 * ManagerAddrActivity.
 */
package com.dornerex.store.adapter;

import android.content.Intent;
import android.view.View;

import com.dornerex.store.activity.personal.AddAddressActivity;
import com.dornerex.store.activity.personal.ManagerAddrActivity;

class EditAddressClickListener implements View.OnClickListener
{
    final AddressAdapter adapter;
    final int position;
    
    EditAddressClickListener(final AddressAdapter parent, final int position)
    {
        this.adapter = parent;
        this.position = position;
    }
    
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity, AddAddressActivity.class);
        // The address travels as an intent extra, so AddressInfo must be Serializable or
        // Parcelable, and "flag" is sent as true alongside it.
        intent.putExtra("addressInfo", this.adapter.addresses.get(this.position));
        intent.putExtra("flag", true);
        
        // Started for a result with the manager's request code, so the outcome returns to that
        // activity.
        this.adapter.activity.startActivityForResult(intent, ManagerAddrActivity.REQUEST_CODE);
    }
}
