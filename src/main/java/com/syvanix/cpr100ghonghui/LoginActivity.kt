/*
 * Login screen that picks a training, exam or competition mode, connects to the manikin in slot 0
 * over TCP and opens the matching next screen. Shared state lives in Repository: opMode, curIP,
 * curMachinePos, humanList and mutiHumanArray are written here and read again when the connect
 * result comes back. A mode button saves the judge settings, then calls connect(). connect()
 * either jumps at once or starts a TCP connect whose outcome arrives as a string on
 * viewModel.connectMsg. onResume sends a reset to every manikin and clears CPR data, so coming
 * back here starts from a clean state.
 */
package com.syvanix.cpr100ghonghui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Observer
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.command.sender.StateSender
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.HumanMachineData
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityLoginBinding
import com.syvanix.cpr100ghonghui.pdf.PDFManager
import com.syvanix.cpr100ghonghui.util.AddressUtil
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel
import kotlin.system.exitProcess
import org.litepal.LitePal

class LoginActivity :
    BaseMVVMActivity<ActivityLoginBinding, UserViewModel>(R.layout.activity_login) {


    var isConnected: Boolean = false;

    var EXTERNAL_STORAGE_DIR = "/storage/emulated/0"
    var ip = AddressUtil.of("192.168.110.20")
    var laptopIp = "192.168.110.150"
    override fun initObserver() {
        // Only "connectSuccess" and "connectFailed" are acted on. Null and any other message are
        // logged and then ignored.
        viewModel.connectMsg.observe(this, Observer {
            Log.e("LoginDebug", "test = $it")
            it?.let {
                when (it) {
                    "connectSuccess" -> {
                        isConnected = true
                        //将链接成功的模拟人保存起来
                        Repository.humanList.forEach { human ->
                            if(human.ip == Repository.curIP) {
                                // The entry whose ip matches curIP, which connect() set, goes into
                                // slot curMachinePos. onResume sets that slot back to 0.
                                Repository.mutiHumanArray[Repository.curMachinePos] = human
                                //将pos = 0的存起来，作为下次登陆界面默认连接哪个模拟人
                                LitePal.deleteAll(HumanMachineData::class.java, "pos = ?", "0")
                                LitePal.deleteAll(HumanMachineData::class.java, "name = ?", human.name.toString())
                                HumanMachineData(human.name, 0, human.ip).save()
                            }
                        }
                        jumpTargetActivity()
                    }

                    "connectFailed" -> {
                        Toast.makeText(this, "连接失败,请先在模型配置界面连接模拟人", Toast.LENGTH_LONG).show()
                    }
                }

            }
        }
        )
    }

    /**
     * configDefaultDevice scans Repository.humanList, so it runs after initSavedHumanMachine and
     * addDevice have filled that list.
     */
    override fun initData() {
        viewModel.initTaskCenter()
        Repository.initJudgeHelper(this)
        viewModel.initListener()
        Repository.initSavedHumanMachine()
        addDevice("PC", ip)   //默认的电脑ip
        configDefaultDevice()
    }

    override fun initView() {
        getAndroiodScreenProperty()
        applyDebouncingClickListener(
            bind.loginTrainBtn,
            bind.loginExamBtn,
            bind.loginCompetitionBtn, bind.loginModelSettingBtn,
            bind.loginSuccessSettingBtn, bind.loginExitBtn, bind.loginModelConnectBtn,
            bind.loginHistoryBtn
        )

    }

    /**
     * Train (0) and exam (1) must connect before leaving this screen. Competition (2) skips
     * connect() and jumps straight away.
     */
    override fun onDebouncingClick(view: View) {
        super.onDebouncingClick(view)
        when(view) {
            bind.loginTrainBtn -> {
                Repository.updateOpMode(0)
                Repository.judgeHelper.apply {
                    saveModelSetting(this@LoginActivity)
                    saveSuccessCondition(this@LoginActivity)
                }
                connect()
            }

            bind.loginExamBtn -> {
                Repository.updateOpMode(1)
                Repository.judgeHelper.apply {
                    saveModelSetting(this@LoginActivity)
                    saveSuccessCondition(this@LoginActivity)
                }
                connect()
            }

            bind.loginCompetitionBtn -> {
                Repository.updateOpMode(2)
                Repository.judgeHelper.apply {
                    saveModelSetting(this@LoginActivity)
                    saveSuccessCondition(this@LoginActivity)
                }
                jumpTargetActivity()
            }

            bind.loginModelSettingBtn -> {
                startActivity(Intent(this, ModelSettingActivity::class.java))
            }

            bind.loginSuccessSettingBtn -> {
                startActivity(Intent(this, SuccessSettingActivity::class.java))
            }
            bind.loginExitBtn -> {
                exit()
            }
            bind.loginModelConnectBtn -> {
                startActivity(Intent(this, ModelConnectActivity::class.java))
            }

            bind.loginHistoryBtn -> {
                // buildPath turns an absolute path into a document id. For example,
                // "/storage/emulated/0/Reports" loses its 19-character prefix to give "/Reports",
                // which becomes "%2fReports".
                val dir: String = PDFManager.getInstance().getFilePath(this)
                val uri =
                    Uri.parse("content://com.android.externalstorage.documents/document/primary:${buildPath(dir)}")

                val requestHistory = Intent(Intent.ACTION_GET_CONTENT)
                requestHistory.setType("*/*");
                requestHistory.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

                // 1223 is the same request code that onActivityResult checks for.
                startActivityForResult(requestHistory, 1223)
            }

        }
    }

    /**
     * Cancelled picks, other request codes and a missing uri all do nothing. The read grant lets
     * the viewer open the picked content uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The report picked from the history folder opens in a PDF viewer, as in HistoryActivity.
        val uri = data?.data
        if (requestCode == 1223 && resultCode == RESULT_OK && uri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
    }

    /**
     * This runs on the first display as well as on each return from a later screen. Any connection
     * left open from a session is reset, and opMode goes back to 0.
     */
    override fun onResume() {
        super.onResume()
        viewModel.initTaskCenter()
        disConnectAll()
        clearAllData()
    }

    private fun disConnectAll() {
        //模拟人全发送断开连接
        for (human in Repository.mutiHumanArray) {
            StateSender.reset.send(human.ip)
        }
        // Slot 0 is what connect() uses, so the next login works on the first manikin again.
        Repository.curMachinePos = 0
    }

    private fun clearAllData() {
        Repository.flag = true
        Repository.opMode = 0
        Repository.clearCprData()
        Repository.stopTimer()
        Repository.resetTimer()
    }


    /**
     * Precondition: absolutePath must start with EXTERNAL_STORAGE_DIR. A shorter string makes
     * substring throw, and any other prefix gives a wrong id.
     */
    private fun buildPath(absolutePath: String): String {
        val len = EXTERNAL_STORAGE_DIR.length
        var result = absolutePath.substring(len)
        result = result.replace("/", "%2f")
        return result
    }

    /**
     * Modes 0 and 1 share MainActivity, and mode 2 opens MutiUserActivity. Any other value stays
     * on this screen.
     */
    private fun jumpTargetActivity() {
        when(Repository.opMode) {
            0 -> startActivity(Intent(this, MainActivity::class.java))
            1 -> startActivity(Intent(this, MainActivity::class.java))
            2 -> startActivity(Intent(this, MutiUserActivity::class.java))
            else -> {}
        }
    }

    /**
     * Only logs the metrics. The dp size is px / density, cut down to a whole number: 1920 px at
     * density 2.0 gives 960 dp.
     */
    fun getAndroiodScreenProperty() {
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width: Int = dm.widthPixels         // 屏幕宽度（像素）
        val height: Int = dm.heightPixels       // 屏幕高度（像素）
        val density: Float = dm.density         // 屏幕密度（0.75 / 1.0 / 1.5）
        val densityDpi: Int = dm.densityDpi     // 屏幕密度dpi（120 / 160 / 240）
        val screenWidth = (width / density).toInt()      // 屏幕宽度(dp)
        val screenHeight = (height / density).toInt()    // 屏幕高度(dp)
        Log.d("h_bl", "屏幕宽度（像素）：$width")
        Log.d("h_bl", "屏幕高度（像素）：$height")
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：$density")
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：$densityDpi")
        Log.d("h_bl", "屏幕宽度（dp）：$screenWidth")
        Log.d("h_bl", "屏幕高度（dp）：$screenHeight")
    }


    /**
     * Only slot 0 of mutiHumanArray is tried, and an empty ip there means no manikin has been set
     * up yet.
     */
    private fun connect() {
        Log.e("LoginDebug", "Loginactivity Repository.mutiHumanArray[0].name = "+ Repository.mutiHumanArray[0].name)
        if (Repository.mutiHumanArray[0].ip == "") {
            Toast.makeText(this, "请先在模型配置界面连接模拟人", Toast.LENGTH_LONG).show()
            return
        }
        ip = Repository.mutiHumanArray[0].ip

        // If Repository already reports this ip as connected, no new TCP connect is made.
        if(Repository.getConnected(ip)) {
            jumpTargetActivity()
        }else{

            // Port 8899 is fixed. The result comes back through the connectMsg observer, which
            // matches the manikin against curIP.
            viewModel.connectTCP(ip, 8899)
            Repository.curIP = ip

        }
    }




    /**
     * When several entries have pos 0, the last one wins. When none do, ip stays at its initial
     * value.
     */
    private fun configDefaultDevice() {
        Repository.humanList.filter { it.pos == 0 }.forEach { it ->
            ip = it.ip
        }
    }

    private fun addDevice(name: String, ip: String) {
        // HumanMachine takes ip first and name second, the reverse of this method's parameters.
        val human = HumanMachine(ip, name)
        Repository.addHumanMachine(human)
    }

    private fun exit() {
        // This ends the whole app process, not just this activity, with status 0.
        exitProcess(0)
    }
}
