/*
 * Connects the phone to a single device at a fixed address. `initData` prepares the view model's
 * task centre and listeners, the judge helper and the saved machines, adding a default device
 * entry when none are stored. `initView` shows a spinner and, after two seconds, `scanIP` probes
 * the address to show either the device list or the scan-failed layout. The connect button asks
 * the view model for a TCP connection, and its `connectMsg` result either opens
 * `PhoneMainActivity` or shows a toast. Rescan repeats the spinner and the delayed probe.
 */
package com.syvanix.cpr100ghonghui

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.blankj.utilcode.util.ToastUtils
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityPhoneConnectBinding
import com.syvanix.cpr100ghonghui.util.AddressUtil
import com.syvanix.cpr100ghonghui.util.NetWorkUtil
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel

class PhoneConnectActivity : BaseMVVMActivity<ActivityPhoneConnectBinding, UserViewModel>(
    R.layout.activity_phone_connect
) {
    override fun initObserver() {
        // Only "connectSuccess" and "connectFailed" are acted on; any other message is only
        // logged.
        viewModel.connectMsg.observe(this) {
            Log.e("devtag", "test = " + it)
            when (it) {
                "connectSuccess" -> {
                    val humanMachine = HumanMachine(AddressUtil.of("10.10.100.254"), "A00001")
                    // Each success replaces the machine in slot 0 of `Repository.mutiHumanArray`.
                    Repository.mutiHumanArray[0] = humanMachine
                    val intent = Intent(this, PhoneMainActivity::class.java)
                    // This activity is not finished, so going back returns to this screen.
                    startActivity(intent)
                }

                "connectFailed" -> {
                    ToastUtils.showLong("连接失败")

                }
            }

        }
    }

    override fun initData() {
        viewModel.initTaskCenter()
        Repository.initJudgeHelper(this)
        viewModel.initListener()
        Repository.initSavedHumanMachine()
        // The default entry is added only when loading saved machines leaves the list empty.
        if (Repository.humanList.size == 0) {
            addDevice("A00001", AddressUtil.of("10.10.100.254"))
        }
    }

    override fun initView() {
        startLoadingAnim()

        applyDebouncingClickListener(
            bind.phoneConnectBtn,
            bind.phoneConnectRescanBtn
        )

        // Delays the first probe by 2000 ms so the spinner is visible before `scanIP` runs on this
        // thread's looper.
        Handler().postDelayed({
            scanIP()
        }, 2000)
    }

    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        when (v) {
            bind.phoneConnectBtn -> {
                connect()
            }

            bind.phoneConnectRescanBtn -> {
                showScanLayout()
            }
        }
    }


    private fun scanIP() {
        val isEnabled = NetWorkUtil.isNetworkOnline(AddressUtil.of("10.10.100.254"))
        Log.e("devtag", "NetWorkUtil isNetworkOnline = " + isEnabled)
        // The spinner stops whether the probe succeeds or fails.
        stopLoadingAnim()
        if (isEnabled) {
            bind.phoneConnectScanLayout.visibility = View.GONE
            bind.phoneConnectListLayout.visibility = View.VISIBLE
            bind.phoneConnectScanFailedLayout.visibility = View.GONE
        } else {
            // On failure the default device entry is added again before the failed layout is
            // shown.
            addDevice("A00001", AddressUtil.of("10.10.100.254"))
            showScanFailedLayout()
        }
    }

    private fun addDevice(name: String, ip: String) {
        // The parameter order (name, ip) is the reverse of the `HumanMachine` constructor's (ip,
        // name).
        val device = HumanMachine(ip, name)
        Repository.addHumanMachine(device)
    }

    private fun connect() {
        // The result arrives asynchronously through `connectMsg`; `curIP` is set at once, before
        // any success is known.
        viewModel.connectTCP(AddressUtil.of("10.10.100.254"), 8899);
        Repository.curIP = AddressUtil.of("10.10.100.254");
    }

    private fun startLoadingAnim() {
        val animation: Animation? = AnimationUtils.loadAnimation(this, R.anim.anim_rotate)
        if (animation != null)
            bind.phoneConnectLoadingView.startAnimation(animation)
        else {
            bind.phoneConnectLoadingView.setAnimation(animation)
            bind.phoneConnectLoadingView.startAnimation(animation)
        }
    }

    private fun stopLoadingAnim() {
        bind.phoneConnectLoadingView.clearAnimation()
    }

    /**
     * The scan, list and scan-failed layouts are mutually exclusive; each show method makes one
     * visible and hides the other two.
     */
    private fun showScanFailedLayout() {
        bind.phoneConnectScanLayout.visibility = View.GONE
        bind.phoneConnectListLayout.visibility = View.GONE
        bind.phoneConnectScanFailedLayout.visibility = View.VISIBLE
    }

    private fun showScanLayout() {
        bind.phoneConnectScanLayout.visibility = View.VISIBLE
        bind.phoneConnectListLayout.visibility = View.GONE
        bind.phoneConnectScanFailedLayout.visibility = View.GONE
        startLoadingAnim()
        // Uses the same 2000 ms delay as `initView` before probing again.
        Handler().postDelayed({
            scanIP()
        }, 2000)
    }
}
