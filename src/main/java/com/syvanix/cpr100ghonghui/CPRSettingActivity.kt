/*
 * Shows and edits the max/min target pairs for press speed, press mag, inflate time and inflate
 * vol held in the judge helper's config. Each resume refills the widgets from the current config.
 * Saving writes the widget values into that config, persists it, reinitialises the judge helper
 * and passes its config to the data controller before the screen closes.
 */
package com.syvanix.cpr100ghonghui

import android.util.Log
import android.view.View
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityCprSettingBinding
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel

class CPRSettingActivity : BaseMVVMActivity<ActivityCprSettingBinding, UserViewModel>(R.layout.activity_cpr_setting) {

    /**
     * Set on each onResume and null until then, which saveConfig checks before writing.
     */
    private var dataConfig: DataConfig? = null

    override fun initView() {
        applyDebouncingClickListener(bind.saveBtn, bind.cancelBtn)
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        if (v==bind.saveBtn) {
            saveConfig()
            // The screen closes after saving even when saveConfig returned early on a null config.
            finish()
        } else if (v == bind.cancelBtn) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in initData makes the widgets show the current config
        // whenever the screen comes back to the front.
        updateData()
    }

    private fun updateData() {
        dataConfig = Repository.judgeHelper.dataConfig
        // setTarget takes the max first, then the min; the !! throws if the judge helper has no
        // config.
        bind.configSettingPressSpeed.setTarget(dataConfig!!.press_speed_target_max, dataConfig!!.press_speed_target_min)
        bind.configSettingPressMag.setTarget(dataConfig!!.press_mag_target_max, dataConfig!!.press_mag_target_min)
        bind.configSettingInflateTime.setTarget(dataConfig!!.inflate_time_target_max, dataConfig!!.inflate_time_target_min)
        bind.configSettingInflateVol.setTarget(dataConfig!!.inflate_vol_target_max, dataConfig!!.inflate_vol_target_min)
    }

    private fun saveConfig() {
        if (dataConfig == null) {
            Log.e("tkoval","data config is null")
            return
        }
        // Each pair is read from the widget in the same max, then min, order that the setter
        // takes.
        dataConfig!!.setPressMag(bind.configSettingPressMag.getMax(), bind.configSettingPressMag.getMin())
        dataConfig!!.setPressSpeed(bind.configSettingPressSpeed.getMax(), bind.configSettingPressSpeed.getMin())
        dataConfig!!.setInflateVol(bind.configSettingInflateVol.getMax(), bind.configSettingInflateVol.getMin())
        dataConfig!!.setInflateTime(bind.configSettingInflateTime.getMax(), bind.configSettingInflateTime.getMin())

        Repository.judgeHelper.saveDataConfig(this)
        // Reinitialising first means the next line hands the controller the config the judge
        // helper holds after the reload.
        Repository.initJudgeHelper(this)
        Repository.cprDataController.updateConfig(Repository.judgeHelper.dataConfig)
    }
}
