/*
 * Reads the ViewModel class given as a type argument to the direct generic superclass.
 */
package com.syvanix.cpr100ghonghui.util

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

object ClassUtil {
    /**
     * The ViewModel type argument of obj's generic superclass, e.g. UserViewModel for
     * BaseMVVMActivity<ActivityConnectBinding, UserViewModel>; null when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VM> getViewModel(obj: Any): Class<VM>? {
        // Only the direct superclass is read, so a class one level below the one that fixed the
        // types gets null.
        val type = obj.javaClass.genericSuperclass as? ParameterizedType ?: return null
        for (arg in type.actualTypeArguments) {
            if (arg is Class<*> && ViewModel::class.java.isAssignableFrom(arg)) {
                return arg as Class<VM>
            }
        }
        return null
    }
}
