/*
 * Turns TCP connection events and per-device CPR data into LiveData values for the UI.
 * initTaskCenter hooks status and receive callbacks onto the shared TaskCenter, and received text
 * goes to CmdParserHolder along with its sender ip. initListener registers this object with the
 * controllers at indices 0 to 5 and with the shared timers. Per-device data callbacks pass an ip,
 * and only data from Repository.curIP reaches the UI. All updates use postValue, so they may come
 * from any thread, and several posts made before the main thread runs collapse into the last one.
 */
package com.syvanix.cpr100ghonghui.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.syvanix.cpr100ghonghui.base.BaseViewModel
import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.command.parser.CmdParserHolder
import com.syvanix.cpr100ghonghui.cpr.CPRController
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.model.InflateFrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.cpr.status.CPRTimer
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.event.EventController
import com.syvanix.cpr100ghonghui.event.model.Event
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig
import com.syvanix.cpr100ghonghui.mainModel.ModelController
import com.syvanix.cpr100ghonghui.mainModel.OperationTimer

import java.io.IOException

/**
 * One instance serves as the listener for all six controller indices, so the result, battery and
 * config callbacks cannot tell which device sent them.
 */
class ConnectViewModel : BaseViewModel(),
    EventController.EventListener,
    ModelController.IRescueResult,
    CPRDataController.MagDataListener,
    CPRDataController.FrequencyListener,
    CPRDataController.DataConfigChangeListener,
    OperationTimer.IOperationTimeListener,
    CPRDataController.RealTimeDataListener,
    ModelController.IBattery{
    /**
     * Receives "refresh" whenever addMachineByUdpMessage stores a machine.
     */
    var refreshUIMsg: MutableLiveData<String> = MutableLiveData()
    /**
     * Carries connection status strings: "connectSuccess", "connectFailed" and "disConnected" from
     * TaskCenter callbacks, and "disconnect" from a user-requested disconnect.
     */
    var connectMsg: MutableLiveData<String> = MutableLiveData()
    /**
     * Only written and then posted right away; nothing reads it later.
     */
    private var receiveMsg: String = ""

    //数据模型
    var triggerEventLiveData: MutableLiveData<Event> = MutableLiveData()
    var pressMagLiveData: MutableLiveData<PressMagnitudeData> = MutableLiveData()
    var inflateMagLiveData: MutableLiveData<InflateMagnitudeData> = MutableLiveData()
    var pressFrequencyLiveData: MutableLiveData<PressFrequencyData> = MutableLiveData()
    var inflateFrequencyLiveData: MutableLiveData<InflateFrequencyData> = MutableLiveData()
    var realTimeLiveData: MutableLiveData<RealTimeData> = MutableLiveData()
    var addInterruptLiveData: MutableLiveData<String> = MutableLiveData()
    var totalTimeLiveData: MutableLiveData<Int> = MutableLiveData()
    var cprTimeLiveData: MutableLiveData<Int> = MutableLiveData()
    var interrTimeLiveData: MutableLiveData<Int> = MutableLiveData()
    var batteryLiveData: MutableLiveData<Int> = MutableLiveData()
    var cprResultLiveData: MutableLiveData<String> = MutableLiveData()
    var cprRefreshtLiveData: MutableLiveData<String> = MutableLiveData()

    var dataConfigLiveData: MutableLiveData<DataConfig> = MutableLiveData()

    /**
     * The second field is skipped and fields beyond the third are ignored, so "a,b,c,d" builds
     * HumanMachine("a", "c").
     */
    fun addMachineByUdpMessage(message: String) {
        // Message format: first field and third field are used to build the machine
        val newMessage = message.split(",")
        // Too few fields returns without changing anything; an empty message splits into one field
        // and stops here.
        if(newMessage.size < 3) return
        val newHumanMachine = HumanMachine(newMessage[0] , newMessage[2])
        Repository.addHumanMachine(newHumanMachine)
        refreshUIMsg.postValue("refresh")
    }

    /**
     * Call this before connectTCP, or events from that connection may arrive before the callbacks
     * are in place.
     */
    fun initTaskCenter() {
        TaskCenter.sharedCenter()
            .setDisconnectedCallback(object : TaskCenter.OnServerDisconnectedCallbackBlock {
                override fun callback(ip: String, ioException: IOException) {
                    receiveMsg = "disConnected"
                    connectMsg.postValue(receiveMsg)
                }
            })
        TaskCenter.sharedCenter()
            .setConnectedFailedCallback(object : TaskCenter.OnServerConnectedFailedCallbackBlock {
                override fun callback(ip: String, ioException: IOException) {
                    receiveMsg = "connectFailed"
                    connectMsg.postValue(receiveMsg)
                }
            })
        TaskCenter.sharedCenter()
            .setConnectedCallback(object : TaskCenter.OnServerConnectedCallbackBlock {
                override fun callback(ip: String?) {
                    Log.e("devtag" , "viewmodel connect success ip = $ip")
                    receiveMsg = "connectSuccess"
                    connectMsg.postValue(receiveMsg)
                }
            })

        TaskCenter.sharedCenter()
            .setReceivedCallback(object : TaskCenter.OnReceiveCallbackBlock {
                // The raw text and sender ip go to the parser unchanged; no status is posted for
                // incoming data.
                override fun callback(ip: String, str: String) {
                    Log.e("devtag", "setReceivedCallback = $ip $str")
                    CmdParserHolder.parse(ip, str)
                }
            })
    }

    fun connectTCP(ip: String, port: Int) {
        TaskCenter.sharedCenter().connect(ip, port);
    }

    fun disconnect(ip: String) {
        // Posted before the actual disconnect, using a different string from the "disConnected"
        // that the callback reports.
        connectMsg.postValue("disconnect")
        TaskCenter.sharedCenter().disconnect(ip)
    }

    fun sendMessage(ip: String, message: String) {
        // Kotlin's toByteArray encodes the text as UTF-8.
        TaskCenter.sharedCenter().send(ip , message.toByteArray())
    }

    fun initListener(){
        // The range 0..5 is inclusive, giving six indices; each one also receives the current data
        // config, success condition and voice setting from Repository.judgeHelper.
        for (i in 0..5) {
            EventController.getInstance(i).registerEventListener(this)
            ModelController.getInstance(i).registerRescueListener(this)
            CPRDataController.getInstance(i).registerMagnitudeDataListener(this)
            CPRDataController.getInstance(i).registerFrequencyDataListener(this)
            CPRDataController.getInstance(i).registerDataConfigChangeListener(this)
            CPRDataController.getInstance(i).registerRealTimeDataListener(this)
            ModelController.getInstance(i).registerIBatteryListener(this)
            CPRDataController.getInstance(i).updateConfig(Repository.judgeHelper.dataConfig)
            CPRController.getInstance(i).updateSuccessCondition(Repository.judgeHelper.rescueConfig)
            CPRController.getInstance(i).setVoiceOpen(Repository.judgeHelper.modelSettings.isVoiceOpen)
        }

        // The operation timer calls onTimeChanged below, which fans the time out to every machine.
        Repository.operationTimer.registerListener(this)

        // CPR and interrupt times come only from Repository.cprController's timer, not from the
        // six indexed controllers.
        Repository.cprController.timer.registerListener(object: CPRTimer.ICPRTimeListener{
            override fun onTimeChanged(cpr: Int, interrupt: Int) {
                cprTimeLiveData.postValue(cpr)
                interrTimeLiveData.postValue(interrupt)
            }

            // Stopping the timer leaves the last posted times in place.
            override fun stopTimer() {
            }
        })
    }

    override fun onEventTrigger(event: Event?) {
        triggerEventLiveData.postValue(event)
    }

    /**
     * The target-change callbacks do nothing, so these changes do not reach the UI.
     */
    override fun pressTargetChanged(
        targetMax: Int,
        targetMin: Int
    ) {
    }

    override fun inflateVolTargetChanged(
        targetMax: Int,
        targetMin: Int
    ) {
    }

    override fun frequencyTargetChanged(
        targetMax: Int,
        targetMin: Int
    ) {
    }

    /**
     * The three result callbacks post fixed strings and ignore posCode, so observers only learn
     * the outcome.
     */
    override fun TimeOut() {
        cprResultLiveData.postValue("timeout")
    }

    override fun Success(posCode: Int) {
        cprResultLiveData.postValue("success")
    }

    override fun Failed(posCode: Int) {
        cprResultLiveData.postValue("failed")
    }

    override fun addPressMagnitudeData(
        ip: String,
        data: PressMagnitudeData?
    ) {
        Log.e("devtag" , "addPressMagnitudeData ip = $ip, curip = ${Repository.curIP}")

        // Data from any other device is dropped, not buffered; changing Repository.curIP affects
        // only later callbacks.
        if(ip == Repository.curIP){
            pressMagLiveData.postValue(data)
        }
    }

    override fun addInflateMagnitudeData(
        ip: String,
        data: InflateMagnitudeData?
    ) {
        if(ip == Repository.curIP) {
            inflateMagLiveData.postValue(data)
        }
    }

    override fun addPressFrequency(
        ip: String,
        data: PressFrequencyData?
    ) {
        if(ip == Repository.curIP) {
            pressFrequencyLiveData.postValue(data)
        }
    }

    override fun addInflateFrequency(
        ip: String,
        data: InflateFrequencyData?
    ) {
        if(ip == Repository.curIP) {
            inflateFrequencyLiveData.postValue(data)
        }
    }

    override fun addInterrupt(ip: String) {
        if(ip == Repository.curIP) {
            addInterruptLiveData.postValue("addInterrupt")
        }
    }

    override fun addRealTimeData(
        ip: String,
        data: RealTimeData
    ) {
        Log.e("devtag" , "viewmodel addRealTimeData ip = $ip, curip = ${Repository.curIP}")

        if(ip == Repository.curIP) {
            realTimeLiveData.postValue(data)
        }
    }

    override fun dataConfigChange(
        dataConfig: DataConfig
    ) {
        // Unlike the data callbacks, config changes are posted whatever their source.
        dataConfigLiveData.postValue(dataConfig)
    }

    override fun onTimeChanged(time: Int) {
        // Each machine's position comes from its ip, and that position picks the ModelController
        // that receives the elapsed time.
        for (machine in Repository.mutiHumanArray) {
            ModelController.getInstance(Repository.getPosByIP(machine.ip)).onTimeChanged(time)
        }

        // The total time is posted once per tick, after all the machines have been updated.
        totalTimeLiveData.postValue(time)
    }

    fun updateRealTimeView(){
        // The empty string carries no meaning; LiveData delivers a value again even when it equals
        // the last one, so each call acts as a refresh trigger.
        cprRefreshtLiveData.postValue("")
    }

    override fun BatteryChanged(batteryValue: Int) {
        // Battery values are not checked against curIP, so whichever controller reports last sets
        // the shown value.
        batteryLiveData.postValue(batteryValue)
    }
}
