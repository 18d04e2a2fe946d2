/*
 * Drives a screen showing up to six CPR devices side by side. Slot 0 is on the temp card and slots
 * 1 to 5 are on cards 1 to 5, each matched by index to Repository.mutiHumanArray. The view model's
 * LiveData streams feed the cards: per-slot real-time data goes to the matching card, a slot index
 * triggers a text refresh, and a config change resets the press targets on every card. The start,
 * stop and reset buttons drive a shared session whose state lives in the Repository flags flag and
 * resetable, so the usable cycle is start, stop, reset. On resume the screen redraws its titles
 * and opens TCP links for named slots; leaving it needs a confirmation, which then resets and
 * disconnects every slot.
 */
package com.syvanix.cpr100ghonghui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.command.sender.StateSender
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus
import com.syvanix.cpr100ghonghui.data.HumanMachineData
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityMutiUserBinding
import com.syvanix.cpr100ghonghui.dialog.BondConfirmDialog
import com.syvanix.cpr100ghonghui.dialog.HumanRankDialog
import com.syvanix.cpr100ghonghui.dialog.MutiExitConfirmDialog
import com.syvanix.cpr100ghonghui.dialog.MutiStartConfirmDialog
import com.syvanix.cpr100ghonghui.dialog.RankDialog
import com.syvanix.cpr100ghonghui.dialog.ResetDialog
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig
import com.syvanix.cpr100ghonghui.mainModel.ModelController
import com.syvanix.cpr100ghonghui.pdf.ImageTools
import com.syvanix.cpr100ghonghui.pdf.PDFManager
import com.syvanix.cpr100ghonghui.util.DayUtil
import com.syvanix.cpr100ghonghui.view.ScorePrintLayout
import com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout
import com.syvanix.cpr100ghonghui.viewmodel.MutiViewModel
import org.litepal.LitePal

