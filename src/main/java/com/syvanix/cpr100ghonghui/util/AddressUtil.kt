/*
 * of returns the cpr.address system property when it is set, and otherwise the address it was
 * given.
 */
package com.syvanix.cpr100ghonghui.util

/**
 * Every fixed address the code names goes through here. When the system property cpr.address is
 * set (runs and tests set it to a loopback address), it replaces each of them.
 */
object AddressUtil {
    fun of(address: String): String = System.getProperty("cpr.address", address)
}
