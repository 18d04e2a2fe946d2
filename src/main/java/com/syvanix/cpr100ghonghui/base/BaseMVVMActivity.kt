/*
 * Base activity that lazily inflates a data-binding layout and fetches a view model of the
 * subclass's VM type. onCreate sets the content view on first access to bind, makes this activity
 * the binding's lifecycle owner, then creates the view model and runs initObserver, initData and
 * initView in that order. The activity stays registered in ActivityCollector until onDestroy.
 * Debounced clicks reach subclasses through onDebouncingClick.
 */
package com.syvanix.cpr100ghonghui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClickUtils
import com.syvanix.cpr100ghonghui.util.ActivityCollector
import com.syvanix.cpr100ghonghui.util.ClassUtil

abstract class BaseMVVMActivity<VB : ViewDataBinding, VM : BaseViewModel>(var layoutId: Int) : BaseActivity()
    , IBaseView
    , View.OnClickListener {

    // Lazy, so setContentView runs at the first use of bind inside onCreate rather than during
    // construction.
    private val bindLazy = binding<VB>(layoutId)
    private var _viewModel: VM? = null

    val bind: VB
        get() = bindLazy.value

    // Throws if read before initViewModel, or if ClassUtil found no view model class.
    val viewModel: VM
        get() = _viewModel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind.lifecycleOwner = this
        // Created before initObserver, so observers can already reach viewModel.
        initViewModel()
        initObserver()
        initData()
        initView()
        ActivityCollector.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
    }

    //VM 处理方式
    private fun initViewModel() {
        ClassUtil.getViewModel<VM>(this)?.let {
            _viewModel = ViewModelProvider(this).get(it)
        }
    }

    //设置点击 防抖动
    override fun onClick(v: View) {
        onDebouncingClick(v)
    }

    open fun onDebouncingClick(v: View) {

    }

    // Registers this activity as the debounced click listener for every given view, so clicks
    // arrive through onClick to onDebouncingClick.
    fun applyDebouncingClickListener(vararg views: View?) {
        ClickUtils.applyGlobalDebouncing(views, this)
        views.forEach { view ->
            ClickUtils.applyPressedBgDark(view)
        }
    }


    private fun <T : ViewDataBinding> binding(@LayoutRes resId: Int): Lazy<T> = lazy {
        DataBindingUtil.setContentView<T>(this, resId)
    }
}