class MutiUserActivity : BaseMVVMActivity<ActivityMutiUserBinding, MutiViewModel>
    (R.layout.activity_muti_user), CprMutiCardLayout.InnerListener {


    /**
     * Number of slots with a non-empty name, recomputed by refreshText; the start button compares
     * it with Repository.connectCount to decide whether to ask for confirmation first.
     */
    var humanCount = 0

    override fun initData() {
        // initTaskCenter is called again in onResume, so it runs both at setup and on every return
        // to this screen.
        viewModel.initTaskCenter()
        Repository.initJudgeHelper(this)
        viewModel.initListener()
        Repository.initTimer()
    }

    override fun initObserver() {
        viewModel.apply {
            // All three connection events only redraw titles and button state; any other message
            // string is ignored.
            connectMsg.observe(this@MutiUserActivity){
                when(it){
                    "connectSuccess"-> refreshText()
                    "connectFailed"-> refreshText()
                    "disConnected"-> refreshText()
                }
            }

            // One target range from the config is pushed to all six cards, so every slot is judged
            // against the same press limits.
            dataConfigLiveData.observe(this@MutiUserActivity) {
                updateCPRDataConfig(it)
            }

            totalTimeLiveData.observe(this@MutiUserActivity) {
                // 总计时
                updateTotalTime(it)
            }

            // This stream carries a slot index rather than data; only that slot's card re-reads
            // and redraws its text.
            magLiveData.observe(this@MutiUserActivity) {
                updateCardData(it)
            }

            // Each of the six real-time streams is tied to a fixed slot number, so its samples
            // always land on the card with the same index.
            realTimeLiveData0.observe(this@MutiUserActivity) {
                addRealTimeData(0,it)
            }

            realTimeLiveData1.observe(this@MutiUserActivity) {
                addRealTimeData(1,it)
            }

            realTimeLiveData2.observe(this@MutiUserActivity) {
                addRealTimeData(2,it)
            }

            realTimeLiveData3.observe(this@MutiUserActivity) {
                addRealTimeData(3,it)
            }

            realTimeLiveData4.observe(this@MutiUserActivity) {
                addRealTimeData(4,it)
            }

            realTimeLiveData5.observe(this@MutiUserActivity) {
                addRealTimeData(5,it)
            }

            cprResultLiveData.observe(this@MutiUserActivity) {
                //failed,0
                val result = it.split(",")
                val success = result[0]
                val pos = result[1].toInt()
                val name = Repository.mutiHumanArray[pos].name
                // Slots with no bound machine name get no toast, and a status other than "success"
                // or "failed" shows nothing.
                if(name == "") return@observe
                when(success){
                    "success"->{Toast.makeText(this@MutiUserActivity,name+"CPR操作成功!",Toast.LENGTH_LONG).show()}
                    "failed"->{Toast.makeText(this@MutiUserActivity,name+"CPR操作失败!",Toast.LENGTH_LONG).show()}
                }

            }

        }
    }

    override fun initView() {
        // The temp card gets slot 0's machine code here; the other cards receive theirs only
        // through refreshText.
        bind.mutiTempCard.setMachineCode(Repository.mutiHumanArray[0].name)

        arrayOf(
            bind.mutiShowRankBtn,
            bind.mutiStudentBtn,
            bind.mutiStartBtn,
            bind.mutiStopBtn,
            bind.mutiResetBtn,
            bind.mutiSaveScoreBtn,
            bind.mutiDeviceCountLayout
        ).apply {
            // All seven controls share one debounced handler, onDebouncingClick, so rapid repeated
            // taps are filtered before dispatch.
            applyDebouncingClickListener(*this)
        }

        // The cards report taps back through detail and bond, passing the position set below.
        bind.mutiTempCard.setInnerListener(this)
        bind.mutiCard1.setInnerListener(this)
        bind.mutiCard2.setInnerListener(this)
        bind.mutiCard3.setInnerListener(this)
        bind.mutiCard4.setInnerListener(this)
        bind.mutiCard5.setInnerListener(this)

        // These positions must match the mutiHumanArray indices, because detail and bond use them
        // to look up the slot's ip.
        bind.mutiTempCard.setPos(0)
        bind.mutiCard1.setPos(1)
        bind.mutiCard2.setPos(2)
        bind.mutiCard3.setPos(3)
        bind.mutiCard4.setPos(4)
        bind.mutiCard5.setPos(5)

    }

    /**
     * Every return to this screen, for example from the student, main or connect activities
     * started below, re-reads the slot bindings, redraws them and connects any newly named slot.
     */
    override fun onResume() {
        super.onResume()
        viewModel.initTaskCenter()
        refreshText()
        connectMuti()
    }

    override fun onBackPressed() {
        // Leaving only happens after the user confirms; the disconnect runs before the activity is
        // finished.
        var dialog = MutiExitConfirmDialog(this)
        dialog.setClickListenerInterface(object : MutiExitConfirmDialog.ClickListenerInterface{
            override fun doConfirm() {
                disConnectAll()
                super@MutiUserActivity.onBackPressed()
            }
        })
        dialog.show()
    }

    /**
     * Walks every slot, including unnamed ones. The reset command is sent to each ip before its
     * link is closed.
     */
    private fun disConnectAll(){
        Repository.mutiHumanArray.forEach {
            StateSender.reset.send(it.ip)
            viewModel.disconnect(it.ip)
        }
    }

    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        if(v == bind.mutiSaveScoreBtn){                        //保存评分
            showPDFDialog()
        }  else if (v == bind.mutiShowRankBtn) {               //显示多人排行榜
            showHumanRankDialog()
        } else if(v == bind.mutiStudentBtn){                  //显示学生
            // The student screen cannot be opened while a session is running; the device-count
            // area below follows the same rule.
            if(Repository.isRunning) return
            startActivity(Intent(this,StudentActivity::class. java))
        }else if(v == bind.mutiDeviceCountLayout){                  //显示学生
            if(Repository.isRunning) return
            startActivity(Intent(this,StudentActivity::class. java))
        }else if (v == bind.mutiStartBtn) {                    //开始操作
            // Starting needs Repository.flag. stopCPR clears it and resetCPR sets it, so after a
            // stop a reset must come before the next start.
            if(!Repository.flag) return
            // For example, with three named slots but only two connected, a confirmation dialog
            // appears; when both counts are equal the session starts at once.
            if(humanCount != Repository.connectCount){
                var dialog = MutiStartConfirmDialog(this)
                dialog.setClickListenerInterface(object : MutiStartConfirmDialog.ClickListenerInterface{
                    override fun doConfirm() {
                        startCPR()
                    }
                })
                dialog.show()
            }else {
                startCPR()
            }
        } else if (v == bind.mutiStopBtn) {                    //停止操作
            stopCPR()
        } else if (v == bind.mutiResetBtn) {                   //重置按钮
            // resetable is set only by stopCPR and cleared by resetCPR, so a reset is accepted
            // once per stop.
            if(!Repository.resetable) return
            showResetDialog()
        }
    }


    private fun updateCPRDataConfig(dataConfig: DataConfig){
        bind.mutiTempCard.setPressTarget(dataConfig.press_mag_target_max,dataConfig.press_mag_target_min)
        bind.mutiCard1.setPressTarget(dataConfig.press_mag_target_max,dataConfig.press_mag_target_min)
        bind.mutiCard2.setPressTarget(dataConfig.press_mag_target_max,dataConfig.press_mag_target_min)
        bind.mutiCard3.setPressTarget(dataConfig.press_mag_target_max,dataConfig.press_mag_target_min)
        bind.mutiCard4.setPressTarget(dataConfig.press_mag_target_max,dataConfig.press_mag_target_min)
        bind.mutiCard5.setPressTarget(dataConfig.press_mag_target_max,dataConfig.press_mag_target_min)
    }


    /**
     * Indices outside 0 to 5 match no branch and are ignored.
     */
    private fun updateCardData(pos:Int){
        when(pos){
            0  ->  bind.mutiTempCard.updateDataText()
            1  ->  bind.mutiCard1.updateDataText()
            2  ->  bind.mutiCard2.updateDataText()
            3  ->  bind.mutiCard3.updateDataText()
            4  ->  bind.mutiCard4.updateDataText()
            5  ->  bind.mutiCard5.updateDataText()
        }
    }

    private fun showResetDialog(){
        val dialog = ResetDialog(this)
        dialog.setClickListenerInterface(object : ResetDialog.ClickListenerInterface{
            override fun doConfirm() {
                resetCPR()
            }
        })
        dialog.show()
    }

    /**
     * Redraws each card title from its slot. A named slot shows its machine code, its student name
     * and its connection state; an unnamed slot shows a masked placeholder marked as not
     * connected. Named slots are counted into humanCount. The device-count text shows
     * Repository.connectCount rather than that count, and then every card's data text is
     * refreshed.
     */
    private fun refreshText() {
        updateStartBtnByMainModel()
        var count = 0
        var name = ""
        Repository.mutiHumanArray[0].apply {
            name = this.name
            // The apply blocks below only differ in the slot index and the card they write to.
            if(name != ""){
                count++
                bind.mutiTempCard.setTitleText(name,Repository.getStudentNameByMachineCode(name),Repository.getConnected(0))
            }else{
                bind.mutiTempCard.setTitleText("A******","***",false)
            }
        }

        Repository.mutiHumanArray[1].apply {
            name = this.name
            if(name != ""){
                count++
                bind.mutiCard1.setTitleText(name,Repository.getStudentNameByMachineCode(name),Repository.getConnected(1))

            }else{
                bind.mutiCard1.setTitleText("A******","***",false)
            }
        }

        Repository.mutiHumanArray[2].apply {
            name = this.name
            if(name != ""){
                count++
                bind.mutiCard2.setTitleText(name,Repository.getStudentNameByMachineCode(name),Repository.getConnected(2))
            }else{
                bind.mutiCard2.setTitleText("A******","***",false)
            }
        }

        Repository.mutiHumanArray[3].apply {
            name = this.name
            if(name != ""){
                count++
                bind.mutiCard3.setTitleText(name,Repository.getStudentNameByMachineCode(name),Repository.getConnected(3))
            }else{
                bind.mutiCard3.setTitleText("A******","***",false)
            }
        }

        Repository.mutiHumanArray[4].apply {
            name = this.name
            if(name != ""){
                count++
                bind.mutiCard4.setTitleText(name,Repository.getStudentNameByMachineCode(name),Repository.getConnected(4))
            }else{
                bind.mutiCard4.setTitleText("A******","***",false)
            }
        }

        Repository.mutiHumanArray[5].apply {
            name = this.name
            if(name != ""){
                count++
                bind.mutiCard5.setTitleText(name,Repository.getStudentNameByMachineCode(name),Repository.getConnected(5))

            }else{
                bind.mutiCard5.setTitleText("A******","***",false)
            }
        }
        // The value is stored for the start button's comparison with the connected count.
        humanCount = count
        bind.mutiDeviceCountText.text = Repository.connectCount.toString()

        (0..5).forEach {
            updateCardData(it)
        }
    }




    /**
     * Every slot uses port 8899. Unnamed slots are skipped, and a slot is skipped when it is
     * already connected. The check here is by ip, whereas refreshText queries connection state by
     * slot index.
     */
    private fun connectMuti(){
        (0..5).forEach {
            if("" != Repository.mutiHumanArray[it].name){
                if(!Repository.getConnected(Repository.mutiHumanArray[it].ip)){
                    viewModel.connectTCP(Repository.mutiHumanArray[it].ip,8899)
                }
            }
        }
    }


    private fun updateStartBtnByMainModel() {
        // The start and stop buttons are never both visible; Repository.isRunning decides which
        // one shows.
        if (Repository.isRunning) {
            bind.mutiStartBtn.visibility = View.GONE
            bind.mutiStopBtn.visibility = View.VISIBLE
        } else {
            bind.mutiStartBtn.visibility = View.VISIBLE
            bind.mutiStopBtn.visibility = View.GONE
        }
    }


    private fun addPressMagnitudeData(data: PressMagnitudeData) {
        // Switches the shared controller's phase to PRESS before the temp card records the press
        // sample.
        Repository.cprController.switchPhase("",CPROperatingStatus.PRESS)
        CPRDataController.getInstance(0).counter.pressTotal
        bind.mutiTempCard.addPressData(data)
    }

    private fun addInflateMagnitudeData(data: InflateMagnitudeData) {
        // Same pattern for inflation: the phase becomes INFLATE before the sample reaches the temp
        // card.
        Repository.cprController.switchPhase("", CPROperatingStatus.INFLATE)
        bind.mutiTempCard.addInflateData(data)
    }



    private fun updateTotalTime(time: Int) {
        bind.mutiTimerText.text = DayUtil.time2HourMinSec(time)
        // An operationTime of 0 means no limit. With an operationTime of 120, the tick showing 120
        // stops the session.
        if (time >= Repository.operationTime && Repository.operationTime != 0 ) {
            stopCPR()
        }
    }

    private fun addRealTimeData(pos:Int,data: RealTimeData) {
        when(pos){
            0  ->bind.mutiTempCard.addReaTimeData(data)
            1  ->bind.mutiCard1.addReaTimeData(data)
            2  ->bind.mutiCard2.addReaTimeData(data)
            3  ->bind.mutiCard3.addReaTimeData(data)
            4  ->bind.mutiCard4.addReaTimeData(data)
            5  ->bind.mutiCard5.addReaTimeData(data)
        }

    }



    private fun showRankDialog() {
        // Scores are computed before the dialog is built, so the dialog shows values from that
        // moment.
        Repository.calcTempRankScore()
        RankDialog(this).show()
    }

    private fun showHumanRankDialog() {
        // Multi-user scores are recomputed on each open rather than cached.
        Repository.calcHumanRankScore()
        HumanRankDialog(this).show()
    }

    private fun resetCPR() {
        // The check repeats the click guard because this runs later, from the dialog's confirm
        // callback.
        if(!Repository.resetable) return
        // Setting flag re-enables start, and clearing resetable blocks a second reset until the
        // next stop.
        Repository.flag = true
        Repository.resetable = false
        ToastUtils.showLong(resources.getString(R.string.reseting))
        Repository.resetTimer()
        Repository.clearCprData()

        // Card contents are cleared after Repository data, so the next redraw starts from empty
        // state.
        bind.mutiTempCard.clear()
        bind.mutiCard1.clear()
        bind.mutiCard2.clear()
        bind.mutiCard3.clear()
        bind.mutiCard4.clear()
        bind.mutiCard5.clear()

    }

    private fun stopCPR() {
        // Marks the session as resettable and blocks start until a reset sets flag again.
        Repository.resetable = true

        Repository.flag = false
        Repository.stopTimer()
        Repository.stopModel()

        // The buttons are switched directly here rather than through updateStartBtnByMainModel.
        bind.mutiStartBtn.visibility = View.VISIBLE
        bind.mutiStopBtn.visibility = View.GONE

    }

    private fun startCPR() {
        // This check is needed because the confirm dialog can call startCPR some time after the
        // click guard ran.
        if(!Repository.flag) return

        Repository.startTimer()
        Repository.startModel()

        bind.mutiStartBtn.visibility = View.GONE
        bind.mutiStopBtn.visibility = View.VISIBLE
    }

    override fun detail(pos: Int) {
        // Slots without an ip are ignored. Otherwise the slot becomes the selected device in
        // Repository before MainActivity opens.
        val ip = Repository.mutiHumanArray[pos].ip
        if(ip == "") return
        Repository.switchSelectHuman(ip)
        startActivity(Intent(this,MainActivity::class.java))
    }

    override fun bond(pos: Int) {
        // Binding changes are refused while a session runs.
        if(Repository.isRunning) return
        Log.e("cprlog","bond pos = "+pos)
        var ip = Repository.mutiHumanArray[pos].ip
        Log.e("cprlog","bond ip = "+ip)
        // An empty slot goes straight to the connect screen; curMachinePos tells it which slot to
        // fill, and curIP is cleared.
        if(ip == ""){
            Repository.curMachinePos = pos
            Repository.curIP = ""
            startActivity(Intent(this,ModelConnectActivity::class.java))

        }else{
            val dialog = BondConfirmDialog(this)
            dialog.setClickListenerInterface(object : BondConfirmDialog.ClickListenerInterface{
                override fun doConfirm() {
                    //更新数据库
                    val values = ContentValues()
                    // Every HumanMachineData row stored with this slot gets pos -1, which detaches
                    // it from the slot before the link is closed and the slot is cleared.
                    values.put("pos", "-1")
                    LitePal.updateAll(HumanMachineData::class.java,values,"pos = ?",pos.toString())


                    viewModel.disconnect(ip)
                    Repository.unbondHumanMachineByPos(pos)

                    // After unbinding, the same slot is handed to the connect screen with no
                    // current ip, as in the empty-slot path.
                    Repository.curMachinePos = pos
                    Repository.curIP = ""

                    val intent = Intent(this@MutiUserActivity,ModelConnectActivity::class.java)
                    startActivity(intent)
                }

            })
            dialog.show()

        }

    }

    private fun showPDFDialog() {
        // Shows a dialog asking for a project name; the field is prefilled with the last name
        // used.
        val dialog = AlertDialog.Builder(this).create()
        val dialogView = View.inflate(this, R.layout.dialog_pdf_muti_save, null)

        dialog.setView(dialogView)
        dialog.show()
        val etName = dialogView.findViewById<EditText>(R.id.et_name)

        if (Repository.curProjectName != "") {
            etName.setText(Repository.curProjectName)
        }


        val btnLogin = dialogView.findViewById<Button>(R.id.btn_login)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)


        btnLogin.setOnClickListener {
            val projectName = etName.text.toString()
            val warningTip = resources.getString(R.string.project_name_null)
            // An empty name only shows a warning, and the dialog stays open. Otherwise one PDF is
            // made per named slot, using "name" when the slot has no student, and the dialog then
            // closes.
            if (projectName != "") {
                for(i in 0..5){
                    if(Repository.mutiHumanArray[i].name != ""){
                        var studentData = Repository.getStudentByPos(i)
                        var userName = if(studentData != null){
                            studentData.name
                        }else{
                            "name"
                        }
                        createPDF(projectName,userName,i)
                    }
                }
                dialog.dismiss()
            }
            else {
                Toast.makeText(this, warningTip, Toast.LENGTH_SHORT).show()
            }
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun createPDFBypProjectName(projectName: String) {
        // Same per-slot PDF loop as the save dialog, except that the student lookup happens before
        // the empty-name check.
        for(i in 0..5){
            var studentData = Repository.getStudentByPos(i)
            var userName = if(studentData != null){
                studentData.name
            }else{
                "name"
            }
            if(Repository.mutiHumanArray[i].name != ""){
                createPDF(projectName,userName,i)
            }
        }

    }

    private fun createPDF(projectName: String,userName:String,pos:Int) {
        // Storing the name here is what prefills the next save dialog.
        Repository.curProjectName = projectName
        // The name is project, user, day text and a random number from 0 to 10000 inclusive. For
        // example, project "P", user "Li" and random 4271 give "P_Li_" + day + "4271.pdf", with no
        // separator before the number.
        val fileName = projectName+"_"+userName+"_"+DayUtil.getNormalDay()+(0..10000).random()+".pdf"
        Log.e("cprlog","score activity createPDF fileName = "+fileName)
        createPDFFile(projectName,fileName,pos)
    }

    private fun createPDFFile(projectName: String, fileName: String,pos:Int) {
        // A failure for one slot is caught and shown here, so the loop in showPDFDialog still goes
        // on to the other slots.
        try {
            val pdfBitmap = createBitMap(pos)
            PDFManager.getInstance().createPDFDocument(projectName, fileName, pdfBitmap, this)
        } catch (e: Exception) {
            Toast.makeText(this, fileName + "保存失败", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Lays out a ScorePrintLayout with this slot's model, data controller and student, and renders
     * it to a bitmap. The result is cropped to at most 1030 pixels high from the top: 1400 rows
     * become 1030, while 900 rows stay 900. A null merge result throws here, and createPDFFile
     * catches it.
     */
    private fun createBitMap(pos:Int): Bitmap {
        val bitMaps = ArrayList<Bitmap>()
        val scorePrintLayout = ScorePrintLayout(this)
        scorePrintLayout.setData(ModelController.getInstance(pos),CPRDataController.getInstance(pos),
            Repository.getStudentByPos(pos)
        )

        bitMaps.add(ImageTools.viewToBitmap(scorePrintLayout))

        var finalMap = ImageTools.mergeBitmap(bitMaps)
        return Bitmap.createBitmap(finalMap!!, 0, 0, finalMap.width, Math.min(1030, finalMap.height), null, false)
    }
}
