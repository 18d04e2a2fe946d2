/*
 * Checks the score screen after a full training session, its PDF save and its print, the system
 * file picker that the login screen's history button opens, and HistoryActivity's project and user
 * filters and its delete. Reports live in the folder PDFManager names. Tests also write small
 * %PDF- files there directly, with an SH prefix so the @After hook can delete them. Printing is
 * checked by registering a proxy IPrintManager that records job names, with PackageManager
 * reporting the printing feature.
 */
package com.syvanix.cpr100ghonghui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.print.IPrintManager
import android.provider.DocumentsContract
import android.view.View
import android.widget.Spinner
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.pdf.PDFManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import java.io.File
import java.lang.reflect.Proxy

/** ScoreActivity after a session, its save and print (issue 10 job 5); the saved reports' history (job 8). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land") // 1280x800 pixels: the score capture is shorter than the 1030 rows kept
class ScoreHistoryTest : ReportJobSupport() {
    /**
     * A getter, so the folder is asked of PDFManager each time it is used rather than once when
     * the test object is built.
     */
    private val folder get() = PDFManager.getInstance().getFilePath(RuntimeEnvironment.getApplication())

    @After
    fun dropReports() {
        reports("SH").forEach { PDFManager.getInstance().deletePDFByFileName(it) }
        // Cleared here so the activity-context setting one test turns on does not carry into later
        // tests.
        System.clearProperty(REAL_ACTIVITY_CONTEXT)
    }

    @Test
    fun scoreShowsTheSessionsCountsAveragesAndResult() {
        val m = manikin("127.0.0.32", "A00032")
        val main = training(m)
        tap(main.bind.mainFullStartBtn)
        m.play("event headtilt", "rate 105", "rate 115")
        // There are five rounds of 30 presses, alternating 52 and 58 mm, plus two breaths per
        // round. That gives 150 presses averaging 55 mm and 10 breaths. The two rates, 105 and
        // 115, average to the 110 the score screen must show.
        repeat(5) { m.play(*Array(30) { if (it % 2 == 0) "press 52 centre" else "press 58 centre" }, "inflate 600", "inflate 800") }
        // The test waits until the session has stopped running with its success flag set, and only
        // then asks for the score.
        waitFor("the success verdict") { Repository.modelController.isSuccess && !Repository.isRunning }
        tap(main.bind.mainSaveScoreBtn)

        val score = follow(main, ScoreActivity::class.java)
        assertEquals("150", text(score.bind.scoreTotalPressCountText))
        assertEquals("10", text(score.bind.scoreInflateCountText))
        assertEquals("55毫米", text(score.bind.scoreAveragePressDepthText))
        assertEquals("110次/分", text(score.bind.scoreAveragePressSpeedText))
        assertEquals("合格", text(score.bind.scoreTopResult))
    }

    @Test
    fun scoreSaveWritesAPdfAndPrintHandsTheScreenToThePrintService() {
        val jobs = ArrayList<String>()
        printService(jobs)
        System.setProperty(REAL_ACTIVITY_CONTEXT, "true") // PrintManager prints only from an activity's own context
        val score = open(ScoreActivity::class.java)
        for (project in listOf("SHp/x", "SHp")) { // a name the folder can't take is told, not kept quiet
            saveDialog(score.bind.scoreSaveBtn, project, "SHu")
            if ("/" in project) assertEquals("保存失败", latestToast())
        }
        assertEquals("%PDF-", File(folder, reports("SHp_SHu_").single()).readBytes().decodeToString(0, 5))

        tap(score.bind.scorePrintBtn)
        // Exactly one print job reached the service, under this name.
        assertEquals(listOf("droids.jpg - test print"), jobs)
    }

    @Test
    fun historyButtonHandsTheReportFolderToThePickerAndOpensThePickedReport() {
        val login = open(LoginActivity::class.java)
        tap(login.bind.loginHistoryBtn)
        val intent = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
        // The picker is pointed at the report folder through EXTRA_INITIAL_URI on the external
        // storage documents provider.
        val uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)!!
        assertEquals("com.android.externalstorage.documents", uri.authority)
        // The primary volume's document id names the folder under /storage/emulated/0.
        val id = DocumentsContract.getDocumentId(uri)
        // On the primary volume, a document id is "primary:" plus the path below
        // /storage/emulated/0. Stripping that prefix and joining the rest must give back the
        // report folder.
        assertEquals(File(folder), File("/storage/emulated/0", id.removePrefix("primary:")))

        // A document inside that folder is handed back as the picker's result. The app must then
        // start ACTION_VIEW on exactly that URI.
        val picked = DocumentsContract.buildDocumentUri(uri.authority, "$id/SHa_SHx_1.pdf")
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, Intent().setData(picked))
        val view = shadowOf(login).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, picked), listOf(view.action, view.data))
    }

    @Test
    fun historyFiltersReportsByProjectAndByUser() {
        for (name in listOf("SHa_SHx_1.pdf", "SHa_SHy_2.pdf", "SHb_SHx_3.pdf")) File(folder, name).writeText("%PDF-1.4\n")
        val history = open(HistoryActivity::class.java)
        val project = history.bind.historySpinnerProject
        val user = history.bind.historySpinnerUser

        // The two filters combine. Project SHa shows its two reports. Adding user SHx leaves one.
        // Setting the project back to "all" keeps the user filter, which gives SHx's reports from
        // both projects.
        choose(project, "SHa")
        assertEquals(listOf("SHa_SHx_1.pdf", "SHa_SHy_2.pdf"), shown(history))
        choose(user, "SHx")
        assertEquals(listOf("SHa_SHx_1.pdf"), shown(history))
        choose(project, history.getString(R.string.all))
        assertEquals(listOf("SHa_SHx_1.pdf", "SHb_SHx_3.pdf"), shown(history))
    }

    @Test
    fun historySpinnersTakeASelectionWithNoRowView() {
        for (name in listOf("SHa_SHx_1.pdf", "SHb_SHy_2.pdf")) File(folder, name).writeText("%PDF-1.4\n")
        val history = open(HistoryActivity::class.java)
        // Android passes the spinner's selected view, null while it has none laid out
        for ((spinner, value) in listOf(history.bind.historySpinnerProject to "SHa", history.bind.historySpinnerUser to "SHx")) {
            val position = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == value }
            // The listener is called directly with a null view, so the selection must be taken
            // from the position alone.
            spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
        }
        assertEquals(listOf("SHa_SHx_1.pdf"), shown(history))
    }

    @Test
    fun aSecondQuickTapOnAReportsDeleteDeletesNoOtherReport() {
        for (name in listOf("SHd_SHx_1.pdf", "SHd_SHx_2.pdf")) File(folder, name).writeText("%PDF-1.4\n")
        val history = open(HistoryActivity::class.java)
        val delete = rows(history).first { text(it.findViewById(R.id.history_name)) == "SHd_SHx_1.pdf" }.findViewById<View>(R.id.history_delete)
        delete.performClick()
        delete.performClick() // before the list is laid out again
        // Only the first report may be deleted. The second click on the same row must not delete
        // the report that moved into that place in the list.
        assertEquals(listOf("SHd_SHx_2.pdf"), reports("SHd"))
    }

    private fun choose(spinner: Spinner, value: String) {
        // Selects the adapter position whose item equals value. first() throws if the spinner has
        // no such item. Idling the looper lets the selection listener and the list update run
        // before the caller checks the rows.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == value })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(history: HistoryActivity) = rows(history).map { text(it.findViewById(R.id.history_name)) }

    /** Stands in for the system print service: records the name of each job the app hands it. */
    private fun printService(jobs: MutableList<String>) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PRINTING, true)
        // The proxy answers every IPrintManager call with null and records the first argument of
        // print, which is the job name.
        val service = Proxy.newProxyInstance(IPrintManager::class.java.classLoader, arrayOf(IPrintManager::class.java)) { _, method, args ->
            if (method.name == "print") jobs.add(args[0] as String)
            null
        } as IPrintManager
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager::class.java, service)
    }

    companion object {
        const val REAL_ACTIVITY_CONTEXT = "robolectric.createActivityContexts"
    }
}
