/*
 * Reads this machine's IPv4 address and checks whether another host answers.
 */
package com.syvanix.cpr100ghonghui.util

import android.util.Log
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

object NetWorkUtil {
    /**
     * This machine's IPv4 address: the first one that is not loopback, else the loopback one; null
     * when it has none.
     */
    fun getIpAddressString(): String? {
        // Takes the addresses of all interfaces in the order the system lists them, with IPv6
        // dropped.
        val addresses = NetworkInterface.getNetworkInterfaces().toList()
            .flatMap { it.inetAddresses.toList() }
            .filterIsInstance<Inet4Address>()
        val ip = (addresses.firstOrNull { !it.isLoopbackAddress } ?: addresses.firstOrNull())?.hostAddress
        Log.e("NetWorkUtil", "local ip = $ip")
        return ip
    }

    /**
     * Whether ip answers within one second. Callers are on the main thread, so the check runs on
     * its own thread and this one waits for it.
     */
    fun isNetworkOnline(ip: String): Boolean {
        var online = false
        val check = Thread {
            // getByName may also resolve a host name; a failed lookup is an IOException and, like
            // a timeout, gives false.
            online = try {
                InetAddress.getByName(ip).isReachable(1000)
            } catch (e: IOException) {
                false
            }
        }
        check.start()
        // join blocks the caller until the check ends, and it makes the thread's write to online
        // visible here.
        check.join()
        return online
    }
}
