/*
 * Holds the shared state for up to six manikins, kept in slots 0..5, and the students bound to
 * them, and routes traffic between the devices and per-slot controllers. Device callbacks come in
 * through the data, event and battery interfaces this object implements, because it passes itself
 * to each helper. Each callback maps its IP to a slot with getPosByIP and forwards to that slot's
 * controller instance. Outgoing commands are hex strings turned into bytes and sent through
 * TaskCenter. Student–manikin bindings live in curStudentHumanMap (student code to manikin name),
 * and ranking lists are rebuilt from each slot's CPRDataController rank score.
 */
package com.syvanix.cpr100ghonghui.data

import android.content.Context
import android.util.Log

import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.cpr.CPRController
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.DataHelper.CPRCmdDataHelper
import com.syvanix.cpr100ghonghui.cpr.DataHelper.IDataTransform
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType
import com.syvanix.cpr100ghonghui.cpr.model.CPRMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.FrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.cpr.status.CPROperatingStatus
import com.syvanix.cpr100ghonghui.event.EventController
import com.syvanix.cpr100ghonghui.event.helper.AEDHelper
import com.syvanix.cpr100ghonghui.event.helper.EventHelper
import com.syvanix.cpr100ghonghui.event.helper.IEventTransform
import com.syvanix.cpr100ghonghui.event.model.OperationEvent
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DefiType
import com.syvanix.cpr100ghonghui.mainModel.Configuration.ModelSettings
import com.syvanix.cpr100ghonghui.mainModel.Configuration.RescueConfig
import com.syvanix.cpr100ghonghui.mainModel.ModelController
import com.syvanix.cpr100ghonghui.mainModel.OperationTimer
import com.syvanix.cpr100ghonghui.mainModel.battery.BatteryHelper
import com.syvanix.cpr100ghonghui.mainModel.battery.IBattery
import com.syvanix.cpr100ghonghui.mainModel.judge.JudgeHelper
import com.syvanix.cpr100ghonghui.util.HexUtil
import com.syvanix.cpr100ghonghui.util.ToolUtil

import org.litepal.LitePal
import org.litepal.extension.findAll

object Repository: IDataTransform, IEventTransform, IBattery {
    /**
     * These four fields start at slot 0 and are moved together only by switchSelectHuman(pos).
     * Every loop and callback below fetches per-slot instances with getInstance(pos) instead.
     */
    var modelController= ModelController.getInstance(0)
    var cprController= CPRController.getInstance(0)
    var cprDataController= CPRDataController.getInstance(0)
    var eventController = EventController.getInstance(0)
    /**
     * Each helper gets this object as its callback target, so parsed device data returns through
     * the override methods at the end of this object.
     */
    var dataHelper = CPRCmdDataHelper(this)
    var eventHelper = EventHelper(this)
    var aedHelper = AEDHelper(this)
    var batteryHelper = BatteryHelper(this)

    var studentList = ArrayList<StudentData>()             // 学生列表
    var studentScoreList = ArrayList<StudentData>()        // 用于计算各个学生的实时分数
    var humanScoreList = ArrayList<HumanScore>()
    var savedHumanMachineDataList = ArrayList<HumanMachineData>()  // 保存的模拟人列表
    var humanList = ArrayList<HumanMachine>()              // 所有连接或者未连接的模拟人列表
    /**
     * The slot array is indexed by position 0..5, matching every 0..5 loop here. The scoring
     * methods skip a slot whose name is empty.
     */
    var mutiHumanArray = arrayOf(
        HumanMachine(), HumanMachine(), HumanMachine(),
        HumanMachine(), HumanMachine(), HumanMachine() )   // 按位置存放的模拟人

    // 学生编号对应绑定的模拟人编号
    var curStudentHumanMap = HashMap<String, String>()
    /**
     * sendCmd(message) sends to this IP, and switchSelectHuman sets it.
     */
    var curIP = ""  // 当前选中模拟人的ip
    var opMode = 0     //  0: 训练， 1：考核  2: 竞赛
    var curProjectName = ""
    var flag = true
    var currentSecond = 0
    var operationTime = 0       // 操作时间
    var resetable = false
    var operationTimer = OperationTimer()
    var judgeHelper = JudgeHelper()
    var isRunning = false
    var curMachinePos = 0

