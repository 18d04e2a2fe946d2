/*
 * Draws a live line chart of integer samples over a gray band that marks a target range, with an
 * axis pair and fixed tick labels. Samples are kept newest-first, so addData prepends and then
 * requests a repaint. calcScale turns the view size, the value range and dataSize into
 * pixel-per-unit factors, and calcXPosition and calcYPosition use those factors to map a sample
 * index and a value to pixels. The setters for range, target and direction recompute the scales
 * before redrawing, and onSizeChanged supplies the width and height that the scales depend on.
 */
package com.syvanix.cpr100ghonghui.view.cpr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvanix.cpr100ghonghui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreRealTimeWaveView extends View {
  /**
   * Holds the samples with the newest at index 0. At most dataSize of them are drawn.
   */
  private List<Integer> dataList = new ArrayList<>();
  /**
   * Sets the horizontal capacity in samples. The tick labels assume sample positions 0 to 400,
   * whatever this holds.
   */
  private int dataSize = 400;
  protected int minValue;
  protected int maxValue;
  protected int targetMin;
  protected int targetMax;
  private float Xscale;
  private float Yscale;
  protected int Xoffset;
  protected int Yoffset;
  private int width;
  private int height;

  private Paint mPaint;//波形畫筆
  private Paint targetPaint;//目標區間畫筆
  private Paint labelPaint;//數據參數畫筆
  /**
   * When true, minValue sits at the top and larger values go downward. When false, minValue sits
   * at the bottom edge.
   */
  private boolean isUp;//是否從頂部往下繪製

  private Context context;


  public ScoreRealTimeWaveView(Context context) {
    this(context, null);
  }

  public ScoreRealTimeWaveView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);

  }


  public ScoreRealTimeWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init();
    initTest();
    initSettings();
  }

  /**
   * Gives the default value range 0 to 1200 and the default target band 500 to 1000.
   */
  private void initTest() {
    minValue = 0;
    maxValue = 1200;
    targetMin = 500;
    targetMax = 1000;
  }

  /**
   * Until this runs, width and height are 0, so both scales stay 0 and everything collapses onto
   * the offset point.
   */
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.measure(0, 0);
    this.width = w;
    this.height = h;
    calcScale();
  }

  private void initSettings() {

    initLabel();
    calcScale();
  }

  protected void refreshSetting() {
    initLabel();
    initSettings();
    postInvalidate();
  }

  private void initLabel() {

  }


  private void init() {
    initPaint();
  }

  private void initPaint() {
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setStrokeWidth(1);
    mPaint.setColor(context.getResources().getColor(R.color.theme_text));

    targetPaint = new Paint();
    targetPaint.setAntiAlias(true);
    targetPaint.setStyle(Paint.Style.FILL);
    targetPaint.setColor(Color.GRAY);

    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setColor(Color.WHITE);
  }

  /**
   * The target band is filled first so that the labels and the waveform are painted over it.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawTarget(canvas);
    drawLabel(canvas);
    drawData(canvas);
  }

  private void drawTarget(Canvas canvas) {

    Rect rect = new Rect(Xoffset, (int) calcYPosition(targetMax), width, (int) calcYPosition(targetMin));
    canvas.drawRect(rect, targetPaint);
  }

  /**
   * Tick labels sit at sample positions 100, 200, 300 and 400. With a width of 800 and dataSize
   * 400, Xscale is 2, so they land at 200, 400, 600 and 800 px.
   */
  private void drawLabel(Canvas canvas) {
    canvas.drawText(targetMax + "", 0, calcYPosition(targetMax), labelPaint);
    canvas.drawText(targetMin + "", 0, calcYPosition(targetMin), labelPaint);

    //x,y軸
    canvas.drawLine(calcXPosition(0), calcYPosition(0), calcXPosition(dataSize), calcYPosition(0), labelPaint);
    canvas.drawLine(calcXPosition(0), calcYPosition(0), calcXPosition(0), calcYPosition(maxValue), labelPaint);

    if (isUp) {

      // Drawn from the top, the axis is at the top edge, so moving the text baseline 10 px down
      // keeps the labels from being clipped above it.
      canvas.drawText("0", 0, calcYPosition(0) + 10, labelPaint);
      canvas.drawText("5", calcXPosition(100), calcYPosition(0) + 10, labelPaint);
      canvas.drawText("10", calcXPosition(200), calcYPosition(0) + 10, labelPaint);
      canvas.drawText("15", calcXPosition(300), calcYPosition(0) + 10, labelPaint);
      canvas.drawText("20", calcXPosition(400), calcYPosition(0) + 10, labelPaint);
    } else {
      canvas.drawText("0", 0, calcYPosition(0), labelPaint);
      canvas.drawText("5", calcXPosition(100), calcYPosition(0), labelPaint);
      canvas.drawText("10", calcXPosition(200), calcYPosition(0), labelPaint);
      canvas.drawText("15", calcXPosition(300), calcYPosition(0), labelPaint);
      canvas.drawText("20", calcXPosition(400), calcYPosition(0), labelPaint);
    }
  }

  /**
   * Each segment joins sample i-1, drawn at x=i, to sample i, drawn at x=i+1. The newest sample
   * therefore appears at the left, and older samples run to the right.
   */
  private void drawData(Canvas canvas) {
    if (dataList.size() < 2) return;

    int max = Math.min(dataList.size(), dataSize);
    for (int i = 1; i < max; i++) {
      canvas.drawLine(calcXPosition(i), calcYPosition(dataList.get(i - 1)), calcXPosition(i + 1), calcYPosition(dataList.get(i)), mPaint);
    }
  }

  /**
   * With a height of 600 and a range of 0 to 1200, Yscale is 0.5 px per unit.
   */
  protected void calcScale() {
    this.measure(0, 0);
    Yscale = height / (float) (maxValue - minValue);
    Xscale = width / (float) dataSize;
  }

  protected float calcXPosition(float x) {

    return x * Xscale + Xoffset;
  }

  /**
   * In the bottom-up case, a height of 600, Yscale 0.5, Yoffset 0 and y=500 give 600-250=350 px
   * from the top.
   */
  protected float calcYPosition(float y) {
    if (isUp) {
      return (y - minValue) * Yscale + Yoffset;
    } else return height - Yoffset - (y - minValue) * Yscale;
  }

  /**
   * Once the list grows past twice dataSize, it is cut back to the newest dataSize entries. This
   * avoids trimming on every call.
   */
  public void addData(Integer data) {
    dataList.add(0, data);
    if (dataList.size() > dataSize * 2) {
      dataList.subList(dataSize, dataList.size()).clear();
    }

    postInvalidate();
  }

  /**
   * The caller's list is stored by reference and reversed in place, so the caller sees its order
   * flipped. The newest-first layout assumes the list was given oldest-first.
   */
  public void setDataList(List<Integer> data) {
    this.dataList = data;
    Collections.reverse(dataList);
    refreshSetting();
    postInvalidate();
  }

  /**
   * The horizontal capacity becomes the list length, so the whole list spans the full width.
   */
  public void setDataListWithSize(List<Integer> data) {
    this.dataList = data;
    this.dataSize = data.size();
    calcScale();
    Collections.reverse(dataList);
    refreshSetting();
    postInvalidate();
  }

  public void clear() {
    dataList.clear();
    postInvalidate();
  }

  /**
   * The argument order is max then min, which is the reverse of the field order.
   */
  public void setMaxMin(int maxValue, int minValue) {
    this.maxValue = maxValue;
    this.minValue = minValue;
    refreshSetting();
  }

  public void setTarget(int targetMax, int targetMin) {
    this.targetMin = targetMin;
    this.targetMax = targetMax;
    refreshSetting();
  }


  public void setUp(boolean b) {
    this.isUp = b;
    refreshSetting();
  }
}
