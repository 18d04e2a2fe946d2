/*
 * Declares a single setter taking an OnItemClickListener.
 */
package com.syvanix.xunlianxitong.adapter

import com.syvanix.cpr100ghonghui.adapter.OnItemClickListener

interface BaseListenerImp {
    fun setOnItemClickListener(listener: OnItemClickListener)
}
