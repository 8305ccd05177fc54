/*
 * Asks the address manager to make the address at a row position the default.
 */
package com.dornerex.store.adapter;

import android.view.View;

class SetDefaultClickListener implements View.OnClickListener
{
    final AddressAdapter adapter;
    final int position;
    
    SetDefaultClickListener(final AddressAdapter parent, final int position)
    {
        this.adapter = parent;
        this.position = position;
    }
    
    @Override
    public void onClick(View view)
    {
        // Sends the user id, the address id read at click time, and the row position itself.
        this.adapter.activity.setDefaultAddress(this.adapter.activity.userId, this.adapter.addresses.get(this.position).getId(), this.position);
        
    }
}
