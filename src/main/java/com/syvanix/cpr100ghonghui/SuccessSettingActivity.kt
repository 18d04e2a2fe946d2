/*
 * Edits the success conditions of a rescue run. On each resume it reads the rescue config from
 * Repository.judgeHelper into six condition rows and an operation-mode selector. On save it writes
 * the rows back into that object, persists it and passes it to Repository. Picking another mode
 * through onSelected changes which rows are ticked or editable, and saving also rewrites the model
 * settings with a preset for that mode. The config field is only filled in onResume, so every
 * later step depends on that having run first.
 */
package com.syvanix.cpr100ghonghui

import android.content.Context
import android.view.View

import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivitySuccessSettingBinding
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DefiType
import com.syvanix.cpr100ghonghui.mainModel.Configuration.RescueConfig
import com.syvanix.cpr100ghonghui.view.singleSelect.SingleSelectView
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel

class SuccessSettingActivity : BaseMVVMActivity<ActivitySuccessSettingBinding, UserViewModel>(R.layout.activity_success_setting) ,
    SingleSelectView.OnSelectListener{


    /**
     * Filled from Repository.judgeHelper.rescueConfig in updateData; it is null until the first
     * onResume, and every later use dereferences it with !!.
     */
    var rescueConfig: RescueConfig? = null
    /**
     * Selected mode index: 0 training, 1 examine, 2 competition, following the order the children
     * are added in initView. It reaches rescueConfig.rescueMode only on save.
     */
    private var opModePosition: Int = 0


    override fun initView() {
        bind.successConditionOpTime.addTimePicker(2,30)
        bind.successConditionInterruptTime.addIntChildView(60,0, resources.getString(R.string.sec))
        bind.successConditionPressTime.addIntChildView(100,0,"%")
        bind.successConditionPressPercent.addIntChildView(100,0,"%")
        bind.successConditionInflatePercent.addIntChildView(100,0,"%")
        bind.successConditionFrequency.addIntChildView(100,0,"%")
        bind.successConditionOpMode.setSimpleTitle(resources.getString(R.string.operation_mode))
        // The add order fixes the positions 0, 1 and 2 that updateConfigSetting and
        // refreshByOpMode switch on, so reordering these lines changes what each mode does.
        bind.successConditionOpMode.addChildView(resources.getString(R.string.training))
        bind.successConditionOpMode.addChildView(resources.getString(R.string.examine))
        bind.successConditionOpMode.addChildView(resources.getString(R.string.competition))
        // Taps on the mode selector arrive in onSelected.
        bind.successConditionOpMode.registerSelectListener(this)
        applyDebouncingClickListener(bind.saveBtn,bind.cancelBtn)
    }

    override fun initData() {
    }

    override fun initObserver() {

    }

    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        when(v){
            bind.saveBtn->{
                // Row values are written only here, so cancel closes the screen and leaves the
                // config as it was.
                saveCondition(this)
                finish()
            }
            bind.cancelBtn->{
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume puts the stored values back into the rows, overwriting edits
        // that were not saved.
        updateData()
    }

    private fun updateData() {
        rescueConfig = Repository.judgeHelper.rescueConfig
        bind.successConditionOpTime.setSelected(rescueConfig!!.operationTime.isUsed, rescueConfig!!.operationTime.operationTime)
        bind.successConditionInterruptTime.setSelected(rescueConfig!!.interruptTime.isUsed, rescueConfig!!.interruptTime.interrputTime)
        bind.successConditionPressTime.setSelected(rescueConfig!!.pressTimePercentage.isUsed, rescueConfig!!.pressTimePercentage.pressTimePercentage)
        bind.successConditionPressPercent.setSelected(rescueConfig!!.pressCorrectPercentage.isUsed, rescueConfig!!.pressCorrectPercentage.pressCorrectPercentage)
        bind.successConditionInflatePercent.setSelected(rescueConfig!!.inflateCorrectPercentage.isUsed, rescueConfig!!.inflateCorrectPercentage.infalteCorrectPercentage)
        bind.successConditionFrequency.setSelected(rescueConfig!!.pressFrequencyPercentage.isUsed, rescueConfig!!.pressFrequencyPercentage.pressFrequencyPercentage)
        // the saved mode is the current one, so its preset does not override the saved checkboxes
        opModePosition = rescueConfig!!.rescueMode
        bind.successConditionOpMode.setFocus(rescueConfig!!.rescueMode)
    }

    /**
     * Each row's value and checkbox go into the config before the mode index. The model settings
     * are then saved before the success condition itself.
     */
    private fun saveCondition(context: Context) {
        rescueConfig!!.setOperationTime(bind.successConditionOpTime.selectedValue,bind.successConditionOpTime.selected)
        rescueConfig!!.setInterruptTime(bind.successConditionInterruptTime.selectedValue,bind.successConditionInterruptTime.selected)
        rescueConfig!!.setPressTimePercentage(bind.successConditionPressTime.selectedValue,bind.successConditionPressTime.selected)
        rescueConfig!!.setPressCorrectPercentage(bind.successConditionPressPercent.selectedValue,bind.successConditionPressPercent.selected)
        rescueConfig!!.setInflateCorrectPercentage(bind.successConditionInflatePercent.selectedValue,bind.successConditionInflatePercent.selected)
        rescueConfig!!.setPressFrequencyPercentage(bind.successConditionFrequency.selectedValue,bind.successConditionFrequency.selected)
        rescueConfig!!.rescueMode = opModePosition
        updateConfigSetting(context)
        Repository.judgeHelper.saveSuccessCondition(context)
        // Passes the object read again from judgeHelper, not the local field.
        Repository.updateSuccessCondition(Repository.judgeHelper.rescueConfig!!)
    }

    /**
     * All three modes set defiType to NO and isCPR to true. Only training (0) sets beatCount to
     * 110 and turns voice on. Examine and competition set beatCount to 0 and voice off. Any other
     * position changes nothing, but the settings are still saved and pushed.
     */
    private fun updateConfigSetting(context: Context) {
        val setting = Repository.judgeHelper.modelSettings!!
        if(opModePosition == 2){
            setting.beatCount = 0
            setting.setVoiceOpen(false)
            setting.defiType = DefiType.NO
            setting.isCPR = true
        }
        if(opModePosition == 0){
            setting.beatCount = 110
            setting.setVoiceOpen(true)
            setting.defiType = DefiType.NO
            setting.isCPR = true
        }
        if(opModePosition==1){
            setting.beatCount = 0
            setting.setVoiceOpen(false)
            setting.defiType = DefiType.NO
            setting.isCPR = true
        }
        Repository.judgeHelper.saveModelSetting(context)
        Repository.updateModelSetting(setting)
    }

    /**
     * Training locks the inflation row, while examine and competition unlock it. Only competition
     * ticks the operation-time row; the other two untick it. Each case keeps the stored time
     * value.
     */
    private fun refreshByOpMode() {
        when(opModePosition){
            0->{
                bind.successConditionInflatePercent.setSelectable(false)
                bind.successConditionOpTime.setSelected(false,rescueConfig!!.operationTime.operationTime)
            }
            1->{
                bind.successConditionInflatePercent.setSelectable(true)
                bind.successConditionOpTime.setSelected(false,rescueConfig!!.operationTime.operationTime)
            }
            2->{
                bind.successConditionInflatePercent.setSelectable(true)
                bind.successConditionOpTime.setSelected(true,rescueConfig!!.operationTime.operationTime)
            }
        }
    }

    override fun onSelected(position: Int, view: View) {
        when(view){
            bind.successConditionOpMode->{
                // Picking the mode already selected returns early, so the rows keep whatever the
                // user has set.
                if(opModePosition == position)
                    return
                opModePosition = position
                refreshByOpMode()
            }
        }
    }
}
