/*
 * Lets the user edit the shared model settings: beat count, voice prompts, voice volume,
 * defibrillation mode, defibrillation count and success condition. On every resume it reads the
 * `ModelSettings` held by `Repository.judgeHelper` into row-index fields and focuses the matching
 * select rows. It also registers this activity as the rows' listener, so `onSelected` keeps those
 * fields current while the user picks. Save writes the fields back into the same object, persists
 * it, rebuilds the judge helper and pushes the object to the repository before finishing. Cancel
 * finishes without writing.
 */
package com.syvanix.cpr100ghonghui

import android.view.View

import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityModelSettingBinding
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DefiType
import com.syvanix.cpr100ghonghui.mainModel.Configuration.ModelSettings
import com.syvanix.cpr100ghonghui.view.singleSelect.SingleSelectView
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel

class ModelSettingActivity : BaseMVVMActivity<ActivityModelSettingBinding, UserViewModel>(
    R.layout.activity_model_setting
), SingleSelectView.OnSelectListener {
    /**
     * The object obtained from `Repository.judgeHelper`; `read()` and `save()` dereference it with
     * `!!`, so `initModelSetting` must have run first, which `onResume` ensures.
     */
    private var modelSettings: ModelSettings? = null
    /**
     * Index of the selected beat-count row, e.g. 2 is the "110bpm" row added in `initView`.
     */
    private var beatCountPosition = 0
    private var voicePosition = 0
    private var defiModePosition = 0
    private var successModePosition = 0
    /**
     * A count value, not a row index; it is handed straight to `setSelected` and `setDefiCount`.
     */
    private var defiCountValue = 0
    /**
     * Holds a row position (0 low, 1 middle, 2 high) and is stored unchanged as the settings'
     * `voiceVol`.
     */
    private var voiceVol: Int = 0

    override fun initObserver() {

    }

    override fun initData() {

    }

    override fun initView() {
        applyDebouncingClickListener(
            bind.modelSettingSave,
            bind.modelSettingCancel
        )

        bind.modelSettingBeatCount.setTitle(resources.getString(R.string.beat_count))
        bind.modelSettingVoice.setTitle(resources.getString(R.string.voice_prompts))
        bind.modelSettingDefiMode.setTitle(resources.getString(R.string.defibrillation_mode))
        bind.modelSettingSuccessMode.setTitle(resources.getString(R.string.success_condition))
        bind.modelSettingVoiceVol.setTitle(resources.getString(R.string.voice_vol))
        bind.modelSettingDefiCount.addIntChildView(10, 1, resources.getString(R.string.time))
        bind.modelSettingDefiCount.hideRadio()
        // The value 5 is only a starting state; `initModelSetting` reselects `defiCountValue` on
        // every resume.
        bind.modelSettingDefiCount.setSelected(true, 5)

        // Child order sets the positions that `read` and `save` map: OFF = 0, 100bpm = 1, 110bpm =
        // 2, 120bpm = 3.
        bind.modelSettingBeatCount.addChildView("OFF")
        bind.modelSettingBeatCount.addChildView("100bpm")
        bind.modelSettingBeatCount.addChildView("110bpm")
        bind.modelSettingBeatCount.addChildView("120bpm")
        bind.modelSettingVoiceVol.addChildView(resources.getString(R.string.low))
        bind.modelSettingVoiceVol.addChildView(resources.getString(R.string.middle))
        bind.modelSettingVoiceVol.addChildView(resources.getString(R.string.high))
        // Open is position 0, so `voicePosition == 0` means voice prompts on.
        bind.modelSettingVoice.addChildView(resources.getString(R.string.open))
        bind.modelSettingVoice.addChildView(resources.getString(R.string.close))
        // The positions 0, 1 and 2 correspond to `DefiType` YES, NO and IGNORE in both `read` and
        // `save`.
        bind.modelSettingDefiMode.addChildView(resources.getString(R.string.can))
        bind.modelSettingDefiMode.addChildView(resources.getString(R.string.no))
        bind.modelSettingDefiMode.addChildView(resources.getString(R.string.ignore))
        // CPR is position 0, which `save` stores as `isCPR = true`.
        bind.modelSettingSuccessMode.addChildView(resources.getString(R.string.cpr))
        bind.modelSettingSuccessMode.addChildView(resources.getString(R.string.defibrillation))
    }

    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        when (v) {
            bind.modelSettingSave -> {
                // Settings are written before `back()` finishes the activity.
                save()
                back()
            }

            bind.modelSettingCancel -> {
                back()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so any unsaved picks made before the activity paused are
        // replaced by the stored values.
        initModelSetting()
    }

    private fun initModelSetting() {
        modelSettings = Repository.judgeHelper.modelSettings
        read()
        bind.modelSettingBeatCount.setFocus(beatCountPosition)
        bind.modelSettingVoice.setFocus(voicePosition)
        bind.modelSettingDefiMode.setFocus(defiModePosition)
        bind.modelSettingSuccessMode.setFocus(successModePosition)
        // Matches `onSelected`: mode "no" (position 1) hides the count row.
        if (defiModePosition == 1) {
            bind.modelSettingDefiCount.visibility = View.GONE
        }
        bind.modelSettingDefiCount.setSelected(true, defiCountValue)
        bind.modelSettingVoiceVol.setFocus(voiceVol)

        // The defibrillation-count row gets no listener; `save` reads its value directly from the
        // view instead.
        bind.modelSettingBeatCount.registerSelectListener(this)
        bind.modelSettingVoice.registerSelectListener(this)
        bind.modelSettingDefiMode.registerSelectListener(this)
        bind.modelSettingSuccessMode.registerSelectListener(this)
        bind.modelSettingVoiceVol.registerSelectListener(this)
    }

    private fun read() {
        // A stored value other than 0, 100, 110 or 120 leaves `beatCountPosition` at its previous
        // value, which starts at 0 (OFF).
        when (modelSettings!!.getBeatCount()) {
            0 -> beatCountPosition = 0
            100 -> beatCountPosition = 1
            110 -> beatCountPosition = 2
            120 -> beatCountPosition = 3
        }
        voicePosition = if (modelSettings!!.isVoiceOpen()) 0 else 1
        // Without defibrillation, success can only be judged by CPR (position 0)
        when (modelSettings!!.getDefiType()) {
            DefiType.YES -> {
                defiModePosition = 0
                bind.modelSettingSuccessMode.unLockSelectPosition()
            }

            DefiType.NO -> {
                defiModePosition = 1
                bind.modelSettingSuccessMode.lockSelectPosition(0)
            }

            DefiType.IGNORE -> {
                defiModePosition = 2
                bind.modelSettingSuccessMode.lockSelectPosition(0)
            }

            else -> {}
        }
        // Taken as stored; it is passed to `setSelected` as a value, not a row index.
        defiCountValue = modelSettings!!.getDefiCount()
        successModePosition = if (modelSettings!!.isCPR) 0 else 1

        voiceVol = modelSettings!!.voiceVol
    }

    private fun save() {
        when (beatCountPosition) {
            // Position 0 writes zero through the property setter; the other positions call
            // `setBeatCount` with the bpm of their row.
            0 -> modelSettings!!.beatCount = 0
            1 -> modelSettings!!.setBeatCount(100)
            2 -> modelSettings!!.setBeatCount(110)
            3 -> modelSettings!!.setBeatCount(120)
        }
        modelSettings!!.isVoiceOpen = voicePosition == 0
        when (defiModePosition) {
            0 -> modelSettings!!.setDefiType(DefiType.YES)
            1 -> modelSettings!!.setDefiType(DefiType.NO)
            2 -> modelSettings!!.setDefiType(DefiType.IGNORE)
        }
        // Read from the view at save time because this row reports no selections through
        // `onSelected`.
        defiCountValue = bind.modelSettingDefiCount.getSelectedValue()
        modelSettings!!.setDefiCount(defiCountValue)
        modelSettings!!.isCPR = successModePosition == 0
        modelSettings!!.setVoiceVol(voiceVol);
        // Persists first, then rebuilds the judge helper, then hands the same object to
        // `Repository.updateModelSetting`.
        Repository.judgeHelper.saveModelSetting(this)
        Repository.initJudgeHelper(this)
        Repository.updateModelSetting(modelSettings!!)
    }

    private fun back() {
        finish()
    }

    override fun onSelected(position: Int, view: View?) {
        // The listener requires a non-null view and dispatches on the id of the row that fired.
        when (view!!.id) {
            R.id.model_setting_defi_mode -> {
                defiModePosition = position
                // Position 1 hides the count row and locks success to CPR. Any other position
                // shows the count row and unlocks it, and position 2 then locks success to CPR
                // again while keeping the count visible.
                if (position == 1) {
                    bind.modelSettingDefiCount.visibility = View.GONE
                    bind.modelSettingSuccessMode.lockSelectPosition(0)
                } else {
                    bind.modelSettingDefiCount.visibility = View.VISIBLE
                    bind.modelSettingSuccessMode.unLockSelectPosition()
                }
                if (position == 2) {
                    bind.modelSettingSuccessMode.lockSelectPosition(0)
                }
                return
            }

            R.id.model_setting_beat_count -> {
                beatCountPosition = position
                return
            }

            R.id.model_setting_voice -> {
                voicePosition = position
                return
            }

            R.id.model_setting_success_mode -> {
                successModePosition = position
                return
            }

            R.id.model_setting_voice_vol -> {
                // Stored as the row position itself; `save` writes it unchanged.
                voiceVol = position;
                return;
            }
        }
    }
}