    /**
     * Settings are changed in place on judgeHelper.modelSettings, so a later initJudgeHelper,
     * which builds a new JudgeHelper, discards them. Training keeps an existing beatCount and uses
     * 110 only when it is 0. Modes 1 and 2 apply identical settings. Any other value changes only
     * opMode.
     */
    fun updateOpMode(mode: Int) {
        opMode = mode
        when(opMode) {
            0 -> {
                judgeHelper.modelSettings.apply {
                    if(beatCount == 0) {
                        beatCount = 110
                    }
                    isVoiceOpen = true
                    defiType = DefiType.NO
                    isCPR = true
                }
            }
            1 -> {
                judgeHelper.modelSettings.apply {
                    beatCount = 0
                    isVoiceOpen = false
                    defiType = DefiType.NO
                    isCPR = true
                }
            }
            2 -> {
                judgeHelper.modelSettings.apply {
                    beatCount = 0
                    isVoiceOpen = false
                    defiType = DefiType.NO
                    isCPR = true
                }
            }
        }
    }

    /**
     * 获取当前模式
     */
    fun getModeText() = when(opMode) {
        0-> "训练"
        1-> "考核"
        2-> "竞赛"
        else -> ""
    }

    /**
     * The message is a hex string converted to bytes before it is sent.
     */
    fun sendCmd(message: String) {
        TaskCenter.sharedCenter().send(curIP, HexUtil.hexStringToByteArray(message))
    }

    fun sendCmd(ip: String, message: String) {
        TaskCenter.sharedCenter().send(ip, HexUtil.hexStringToByteArray(message))
    }

    /**
     * pos must be within 0..5 to index the array. The send is dropped when the slot's ip fails
     * ToolUtil.ipCheck.
     */
    fun sendCmd(pos: Int, message: String) {
        val ip = mutiHumanArray[pos].ip
        if(!ToolUtil.ipCheck(ip))  return
        TaskCenter.sharedCenter().send(ip, HexUtil.hexStringToByteArray(message))
    }

    fun sendCmdAll(message: String) {
        TaskCenter.sharedCenter().sendAll(HexUtil.hexStringToByteArray(message))
    }

    /**
     * operationTime takes the value returned by judgeHelper.initTimerEvent(), after the timer is
     * initialised.
     */
    fun initTimer() {
        operationTimer.initTimer()
        operationTime = judgeHelper.initTimerEvent()
    }

    fun startTimer() {
        isRunning = true
        operationTimer.startTiming()
    }

    /**
     * Stopping also rebuilds the live ranking, so getSortedStudentList reflects scores as of the
     * last stop.
     */
    fun stopTimer() {
        isRunning = false
        operationTimer.stopTiming()
        calcTempRankScore()
    }

    /**
     * Resets the shared timer and then the timer of each of the six slot CPRControllers.
     */
    fun resetTimer() {
        operationTimer.resetTimer()
        for(pos in 0..5) {
            val cprController = CPRController.getInstance(pos)
            cprController.timer.resetTimer()
        }
    }

    /**
     * Loads from LitePal only while the list is empty. If the table is empty, each call queries
     * again. Each row also goes through addHumanMachine, so rows with pos in 0..5 fill their slot.
     */
    fun initSavedHumanMachine() {
        if(savedHumanMachineDataList.size != 0) return
        val list = LitePal.findAll<HumanMachineData>()
        Log.e("trace", "initSavedHumanMachine list size = ${list.size}")
        for (machine in list) {
            savedHumanMachineDataList.add(machine)
            val name = machine.name
            val ip = machine.ip
            addHumanMachine(HumanMachine(name, ip, machine.pos))
            Log.e("trace", "addHumanMachine pos = ${machine.pos} , name =  ${machine.name}, ip =  ${machine.ip}")
        }
    }

    /**
     * Rebuilds the list from the database and reapplies bindings from curStudentHumanMap, so
     * bindings survive a reload.
     */
    fun initStudentList() {
        studentList.clear()
        for(item in LitePal.findAll<StudentDataItem>()) {
            val stu = StudentData(item)
            if(curStudentHumanMap.containsKey(item.code)) {
               stu.humanCode = curStudentHumanMap[item.code]
            }
            studentList.add(stu)
        }
    }

    /**
     * 计算现场实时分数排名
     */
    fun getSortedStudentList(): ArrayList<StudentData> {
        // Sorts in place and returns the same list object, so every caller shares and sees the
        // reordering.
        if(studentScoreList.size > 1) {
            studentScoreList.sortByDescending { it.tempScore }
        }
        return studentScoreList
    }

