/*
 * Shows the students held by Repository and lets the user add one through a form dialog, delete or
 * unbond one, bond one to a human after two confirmations, or clear all current bonds. initData
 * loads the list and initView hands it to the adapter once. Every later change writes through
 * Repository or LitePal and then calls refreshList, which reloads Repository.studentList and
 * passes it to the adapter again. Row actions arrive through the InnerListener callbacks, and
 * button clicks arrive through the debounced click handler.
 */
package com.syvanix.cpr100ghonghui

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.syvanix.cpr100ghonghui.adapter.StudentMessageAdapter
import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.data.StudentData
import com.syvanix.cpr100ghonghui.data.StudentDataItem
import com.syvanix.cpr100ghonghui.databinding.ActivityStudentBinding
import com.syvanix.cpr100ghonghui.dialog.StudentBondConfirmDialog
import com.syvanix.cpr100ghonghui.dialog.StudentBondDialog
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel
import org.litepal.LitePal

class StudentActivity : BaseMVVMActivity<ActivityStudentBinding, UserViewModel>(R.layout.activity_student),
    StudentMessageAdapter.InnerListener {
    var studentListAdapter = StudentMessageAdapter()
    var list = ArrayList<StudentData>()
    override fun initData() {
        // The list is loaded only when it is empty, so coming back to this screen reuses what
        // Repository already holds.
        if (Repository.studentList.size == 0) {
            Repository.initStudentList()
        }
        list = Repository.studentList
    }

    override fun initView() {
        applyDebouncingClickListener(bind.studentAddBtn, bind.studentCancelAll)
        bind.studentListRecycleview.layoutManager = LinearLayoutManager(this)
        bind.studentListRecycleview.adapter = studentListAdapter
        studentListAdapter.setList(list)
        // The adapter calls delete, disConnect and connectHuman on this activity when the user
        // acts on a row.
        studentListAdapter.setInnerListener(this)
    }

    override fun initObserver() {

    }

    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)
        when (v) {
            bind.studentAddBtn -> {
                showAlertDialog()
            }
            bind.studentCancelAll -> {
                // Clears every in-memory student-to-human pairing, then reloads so the rows show
                // no bonds.
                Repository.curStudentHumanMap.clear()
                refreshList()
            }
        }
    }

    override fun delete(studentCode: String) {
        // Removes every stored row whose code column matches, so several rows with the same code
        // are all deleted.
        LitePal.deleteAll(StudentDataItem::class.java, "code = ?", studentCode)
        refreshList()
    }

    override fun disConnect(studentCode: String) {
        Repository.unbondStudent(studentCode)
        refreshList()
    }

    override fun connectHuman(studentCode: String) {
        // Bonding takes two steps: the first dialog returns the chosen human code, and
        // Repository.addBond runs only after the second dialog is also confirmed.
        StudentBondDialog(this, studentCode).run {
            setClickListenerInterface(object : StudentBondDialog.ClickListenerInterface {
                override fun doConfirm(studentCode: String, humanCode: String) {
                    StudentBondConfirmDialog(this@StudentActivity).run {
                        setClickListenerInterface(object : StudentBondConfirmDialog.ClickListenerInterface {
                            override fun doConfirm() {
                                Repository.addBond(studentCode, humanCode)
                                refreshList()
                            }
                        })
                        show()
                    }
                }
            })
            show()
        }
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        // Repository.studentList is rebuilt from its source before it is handed to the adapter, so
        // the rows reflect the latest saved and bonded state.
        Repository.initStudentList()
        studentListAdapter.setList(Repository.studentList)
    }

    private fun showAlertDialog() {
        val dialog: AlertDialog = AlertDialog.Builder(this).create()
        val view: View = View.inflate(this, R.layout.dialog_student_add, null)
        dialog.setView(view)
        // The dialog is shown before its fields are looked up, and the lookups go through the
        // inflated view itself.
        dialog.show()
        val studentAddName = view.findViewById<EditText>(R.id.student_add_name) //关联对话框中的具体控件
        val studentAddCode = view.findViewById<EditText>(R.id.student_add_code)
        val studentAddPhone = view.findViewById<EditText>(R.id.student_add_phone)
        val enterBtn = view.findViewById<Button>(R.id.btn_enter)
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancel)
        enterBtn.setOnClickListener {
            //向数据库中
            val studentName = studentAddName.text.toString()
            val studentCode = studentAddCode.text.toString()
            val studentPhone = studentAddPhone.text.toString()
            // Name is checked first, then code; both are compared exactly with "", so input made
            // only of spaces passes, and phone may be left empty.
            if (studentName != "") {
                if (studentCode != "") {
                    val student = StudentDataItem()
                    student.code = studentCode
                    student.desc = "xxxxxxxx"
                    student.name = studentName
                    student.phone = studentPhone
                    // The save result is only logged; the list is refreshed and the dialog closed
                    // whether or not the save worked.
                    if (student.save()) {
                        Log.e("student_log", "save student success")
                    } else {
                        Log.e("student_log", "save student failed")
                    }
                    //刷新列表
                    refreshList()
                    dialog.dismiss()
                } else {
                    ToastUtils.showLong("请输入学号")
                }
            } else {
                ToastUtils.showLong("请输入学员姓名")
            }
        }
        cancelBtn.setOnClickListener { dialog.dismiss() } //关闭对话框
    }
}
