/*
 * Static network helpers. Two of them read the active network from ConnectivityManager and answer
 * false when there is none. The other two return the first non-loopback IPv4 address found by
 * walking the network interfaces, or the empty string.
 */
package com.shop.store.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // The service is fetched through the application context. The returned info is null when
        // no network is active.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Available and connected are separate states, so this check and isConnected can give
        // different answers for the same network.
        return info != null && info.isAvailable();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 本机第一个非回环的IPv4地址，取不到时返回空串
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // NetworkInterface.getNetworkInterfaces may return null when the host has no
            // interfaces, so the loop checks for it.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped, so a host with only loopback and IPv6 addresses
                    // gets the empty string.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is only printed, and the method then falls through to the empty
            // string.
            e.printStackTrace();
        }
        return "";
    }

    public static String getIpAddress() {
        return getLocalIpAddress();
    }
}
