/*
 * Shows the results of a finished CPR session and lets the user save them as a PDF or print them.
 * initView registers the two buttons for debounced clicks, then fills the header and the
 * statistics from the shared Repository controllers. The save button opens a naming dialog, which
 * then builds and stores the PDF; the print button prints directly. Both paths capture the screen
 * through createBitMap, so the output is whatever the views show at the moment of the click.
 * Besides reading Repository state, the activity writes Repository.curProjectName when a PDF is
 * created.
 */
package com.syvanix.cpr100ghonghui

import android.app.AlertDialog
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.print.PrintHelper

import com.syvanix.cpr100ghonghui.base.BaseMVVMActivity
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.databinding.ActivityScoreBinding
import com.syvanix.cpr100ghonghui.pdf.ImageTools
import com.syvanix.cpr100ghonghui.pdf.PDFManager
import com.syvanix.cpr100ghonghui.util.DayUtil
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel

class ScoreActivity :
    BaseMVVMActivity<ActivityScoreBinding, UserViewModel>(R.layout.activity_score) {


    override fun initData() {

    }

    override fun initView() {
        // Only these two views reach onDebouncingClick, so the branches there cover every
        // registered click.
        applyDebouncingClickListener(bind.scoreSaveBtn,bind.scorePrintBtn)
        updateTitle()
        updateData()
    }

    override fun initObserver() {

    }

    override fun onDebouncingClick(v: View) {
        super.onDebouncingClick(v)

        if(v== bind.scoreSaveBtn){
            showAlertDialog()
        }else if(v==bind.scorePrintBtn){
            // Unlike saving, printing is not wrapped in a try, so a failed capture here is not
            // caught in this method.
            doPrint(createBitMap())
        }

    }


    private fun updateTitle() {
        // The run time is shown as a plain number followed by "s".
        bind.scoreTopTimeText.text =
            Repository.modelController.curRunTime.toString() + "s"


        val student = Repository.curStudent
        // A null student hides the whole student block instead of showing empty fields.
        if (student!=null) {
            bind.scoreTopStudentLaytout.visibility = View.VISIBLE
            bind.scoreTopStudentName.text = student.name
            bind.scoreTopStudentCode.text = student.code
        } else {
            bind.scoreTopStudentLaytout.visibility = View.GONE
        }

        bind.scoreTopMode.text = Repository.getModeText() + "模式"
        bind.scoreTopScore.text = "成绩：" + Repository.cprDataController
            .calcRankScore()

        // The pass/fail label depends only on modelController.isSuccess(), not on the score shown
        // just above it.
        if (Repository.modelController.isSuccess()) {
            bind.scoreTopResult.text = "合格"
        } else {
            bind.scoreTopResult.text = "不合格"
        }
    }

    private fun updateData() {
        val cprDataController = Repository.cprDataController
        // The same real-time list feeds both the press chart and the inflation chart.
        bind.scorePressRealtime.setDataListWithSize(cprDataController.realTimeDataList)
        bind.scoreInflateRealtime.setDataListWithSize(cprDataController.realTimeDataList)
        val counter = cprDataController.counter

        val pressTotal = counter.pressTotal
        val inflateTotal = counter.inflateTotal


        bind.scoreInflateLayout.setInflateValue(cprDataController.inflateAverageVolInt)
        bind.scoreInflateCountText.text = inflateTotal.toString();
        bind.scoreCircleCountText.text = counter.circleCount.toString();

        bind.scoreTotalPressCountText.text = pressTotal.toString()
        bind.scoreAveragePressDepthText.text = cprDataController.pressAverageMag.toString()
        bind.scoreAveragePressSpeedText.text = cprDataController.pressAverageSpeed.toString()


        bind.scorePressLayout.setData(cprDataController.pressAverageMagInt)


        val time = Repository.cprController.timer.cprOperatingTime
        val interrTotal =
            Repository.cprController.timer.getcurInterrTotal()
        // The text reads "worked:total", where worked is the operating time minus interruptions.
        // For example, time 120 with 20 interrupted gives "100:120". Zero time skips the
        // subtraction and shows "0:0".
        if (time == 0) {
            bind.socrePressTimeText.text = "0:0"
        } else {
            bind.socrePressTimeText.text = (time - interrTotal).toString() + ":" + time
        }
        bind.socreInterrTimeText.text = interrTotal.toString()


        val press_mag_correct = cprDataController.pressMagCorrect
        val press_release_correct = cprDataController.releaseRightPercent
        val press_position_correct = cprDataController.pressPosRightPercent
        val inflateCorrectPecent = cprDataController.inflateCorrectPercent
        val pressDepthCorrect = cprDataController.pressDepthRightPercent
        val pressSpeedCorrect = cprDataController.pressFrequencyCorrectPec

        // Percent of the target counts (150 presses, 10 inflations), capped at 100
        val press_count_correct = if (pressTotal * 100 / 150 > 100) 100 else pressTotal * 100 / 150
        // This uses integer division. For example, 75 presses give 7500/150 = 50, 12 inflations
        // give 120, which is capped to 100, and 6 give 60.
        val inflate_count_correct =
            if (inflateTotal * 100 / 10 > 100) 100 else inflateTotal * 100 / 10
        // The radar layout receives eight percentages, so the argument order decides which axis
        // each value lands on.
        bind.scoreRanderLayout.setData(
            press_mag_correct, press_release_correct, press_position_correct,
            inflateCorrectPecent, pressDepthCorrect, pressSpeedCorrect,
            press_count_correct, inflate_count_correct
        )

        bind.scoreCprScoreTable.updateData(cprDataController)
    }


    private fun showAlertDialog() {

        val mDialog = AlertDialog.Builder(this).create()

        // The dialog's fields are looked up in this inflated view, so the lookups below work even
        // though they run after show().
        val view = View.inflate(this, R.layout.dialog_pdf_save, null)
        mDialog.setView(view)

        mDialog.show()

        val et_name = view.findViewById<EditText>(R.id.et_name)
        // The project name saved by the last createPDF call is pre-filled, so repeated saves keep
        // the same project.
        if (Repository.curProjectName != "") {
            et_name.setText(Repository.curProjectName)
        }

        val et_pwd = view.findViewById<EditText>(R.id.et_pwd)
        val student = Repository.curStudent
        if(student!=null)
            // The et_pwd field is pre-filled with the student's name and read back as the user
            // name for the file.
            et_pwd.setText(student.name)

        val btn_login = view.findViewById<Button>(R.id.btn_login)
        val btn_cancel = view.findViewById<Button>(R.id.btn_cancel)
        btn_login.setOnClickListener(View.OnClickListener {
            val projectName = et_name.text.toString()
            val userName = et_pwd.text.toString()


            val str_project_name_null = this.getResources().getString(R.string.project_name_null)
            val str_user_name_null = this.getResources().getString(R.string.user_name_null)

            // Both fields must be non-empty. The project name is checked first, so if both are
            // empty only its message appears. The dialog stays open after a failed check.
            if (projectName != "") {
                if (userName != "") {
                    createPDF(projectName, userName)
                    mDialog.dismiss()
                } else {
                    Toast.makeText(this@ScoreActivity, str_user_name_null, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toast.makeText(this@ScoreActivity, str_project_name_null, Toast.LENGTH_SHORT).show()
            }
        })


        btn_cancel.setOnClickListener(View.OnClickListener { mDialog.dismiss() })


    }

    private fun createPDF(projectName: String, userName: String) {
        // The name is stored before the file is written, so it is kept even if PDF creation fails.
        Repository.curProjectName = projectName
        // For project "A" and user "B", this gives "A_B_" plus the day text and a random number
        // from 0 to 10000, plus ".pdf". The random part makes same-day name clashes less likely.
        val fileName = projectName + "_" + userName + "_" + (DayUtil.getNormalDay() + "" + (0..10000).random()) + ".pdf"
        Log.e("tracer", "score activity createPDF fileName = $fileName")

        createPDFFile(projectName, fileName)

    }

    private fun createPDFFile(projectName: String, fileName: String) {
        // Any exception from capture or PDF creation, including the non-null assertion in
        // createBitMap, ends up in the "保存失败" toast.
        try {
            val bitmap = createBitMap()
            PDFManager.getInstance().createPDFDocument(projectName, fileName, bitmap, this)
        } catch (e: Exception) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Screen capture merged into one bitmap and cropped; the merge must not return null, or this throws.
     */
    private fun createBitMap(): Bitmap {
        // The list holds a single capture, so mergeBitmap works on one element.
        val bitList: MutableList<Bitmap?> = ArrayList()
        bitList.add(ImageTools.captureScreen(this))
        val newBitmap: Bitmap? = ImageTools.mergeBitmap(bitList)
        val width: Int = newBitmap!!.width
        val height: Int = newBitmap.height
        // Keep at most the top 1030 pixel rows of the captured screen
        return Bitmap.createBitmap(newBitmap, 0, 0, width, Math.min(1030, height), null, false)

    }


    private fun doPrint(bitmap: Bitmap?) {
        val photoPrinter = PrintHelper(this)
        // SCALE_MODE_FIT scales the whole image to fit the page instead of cropping it.
        photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT

        // The print job name is a fixed string. createBitMap never returns null, so the assertion
        // only matters if another caller passes null.
        photoPrinter.printBitmap("droids.jpg - test print", bitmap!!)
    }

}
