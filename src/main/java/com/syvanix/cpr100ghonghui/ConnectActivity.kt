/*
 * Finds devices on the local network and connects to them before moving to the next screen. A UDP
 * socket bound to port 48899 broadcasts a fixed probe, and a background thread reads the replies;
 * replies containing a comma go to the view model's addMachineByUdpMessage, and a "refresh"
 * message redraws the list from Repository.humanList. Two seconds after each scan, the screen
 * shows either the device list or the scan-failed layout. Connecting opens TCP on port 8899 to
 * each listed machine, and the connectMsg observer moves to ModelConnectActivity once every
 * machine reports connected.
 */
package com.syvanix.cpr100ghonghui

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.syvanix.cpr100ghonghui.adapter.HumanConnectAdapter
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityConnectBinding
import com.syvanix.cpr100ghonghui.util.AddressUtil
import com.syvanix.cpr100ghonghui.util.NetWorkUtil
import com.syvanix.cpr100ghonghui.util.ToolUtil
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

/**
 * The adapter calls back into this activity through InnerListener when an entry is removed
 * (removeDeice).
 */
class ConnectActivity: BaseMVVMActivity<ActivityConnectBinding,UserViewModel>(R.layout.activity_connect),HumanConnectAdapter.InnerListener{
    var humanConnectAdapter = HumanConnectAdapter()
    var humlist = ArrayList<HumanMachine>()
    /**
     * The receive loop reads this flag only between packets. onResume sets it true and onStop sets
     * it false.
     */
    var isRuning = true
    /**
     * Overwritten by each received packet, so it holds the sender of the latest reply.
     */
    var serverHost = ""
    /**
     * Bound while the instance is constructed. The same socket both sends the probe and receives
     * replies, so both use port 48899.
     */
    var datagramSocket = DatagramSocket(48899)
    var localIP = ""

    override fun initObserver() {
        //初始化消息接收
        viewModel.refreshUIMsg.observe(this, Observer<String> { msg ->
            when (msg) {
                "refresh" -> {
                    refreshHumanList()
                }
            }
        })
        viewModel.connectMsg.observe(this, Observer<String> { msg ->
            Log.e("zhushen","test = "+msg)
            when (msg) {
                "connectSuccess" -> {
                    //检测是否全部连接，是则跳转
                    for (humanMachine in Repository.humanList) {
                        if (!humanMachine.isConnected) {
                            return@Observer
                        }
                    }
                    val intent = Intent(this, ModelConnectActivity::class.java)
                    startActivity(intent)
                }
                "connectFailed" -> {
                    ToastUtils.showLong("连接失败")
                }
            }
        })

    }

    override fun initData() {
        viewModel.initTaskCenter()
        Repository.initHumanList()
    }

