/*
 * Groups presses and inflations into circles that should hold 30 presses and 2 inflations, and
 * returns a two-character error code for each event. A circle closes when a press follows an
 * inflation, and that circle's counts are stored. The registered ICounter is told when circleCount
 * and the inflation count reach set values, and when the press total reaches 150.
 */
package com.syvanix.cpr100ghonghui.cpr;

import java.util.ArrayList;
import java.util.List;

public class CPRCounter {
    private int circleCount=0;
    private int circlePressCount=0;
    private int circleInflateCount=0;
    private int pressTotal;
    private int inflateTotal;
    private List<Integer> inflateCount = new ArrayList<>();
    private List<Integer> pressCount = new ArrayList<>();
    /**
     * True when the last event was a press; it tells apart the first press or inflation after a
     * switch.
     */
    private boolean isPress = false;
    private static final int DEFAULT_CIRCLE_PRESS_COUNT = 30;
    private static final int DEFAULT_CIRCLE_INFLATE_COUNT = 2;
    private static final int DEFAULT_CIRCLE_COUNT = 5;
    private int tempPauseTime = 0;//暂停时长
    public ICounter iCounter;


    public void registerCounterListener(ICounter iCounter) {
        this.iCounter = iCounter;
    }

    public void resetCounter(){
        circleCount = 0;
        circlePressCount = 0;
        circleInflateCount = 0;
        inflateCount.clear();
        pressCount.clear();
        pressTotal = 0;
        inflateTotal = 0;
        tempPauseTime = 0;
    }

    /**
     * Later checks override earlier ones. Example: after 10 presses the first inflation gives
     * "05", and a third inflation in a circle gives "0e". An inflation before any press gives "01"
     * and clears the circle's inflation count.
     */
    public String addInflate() {
        circleInflateCount++;
        inflateTotal++;
        String cmd = "00";
        if(pressTotal == 0 && circleInflateCount>0){
            circleInflateCount = 0;
            cmd ="01";
        }
        if(circlePressCount < DEFAULT_CIRCLE_PRESS_COUNT && circleInflateCount == 1 && isPress){
            cmd ="05";
        }
        if (circleInflateCount > DEFAULT_CIRCLE_INFLATE_COUNT){
            cmd ="0e";
        }

        // Fires on the second inflation when circleCount is 5, or on the first when it is 6;
        // circleCount also rises with each plusCircleCount call.
        if(circleCount == DEFAULT_CIRCLE_COUNT && circleInflateCount== DEFAULT_CIRCLE_INFLATE_COUNT && iCounter != null){
            iCounter.onCircleComplete();
        }
        if(circleCount == 6 && circleInflateCount == 1 && iCounter != null){
            iCounter.onCircleComplete();
        }
        isPress = false;
        return cmd;
    }

    /**
     * A press right after a single inflation gives "0d" once more than one press has been made. A
     * press after an inflation closes the circle before this press is counted into the next one.
     */
    public String addPress() {

        String cmd = "00";
        if(!isPress && circleInflateCount ==1 && pressTotal > 1){
            cmd ="0d";
        }
        if(!isPress && circleInflateCount > 0 && circlePressCount > 0){
            addCircleCount();
        }
        circlePressCount++;
        pressTotal++;
        // Example: the 31st press in an unbroken run of presses gives "07".
        if(circlePressCount > DEFAULT_CIRCLE_PRESS_COUNT && isPress){
            cmd ="07";
        }
        if(pressTotal ==150 && iCounter != null){
            iCounter.onPressCountComplete();
        }
        isPress = true;
        return cmd;
    }

    /**
     * Stores the finished circle's counts in the lists and starts the next circle at zero.
     */
    public void addCircleCount() {
        inflateCount.add(circleInflateCount);
        pressCount.add(circlePressCount);
        circleCount++;
        circleInflateCount = 0;
        circlePressCount = 0;
    }

    public void plusCircleCount(){
        circleCount++;
    }
    public int getCircleCount() {
        return circleCount;
    }

    public int getCircleInflateCount() {
        return circleInflateCount;
    }

    public int getCirclePressCount() {
        return circlePressCount;
    }

    public int getPressTotal() {
        return pressTotal;
    }

    public int getInflateTotal() {
        return inflateTotal;
    }

    public List<Integer> getInflateCount() {
        return inflateCount;
    }

    public List<Integer> getPressCount() {
        return pressCount;
    }

    public interface ICounter {
        void onCircleComplete();
        void onPressCountComplete();
    }

    public int getTempPauseTime() {
        return tempPauseTime;
    }

    public void setTempPauseTime(int tempPauseTime) {
        this.tempPauseTime = tempPauseTime;
    }
}
