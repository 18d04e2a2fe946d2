/*
 * Lists the PDF files known to PDFManager and lets the user narrow the list with a project spinner
 * and a user spinner. It also opens, shares or deletes a file when the list adapter calls back.
 * Each file name is split on "_": the first part is taken as the project and the second as the
 * user, and the spinner entries are built from those parts on every resume. updateShowList is the
 * single point that rebuilds the visible list from fileNameList and the two filter values, and it
 * hands the result to the adapter. Every spinner change, resume and deletion goes through it.
 */
package com.syvanix.cpr100ghonghui

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvanix.cpr100ghonghui.adapter.HistoryFileAdapter
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.databinding.ActivityHistoryBinding
import com.syvanix.cpr100ghonghui.pdf.PDFManager
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel
import java.io.File

/**
 * Implements the adapter's InnerListener, so the delete, share and read actions on a row land in
 * the overrides below.
 */
class HistoryActivity : BaseMVVMActivity<ActivityHistoryBinding, UserViewModel>(R.layout.activity_history),
    HistoryFileAdapter.InnerListener {
    private var fileNameList = ArrayList<String>()
    private var projectNameList = ArrayList<String>()
    private var userNameList = ArrayList<String>()
    /**
     * Rebuilt as a new list on each updateShowList call, so the adapter always receives a fresh
     * instance.
     */
    private var showList = ArrayList<String>()
    var historyFileAdapter = HistoryFileAdapter() //注意，本类实现了适配器的InnerListener
    /**
     * Holds the localized "all" label, which serves both as the first spinner entry and as the
     * filter value that means no filtering.
     */
    var all = ""

    /**
     * Both filters start equal to all in initData, so every file is shown until a spinner
     * selection changes them.
     */
    private var projectNameFiller = ""
    private var userNameFiller = ""
    override fun initObserver() {
    }

    override fun initData() {
        all = resources.getString(R.string.all)
        projectNameFiller = all
        userNameFiller = all
        fileNameList = PDFManager.getInstance().fileList
        // Index 0 of each spinner list is the all entry, which the selection listeners map back to
        // the all filter value.
        projectNameList.add(resources.getString(R.string.all))
        userNameList.add(resources.getString(R.string.all))

    }

    override fun initView() {
        bind.historyListview.layoutManager = LinearLayoutManager(this)
        bind.historyListview.adapter = historyFileAdapter
        // At this point fileNameList is whatever initData loaded; onResume refreshes it
        // afterwards.
        updateShowList()
        historyFileAdapter.setInnerListener(this)
        val projectAdapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1, //表示每一个项目的布局文件，系统自带android.R.layout.simple_list_item_1，另外也可以自定义
                projectNameList //表示一个数据集合，就是每一项项目的标题
            )
        bind.historySpinnerProject.adapter = projectAdapter
        bind.historySpinnerProject.onItemSelectedListener =  object : AdapterView.OnItemSelectedListener {
            //重写里面的两个方法。一个事件监听被选中，一个是没有被选中，我们直接看被选中的方法
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                //参数解释：
                //parent：父控件，就是这个spinner
                //view：子控件，就是spinner中被选中的那一项view
                //position：被选中的第几项
                //id：该项的行id
                projectNameFiller = (if(position == 0){all} else {projectNameList[position]})
                updateShowList()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        val userAdapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1, //表示每一个项目的布局文件，系统自带android.R.layout.simple_list_item_1，另外也可以自定义
                userNameList //表示一个数据集合，就是每一项项目的标题
            )

        bind.historySpinnerUser.adapter = userAdapter
        bind.historySpinnerUser.onItemSelectedListener =  object : AdapterView.OnItemSelectedListener {
            //重写里面的两个方法。一个事件监听被选中，一个是没有被选中，我们直接看被选中的方法
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                userNameFiller = (if(position == 0){all} else {userNameList[position]})
                updateShowList()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }


    override fun onResume() {
        super.onResume()
        // The returned path is discarded here; only the following read of fileList is used.
        PDFManager.getInstance().getFilePath(this)
        fileNameList = PDFManager.getInstance().fileList
        Log.e("zhushen", "fileNameList size = " + fileNameList.size)
        // For example, "ProjA_UserB_report.pdf" adds ProjA to the project list and UserB to the
        // user list. Names already present are skipped, so repeated resumes add no duplicates.
        for(file in fileNameList){
            val temp = file.split(Regex("_")).toTypedArray()
            if(!projectNameList.contains(temp[0])){
                projectNameList.add(temp[0])
            }
            if(!userNameList.contains(temp[1])){
                userNameList.add(temp[1])
            }
        }
        Log.e("zhushen", "projectNameList size = " + projectNameList.size)
        updateShowList()
        // updateShowList has already passed showList to the adapter, so this second call passes
        // the same list again.
        historyFileAdapter.setList(showList)
    }

    override fun delete(fileName: String) {
        deletePDFFile(fileName)
    }

    override fun share(fileName: String) {
        val filePath = PDFManager.getInstance().getFilePath(this)
        // The full path is the PDFManager directory joined with the adapter's file name.
        val f = File("$filePath/$fileName")
        Log.e("zhushen", "in share function")
        if (!f.exists()) { //如果pdf文件不存在直接返回
            Log.e("zhushen", "file isn't exists")
            return
        }

        // Builds a content URI with FileProvider. The read-permission flag lets the chosen app
        // open it.
        val uri = FileProvider.getUriForFile(
            this,
            "cn.syvanix.myapp.fileprovider.100ghonghui", f
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //必须加
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // A wildcard MIME type leaves the choice of target app open to the chooser.
        intent.type = "*/*"
        startActivity(Intent.createChooser(intent, "share"))

    }

    override fun read(fileName: String) {
        val filePath = PDFManager.getInstance().getFilePath(this)
        val file = File("$filePath/$fileName")
        Log.e("zhushen", "open file = $filePath/$fileName")
        if (!file.exists()) { //如果pdf文件不存在直接返回
            Log.e("zhushen", "file isn't exists")
            return
        }
        val uri = FileProvider.getUriForFile(this, "cn.syvanix.myapp.fileprovider.100ghonghui", file)
        // Opens the file in an external viewer declared for application/pdf. NEW_TASK starts the
        // viewer in its own task.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun deletePDFFile(fileName: String) {
        // After the deletion, the list is re-read from PDFManager and filtered again with the
        // current spinner values.
        PDFManager.getInstance().deletePDFByFileName(fileName)
        fileNameList = PDFManager.getInstance().fileList
        updateShowList()
        historyFileAdapter.setList(showList)
    }


    // 十位表示项目不过滤，个位表示用户不过滤
    private fun updateShowList() {
        // The tens digit is set when the project filter is all, and the ones digit when the user
        // filter is all. For example, project = all and user = UserB gives 10 + 0 = 10, so only
        // files whose second part is UserB are kept.
        val filterNum = (if(projectNameFiller == all) 10 else 0) + if(userNameFiller == all) 1 else 0
        showList = ArrayList()
        for(file in fileNameList){
            val temp = file.split(Regex("_")).toTypedArray()
            when(filterNum){
                11-> {
                    showList.add(file)
                }
                10-> {
                    if(temp[1] == userNameFiller) showList.add(file)
                }
                1-> {
                    if(temp[0] == projectNameFiller) showList.add(file)
                }
                0-> {
                    if(temp[0] == projectNameFiller && temp[1] == userNameFiller) showList.add(file)
                }
            }
        }
        historyFileAdapter.setList(showList)
    }



}
