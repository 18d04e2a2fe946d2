package com.syvanix.cpr100ghonghui.base

import androidx.activity.ComponentActivity

/**
 * Base of BaseMVVMActivity: a LifecycleOwner and ViewModelStoreOwner activity.
 */
open class BaseActivity : ComponentActivity()
