/*
 * Checks the CPR drawing views directly in a themed context, with no activity. Gauges are laid out
 * and drawn into a Canvas that records each drawText call, while waves and histograms are fed data
 * and their private fields or methods are read through ReflectionHelpers. drawnTexts fixes every
 * view at 200 x 800 px, so the pixel expectations follow from that size and each view's value
 * range. Some calls only need the view to draw or accept data without throwing.
 */
package com.syvanix.cpr100ghonghui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData
import com.syvanix.cpr100ghonghui.view.cpr.BaseCPRRealTimeView
import com.syvanix.cpr100ghonghui.view.cpr.BaseHistogramView
import com.syvanix.cpr100ghonghui.view.cpr.CPRRealTimeView
import com.syvanix.cpr100ghonghui.view.cpr.CprMutiCardLayout
import com.syvanix.cpr100ghonghui.view.cpr.MainRealTimePressLayout
import com.syvanix.cpr100ghonghui.view.cpr.PressRealTimeView
import com.syvanix.cpr100ghonghui.view.cpr.RealTimeHistogramViewV2
import com.syvanix.cpr100ghonghui.view.cpr.RealTimePressLayout
import com.syvanix.cpr100ghonghui.view.cpr.RealTimePressView
import com.syvanix.cpr100ghonghui.view.cpr.ScoreRealTimeWaveView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The CPR gauges, waves and histograms (view/cpr), taken from the app's layouts where one holds them. */
@RunWith(RobolectricTestRunner::class)
class CprViewsTest {
    /**
     * Wraps the application in AppTheme so that views reading theme attributes inflate as they do
     * in the app.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Lays [view] out at 200 x 800 px, draws it and returns each text drawn with its baseline y. */
    private fun drawnTexts(view: View): Map<String, Float> {
        val texts = HashMap<String, Float>()
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 800)
        view.draw(object : Canvas(Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                // Keeps the last y for each text, so a string drawn twice records only its latest
                // baseline.
                texts[text] = y
                super.drawText(text, x, y, paint)
            }
        })
        return texts
    }

    /**
     * Calls, by name, a private method that takes one primitive int and returns a float.
     */
    private fun call(view: View, method: String, arg: Int): Float =
        ReflectionHelpers.callInstanceMethod(view, method, ClassParameter.from(Int::class.javaPrimitiveType, arg))

    @Test
    fun pressGaugesDrawTheirTargetLabelsAtTheTargetDepths() {
        val card = CprMutiCardLayout(context).apply { setPressTarget(45, 35) }
        val gauges = listOf(
            card.findViewById<View>(R.id.muti_card_press_view),
            RealTimePressLayout(context).findViewById<RealTimePressView>(R.id.main_press_realtime_view).apply { setTargetMaxMin(45, 35) },
        )
        for (gauge in gauges) {
            // -10..70 mm over 800 px: 10 px a millimetre, 0 mm at y 100
            val texts = drawnTexts(gauge)
            // With that scale, 45 maps to 100 + 45 × 10 = 550 and 35 to 100 + 35 × 10 = 450.
            // startsWith allows extra text after the value.
            assertEquals(gauge.javaClass.simpleName, 550f, texts.entries.first { it.key.startsWith("45mm") }.value, 0.01f)
            assertEquals(gauge.javaClass.simpleName, 450f, texts.entries.first { it.key.startsWith("35mm") }.value, 0.01f)
        }
        // This only has to draw without throwing.
        drawnTexts(PressRealTimeView(context))
    }

    @Test
    fun wavesKeepTheirNewestSamplesInTheirOwnListAndStartFlat() {
        val layout = MainRealTimePressLayout(context)
        val press = RealTimeData().apply { setType(CPRDataType.PRESS); setValue(55) }
        // 2000 samples is more than the list may hold, so at most 800 must be kept.
        repeat(2000) { layout.addData(press) }
        val score = ScoreRealTimeWaveView(context)
        repeat(2000) { score.addData(55) }
        for (wave in listOf(layout.findViewById<View>(R.id.realtime_press_wave), score)) {
            val list = ReflectionHelpers.getField<List<Int>>(wave, "dataList")
            // The message names the list's class, so a failure shows which list type the view
            // used.
            assertTrue("${wave.javaClass.simpleName} holds ${list.javaClass.name}", list is ArrayList<*> && list.size <= 800)
        }

        val both = CPRRealTimeView(context)
        for (id in listOf(R.id.real_time_press_wave, R.id.real_time_inflate_wave)) {
            val samples = ReflectionHelpers.getField<List<Int>>(both.findViewById<View>(id), "data")
            // A fresh wave holds zero samples and so draws a flat line before any data arrives.
            assertTrue(samples.isNotEmpty() && samples.all { it == 0 })
        }
    }

    @Test
    fun histogramsScaleToTheirRangeAndBarCount() {
        val bars = BaseHistogramView(context)
        bars.surfaceChanged(bars.holder, 0, 800, 600)
        bars.setMax_Min(70, 10)
        // On a 600 px height with range 10 to 70, the minimum 10 maps to the bottom at y 600 and
        // the maximum 70 to the top at y 0.
        assertEquals(600f, call(bars, "calcYPosition", 10), 0.01f)
        assertEquals(0f, call(bars, "calcYPosition", 70), 0.01f)

        val chart = RealTimeHistogramViewV2(context)
        chart.surfaceChanged(chart.holder, 0, 620, 400)
        chart.switchFullScreen(true)
        assertEquals(610f, call(chart, "calcXPosition", 61), 0.01f)   // 62 bars across 620 px
        // Fills all 62 full-screen bars before switching back.
        repeat(62) { chart.addData(it, 50, true, true) }
        chart.switchFullScreen(false)
        // At 620 / 40 = 15.5 px a bar, index 39 lands at 39 × 15.5 = 604.5.
        assertEquals(604.5f, call(chart, "calcXPosition", 39), 0.01f)  // 40 bars again
        // Index 62 lies past a full chart, so the list must hold only this new bar afterwards.
        chart.addData(62, 30, true, true)
        assertEquals(1, ReflectionHelpers.getField<List<*>>(chart, "dataList").size)   // a full chart starts over

        // made in code, without colour or icon attributes
        BaseCPRRealTimeView(context).addPressData(PressMagnitudeData().apply { setValue(55) })
    }
}
