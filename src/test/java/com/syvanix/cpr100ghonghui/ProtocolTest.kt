/*
 * Feeds manikin data through the app's parser and network client and checks where it lands.
 * CmdParserHolder.parse takes the text of one TCP read for an IP. The compressions, events and
 * battery level it parses reach the per-slot instances of CPRDataController, EventController and
 * ModelController for the slot that IP is bound to in Repository. Other tests use real sockets,
 * each on its own 127.0.0.x address so that ports and connection state don't clash between tests.
 * They check the TCP client's connect, disconnect and failure paths, and the IPv4 check that
 * guards dialling.
 */
package com.syvanix.cpr100ghonghui

import com.syvanix.cpr100ghonghui.client.TCPSocketClient
import com.syvanix.cpr100ghonghui.client.TaskCenter
import com.syvanix.cpr100ghonghui.command.parser.CmdParserHolder
import com.syvanix.cpr100ghonghui.cpr.CPRDataController
import com.syvanix.cpr100ghonghui.data.HumanMachine
import com.syvanix.cpr100ghonghui.data.Repository
import com.syvanix.cpr100ghonghui.event.EventController
import com.syvanix.cpr100ghonghui.event.model.OperationEvent
import com.syvanix.cpr100ghonghui.mainModel.ModelController
import com.syvanix.cpr100ghonghui.util.ToolUtil
import com.syvanix.cpr100ghonghui.viewmodel.UserViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket

/** The manikin frames in and the app's commands out (../shared/PROTOCOL.md). */
@RunWith(RobolectricTestRunner::class)
class ProtocolTest : AppTestSupport() {
    private val ip = "127.0.0.31"

    /** A manikin bound to slot 2, started as the Start button starts a slot. */
    private fun bindAndStart(pos: Int = 2) {
        // The binding must come first because parse routes frames by IP to a slot. A slot that is
        // bound but not started drops compressions, as compressionsAreDroppedUntilTheSlotIsStarted
        // shows.
        Repository.addHumanMachine(HumanMachine("A00031", ip, pos))
        ModelController.getInstance(pos).start()
    }

    /**
     * getInstance keeps one ModelController per slot for longer than a single test, and a test
     * leaves another battery value on slot 2, so the battery is set again after each test.
     */
    @After
    fun batteryBack() = ModelController.getInstance(2).BatteryChanged("", 5)

    @Test
    fun framesOfOneReadReachTheControllersOfTheManikinsSlot() {
        bindAndStart()
        // event 61 (remove matter), one compression of 55 mm, battery code 73, as one TCP read
        CmdParserHolder.parse(ip, "FF0461FCFF222D00FCFF0573FC")

        assertEquals(1, CPRDataController.getInstance(2).pressTotalCount)
        assertEquals(55, CPRDataController.getInstance(2).pressMagnitudeDataList.last().value)
        assertTrue(EventController.getInstance(2).events.any { it.operationEvent == OperationEvent.REMOVE_MATTER })
        assertEquals(1, ModelController.getInstance(2).batteryVal)
        // Slot 0 stays at zero, because frames go only to the slot the sending IP is bound to.
        assertEquals(0, CPRDataController.getInstance(0).pressTotalCount)
    }

    @Test
    fun aFrameSplitAcrossReadsIsTakenOnceWhole() {
        bindAndStart()
        // a read may end inside a frame, just after the next frame's FF, or be that FF alone
        val counts = listOf("FF222D", "00FCFF22", "2D10FCFF", "222D20FC", "FF", "222D30FC").map {
            CmdParserHolder.parse(ip, it)
            CPRDataController.getInstance(2).pressTotalCount
        }
        assertEquals(listOf(0, 1, 2, 3, 3, 4), counts)
    }

    @Test
    fun compressionsAreDroppedUntilTheSlotIsStarted() {
        Repository.addHumanMachine(HumanMachine("A00031", ip, 2))
        CmdParserHolder.parse(ip, "FF222D00FC")
        // The manikin is bound but its slot was never started, so the compression is not counted.
        assertEquals(0, CPRDataController.getInstance(2).pressTotalCount)
    }

    @Test
    fun theManikinsInitAndReadyAreAnsweredOverTcp() {
        // m plays scripted frames to the app and records each command the app sends back.
        val m = manikin("127.0.0.32", "A00032")
        Repository.initJudgeHelper(RuntimeEnvironment.getApplication())
        Repository.addHumanMachine(HumanMachine("A00032", "127.0.0.32", 0))
        UserViewModel().apply { initTaskCenter(); connectTCP("127.0.0.32", 8899) }
        assertTrue(m.awaitConnected(5000))

        m.play("init")
        assertTrue("state init not received: ${m.received()}", m.awaitReceived("state init", 5000))
        m.play("ready")
        assertTrue(m.awaitReceived("mode", 5000))
        // The expected reply follows the stored settings. A beat count of 0 maps to "off", and
        // 100, 110 and 120 map to themselves. The time is capped at 255, so a stored operation
        // time of 300 expects time=255.
        val beat = mapOf(0 to "off", 100 to "100", 110 to "110", 120 to "120")[Repository.judgeHelper.modelSettings.beatCount]
        val time = minOf(255, Repository.judgeHelper.rescueConfig.operationTime.operationTime)
        assertEquals("mode beat=$beat time=$time", m.received().last { it.startsWith("mode") })
    }

    @Test
    fun aManikinClosingItsConnectionIsDroppedAndCanBeDialledAgain() {
        // A local server on its own address lets the test close the app's connection from the far
        // end. soTimeout makes each accept fail after 5 s instead of hanging if the app never
        // dials.
        ServerSocket(8899, 5, InetAddress.getByName("127.0.0.33")).use { server ->
            server.soTimeout = 5000
            val vm = UserViewModel().apply { initTaskCenter(); connectTCP("127.0.0.33", 8899) }
            server.accept().close() // an orderly close: the app's read ends at the end of the stream
            waitFor("the app to report it disconnected") { vm.connectMsg.value == "disConnected" }
            assertFalse(TaskCenter.sharedCenter().isConnected("127.0.0.33"))
            // Dialling again must reach the server a second time. The second accept times out and
            // fails the test if the dropped connection blocks a new one.
            vm.connectTCP("127.0.0.33", 8899)
            server.accept().close()
        }
    }

    @Test
    fun aRefusedSendIsReportedAsAFailedConnect() {
        val got = ArrayList<String>()
        // Each callback appends its name, or the message it read, so the test can require that
        // connectFail alone fires.
        val client = TCPSocketClient(null, "127.0.0.34", 8899, true, object : TCPSocketClient.SocketCallBack {
            override fun connectFail() { got.add("connectFail") }
            override fun isTimeOut() { got.add("isTimeOut") }
            override fun readBackMsg(msg: String) { got.add(msg) }
        })
        client.SocketTCPSend("x", 0) // nothing listens there
        waitFor("the result") { got.isNotEmpty() }
        assertEquals(listOf("connectFail"), got)
    }

    @Test
    fun onlyDottedIpv4AddressesAreDialled() {
        for (bad in listOf("", " ", "127.0.0", "127.0.0.1.1", "256.0.0.1", "localhost", "127.0.0.1 ")) {
            assertFalse("'$bad' passed", ToolUtil.ipCheck(bad))
        }
        assertTrue(ToolUtil.ipCheck("127.0.0.1"))
        assertTrue(ToolUtil.ipCheck("192.168.110.255"))
    }
}
