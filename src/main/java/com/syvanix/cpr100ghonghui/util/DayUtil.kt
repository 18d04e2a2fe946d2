/*
 * Formats today's date and counts of seconds as text, with US digits.
 */
package com.syvanix.cpr100ghonghui.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Minutes are not wrapped at 60, so time2MinSec(3675) gives "61:15", and hours are not wrapped at
 * 24, so time2HourMinSec(90000) gives "25:00:00". Each call makes a new SimpleDateFormat, so calls
 * never share one.
 */
object DayUtil {
    /**
     * Today as "yyyy-MM-dd". It goes into PDF file names, so it holds no "/", ":" or "_".
     */
    fun getNormalDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    fun time2MinSec(time: Int): String = String.format(Locale.US, "%02d:%02d", time / 60, time % 60)

    /**
     * Seconds as "HH:mm:ss", e.g. 3675 gives "01:01:15".
     */
    fun time2HourMinSec(time: Int): String =
        String.format(Locale.US, "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60)
}
