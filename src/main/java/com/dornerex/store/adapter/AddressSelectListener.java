/*
 * Hands the address at a fixed row position back to the owning ManagerAddrActivity when the row is
 * tapped.
 */
package com.dornerex.store.adapter;

import android.view.View;

class AddressSelectListener implements View.OnClickListener
{

    final AddressAdapter adapter;
    final int position;

    AddressSelectListener(AddressAdapter addressAdapter, int position)
    {
        this.adapter = addressAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The address is looked up from the adapter's current list at click time.
        adapter.activity.returnAddress(adapter.addresses.get(this.position));
    }

}
