/*
 * Runs a phone screen for a CPR session. The start, stop and reset buttons drive a run through the
 * shared Repository state, and view-model LiveData pushes events, elapsed time and press or
 * inflate measurements into the views. Repository.flag gates starting and Repository.resetable
 * gates resetting. Stop sets resetable and clears flag, and reset does the reverse, so after a
 * stop, start stays blocked until a reset. Each measurement switches the controller phase, reads
 * running totals from CPRDataController and counts errors in this activity.
 */
package com.syvanix.cpr100ghonghui

import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityPhoneMainBinding
import com.syvanix.cpr100ghonghui.util.DayUtil
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel

class PhoneMainActivity :
    BaseMVVMActivity<ActivityPhoneMainBinding, UserViewModel>(R.layout.activity_phone_main) {
    override fun initObserver() {

        // Each observer is bound to this activity's lifecycle and passes its value straight to a
        // view or a helper below.
        viewModel.triggerEventLiveData.observe(this@PhoneMainActivity, Observer {
            bind.phoneCprEventView.triggerEvent(it)
        })
        viewModel.totalTimeLiveData.observe(this@PhoneMainActivity, Observer {
            updateTotalTime(it)
        })
        viewModel.pressMagLiveData.observe(this@PhoneMainActivity, {
            addPressMagnitudeData(it)
        })
        viewModel.inflateMagLiveData.observe(this@PhoneMainActivity, {
            addInflateMagnitudeData(it)
        })
    }

    override fun initData() {
        // Sets up the Repository helpers with this activity before the view model attaches its
        // listener and the timer is set up.
        Repository.initJudgeHelper(this)
        viewModel.initListener()
        Repository.initTimer()
    }


    var pressErrorCount: Int = 0
    var inflateErrorCount = 0

    var resetable = false
    var flag = true

    override fun initView() {
        applyDebouncingClickListener(
            bind.phoneStartBtn,
            bind.phoneStopBtn,
            bind.phoneResetBtn
        )

        bind.mainPressCountView.setBasic("次", "按压次数")
        bind.mainPressCountView.setBgColor(4)
        bind.mainPressErrorView.setBasic("次", "错误次数")
        bind.mainPressErrorView.setBgColor(0)
        bind.mainInflateCountView.setBasic("次", "吹气次数")
        bind.mainInflateCountView.setBgColor(3)
        bind.mainInflateErrorView.setBasic("次", "错误次数")
        bind.mainInflateErrorView.setBgColor(2)

        // Every tile starts at "0" so the display matches the zeroed error counters.
        bind.mainPressCountView.setScoreValue("0")
        bind.mainPressErrorView.setScoreValue("0")
        bind.mainInflateCountView.setScoreValue("0")
        bind.mainInflateErrorView.setScoreValue("0")
    }


    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        when (v) {
            bind.phoneStartBtn -> {
                // Start is ignored while Repository.flag is false, which stopCPR sets and only
                // resetCPR clears.
                if (Repository.flag) {
                    startCPR()
                }

            }
            bind.phoneStopBtn -> {
                stopCPR()
            }
            bind.phoneResetBtn -> {
                // Reset does nothing until a stop has set Repository.resetable.
                if (Repository.resetable) {
                    resetCPR()
                }
            }
        }
    }


    /**
     * 重置比赛
     */
    private fun resetCPR() {
        // Repeats the click check so a direct call also needs a prior stop.
        if (!Repository.resetable) return
        Repository.resetTimer()
        Repository.flag = true
        Repository.resetable = false
        // Both buttons stay unclickable for 2000 ms; the delayed block re-enables them and
        // restores the start icon, so presses in that window are dropped.
        bind.phoneStartBtn.isClickable = false
        bind.phoneResetBtn.isClickable = false
        ToastUtils.showLong(resources.getString(R.string.reseting))
        Repository.modelController.reset()
        bind.phoneCprEventView.clear()

        // These error counts exist only in this activity, so they are zeroed here together with
        // their tiles.
        pressErrorCount = 0
        inflateErrorCount = 0
        bind.mainPressCountView.setScoreValue("0")
        bind.mainPressErrorView.setScoreValue("0")
        bind.mainInflateCountView.setScoreValue("0")
        bind.mainInflateErrorView.setScoreValue("0")
        Handler().postDelayed({
            bind.phoneStartBtn.isClickable = true
            bind.phoneResetBtn.isClickable = true
            bind.phoneStartBtn.setImageResource(R.mipmap.start_honghui)
            ToastUtils.showLong(resources.getString(R.string.reset_finish))
        }, 2000)
    }

    /**
     * 暂停比赛
     */
    private fun stopCPR() {
        // Sets resetable and clears flag before halting the timer, the model and the event view,
        // which enables reset and blocks start.
        Repository.resetable = true
        Repository.stopTimer()
        Repository.flag = false
        Repository.modelController.stop()
        bind.phoneCprEventView.stop()
    }

    /**
     * 开始比赛
     */
    private fun startCPR() {
        if (!Repository.flag) return
        Repository.modelController.start()
        Repository.startTimer()
        bind.phoneCprEventView.start()
    }

    private fun updateTotalTime(time: Int) {
        bind.phoneTimeText.text = DayUtil.time2MinSec(time)
    }

    private fun addPressMagnitudeData(it: PressMagnitudeData?) {
        Repository.cprController.switchPhase("", CPROperatingStatus.PRESS)
        // The total comes from the shared counter, but errors are counted here. Each measurement
        // that is not right adds one, so ten presses with three wrong show 10 and 3. A null value
        // throws at the non-null assertion.
        val pressTotal = CPRDataController.getInstance(0).counter.pressTotal
        if (!it!!.isRight) {
            pressErrorCount++
        }
        bind.mainPressCountView.setScoreValue(pressTotal.toString())
        bind.mainPressErrorView.setScoreValue(pressErrorCount.toString())
        bind.phoneCprEventView.setPressPosition(CPRDataController.getInstance(0).dataCounter.press_position)
    }

    private fun addInflateMagnitudeData(it: InflateMagnitudeData?) {
        // Mirrors the press path: switches to the inflate phase, reads the shared inflate total
        // and counts wrong breaths locally.
        Repository.cprController.switchPhase("", CPROperatingStatus.INFLATE)
        val total = CPRDataController.getInstance(0).counter.inflateTotal
        if (!it!!.isRight) {
            inflateErrorCount++
        }
        bind.mainInflateCountView.setScoreValue(total.toString())
        bind.mainInflateErrorView.setScoreValue(inflateErrorCount.toString())
        // Passes the shared stomach reading to the event view after each breath.
        bind.phoneCprEventView.setInflateStomach(CPRDataController.getInstance(0).dataCounter.stomach)

    }

}
