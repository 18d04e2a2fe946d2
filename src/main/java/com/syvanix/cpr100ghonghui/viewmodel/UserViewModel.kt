/*
 * Bridges network traffic and per-manikin CPR controllers to LiveData that the UI observes. Text
 * received over TCP goes with its source IP to CmdParserHolder, and results come back through the
 * listener methods below. Most per-device data is forwarded only when its IP equals
 * Repository.curIP, which connectTCP sets. initTaskCenter and initListener must both run before
 * any of these callbacks reach LiveData. Every update uses postValue, so callbacks may arrive on
 * any thread.
 */
package com.syvanix.cpr100ghonghui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.syvanix.cpr100ghonghui.base.BaseViewModel
import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.cpr.CPRController
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.model.InflateFrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.cpr.status.CPRTimer
import com.syvanix.cpr100ghonghui.command.parser.CmdParserHolder
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.event.EventController
import com.syvanix.cpr100ghonghui.event.model.Event
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig
import com.syvanix.cpr100ghonghui.mainModel.ModelController
import com.syvanix.cpr100ghonghui.mainModel.OperationTimer
import com.syvanix.cpr100ghonghui.util.ToolUtil
import java.io.IOException

class UserViewModel :
    BaseViewModel(),
    EventController.EventListener,
    ModelController.IRescueResult,
    CPRDataController.MagDataListener,
    CPRDataController.FrequencyListener,
    CPRDataController.DataConfigChangeListener,
    OperationTimer.IOperationTimeListener,
    CPRDataController.RealTimeDataListener,
    ModelController.IBattery {
    /**
     * Receives "refresh" each time addMachineByUdpMessage adds a machine.
     */
    var refreshUIMsg: MutableLiveData<String> = MutableLiveData()
    /**
     * Carries connection status strings: "connectSuccess", "connectFailed", "disConnected" from
     * callbacks, and "disconnect" from a user-started disconnect.
     */
    var connectMsg: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the last status written by a TaskCenter callback, and is only used as the value posted
     * to connectMsg.
     */
    private var receiveMsg: String = ""
    //触发事件
    var triggerEventLiveData: MutableLiveData<Event> = MutableLiveData()
    //按压力度
    var pressMagLiveData: MutableLiveData<PressMagnitudeData> = MutableLiveData()
    //通气力度
    var inflateMagLiveData: MutableLiveData<InflateMagnitudeData> = MutableLiveData()
    //按压频率
    var pressFrequencyLiveData: MutableLiveData<PressFrequencyData> = MutableLiveData()
    //通气频率
    var inflateFrequencyLiveData: MutableLiveData<InflateFrequencyData> = MutableLiveData()
    //实时数据
    var realTimeLiveData: MutableLiveData<RealTimeData> = MutableLiveData()
    //添加中断click事件
    var addInterruptLiveData: MutableLiveData<String> = MutableLiveData()
    //全局时间刷新
    var totalTimeLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Both cprTimeLiveData and interrTimeLiveData are filled by the CPR timer listener that
     * initListener registers.
     */
    var cprTimeLiveData: MutableLiveData<Int> = MutableLiveData()
    var interrTimeLiveData: MutableLiveData<Int> = MutableLiveData()
    //电量
    var batteryLiveData: MutableLiveData<Int> = MutableLiveData()
    //急救结果
    var cprResultLiveData: MutableLiveData<String> = MutableLiveData()
    //急救图实时数据刷新
    var cprRefreshtLiveData = MutableLiveData<String>()
    //数据配置
    var dataConfigLiveData = MutableLiveData<DataConfig>()

    /**
     * Expects a comma-separated message with at least three fields and uses only fields 0 and 2.
     * For example, "a,b,c" gives HumanMachine("a","c"), while "a,b" returns without adding
     * anything or refreshing.
     */
    fun addMachineByUdpMessage(message: String) {
        val split = message.split(",")
        if (split.size < 3) {
            return
        }
        //添加人机
        val humanMachine = HumanMachine(split[0], split[2])
        Repository.addHumanMachine(humanMachine)
        // postValue lets this run off the main thread, and observers receive the value on the main
        // thread.
        refreshUIMsg.postValue("refresh")
    }

    fun initTaskCenter() {
        TaskCenter.sharedCenter().setDisconnectedCallback(object :
            TaskCenter.OnServerDisconnectedCallbackBlock {
            // receiveMsg is updated for every IP, but the status is posted only when
            // ToolUtil.ipCheck accepts the IP.
            override fun callback(ip: String, ioException: IOException) {
                receiveMsg = "disConnected"
                if (ToolUtil.ipCheck(ip)) {
                    connectMsg.postValue(receiveMsg)
                }
            }

        })
        TaskCenter.sharedCenter().setConnectedFailedCallback(object :
            TaskCenter.OnServerConnectedFailedCallbackBlock {
            override fun callback(ip: String, ioException: IOException) {
                receiveMsg = "connectFailed"
                if (ToolUtil.ipCheck(ip)) {
                    connectMsg.postValue(receiveMsg)
                }
            }

        })
        TaskCenter.sharedCenter().setConnectedCallback(object : TaskCenter.OnServerConnectedCallbackBlock {
            // The IP may be null. Repository is told of success only when it is present, yet
            // "connectSuccess" is posted either way and with no ipCheck.
            override fun callback(s: String?) {
                Log.e("appdebug", "viewmodel connect success ip = $s")
                s?.let { Repository.humanConnectSuccess(it) }
                receiveMsg = "connectSuccess"
                connectMsg.postValue(receiveMsg)
            }

        })
        TaskCenter.sharedCenter().setReceivedCallback(object : TaskCenter.OnReceiveCallbackBlock {
            override fun callback(ip: String, str: String) {
                Log.e("appdebug","setReceivedCallback = ${ip} ${str}")
                // Parsed results return asynchronously through the add* and event callbacks of
                // this class.
                CmdParserHolder.parse(ip, str)
            }

        })
    }

    /**
     * curIP is set before connecting so that data from this device passes the ip == curIP filters
     * below.
     */
    fun connectTCP(ip: String, port: Int) {
        Repository.curIP = ip
        TaskCenter.sharedCenter().connect(ip, port)
    }

    fun disconnect(ip: String) {
        // Posted immediately, before TaskCenter runs, and kept distinct from the "disConnected"
        // string the disconnect callback posts.
        connectMsg.postValue("disconnect")
        TaskCenter.sharedCenter().disconnect(ip)
    }

    fun disconnectAll() {

    }

    fun sendMessage(ip: String, message: String) {
        TaskCenter.sharedCenter().send(ip, message.toByteArray())
    }

    fun initListener() {
        // The inclusive range 0..5 registers this class on six instances of each controller.
        for (i in 0..5) {
            EventController.getInstance(i).registerEventListener(this)
            ModelController.getInstance(i).registerRescueListener(this)
            CPRDataController.getInstance(i).registerMagnitudeDataListener(this)
            CPRDataController.getInstance(i).registerFrequencyDataListener(this)
            CPRDataController.getInstance(i).registerDataConfigChangeListener(this)
            CPRDataController.getInstance(i).registerRealTimeDataListener(this)
            ModelController.getInstance(i).registerIBatteryListener(this)
            // Each instance gets the same data config, success condition and voice setting from
            // Repository.judgeHelper.
            CPRDataController.getInstance(i).updateConfig(Repository.judgeHelper.dataConfig)
            CPRController.getInstance(i).updateSuccessCondition(Repository.judgeHelper.rescueConfig)
            CPRController.getInstance(i).isVoiceOpen =
                Repository.judgeHelper.modelSettings.isVoiceOpen
        }
        Repository.operationTimer.registerListener(this)
        // This timer belongs to Repository.cprController rather than to an indexed instance, and
        // its times are posted without an IP check.
        Repository.cprController.timer.registerListener(object : CPRTimer.ICPRTimeListener {
            override fun onTimeChanged(cpr: Int, interrupt: Int) {
                cprTimeLiveData.postValue(cpr)
                interrTimeLiveData.postValue(interrupt)
            }

            override fun stopTimer() {

            }
        })
    }

    /**
     * Events from any device are posted, with no curIP filter.
     */
    override fun onEventTrigger(event: Event?) {
        triggerEventLiveData.postValue(event)
    }

    override fun TimeOut() {
        cprResultLiveData.postValue("timeout")
    }

    /**
     * posCode is ignored, so results from all six ModelController instances post the same three
     * strings.
     */
    override fun Success(posCode: Int) {
        cprResultLiveData.postValue("success")
    }

    override fun Failed(posCode: Int) {
        cprResultLiveData.postValue("failed")
    }

    override fun addPressMagnitudeData(ip: String, data: PressMagnitudeData?) {
        Log.e("appdebug","addPressMagnitudeData ip = ${ip}, curip = ${Repository.curIP}" )
        // Plain string equality, so data from any device other than the current one is dropped.
        if (ip == Repository.curIP) {
            pressMagLiveData.postValue(data)
        }
    }

    override fun addInflateMagnitudeData(ip: String, data: InflateMagnitudeData?) {
        if (ip == Repository.curIP) {
            inflateMagLiveData.postValue(data)
        }
    }

    override fun addPressFrequency(ip: String, data: PressFrequencyData?) {
        if (ip == Repository.curIP) {
            pressFrequencyLiveData.postValue(data)
        }
    }

    override fun addInflateFrequency(ip: String, data: InflateFrequencyData?) {
        if (ip == Repository.curIP) {
            inflateFrequencyLiveData.postValue(data)
        }
    }

    /**
     * Target-range changes are received here but not forwarded.
     */
    override fun frequencyTargetChanged(targetMax: Int, targetMin: Int) {

    }

    override fun pressTargetChanged(targetMax: Int, targetMin: Int) {

    }

    override fun inflateVolTargetChanged(targetMax: Int, targetMin: Int) {

    }

    /**
     * Interrupts are relayed only for the current device, as a fixed "addInterrupt" string.
     */
    override fun addInterrupt(ip: String) {
        if (ip == Repository.curIP) {
            addInterruptLiveData.postValue("addInterrupt")
        }
    }

    override fun addRealTimeData(ip: String, data: RealTimeData) {
        Log.e("appdebug","viewmodel addRealTimeData ip = ${ip}, curip = ${Repository.curIP}" )
        if (ip == Repository.curIP) {
            realTimeLiveData.postValue(data)
        }
    }

    /**
     * Config changes are posted whatever instance sends them.
     */
    override fun dataConfigChange(dataConfig: DataConfig) {
        dataConfigLiveData.postValue(dataConfig)
    }

    /**
     * Each operation-timer tick is passed to the ModelController of every machine in
     * mutiHumanArray, found by its IP, before the total time is posted.
     */
    override fun onTimeChanged(time: Int) {
        for (humanMachine in Repository.mutiHumanArray) {
            val pos: Int = Repository.getPosByIP(humanMachine.ip)
            ModelController.getInstance(pos).onTimeChanged(time)
        }
        totalTimeLiveData.postValue(time)
    }

    /**
     * The empty string is only a trigger, and observers should not read its value.
     */
    fun updateRealTimeView() {
        cprRefreshtLiveData.postValue("")
    }

    /**
     * There is no IP filter, so the last instance to report sets the shown battery value.
     */
    override fun BatteryChanged(batteryValue: Int) {
        batteryLiveData.postValue(batteryValue)
    }

}
