/*
 * Looks up the device's local IP off the main thread and writes it into the bind screen's clientIp
 * field.
 */
package com.dornerex.store.aty.login;

import android.os.AsyncTask;

import com.shop.store.utils.NetworkUtils;

class LocalIpTask extends AsyncTask
{
    final BindThirdAty owner;

    LocalIpTask(BindThirdAty bindThirdAty)
    {
        owner = bindThirdAty;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return fetchLocalIp();
    }

    protected Void fetchLocalIp(Void... params)
    {
        // clientIp keeps its previous value until this runs, so readers must not assume it is set
        // right after execute.
        owner.clientIp = NetworkUtils.getLocalIpAddress();
        return null;
    }
}
