/*
 * Connects a shared TCP task center and six per-position CPR controllers to LiveData for a screen.
 * initTaskCenter turns connection events into status strings on connectMsg and passes each
 * received string to CmdParserHolder.parse. initListener registers this object with the model and
 * data controllers for positions 0 to 5 and pushes the repository's configuration into them.
 * Controller callbacks map an IP to a position through Repository and publish with postValue, so
 * they may arrive on any thread. Both init methods set callbacks, so they must run before
 * connectTCP for its events to be seen.
 */
package com.syvanix.cpr100ghonghui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.syvanix.cpr100ghonghui.base.BaseViewModel
import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.command.parser.CmdParserHolder
import com.syvanix.cpr100ghonghui.cpr.CPRController
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig
import com.syvanix.cpr100ghonghui.mainModel.ModelController
import com.syvanix.cpr100ghonghui.mainModel.OperationTimer
import java.io.IOException

class MutiViewModel : BaseViewModel(), OperationTimer.IOperationTimeListener,
    CPRDataController.DataConfigChangeListener,
    CPRDataController.MagDataListener, CPRDataController.RealTimeDataListener,
    ModelController.IRescueResult {

    var connectMsg: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the last status string written by the connection callbacks; it is only set and then
     * posted.
     */
    private var receiveMsg: String = ""

    var totalTimeLiveData = MutableLiveData<Int>()
    var dataConfigLiveData = MutableLiveData<DataConfig>()
    var magLiveData = MutableLiveData<Int>()
    /**
     * There is one LiveData per position 0 to 5, so each station's observer receives only its own
     * real-time samples.
     */
    var realTimeLiveData0 = MutableLiveData<RealTimeData>()
    var realTimeLiveData1 = MutableLiveData<RealTimeData>()
    var realTimeLiveData2 = MutableLiveData<RealTimeData>()
    var realTimeLiveData3 = MutableLiveData<RealTimeData>()
    var realTimeLiveData4 = MutableLiveData<RealTimeData>()
    var realTimeLiveData5 = MutableLiveData<RealTimeData>()
    /**
     * Carries "success,<pos>" or "failed,<pos>", so observers split on the comma to get the result
     * and position.
     */
    var cprResultLiveData = MutableLiveData<String>()

    fun initTaskCenter() {
        TaskCenter.sharedCenter()
            .setDisconnectedCallback(TaskCenter.OnServerDisconnectedCallbackBlock { ip: String, ioException: IOException ->
                receiveMsg = "disConnected"
                // postValue is used because the callback can run off the main thread; if several
                // posts happen before the main thread runs, observers see only the last one.
                connectMsg.postValue(receiveMsg)
            })
        TaskCenter.sharedCenter()
            .setConnectedFailedCallback(TaskCenter.OnServerConnectedFailedCallbackBlock { ip: String, ioException: IOException ->
                receiveMsg = "connectFailed"
                connectMsg.postValue(receiveMsg)
            })
        TaskCenter.sharedCenter()
            .setConnectedCallback(TaskCenter.OnServerConnectedCallbackBlock { ip ->
                Log.e("cprdebug", "viewmodel connect success ip = $ip")
                receiveMsg = "connectSuccess"
                connectMsg.postValue(receiveMsg)
            })
        TaskCenter.sharedCenter()
            .setReceivedCallback(TaskCenter.OnReceiveCallbackBlock { ip: String, str: String ->
                Log.e("cprdebug", "setReceivedCallback = $ip $str")
                // The sender's IP goes to the parser with the text so the data can be routed to
                // that station's controllers.
                CmdParserHolder.parse(ip, str)
            })
    }

    fun connectTCP(ip: String, port: Int) {
        TaskCenter.sharedCenter().connect(ip, port)
    }

    fun disconnect(ip: String) {
        TaskCenter.sharedCenter().disconnect(ip)
        // Repository.curIP is cleared whichever IP was disconnected.
        Repository.curIP = ""
    }

    fun disconnectAll() {

    }

    private fun getPosByIp(ip: String): Int {
        return Repository.getPosByIP(ip)
    }

    fun initListener() {
        // The range is inclusive, so six positions are set up, matching the six real-time LiveData
        // fields.
        for (i in 0..5) {
            ModelController.getInstance(i).registerRescueListener(this)
            CPRDataController.getInstance(i).registerMagnitudeDataListener(this)
            CPRDataController.getInstance(i).registerDataConfigChangeListener(this)
            CPRDataController.getInstance(i).registerRealTimeDataListener(this)
            // Each controller takes the repository's stored data, rescue and voice settings at
            // registration time.
            CPRDataController.getInstance(i).updateConfig(Repository.judgeHelper.dataConfig)
            CPRController.getInstance(i)
                .updateSuccessCondition(Repository.judgeHelper.rescueConfig)
            CPRController.getInstance(i).isVoiceOpen =
                Repository.judgeHelper.modelSettings.isVoiceOpen
        }
        Repository.operationTimer.registerListener(this)
    }

    override fun onTimeChanged(time: Int) {
        // Each timer tick reaches every machine in mutiHumanArray, with its controller found by
        // IP, before the total time is posted.
        for (humanMachine in Repository.mutiHumanArray) {
            ModelController.getInstance(getPosByIp(humanMachine.ip)).onTimeChanged(time)
        }
        totalTimeLiveData.postValue(time)
    }

    override fun frequencyTargetChanged(targetMax: Int, targetMin: Int) {

    }

    override fun pressTargetChanged(targetMax: Int, targetMin: Int) {

    }

    override fun inflateVolTargetChanged(targetMax: Int, targetMin: Int) {

    }

    override fun dataConfigChange(dataConfig: DataConfig) {
        dataConfigLiveData.postValue(dataConfig)
    }

    override fun addPressMagnitudeData(ip: String, data: PressMagnitudeData) {
        // Only the position is posted, not the magnitude data, so observers must read the data for
        // that position themselves.
        magLiveData.postValue(getPosByIp(ip))
    }

    override fun addInflateMagnitudeData(ip: String, data: InflateMagnitudeData) {
        magLiveData.postValue(getPosByIp(ip))
    }

    override fun addRealTimeData(ip: String, data: RealTimeData) {
        // A position outside 0 to 5 matches no branch and the sample is dropped.
        when (getPosByIp(ip)) {
            0 -> realTimeLiveData0.postValue(data)
            1 -> realTimeLiveData1.postValue(data)
            2 -> realTimeLiveData2.postValue(data)
            3 -> realTimeLiveData3.postValue(data)
            4 -> realTimeLiveData4.postValue(data)
            5 -> realTimeLiveData5.postValue(data)
        }
    }

    override fun Success(posCode: Int) {
        // For example, posCode 3 posts "success,3".
        cprResultLiveData.postValue("success,$posCode")
    }

    override fun Failed(posCode: Int) {
        cprResultLiveData.postValue("failed,$posCode")
    }

    /**
     * A timeout posts nothing to any LiveData.
     */
    override fun TimeOut() {

    }
}
