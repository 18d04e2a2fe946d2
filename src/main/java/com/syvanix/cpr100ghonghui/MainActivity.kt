/*
 * Drives the main CPR session screen: it subscribes to the UserViewModel's LiveData streams and
 * redraws charts, score table, timers and battery icon. Most values are read from the shared
 * Repository singleton rather than from the event payloads. The start, stop and reset buttons form
 * a cycle through the Repository flags: start needs flag true; stopping sets flag false and
 * resetable true; reset needs resetable and sets flag back to true. Repository.opMode picks the
 * button labels and, when it is 2, hides result toasts and skips the exit confirmation. It can
 * also save the score sheet as a single-page PDF.
 */
package com.syvanix.cpr100ghonghui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.command.sender.StateSender
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType
import com.syvanix.cpr100ghonghui.cpr.model.InflateFrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.data.StudentData
import com.syvanix.cpr100ghonghui.databinding.ActivityMainBinding
import com.syvanix.cpr100ghonghui.dialog.MutiExitConfirmDialog
import com.syvanix.cpr100ghonghui.dialog.ResetDialog
import com.syvanix.cpr100ghonghui.dialog.SettingsDialog
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig
import com.syvanix.cpr100ghonghui.pdf.ImageTools
import com.syvanix.cpr100ghonghui.pdf.PDFManager
import com.syvanix.cpr100ghonghui.util.DayUtil
import com.syvanix.cpr100ghonghui.view.ScorePrintLayout
import com.syvanix.cpr100ghonghui.view.cpr.BaseHistogramView
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel

/**
 * Inherits binding and view-model setup from BaseMVVMActivity and implements
 * BaseHistogramView.DataChange, whose onStartTimeChanged callback does nothing here.
 */
