/*
 * Common base that BaseMVVMActivity requires its view model type to extend.
 */
package com.syvanix.cpr100ghonghui.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