    /**
     * Only named slots that resolve to a bound student are listed. The contains check keeps a
     * student from being added twice.
     */
    fun calcTempRankScore() {
        studentScoreList.clear()
        for(pos in 0..5) {
            val humanMachine = mutiHumanArray[pos]
            if (humanMachine.name != "") {
                val score = CPRDataController.getInstance(pos).calcRankScore()
                val student = getStudentByPos(pos)
                if(student!= null) {
                    student.tempScore = score
                    if(!studentScoreList.contains(student)) {
                        studentScoreList.add(student)
                    }
                }
            }
        }
    }

    /**
     * 计算模拟人练习总分排名
     */
    fun calcHumanRankScore() {
        // Unlike calcTempRankScore, every named slot is listed even with no student, and then
        // studentName keeps HumanScore's own value.
        humanScoreList.clear()
        for(pos in 0..5) {
            val humanMachine = mutiHumanArray[pos]
            if (humanMachine.name != "") {
                val score = CPRDataController.getInstance(pos).calcRankScore()
                val humanScore = HumanScore(mutiHumanArray[pos].name, score)
                val student = getStudentByPos(pos)
                if(student!= null) {
                    humanScore.studentName = student.name
                }
                humanScoreList.add(humanScore)
            }
        }
    }

    /**
     * 获取模拟人排名
     */
    fun getSortedHumanScoreList(): ArrayList<HumanScore> {
        // Sorts in place by score, highest first, and returns the shared list.
        if(humanScoreList.size > 1) {
            humanScoreList.sortByDescending { it.score }
        }
        return humanScoreList
    }

    fun initHumanList() {
        humanList.clear()
    }

    /**
     * 通过ip切换当前模拟人
     */
    fun switchSelectHuman(ip: String) {
        // The ip has to belong to a slot, because the -1 from getPosByIP is then used as an array
        // index.
        val pos = getPosByIP(ip)
        switchSelectHuman(pos)
    }

    /**
     * Moves curIP and all four current controllers to one slot in a single step, so
     * sendCmd(message) and those fields address the same manikin.
     */
    fun switchSelectHuman(pos: Int) {
        curIP =  mutiHumanArray[pos].ip
        modelController =  ModelController.getInstance(pos)
        cprController =  CPRController.getInstance(pos)
        cprDataController =  CPRDataController.getInstance(pos)
        eventController =  EventController.getInstance(pos)
    }

    /**
     * Starts the ModelController of every slot, whether or not a manikin is bound there.
     */
    fun startModel() {
        for(pos in 0..5) {
            val modelController = ModelController.getInstance(pos)
            modelController.start()
        }
    }

    fun stopModel() {
        for(pos in 0..5) {
            val modelController = ModelController.getInstance(pos)
            modelController.stop()
        }
    }

    /**
     * Clears CPR data by resetting each slot's ModelController, and addBond relies on this after
     * every rebinding.
     */
    fun clearCprData() {
        for(pos in 0..5) {
            val modelController = ModelController.getInstance(pos)
            modelController.reset()
        }
    }

    /**
     * 获取模拟人在数组中的位置，未绑定时返回-1
     */
    fun getPosByIP(ip: String): Int {
        // An empty ip never matches, so a blank slot cannot be found by a blank IP. The first
        // matching slot wins.
        Log.e("trace", "mutiHumanArray size =  ${mutiHumanArray.size}")
        for (i in mutiHumanArray.indices) {
            if(ip != "" && mutiHumanArray[i].ip == ip) {
                Log.e("trace", "mutiHumanArray[$i] ip =  ${mutiHumanArray[i].ip}")
                return i
            }
        }
        return -1
    }

    /**
     * 返回已经连接的模拟人数量
     */
    val connectCount: Int get() {
        // Counts the slots whose ip TaskCenter reports as connected.
        var count = 0
        val len = mutiHumanArray.size
        for (i in 0 until len) {
            if(TaskCenter.sharedCenter().isConnected(mutiHumanArray[i].ip))
                count++
        }
        return count
    }

    /**
     * 获取模拟人是否已经连接
     */
    fun getConnected(pos: Int) = TaskCenter.sharedCenter().isConnected(mutiHumanArray[pos].ip)

    fun getConnected(ip: String) = TaskCenter.sharedCenter().isConnected(ip)

    /**
     * 获取模拟人在数组中的位置
     */
    fun getHumanPosByName(machineCode: String): Int {
        // Returns the index of the first slot whose name equals machineCode, or -1.
        val len = mutiHumanArray.size
        for (i in 0 until len) {
            if(mutiHumanArray[i].name == machineCode) {
                return i
            }
        }
        return -1
    }

