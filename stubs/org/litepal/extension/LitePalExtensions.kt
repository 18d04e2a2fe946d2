// Stand-in for the LitePal library's Kotlin extensions (org.litepal.extension), which no registry
// here serves.
package org.litepal.extension

import org.litepal.LitePal

inline fun <reified T> LitePal.findAll(): List<T> = LitePal.findAll(T::class.java)