class MainActivity :
    BaseMVVMActivity<ActivityMainBinding, UserViewModel>(R.layout.activity_main),
    BaseHistogramView.DataChange {
    /**
     * Each observer is tied to this activity's lifecycle, so updates only arrive while the
     * activity is at least started and are dropped once it is destroyed.
     */
    override fun initObserver() {
        viewModel.triggerEventLiveData.observe(this, Observer {
            bind.operationEventView.triggerEvent(it)
        })
        viewModel.pressMagLiveData.observe(this, Observer {
            addPressMagnitudeData(it)
        })
        viewModel.inflateMagLiveData.observe(this, Observer {
            addInflateMagnitudeData(it)
        })
        viewModel.pressFrequencyLiveData.observe(this, Observer {
            addPressFrequency(it)
        })
        viewModel.inflateFrequencyLiveData.observe(this, Observer {
            addInflateFrequency(it)
        })
        viewModel.realTimeLiveData.observe(this, Observer {
            addRealTimeData(it)
        })
        viewModel.addInterruptLiveData.observe(this, Observer {
            addInterrupt()
        })
        viewModel.dataConfigLiveData.observe(this, Observer {
            updateCPRDataConfig(it)
        })
        viewModel.totalTimeLiveData.observe(this, Observer {
            updateTotalTime()
        })
        viewModel.cprTimeLiveData.observe(this, Observer {
            updateCprTime(it)
        })
        viewModel.interrTimeLiveData.observe(this, Observer {
            updateInterrTime(it)
        })
        // The refresh event's payload is ignored: the config is reread from
        // Repository.judgeHelper, so this and dataConfigLiveData both end in updateCPRDataConfig.
        viewModel.cprRefreshtLiveData.observe(this, Observer {
            val config = Repository.judgeHelper.dataConfig
            updateCPRDataConfig(config)
        })
        viewModel.batteryLiveData.observe(this, Observer {
            updateBattery(it)
        })
        // Only "failed", "success" and "timeout" are handled; any other string shows nothing but
        // still reaches the rank-score refresh below. Toasts are suppressed in opMode 2. A timeout
        // stops the session in every mode, while success goes through successCpr, which returns
        // early in mode 2.
        viewModel.cprResultLiveData.observe(this, Observer {
            when (it) {
                "failed" -> {
                    if (Repository.opMode !=2)
                    Toast.makeText(this, "CPR操作失败", Toast.LENGTH_LONG).show()
                }
                "success" -> {
                    if (Repository.opMode !=2)
                    Toast.makeText(this, "CPR操作成功", Toast.LENGTH_LONG).show()
                    successCpr()
                }
                "timeout" -> {
                    if (Repository.opMode !=2)
                    Toast.makeText(this, "超时", Toast.LENGTH_LONG).show()
                    stopCPR()
                }
            }
            //刷新排行分数
            val rankScore = calcRankScore()
            // The same rank score is written to the controller and to tempScore of every student
            // in curScoreStudentList, so all current entries share one value.
            val cprDataController = Repository.cprDataController
            cprDataController.rankScore = rankScore
            val curScoreList: MutableList<StudentData> = Repository.curScoreStudentList
            for (data in curScoreList) {
                data.tempScore = rankScore
            }
        })
    }

    /**
     * The judge helper is initialised before the listener and timer. The student list is only
     * built when it is empty, so students already loaded survive re-entering this screen.
     */
    override fun initData() {
        Repository.initJudgeHelper(this)
        viewModel.initListener()
        Repository.initTimer()
        if (Repository.studentList.size == 0) {
            Repository.initStudentList()
        }
    }

    var showRank: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The seven views are dispatched by identity in onDebouncingClick.
        applyDebouncingClickListener(
            bind.mainFullStartBtn,
            bind.mainFullStopBtn,
            bind.mainFullResetBtn,
            bind.mainFullSettingBtn,
            bind.mainSaveScoreBtn,
            bind.mainTopSaveLayout,
            bind.mainTopHumanCountLayout
        )
        viewModel.updateRealTimeView()
    }

    /**
     * In modes other than 2, leaving needs confirmation, and confirming first sends a reset state
     * command to Repository.curIP. In mode 2 the activity closes at once and no reset is sent.
     */
    override fun onBackPressed() {
        val dialog = MutiExitConfirmDialog(this)
        dialog.setClickListenerInterface(object : MutiExitConfirmDialog.ClickListenerInterface {
            override fun doConfirm() {
                StateSender.reset.send(Repository.curIP)
                super@MainActivity.onBackPressed()
            }
        })
        if (Repository.opMode !=2)
        {
            dialog.show()
        }
        else{
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        // The display is rebuilt from Repository on every resume, so changes made in the settings,
        // student or score screens show up on return.
        super.onResume()
        Repository.judgeHelper.rescueConfig
        val modelSettings = Repository.judgeHelper.modelSettings
        //初始化参数
        bind.cprBasicConfigView.setBmp(modelSettings.beatCount)
        bind.cprBasicConfigView.setVoice(modelSettings.isVoiceOpen)

        updateBattery(Repository.modelController.batteryVal)
        refreshBtnText()
        bind.mainTopHumanCount.text = Repository.connectCount.toString()

        // The student icon and name are shown only while Repository.curStudent is set.
        val student = Repository.curStudent
        if (student == null) {
            bind.mainTopStudentIcon.visibility = View.GONE
            bind.mainTopStudentName.visibility = View.GONE
        } else {
            bind.mainTopStudentIcon.visibility = View.VISIBLE
            bind.mainTopStudentName.visibility = View.VISIBLE
            bind.mainTopStudentName.text = student.name
        }
        updateStartBtnByMainModel()

        val cprDataController = Repository.cprDataController
        bind.mainCprScoreTable.updateData(cprDataController)
        bind.mainTitleScore.text = "成绩：" + cprDataController.totalScore
        bind.mainPressRealtime.setDataList(cprDataController.latestRealTimeDataList)
        bind.mainInflateRealtime.setDataList(cprDataController.latestRealTimeDataList)
        updateTotalTime()

        // Percent and card views are redrawn, and the press position is taken from the controller
        // for the position that matches the current IP.
        bind.mainCprPercentScore.addPress()

        bind.mainCprCardScoreLayout.addPressData()
        bind.operationEventView.setPressPosition(CPRDataController.getInstance(Repository.getPosByIP(Repository.curIP)).dataCounter.press_position)
    }

    /**
     * Builds the labels from opMode. For example, opMode 1 gives "考核", so the start button reads
     * "开始考核". Any other mode leaves s empty, and the button reads just "开始".
     */
    private fun refreshBtnText() {

        var s = ""
        when (Repository.opMode)
        {
            0 -> s = "训练"
            1-> s = "考核"
            2 -> s = "竞赛"
        }

        bind.mainTitleText.text = "${s}详情"
        bind.mainFullStartBtn.text = "开始${s}"
        bind.mainFullStopBtn.text = "停止${s}"
        bind.mainFullResetBtn.text = "重置${s}"
    }

    /**
     * Start requires Repository.flag and reset requires Repository.resetable. The settings, score,
     * PDF and student screens are blocked while Repository.isRunning, and only the PDF button
     * explains why with a toast.
     */
    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        when (v) {
            bind.mainFullStartBtn -> {
                if (!Repository.flag) {
                    return
                }
                startCPR()
            }
            bind.mainFullStopBtn -> stopCPR()
            bind.mainFullResetBtn -> {
                if (!Repository.resetable) {
                    return
                }
                showResetDialog()
            }
            bind.mainFullSettingBtn -> {
                if (Repository.isRunning) {
                    return
                }
                showSettingDialog()
            }
            bind.mainSaveScoreBtn -> {
                if (Repository.isRunning) {
                    return
                }
                startActivity(Intent(this, ScoreActivity::class.java))
            }
            bind.mainTopSaveLayout -> {
                if (Repository.isRunning)
                {
                    Toast.makeText(this,"正在运行中，无法操作",Toast.LENGTH_LONG).show()
                    return
                }
                showPDFDialog()
            }
            bind.mainTopHumanCountLayout -> {
                if (Repository.isRunning) {
                    return
                }
                startActivity(Intent(this, StudentActivity::class.java))
            }
        }
    }

    /**
     * Index 0, 1 and 2 open model, CPR and success settings respectively; any other index does
     * nothing.
     */
    private fun showSettingDialog() {
        val dialog = SettingsDialog(this)
        dialog.setClickListenerInterface(object : SettingsDialog.ClickListenerInterface {
            override fun doConfirm(index: Int) {
                when (index) {
                    0 -> {
                        startActivity(Intent(this@MainActivity, ModelSettingActivity::class.java))
                    }
                    1 -> {
                        startActivity(Intent(this@MainActivity, CPRSettingActivity::class.java))
                    }
                    2 -> {
                        startActivity(Intent(this@MainActivity, SuccessSettingActivity::class.java))
                    }
                }
            }
        })
        dialog.show()
    }

    private fun showResetDialog() {
        val dialog = ResetDialog(this)
        dialog.setClickListenerInterface(object : ResetDialog.ClickListenerInterface {
            override fun doConfirm() {
                resetCPR()
            }
        })
        dialog.show()
    }

    /**
     * resetable is checked again when the dialog is confirmed, so a late confirmation does nothing
     * once a reset has already happened. It sets flag true and resetable false, which allows start
     * and blocks a second reset until the next stop. All charts, the score table and the score
     * text are then cleared.
     */
    private fun resetCPR() {
        if (!Repository.resetable) {
            return
        }
        Repository.resetTimer()
        Repository.flag = true
        Repository.resetable = false
        ToastUtils.showLong(resources.getString(R.string.reseting))
        Repository.modelController.reset()
        Repository.cprDataController.clearTempList()
        bind.operationEventView.clear()
        bind.mainPressRealtime.clear()
        bind.mainInflateRealtime.clear()
        bind.mainCprPercentScore.clear()
        bind.mainCprCardScoreLayout.clear()
        bind.mainCprScoreTable.clear()
        bind.mainTitleScore.text = "成绩：0"
        // Handler() binds to the calling thread's looper, here the main thread, so the "finished"
        // toast appears about 2000 ms after the "resetting" toast.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                ToastUtils.showLong(resources.getString(R.string.reset_finish))
            }
        }, 2000)
    }

    /**
     * In mode 2 nothing changes and the session keeps its state. Otherwise it matches stopCPR,
     * except that modelController.stop() is not called.
     */
    private fun successCpr() {
        if (Repository.opMode == 2)
        {
            return
        }
        Repository.resetable = true
        Repository.stopTimer()
        Repository.flag = false
        bind.operationEventView.stop()
        updateStartBtnByMainModel()
    }

    private fun stopCPR() {
        // resetable true plus flag false means start is refused until a reset sets flag again.
        Repository.resetable = true
        Repository.stopTimer()
        Repository.flag = false
        Repository.modelController.stop()
        bind.operationEventView.stop()
        updateStartBtnByMainModel()
    }

    /**
     * flag stays true after starting. Button visibility then follows Repository.isRunning as left
     * by modelController.start() and startTimer().
     */
    private fun startCPR() {
        if (!Repository.flag) {
            return
        }
        Repository.modelController.start()
        Repository.startTimer()
        bind.operationEventView.start()
        updateStartBtnByMainModel()
    }

    /**
     * 修改开始按钮
     *
     */
    private fun updateStartBtnByMainModel() {
        // Exactly one of the start and stop buttons is visible at a time.
        if (Repository.isRunning) {
            bind.mainFullStopBtn.visibility = View.VISIBLE
            bind.mainFullStartBtn.visibility = View.GONE

        } else {
            bind.mainFullStartBtn.visibility = View.VISIBLE
            bind.mainFullStopBtn.visibility = View.GONE
        }
    }


    /**
     * 按压数据，循环计数、有效按压、分数通知
     *
     */
    private fun addPressMagnitudeData(data: PressMagnitudeData) {
        // A press event switches the current IP's controller to the PRESS phase first. The display
        // then reads counts and score from Repository.cprDataController rather than from the
        // passed data.
        Repository.cprController.switchPhase(Repository.curIP,CPROperatingStatus.PRESS)

        val cprDataController = Repository.cprDataController

        val pressCount = cprDataController.counter.getPressCount()
        for (sc in pressCount) {
            sc.toInt()
        }

        val pressCircle = cprDataController.counter.getCirclePressCount()
        bind.mainCprPercentScore.addPress()
        bind.mainCprCardScoreLayout.addPressData()

        bind.operationEventView.setPressPosition(CPRDataController.getInstance(Repository.getPosByIP(Repository.curIP)).dataCounter.press_position)

        bind.mainCprScoreTable.updateData(cprDataController)
        bind.mainTitleScore.text = "成绩：" + cprDataController.totalScore
    }

    /**
     * 充气数据，循环计数、有效充气、位置、分数通知
     *
     */
    private fun addInflateMagnitudeData(data: InflateMagnitudeData) {
        // An inflate event switches the phase to INFLATE, then redraws percent, card, stomach
        // state and score from the shared controller.
        Repository.cprController.switchPhase(Repository.curIP,CPROperatingStatus.INFLATE)

        val cprDataController = Repository.cprDataController
        val inflateCount = cprDataController.counter.getInflateCount()
        for (sc in inflateCount) {
            sc.toInt()
        }

        val inflateCircle = cprDataController.counter.getCircleInflateCount()
        val magCorrect = cprDataController.inflateMagCorrect
        bind.mainCprPercentScore.addInflate()
        bind.mainCprCardScoreLayout.addInflateData()

        bind.operationEventView.setInflateStomach(CPRDataController.getInstance(Repository.getPosByIP(Repository.curIP)).dataCounter.stomach)
        bind.mainCprScoreTable.updateData(cprDataController)
        bind.mainTitleScore.text = "成绩：" + cprDataController.totalScore
    }

    /**
     * 按压频率通知
     *
     */
    private fun addPressFrequency(data: PressFrequencyData) {
        // Only the card layout consumes press frequency; addInflateFrequency below has no body.
        bind.mainCprCardScoreLayout.addFrequency(data)
    }

    private fun addInflateFrequency(data: InflateFrequencyData) {

    }

    /**
     * 显示实时数据
     *
     * @param data
     */
    private fun addRealTimeData(data: RealTimeData) {
        // Both waveform views receive every sample. The bars show the value only on the side
        // matching its type and zero on the other: a PRESS sample of 40 sets press to 40 and
        // inflate to 0. Any type other than PRESS is drawn as inflate.
        bind.mainPressRealtime.addData(data)
        bind.mainInflateRealtime.addData(data)
        if (data.type == CPRDataType.PRESS) {
            bind.mainPressRealtimeLayout.setData(data.value)
            bind.mainInflateRealtimeLayout.setData(0)
        } else {
            bind.mainPressRealtimeLayout.setData(0)
            bind.mainInflateRealtimeLayout.setData(data.value)
        }

    }

    /**
     * 添加一个中断，刷新成绩表
     */
    private fun addInterrupt() {
        bind.mainCprScoreTable.updateData(Repository.cprDataController)
    }

    private fun updateCPRDataConfig(dataConfig: DataConfig) {
        // Targets are passed max first, then min, for both press magnitude and inflate volume.
        bind.mainPressRealtime.setPressTarget(dataConfig.press_mag_target_max, dataConfig.press_mag_target_min)
        bind.mainInflateRealtime.setInflateTarget(
            dataConfig.inflate_vol_target_max,
            dataConfig.inflate_vol_target_min
        )
    }


    /**
     * 更新总时间、CPR 操作时间和中断时间
     *
     */
    private fun updateTotalTime() {
        // The total run time comes from the model controller, while the CPR and interrupt times
        // come from the CPR controller's timer.
        val totalTime = Repository.modelController.curRunTime
        bind.mainCprTimerText.setTotal(totalTime)
        val cprOperatingTime = Repository.cprController.timer.cprOperatingTime
        val interruptTime = Repository.cprController.timer.interruptTime
        val curInterruptTime = Repository.cprController.timer.getcurInterrTotal()
        // The card text is "effective:operating". For example, 120 operating and 15 from
        // getcurInterrTotal gives "105:120"; zero operating time gives "0:0". The timer view
        // instead shows interruptTime.
        if (cprOperatingTime == 0) {
            bind.mainCprCardScoreLayout.setTimeText("0:0")
        } else {
            bind.mainCprCardScoreLayout.setTimeText("${(cprOperatingTime - curInterruptTime)}:${cprOperatingTime}")
        }

        bind.mainCprTimerText.setCpr(cprOperatingTime)

        bind.mainCprTimerText.setInterrupt(interruptTime)

    }

    /**
     * CPR operatingTime 即时更新
     *
     * @param time
     */
    private fun updateCprTime(time: Int) {
        bind.mainCprTimerText.setCpr(time)
    }


    private fun updateInterrTime(time: Int) {
        bind.mainCprTimerText.setInterrupt(time)
    }

    /**
     * 电量通知
     *
     */
    private fun updateBattery(batteryValue: Int) {
        // Levels 1 to 5 map to battery icons; any other value leaves the current icon unchanged.
        when (batteryValue) {
            1 -> {

                bind.mainBatteryIcon.setImageResource(R.mipmap.battery_1)
            }
            2 -> {

                bind.mainBatteryIcon.setImageResource(R.mipmap.battery_2)
            }
            3 -> {

                bind.mainBatteryIcon.setImageResource(R.mipmap.battery_3)
            }
            4 -> {

                bind.mainBatteryIcon.setImageResource(R.mipmap.battery_4)
            }
            5 -> {

                bind.mainBatteryIcon.setImageResource(R.mipmap.battery_5)
            }
        }

    }

    private fun calcRankScore(): Int
    {
        // Delegates to the shared controller, so the score reflects Repository.cprDataController
        // at call time.
        return Repository.cprDataController.calcRankScore()
    }


    override fun onStartTimeChanged(startTime: Int) {

    }

    /**
     * 保存pdf
     *
     */
    private fun showPDFDialog() {
        // The dialog is shown before its fields are filled. The first field is prefilled with the
        // last project name used, and the second with the current student's name.
        val alertDialog = AlertDialog.Builder(this).create()
        val view = View.inflate(this, R.layout.dialog_pdf_save, null)
        alertDialog.setView(view)
        alertDialog.show()
        val etName = view.findViewById<EditText>(R.id.et_name)
        if (Repository.curProjectName!="")
        {
            etName.setText(Repository.curProjectName)
        }
        val etPwd = view.findViewById<EditText>(R.id.et_pwd)
        val curStudent = Repository.curStudent
        curStudent?.apply {
            etPwd.setText(name)
        }

        val btnLogin = view.findViewById<Button>(R.id.btn_login)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val projectName = etName.text.toString()
                val pwd = etPwd.text.toString()
                val projectNamePrompt = resources.getString(R.string.project_name_null)
                val pwdPrompt = resources.getString(R.string.user_name_null)
                // Both fields must be non-empty: the project name is checked first, and the dialog
                // closes only after createPDF returns.
                if (projectName != "") {
                    if (pwd != "") {
                        createPDF(projectName, pwd)
                        alertDialog.dismiss()
                    } else {
                        Toast.makeText(this@MainActivity, pwdPrompt, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@MainActivity, projectNamePrompt, Toast.LENGTH_SHORT).show()
                }
            }

        })
        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialog.dismiss()
            }
        })
    }

    private fun createPDF(projectName: String, userName: String?) {
        // The project name is stored before the file is built, so the next dialog is prefilled
        // even if saving fails.
        Repository.curProjectName = projectName
        // Joins project, user and DayUtil.getNormalDay() with underscores, then appends a random
        // number from 0 to 10000 inclusive with no separator. For example, project "Ward" and user
        // "user" give "Ward_user_", the day text, a number such as 42, then ".pdf".
        val fileName = projectName + "_" + userName + "_" + DayUtil.getNormalDay() +

                (0..10000).random() + ".pdf"
        Log.e("MainActivity","score activity createPDF fileName = $fileName")

        createPDFFile(projectName, fileName)
    }

    private fun createPDFFile(projectName: String, fileName: String) {
        // Any exception while rendering the bitmap or writing the PDF is caught and reported with
        // a toast instead of crashing the activity.
        try {
            val bitmap = createBitMap()
            PDFManager.getInstance().createPDFDocument(projectName, fileName, bitmap, this)
        } catch (e: Exception) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Renders a fresh ScorePrintLayout, filled from Repository, into a bitmap, and merges the
     * one-element list. It then crops the height to at most 1030 pixels from the top: a
     * 1400-pixel-tall image keeps its top 1030 rows, while an 800-pixel one is unchanged.
     */
    private fun createBitMap(): Bitmap {
        val bitmaps: MutableList<Bitmap> = ArrayList()
        val layout = ScorePrintLayout(this)
        layout.setData(Repository.modelController,
            Repository.cprDataController,
            Repository.curStudent)
        val viewBitmap: Bitmap = ImageTools.viewToBitmap(layout)
        bitmaps.add(viewBitmap)
        val bmp: Bitmap = ImageTools.mergeBitmap(bitmaps)
        return Bitmap.createBitmap(bmp, 0, 0, bmp.width, Math.min(1030, bmp.height), null, false)
    }

}