    override fun onResume() {
        super.onResume()
        // Reset before a new receiver starts; otherwise the loop would exit straight away after a
        // stop.
        isRuning = true
        // onPause closes the socket, so coming back opens it again and listens anew. While the
        // screen started from here still holds the port, this fails and discovery stays off.
        if (datagramSocket.isClosed) {
            // When the socket is still open, this branch is skipped, so no second receiver thread
            // reads the same socket.
            try {
                datagramSocket = DatagramSocket(48899)
                receiveUdp()
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isRuning = false
    }

    override fun initView() {
        getAndroiodScreenProperty()
        checkLocalIp()
        //扫描广播查询
        scan()
        //开启搜索动画
        startLoadingAnim()
        bind.humanConnectRecycleview.adapter = humanConnectAdapter
        bind.humanConnectRecycleview.layoutManager = LinearLayoutManager(this)
        humanConnectAdapter.setList(Repository.humanList)
        humanConnectAdapter.listener = this
        applyDebouncingClickListener(
            bind.connectBtn,
            bind.connectScanBtn,
            bind.connectRescanBtn,
            bind.humanAddBtn,
            bind.connectAddBtn
        )
        //开启接收广播监听
        receiveUdp()
        //延时检测扫描结果
        Handler().postDelayed(object : Runnable {
            override fun run() {
                //开启的定时器
                checkHumanList()
            }
        }, 2000)
    }

    private fun addDevice(name:String,ip:String) {
        val humanMachine = HumanMachine(ip, name)
        Repository.addHumanMachine(humanMachine)
        humanConnectAdapter.setList(Repository.humanList)
    }

    private fun refreshHumanList() {
        //更新界面而已
        humanConnectAdapter.setList(Repository.humanList)
    }

    /**
     * Each button is tested on its own. Scan and rescan both run the same broadcast-and-wait path.
     */
    override fun onDebouncingClick(view: View) {
        super.onDebouncingClick(view)
        if(view==bind.connectBtn) {
            connect()
        }
        if(view==bind.connectScanBtn) {
            scan()
        }
        if(view==bind.connectRescanBtn) {
            scan()
        }
        if(view==bind.humanAddBtn) {
            showAlertDialog()
        }
        if(view==bind.connectAddBtn) {
            //展示主列表
            bind.connectScanLayout.visibility = View.GONE
            bind.connectListLayout.visibility = View.VISIBLE
            bind.connectScanFailedLayout.visibility = View.GONE
        }
    }

    private fun checkLocalIp() {
        // The !! throws if the utility returns null, so the activity fails during initView when no
        // address is found.
        localIP = NetWorkUtil.getIpAddressString()!!
        Log.e("zhushen", "get local ip = " + localIP)
    }

    private fun checkHumanList() {
        stopLoadingAnim()
        // Any machine in the repository, found by broadcast or added by hand, shows the list; none
        // shows the scan-failed layout.
        if (Repository.humanList.size > 0) {
            bind.connectScanLayout.visibility = View.GONE
            bind.connectListLayout.visibility = View.VISIBLE
            bind.connectScanFailedLayout.visibility = View.GONE
        } else {
            showScanFailedLayout()
        }
    }

    private fun scan() {
        sendUdp()
        showScanLayout()
    }

    private fun connect() {
        // The adapter's current entries become the connect set, so removals made in the list apply
        // here.
        Repository.humanList = humanConnectAdapter.data
        if (Repository.humanList.size == 0) {
            return
        }
        // Seven entries, for example, only show a toast and open no connections.
        if (Repository.humanList.size > 6) {
            Toast.makeText(this, "最多同时链接六个", Toast.LENGTH_SHORT).show()
            return
        }
        //全部连接
        var alreadyConnectd = 0
        for (humanMachine in Repository.humanList) {
            if(TaskCenter.sharedCenter().isConnected(humanMachine.ip)) {
                alreadyConnectd++
                continue
            }
            viewModel.connectTCP(humanMachine.ip, 8899)
        }
        if (alreadyConnectd==Repository.humanList.size) {
            startActivity(Intent(this,MainActivity::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        // Frees port 48899 before the next screen is built: ModelConnectActivity binds it then.
        datagramSocket.close()
    }

    /**
     * The values are only logged. For example, 1080 px at density 3.0 logs 360 dp.
     */
    fun getAndroiodScreenProperty() {
        val wm = this.getSystemService(WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        val d = wm.defaultDisplay // 为获取屏幕宽、高
        d.getMetrics(dm)
        val width = dm.widthPixels // 屏幕宽度（像素）
        val height = dm.heightPixels // 屏幕高度（像素）
        val density = dm.density // 屏幕密度（0.75 / 1.0 / 1.5）
        val densityDpi = dm.densityDpi // 屏幕密度DPI（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        val screenWidth = (width / density).toInt() // 屏幕宽度(dp)
        val screenHeight = (height / density).toInt() // 屏幕高度(dp)
        Log.d("h_bl", "屏幕宽度（像素）：$width")
        Log.d("h_bl", "屏幕高度（像素）：$height")
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：$density")
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：$densityDpi")
        Log.d("h_bl", "屏幕宽度（dp）：$screenWidth")
        Log.d("h_bl", "屏幕高度（dp）：$screenHeight")
    }



    //发送广播
    private fun sendUdp() {
        // Each scan starts a new thread on the shared socket; the thread does not close the
        // socket.
        val broadCast = udpBroadCast(datagramSocket,"www.usr.cn")
        broadCast.start()
    }

    /**
     * Holds a reference to the activity's socket but does not own it; closing stays with onPause.
     */
    private class udpBroadCast(
        datagramSocket: DatagramSocket,
        dataString: String
    ) :
        Thread() {
        var datagramSocketSend = datagramSocket
        var data: ByteArray = ByteArray(1024)

        init {
            // The 1024-byte buffer is replaced, so the packet length is the byte length of the
            // probe text.
            data = dataString.toByteArray()
        }

        override fun run() {
            var datagramPacket: DatagramPacket? = null
            try {
                // 使用广播形式
                datagramPacket = DatagramPacket(
                    data, data.size,
                    InetAddress.getByName(AddressUtil.of("255.255.255.255")), 48899
                )
                datagramSocketSend.send(datagramPacket)
                datagramSocketSend.setBroadcast(true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 开启UDP广播接收监听
     */
    private fun receiveUdp() {
        val r = Runnable {
            try {
                // onPause closes the socket, so a blocked receive() throws and the catch below
                // ends the thread. onResume starts a new one with a new socket.
                while (isRuning) {
                    // A new buffer each pass is needed because the packet is read later on the UI
                    // thread; reusing one buffer would let the next receive overwrite it first.
                    val recvBuf = ByteArray(1024)
                    val recvPacket = DatagramPacket(recvBuf, recvBuf.size)
                    datagramSocket.receive(recvPacket)

                    runOnUiThread {
                        serverHost = recvPacket.address.hostAddress!!
                        // Only the received length is decoded, so leftover zero bytes in the
                        // 1024-byte buffer are not included.
                        val fromServerData = String(recvPacket.data, 0, recvPacket.length)
                        Log.e(
                            "zhushen",
                            "广播接受=" + fromServerData + " from " + recvPacket.address.hostAddress + ":" + recvPacket.port
                        )
                        if (fromServerData.contains(",")) {
                            viewModel.addMachineByUdpMessage(fromServerData)
                        }
                    }
                    // Replies that arrive during the pause wait in the socket buffer and are read
                    // one per loop.
                    Thread.sleep(1000)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val t = Thread(r)
        t.start()
    }




    private fun startLoadingAnim() {
        val operatingAnim = AnimationUtils.loadAnimation(this@ConnectActivity, R.anim.anim_rotate);
        if (operatingAnim != null) {
            bind.connectLoadingView.startAnimation(operatingAnim)
        } else {
            bind.connectLoadingView.animation = operatingAnim
            bind.connectLoadingView.startAnimation(operatingAnim)
        }
    }

    private fun stopLoadingAnim() {
        bind.connectLoadingView.clearAnimation()
    }

    private fun showScanFailedLayout() {
        bind.connectScanLayout.visibility = View.GONE
        bind.connectListLayout.visibility = View.GONE
        bind.connectScanFailedLayout.visibility = View.VISIBLE
    }

    private fun showScanLayout() {
        bind.connectScanLayout.visibility = View.VISIBLE
        bind.connectListLayout.visibility = View.GONE
        bind.connectScanFailedLayout.visibility = View.GONE
        startLoadingAnim()
        // Every scan posts its own check, so several quick scans lead to several checks.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                //开启的定时器
                checkHumanList()
            }
        }, 2000)
    }

    private fun showAlertDialog() {
        val dialog = AlertDialog.Builder(this).create()
        val view =
            View.inflate(this, R.layout.dialog_human_add, null);
        dialog.setView(view);
        dialog.show()
        val etName = view.findViewById<EditText>(R.id.human_add_name)
        val etip = view.findViewById<EditText>(R.id.human_add_ip)
        val btnOk = view.findViewById<Button>(R.id.human_add_enter_btn)
        val btnCancel = view.findViewById<Button>(R.id.human_add_cancel_btn)
        btnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val name = etName.text.toString()
                // The checks run in order: name not empty, ip not empty, then ip format. The first
                // failure shows a toast and leaves the dialog open.
                if (name.equals("")) {
                    Toast.makeText(this@ConnectActivity, "标识码不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }
                val ip = etip.text.toString()
                if (ip.equals("")) {
                    Toast.makeText(this@ConnectActivity, "ip不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!ToolUtil.ipCheck(ip)) {
                    Toast.makeText(this@ConnectActivity, "ip地址格式不正确", Toast.LENGTH_SHORT).show()
                    return
                }
                // Reached only when all three checks pass; the dialog closes only here or on
                // cancel.
                addDevice(name,ip)
                dialog.dismiss()
            }
        })
        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
    }

    /**
     * Only asks the view model to disconnect that address; Repository.humanList is not changed
     * here.
     */
    override fun removeDeice(ip: String) {
        viewModel.disconnect(ip)
    }
}
