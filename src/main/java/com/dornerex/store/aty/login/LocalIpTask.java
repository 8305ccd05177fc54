package com.dornerex.store.aty.login;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;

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
        return fetchLocalIp((Void[]) params);
    }

    protected Void fetchLocalIp(Void... params)
    {
        try
        {
            owner.clientIp = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
