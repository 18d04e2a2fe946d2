/*
 * Setup hooks that BaseMVVMActivity.onCreate calls in the order initObserver, initData, initView.
 */
package com.syvanix.cpr100ghonghui.base

interface IBaseView {

    fun initView()

    fun initData()

    fun initObserver()
}