    /**
     * 获取已经连接的模拟人
     */
    fun getConnectedHumanByName(machineCode: String): HumanMachine {
        // Matches by name only and does not check connection state. It returns the stored slot
        // object, so edits affect the slot. When nothing matches it returns a fresh HumanMachine()
        // and never null.
        val len = mutiHumanArray.size
        for (i in 0 until len) {
            if(mutiHumanArray[i].name == machineCode) {
                return mutiHumanArray[i]
            }
        }
        return HumanMachine()
    }

    /**
     * 通过模拟人编号获取Ip
     */
    fun getHumanIpByName(machineCode: String): String {
        // Searches humanList rather than the slots, so it also finds manikins that hold no slot.
        // It returns "" when nothing matches.
        for (human in humanList) {
            if(human.name == machineCode)
                return human.ip
        }
        return ""
    }

    /**
     * 添加模拟人到所有连接的模拟人列表
     */
    fun addHumanMachine(humanMachine: HumanMachine) {
        // Example: adding a manikin named "A" with pos 2 and a new ip replaces slot 2. If
        // humanList already holds an "A", only that entry's ip is updated and nothing is appended.
        // A pos outside 0..5 fills no slot.
        val ip = humanMachine.ip
        if(humanMachine.pos in 0..5) {
           mutiHumanArray[humanMachine.pos] = humanMachine
        }
        for (machine in humanList) {
            if(machine.name == humanMachine.name) {
                machine.ip = ip
                return
            }
        }
        humanList.add(humanMachine)
    }

    /**
     * 取消绑定模拟人
     */
    fun unbondHumanMachineByPos(pos: Int) {
        // Every humanList entry at that position gets pos -1, and the slot is emptied. Student
        // bindings in curStudentHumanMap stay unchanged.
        for (machine in humanList) {
            if(machine.pos == pos) {
                machine.pos = -1
            }
        }
        mutiHumanArray[pos]= HumanMachine()
    }

    /**
     * 添加模拟人到已连接的模拟人列表
     */
    fun addConnectedMachine(pos: Int, humanMachine: HumanMachine) {
        // Overwrites the slot without touching humanList.
        mutiHumanArray[pos] = humanMachine
    }

    /**
     * Marks every humanList entry that has this ip, because duplicates by ip are not excluded.
     */
    fun humanConnectSuccess(ip: String) {
        for (machine in humanList) {
            if(machine.ip == ip) {
                machine.isConnected = true
            }
        }
    }

    /**
     * 绑定学生和模拟人
     */
    fun addBond(studentCode: String, humanCode: String) {
        // One pass keeps each manikin bound to at most one student. Example: S1 holds M1, and
        // addBond("S2","M1") clears S1 to "" and gives S2 M1. A studentCode missing from
        // studentList adds no map entry. All slot timers and CPR data are then reset.
        for (student in studentList) {
            if(student.humanCode == humanCode) {
                student.humanCode = ""
                curStudentHumanMap[student.code] = ""
            }
            if(student.code == studentCode) {
                student.humanCode = humanCode
                curStudentHumanMap[studentCode] = humanCode
            }
        }
        flag = true
        resetable = false
        resetTimer()
        clearCprData()
    }

    /**
     * 取消已绑定的学生和模拟人
     */
    fun unbondStudent(studentCode: String) {
        // Only the map entry is cleared. The StudentData.humanCode keeps its value until
        // initStudentList rebuilds the list.
        curStudentHumanMap[studentCode] = ""
    }

    /**
     * Resolves through curMachinePos, which switchSelectHuman does not change.
     */
    val curStudent: StudentData? get() {
        val humanCode = mutiHumanArray[curMachinePos].name
        return getStudentByMachineCode(humanCode)
    }

    /**
     * pos must be within 0..5. The slot's name is the manikin code used in the binding map.
     */
    fun getStudentByPos(pos: Int): StudentData? {
        val humanCode = mutiHumanArray[pos].name
        return getStudentByMachineCode(humanCode)

    }

    /**
     * 获取已经绑定的学生
     */
    fun getStudentByMachineCode(machineCode: String) : StudentData? {
        // Reverse lookup over the map. It returns the first key whose value matches and whose code
        // is also in studentList. A blank slot's empty code matches no one, not an unbound student's "".
        for (key in curStudentHumanMap.keys) {
            if(machineCode != "" && curStudentHumanMap[key] == machineCode) {
                for (studentData in studentList) {
                    if(studentData.code == key) return studentData
                }
            }
        }
        return null
    }

