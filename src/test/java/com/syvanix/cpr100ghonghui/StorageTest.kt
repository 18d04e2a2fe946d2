/*
 * Checks how manikin slots are kept in the LitePal table of HumanMachineData. A manikin that the
 * login screen connects for slot 0 is saved there and read back into Repository on the next start.
 * Choosing another manikin for slot 0 moves the previous holder to -1 and leaves the other slots
 * as they are. rows() flattens the table into sorted name@pos@ip strings so whole-table states can
 * be compared. A next start is imitated by clearing Repository's lists and slot array before
 * LoginActivity opens again.
 */
package com.syvanix.cpr100ghonghui

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.HumanMachineData
import com.syvanix.cpr100ghonghui.data.Repository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.litepal.extension.findAll
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The saved manikin slots (data.HumanMachineData) as the login and model-connect screens keep them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class StorageTest : AppTestSupport() {

    /**
     * Sorting makes the comparison independent of the order in which rows are stored.
     */
    private fun rows() = LitePal.findAll<HumanMachineData>().map { "${it.name}@${it.pos}@${it.ip}" }.sorted()

    @Test
    fun theManikinLoginConnectsIsSavedForSlot0AndIsTheNextStartsDefault() {
        HumanMachineData("A00042", 1, "127.0.0.42").save()
        manikin("127.0.0.41", "A00041")
        Repository.addHumanMachine(HumanMachine("A00041", "127.0.0.41", 0))   // chosen for slot 0, not saved
        val login = open(LoginActivity::class.java)
        tap(login.bind.loginTrainBtn)
        // The save is part of starting the main screen, so the test waits for an activity to be
        // started rather than for the screen itself.
        waitFor("the main screen started") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(listOf("A00041@0@127.0.0.41", "A00042@1@127.0.0.42"), rows())

        // the next start of the app
        Repository.savedHumanMachineDataList.clear()
        Repository.humanList.clear()
        // Six empty slots, as Repository holds before anything is loaded.
        Repository.mutiHumanArray = Array(6) { HumanMachine() }
        val next = open(LoginActivity::class.java)
        assertEquals("127.0.0.41", next.ip)
        assertEquals("A00041", Repository.mutiHumanArray[0].name)
        assertEquals("A00042", Repository.mutiHumanArray[1].name)
    }

    @Test
    fun theDataBoundsOfTheFirstStartAreThoseOfLaterStarts() {
        fun bounds() = Repository.judgeHelper.dataConfig.run {
            listOf(press_speed_min, press_speed_max, press_mag_min, press_mag_max,
                inflate_time_min, inflate_time_max, inflate_vol_min, inflate_vol_max)
        }
        open(LoginActivity::class.java) // the first start writes the defaults
        val first = bounds()
        // Reloading from storage must give the same bounds as the defaults the first start wrote.
        Repository.initJudgeHelper(RuntimeEnvironment.getApplication()) // as the next screen or start reads them
        assertEquals(first, bounds())
    }

    @Test
    fun choosingAnotherManikinForSlot0MovesTheSavedSlot() {
        HumanMachineData("A00044", 0, "127.0.0.44").save()   // slot 0 so far
        HumanMachineData("A00043", 3, "127.0.0.43").save()   // an older slot of the new choice
        HumanMachineData("A00045", 2, "127.0.0.45").save()
        manikin("127.0.0.43", "A00043")
        val screen = open(ModelConnectActivity::class.java)
        // Discovery runs on the network and not in step with the test, so the test polls until
        // A00043 appears in Repository's list.
        waitFor("A00043 discovered") { Repository.humanList.any { it.name == "A00043" } }

        tap(screen.bind.modelConnectNameChangeBtn)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_ip_input).setText("A00043")
        click(dialog.findViewById(R.id.dialog_ip_enter_btn))
        waitFor("connected") { screen.bind.modelConnectEnterBtn.visibility == View.VISIBLE }
        tap(screen.bind.modelConnectEnterBtn)

        // The new choice now holds slot 0, and its older row at slot 3 is gone rather than
        // duplicated. The previous slot-0 manikin stays with pos -1, and slot 2 is untouched.
        assertEquals(listOf("A00043@0@127.0.0.43", "A00044@-1@127.0.0.44", "A00045@2@127.0.0.45"), rows())
    }
}
