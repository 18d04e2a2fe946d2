/*
 * Runs the screen that binds a training manikin to the selected slot. UDP broadcasts on port 48899
 * find devices, and TCP on port 8899 connects to the one named in the input field. The view
 * model's LiveData streams drive the press, inflate, frequency and event views. onResume reopens
 * the socket and starts the receive loop and a broadcast. It then connects to the device in slot
 * 0, unless opMode is 2. onStop clears isActivityOnTop and closes the socket, which ends that
 * loop. The enter button saves the binding through LitePal and closes the screen.
 */
package com.syvanix.cpr100ghonghui

import android.content.ContentValues
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast

import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.command.sender.StateSender
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.data.HumanMachineData
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityModelConnectBinding
import com.syvanix.cpr100ghonghui.dialog.IpInputDialog
import com.syvanix.cpr100ghonghui.util.AddressUtil
import com.syvanix.cpr100ghonghui.viewmodel.ConnectViewModel

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

import org.litepal.LitePal

class ModelConnectActivity :
    BaseMVVMActivity<ActivityModelConnectBinding, ConnectViewModel>(R.layout.activity_model_connect) {


    /**
     * Condition of the UDP receive loop; onStop sets it false so the loop stops after its current
     * pass.
     */
    var isActivityOnTop = true
    /**
     * Overwritten on the UI thread with the sender address of each received datagram.
     */
    var serverHost = ""
    /**
     * Bound to local port 48899 when the activity object is built; the same socket both receives
     * and sends broadcasts, and onResume replaces it only once onStop has closed it.
     */
    var datagramSocket = DatagramSocket(48899)
    var curHumanName = ""

    override fun initObserver() {
        // Only the two strings below have an effect; any other message is just logged.
        viewModel.connectMsg.observe(this) {
            Log.e("zhushen", "test = $it")
            when (it) {
                "connectSuccess" -> {
                    // On success the CPR init command goes out first, and only then is the enter
                    // button shown.
                    StateSender.initCPR.send()
                    bind.modelConnectEnterBtn.visibility = View.VISIBLE
                    Toast.makeText(this, "连接成功", Toast.LENGTH_LONG).show()
                }

                "connectFailed" -> {
                    Toast.makeText(this, "连接失败", Toast.LENGTH_LONG).show()
                }
            }

        }

        viewModel.realTimeLiveData.observe(this) {
            addRealTimeData(it)
        }
        viewModel.pressMagLiveData.observe(this) {
            addPressMagnitudeData(it)
        }

        viewModel.inflateMagLiveData.observe(this) {
            addInflateMagnitudeData(it)
        }

        viewModel.pressFrequencyLiveData.observe(this) {
            addPressFrequency(it)
        }
        viewModel.triggerEventLiveData.observe(this) {
            bind.connectOperationEventView.triggerEvent(it)
        }
    }

    override fun initData() {
        viewModel.initTaskCenter()
        viewModel.initListener()
    }

    override fun initView() {
        applyDebouncingClickListener(
            bind.modelConnectEnterBtn,
            bind.modelConnectNameChangeBtn,
            bind.modelConnectCprSetting
        )
    }

    /**
     * Name change first hides enter and drops the current TCP link, so a new device must connect
     * before it can be bound.
     */
    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        if (v == bind.modelConnectNameChangeBtn) {
            bind.modelConnectEnterBtn.visibility = View.GONE

            var curName = bind.modelConnectNameInput.text.toString()
            viewModel.disconnect(Repository.getHumanIpByName(curName))
            val dialog = IpInputDialog(this)
            dialog.setClickListenerInterface(object : IpInputDialog.ClickListenerInterface {
                override fun inputConfirm(name: String) {
                    bind.modelConnectNameInput.setText(name)
                    connect()
                }
            })
            dialog.setMachineList(Repository.humanList)
            dialog.show()
        } else if (v == bind.modelConnectEnterBtn) {
            // Each device whose ip equals curIP is placed into mutiHumanArray at curMachinePos and
            // written to the database.
            Repository.humanList.forEach { machine ->
                if (machine.ip == Repository.curIP) {
                    Repository.mutiHumanArray[Repository.curMachinePos] = machine

                    // Before saving, any row already holding this slot is moved to pos "-1", so
                    // one slot maps to one row. Example: slot 3 held by another name is reset
                    // before the new row takes pos 3.
                    if (Repository.curMachinePos in 0..5) {
                        val values = ContentValues()
                        values.put("pos", "-1")
                        LitePal.updateAll(
                            HumanMachineData::class.java,
                            values,
                            "pos = ?",
                            Repository.curMachinePos.toString()
                        )
                    }

                    // Rows with the same name are deleted so the saved binding is the only one for
                    // that name.
                    LitePal.deleteAll(
                        HumanMachineData::class.java,
                        "name = ?",
                        machine.name
                    )

                    val data = HumanMachineData(
                        machine.name,
                        Repository.curMachinePos, machine.ip
                    )
                    Log.e(
                        "zhushen",
                        "save HumanMachineData name = ${machine.name} , pos = ${Repository.curMachinePos}"
                    )
                    data.save()
                }
            }

            // Runs after the loop even if no device matched curIP, so leaving always stops data
            // and sends reset.
            Repository.dataHelper.setAvailable(false)
            StateSender.reset.send()
            finish()
        } else if (v == bind.modelConnectCprSetting) {
            startActivity(Intent(this, CPRSettingActivity::class.java))
        }
    }

    override fun onBackPressed() {
        // Leaving by back drops the TCP link to curIP without saving any binding.
        TaskCenter.sharedCenter().disconnect(Repository.curIP)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        isActivityOnTop = true
        Repository.dataHelper.setAvailable(true)
        // The socket is closed in onStop, so reopen it when coming back
        if (datagramSocket.isClosed) {
            try {
                datagramSocket = DatagramSocket(48899)
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        }
        receiveUdp()
        sendUdp()
        // The enter button is hidden on every resume and is only shown again by a successful or
        // existing connection.
        bind.modelConnectEnterBtn.visibility = View.INVISIBLE
        clearUI()
        // In opMode 2 no connection is attempted; otherwise the name comes from slot 0, not from
        // curMachinePos.
        if (Repository.opMode == 2) {
            bind.modelConnectNameInput.setText("无设备")
        } else {
            bind.modelConnectNameInput.setText(Repository.mutiHumanArray[0].name)
            connect()
        }
    }


    override fun onStop() {
        super.onStop()
        isActivityOnTop = false
        // Closing makes a blocked receive throw, which is how the receive thread exits promptly.
        datagramSocket.close()
    }

    private fun clearUI() {
        bind.connectPressLayout.setData(0)
        bind.connectInflateLayout.setData(0)
        bind.connectOperationEventView.clear()
        bind.connectFrequencyLayout.addFrequency(0)
    }

    /**
     * Only the first device whose name matches the input is used; with no match nothing happens.
     */
    private fun connect() {
        val name = bind.modelConnectNameInput.text.toString()
        Repository.humanList.forEach { machine ->
            if (machine.name == name) {
                val curPos = Repository.getPosByIP(machine.ip)
                // A device bound to a different slot 0..5 is refused. Example: curMachinePos 2 and
                // device at slot 4 shows the refusal toast.
                if (curPos in 0..5 && curPos != Repository.curMachinePos) {
                    Toast.makeText(this, "该设备已配置,无法再绑定", Toast.LENGTH_LONG).show()
                    return
                } else {
                    // A device already connected only shows enter when it is bound to this slot;
                    // if it is connected but bound to no slot, nothing is shown.
                    if (TaskCenter.sharedCenter().isConnected(machine.ip)) {
                        if (curPos == Repository.curMachinePos) {
                            Toast.makeText(this, "该设备已连接", Toast.LENGTH_LONG).show()
                            bind.modelConnectEnterBtn.visibility = View.VISIBLE
                        }
                    } else {
                        viewModel.connectTCP(machine.ip, 8899)
                        // curIP is set when the TCP attempt starts, before any success reply, so
                        // later lookups use this device.
                        Repository.curIP = machine.ip
                    }
                    return
                }
            }
        }
    }

    fun sendUdp() {
        val udpThread = udpBroadCast(datagramSocket, "www.usr.cn")
        udpThread.start()
    }


    /**
     * Receives on its own thread, because DatagramSocket.receive blocks until a datagram arrives
     * or the socket closes.
     */
    private fun receiveUdp() {
        Thread(Runnable {
            try {
                while (isActivityOnTop) {
                    // Datagrams longer than 1024 bytes are cut to the buffer size by
                    // DatagramPacket.
                    val buf = ByteArray(1024)
                    val packet = DatagramPacket(buf, buf.size)
                    datagramSocket.receive(packet)
                    runOnUiThread(Runnable {
                        serverHost = packet.address.hostAddress
                        val receiveStr = String(packet.data, 0, packet.length)
                        Log.e("zhushen", "广播接受=$receiveStr from ${packet.address.hostAddress}:${packet.port}")
                        // Only payloads containing a comma are passed on as device announcements;
                        // each received datagram, of any content, triggers another broadcast.
                        if (receiveStr.contains(",")) {
                            viewModel.addMachineByUdpMessage(receiveStr)
                        }
                        sendUdp()
                    })
                    // Waits a second between receives, so at most about one datagram per second is
                    // handled.
                    Thread.sleep(1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    /**
     * One-shot thread that sends the given text once as a datagram to port 48899, using the
     * activity's socket.
     */
    private class udpBroadCast(datagramSocket: DatagramSocket, dataString: String) : Thread() {
        var datagramSocketSend: DatagramSocket
        /**
         * The 1024-byte array is replaced in init, so the sent length equals the byte length of
         * the text.
         */
        var data = ByteArray(1024)
        override fun run() {
            try {
                val inetAddress = InetAddress.getByName(AddressUtil.of("255.255.255.255"))
                val udpPacket = DatagramPacket(
                    data,
                    data.size,
                    inetAddress,
                    48899
                )
                datagramSocketSend.send(udpPacket)
                datagramSocketSend.setBroadcast(true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        init {
            datagramSocketSend = datagramSocket
            data = dataString.toByteArray()
        }
    }


    /**
     * Only one bar shows a value at a time. Example: PRESS with value 30 sets press to 30 and
     * inflate to 0.
     */
    private fun addRealTimeData(data: RealTimeData) {
        if (data.type == CPRDataType.PRESS) {
            bind.connectPressLayout.setData(data.value)
            bind.connectInflateLayout.setData(0)
        } else {
            bind.connectPressLayout.setData(0)
            bind.connectInflateLayout.setData(data.value)
        }
    }

    /**
     * The argument only signals an update; the shown position is read from the data counter of the
     * slot found for curIP.
     */
    private fun addPressMagnitudeData(data: PressMagnitudeData) {
        bind.connectOperationEventView.setPressPosition(
            CPRDataController.getInstance(Repository.getPosByIP(Repository.curIP)).dataCounter.press_position
        )
    }

    /**
     * As with pressing, the stomach count comes from the slot controller for curIP, not from the
     * argument.
     */
    private fun addInflateMagnitudeData(data: InflateMagnitudeData) {
        bind.connectOperationEventView.setInflateStomach(
            CPRDataController.getInstance(
                Repository.getPosByIP(
                    Repository.curIP
                )
            ).dataCounter.stomach
        )
    }

    /**
     * Each frequency value is appended to the frequency view; clearUI resets it by appending 0.
     */
    private fun addPressFrequency(data: PressFrequencyData) {
        bind.connectFrequencyLayout.addFrequency(data.value)
    }
}
