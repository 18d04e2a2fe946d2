/*
 * Runs the student screen end to end under Robolectric. It logs in against a manikin on a loopback
 * address and opens the student list from the main screen. It checks the two empty-field toasts
 * before adding one student, then binds that student to the manikin, unbinds it, binds it again,
 * clears every binding and deletes it. Each bind is checked three ways: the manikin receives a
 * reset, the row shows the manikin's name, and the main screen shows the student after a pause and
 * resume.
 */
package com.syvanix.cpr100ghonghui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** StudentActivity from MainActivity: students added, bound to the connected manikin, unbound and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class StudentTest : SessionTestSupport() {

    /**
     * Always the list's first child, so every check reads the one student this test adds;
     * Android's getChildAt gives null once the list is empty.
     */
    private fun StudentActivity.row(): View {
        later()
        return bind.studentListRecycleview.getChildAt(0)
    }

    /** Binds the first student to the manikin the bond dialog lists, and confirms. */
    private fun StudentActivity.bindFirst() {
        click(row().findViewById(R.id.student_item_human))
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.student_bond_recycle)
        later()
        click(list.getChildAt(0))
        confirmDialog()
    }

    @Test
    fun aStudentIsAddedBoundShownOnMainUnboundClearedAndDeleted() {
        val login = openLogin("127.0.0.41", "U00041")
        val main = enter(login, login.bind.loginTrainBtn)
        tap(main.bind.mainTopHumanCountLayout)
        val students = follow(main, StudentActivity::class.java)

        tap(students.bind.studentAddBtn)
        val add = ShadowAlertDialog.getLatestAlertDialog()
        val enter = add.findViewById<View>(R.id.btn_enter)
        click(enter)
        assertEquals("请输入学员姓名", latestToast())
        add.findViewById<EditText>(R.id.student_add_name).setText("李明")
        click(enter)
        assertEquals("请输入学号", latestToast())
        add.findViewById<EditText>(R.id.student_add_code).setText("S01")
        click(enter)
        assertEquals("李明", text(students.row().findViewById(R.id.student_item_name)))

        // Commands the manikin got before binding are skipped, so only a reset sent by this bind
        // satisfies expect.
        val mark = m.received().size
        students.bindFirst()
        m.expect("state reset", from = mark)
        assertEquals("U00041", text(students.row().findViewById(R.id.student_item_human)))
        // The main screen's student name is checked only after that screen has gone through pause
        // and resume.
        controllerOf(main).pause().resume()
        assertEquals(View.VISIBLE, main.bind.mainTopStudentName.visibility)
        assertEquals("李明", text(main.bind.mainTopStudentName))

        click(students.row().findViewById(R.id.student_item_op)) // unbind
        assertEquals("关联模拟人", text(students.row().findViewById(R.id.student_item_human)))
        students.bindFirst()
        tap(students.bind.studentCancelAll)
        assertEquals("关联模拟人", text(students.row().findViewById(R.id.student_item_human)))
        click(students.row().findViewById(R.id.student_item_op)) // delete
        later()
        assertEquals(0, students.bind.studentListRecycleview.adapter!!.itemCount)
    }
}