    fun getStudentNameByMachineCode(machineCode: String) : String {
        for (key in curStudentHumanMap.keys) {
            // Returns the name of the first map key whose value equals machineCode. It returns
            // "***" when no key matches.
            if(curStudentHumanMap[key] == machineCode) {
               return getStudentNameByCode(key)
            }
        }
        return "***"
    }

    /**
     * Returns "***" when the code is not in studentList.
     */
    fun getStudentNameByCode(studentCode: String) : String {
        for (studentData in studentList) {
            if(studentData.code == studentCode) return studentData.name
        }
        return "***"
    }

    /**
     * 获取参与计分的学生
     */
    val curScoreStudentList: ArrayList<StudentData> get() {
        // Builds a new list on each call with every student whose humanCode is not empty.
        val list = ArrayList<StudentData>()
        for (student in studentList) {
            if(student.humanCode != "") {
                list.add(student)
            }
        }
        return list
    }

    /**
     * A single new JudgeHelper, configured from the Context, is shared by all six
     * ModelControllers. It replaces the previous one, including any changes updateOpMode made to
     * it.
     */
    fun initJudgeHelper(context: Context) {
        judgeHelper = JudgeHelper().apply {
            initModelConfig(context)
            initRescueConfig(context)
            initDataConfig(context)
        }
        for(pos in 0..5) {
            val modelController = ModelController.getInstance(pos)
            modelController.initJudgeHelper(judgeHelper)
        }
    }

    /**
     * 更新参数设置选项
     */
    fun updateModelSetting(modelSettings: ModelSettings) {
        // The same settings object is passed to every slot's ModelController.
        for(pos in 0..5) {
            val modelController = ModelController.getInstance(pos)
            modelController.updateModelSetting(modelSettings)
        }
    }

    /**
     * 更新抢救条件设置数据
     */
    fun updateSuccessCondition(rescueConfig: RescueConfig) {
        // The same rescue configuration is pushed to each slot's CPRController.
        for(pos in 0..5) {
            val cprController = CPRController.getInstance(pos)
            cprController.updateSuccessCondition(rescueConfig)
        }
    }

    /**
     * Each device callback resolves its slot from the ip on every call and forwards to that slot's
     * controller, independent of the current selection.
     */
    override fun addRealTimeData(ip: String, data: RealTimeData) {
        val pos = getPosByIP(ip)
        val cprController = CPRController.getInstance(pos)
        cprController.addRealTimeData(ip, data)
    }

    override fun addMagnitudeData(ip: String, data: CPRMagnitudeData, type: CPRDataType) {
        val pos = getPosByIP(ip)
        // getPosByIP runs twice here, once for routing and once for the log line.
        Log.e("trace", "addMagnitudeData ip = $ip  getPosByIP(ip) = ${getPosByIP(ip)}")
        val cprController = CPRController.getInstance(pos)
        cprController.addMagnitudeData(ip, data, type)
    }

    override fun addFrequencyData(ip: String, data: FrequencyData, type: CPRDataType) {
        val pos = getPosByIP(ip)
        val cprController = CPRController.getInstance(pos)
        cprController.addFrequencyData(ip, data, type)
    }

    override fun switchPhase(ip: String, status: CPROperatingStatus) {
        val pos = getPosByIP(ip)
        val cprController = CPRController.getInstance(pos)
        cprController.switchPhase(ip, status)
    }

    override fun endPhase(ip: String, status: CPROperatingStatus) {
        val pos = getPosByIP(ip)
        val cprController = CPRController.getInstance(pos)
        cprController.endPhase(ip, status)
    }

    override fun endCPR(ip: String, isSuccess: Boolean) {
        val pos = getPosByIP(ip)
        val cprController = CPRController.getInstance(pos)
        cprController.endCPR(ip, isSuccess)
    }

    /**
     * Events are routed by ip to the matching slot's EventController.
     */
    override fun triggerEvent(ip: String, event: OperationEvent) {
        val pos = getPosByIP(ip)
        val eventController = EventController.getInstance(pos)
        eventController.triggerEvent(ip, event)
    }

    /**
     * Battery readings go to the ModelController of the slot that owns the ip.
     */
    override fun onBatteryChanged(ip: String, batteryValue: Int) {
        val pos = getPosByIP(ip)
        val modelController = ModelController.getInstance(pos)
        modelController.BatteryChanged(ip, batteryValue)
    }
}
