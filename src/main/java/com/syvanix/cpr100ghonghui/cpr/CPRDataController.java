/*
 * Collects one slot's press, inflate and real-time CPR samples, keeps running counts and averages
 * over them, and turns those into percentages, text summaries and scores. A static pool built at
 * class load holds one controller per slot, and getInstance hands out the shared one. Samples
 * enter through addMagnitudeData, addFrequencyData and addRealTimeData, which update lists and
 * counters, pass each sample to the registered listeners and, in some cases, call CPRController
 * for the same slot. saveStatisticData closes a session into a RealTimeStatistic and folds it into
 * cross-session totals, while reset and clearDataList wipe per-session state. The airway flag set
 * by upHead and lay decides whether an inflation can count as right.
 */
package com.syvanix.cpr100ghonghui.cpr;

import android.util.Log;

import com.syvanix.cpr100ghonghui.cpr.Statistic.RealTimeStatistic;
import com.syvanix.cpr100ghonghui.cpr.model.CPRDataType;
import com.syvanix.cpr100ghonghui.cpr.model.CPRMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.FrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.InflateFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.InflateMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.PressFrequencyData;
import com.syvanix.cpr100ghonghui.cpr.model.PressMagnitudeData;
import com.syvanix.cpr100ghonghui.cpr.model.RealTimeData;
import com.syvanix.cpr100ghonghui.cpr.ruler.config.CPRDataConfig;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CPRDataController {

    private static CPRDataController instance;

    /**
     * Sets the pool to six slots, ids 0 to 5; getInstance compares every id against it.
     */
    private static int maxSize = 6;

    /**
     * Filled once by the static block below, so each pooled controller exists before the first
     * getInstance call and keeps its listeners and data for the life of the process.
     */
    private static List<CPRDataController> cprDataControllers = new ArrayList<>();

    static {
        for(int i = 0; i < maxSize; i++) {
            // Each slot's controller gets its index as posCode, which later selects the matching
            // CPRController.
            cprDataControllers.add(new CPRDataController(i));
        }
    }

    /**
     * An id of maxSize or more gets a fresh, unpooled controller on every call, so nothing is
     * shared between such calls. A negative id (a manikin bound to no slot) gets slot 0's, where
     * CPRController.getInstance sends that manikin's frames.
     */
    public static CPRDataController getInstance(int id) {
        if (id >= maxSize) {
            return new CPRDataController();
        }
        return cprDataControllers.get(Math.max(id, 0));
    }

    private CPRCounter counter;
    private CPRDataCounter dataCounter;
    private CPRDataConfig dataConfig;
    private Timer timer;

    private List<InflateMagnitudeData> inflateMagnitudeDataList = new ArrayList<>();
    private List<PressMagnitudeData> pressMagnitudeDataList = new ArrayList<>();
    private List<PressFrequencyData> pressFrequencyDataList = new ArrayList<>();
    private List<InflateFrequencyData> inflateFrequencyDataList = new ArrayList<>();
    private int zeroDataCount;

    /**
     * Wires up the same parts as the pooled constructor but leaves posCode at 0, so this
     * controller's calls into CPRController go to id 0.
     */
    public CPRDataController() {
        counter = new CPRCounter();
        dataCounter = new CPRDataCounter();
        dataConfig = new CPRDataConfig();
        dataConfig.init();
        dataConfig.setMagnitudeConfig(dataCounter);
        dataConfig.setFrequencyConfig(dataCounter);
        timer = new Timer();
        zeroDataCount = 0;
    }

    /**
     * Integer slot used only to look up CPRController; the String posCode that the add methods
     * take is separate and is only passed on to listeners.
     */
    private int posCode;

    /**
     * dataCounter is only read and cleared in this class; it is handed to dataConfig, the only
     * code shown that receives it, and the position, depth, release and inflate getters below read
     * its arrays.
     */
    public CPRDataController(int id) {
        this.posCode = id;
        counter = new CPRCounter();
        dataCounter = new CPRDataCounter();
        dataConfig = new CPRDataConfig();
        dataConfig.init();
        dataConfig.setMagnitudeConfig(dataCounter);
        dataConfig.setFrequencyConfig(dataCounter);
        timer = new Timer();
        zeroDataCount = 0;
    }

    public int getAirwayErrorCount() {
        return airwayErrorCount;
    }

    public int getPressTotalCount() {
        return pressTotalCount;
    }

    /**
     * Uses the magnitude list's size instead of inflateTotalCount; both grow once per INFLATE
     * sample and are cleared together in clearDataList, so the two values match.
     */
    public int getInflateTotalCount() {
        return inflateMagnitudeDataList.size();
    }

    /**
     * The internal config is updated first, then each listener gets the three target pairs and the
     * whole config. The pairs come from the passed DataConfig, and the frequency pair uses the
     * press speed targets.
     */
    public void updateConfig(DataConfig dataConfig) {
        this.dataConfig.updateConfig(dataConfig);
        for(DataConfigChangeListener dataConfigChangeListener : dataConfigChangeListeners) {
            dataConfigChangeListener.pressTargetChanged(dataConfig.getPress_mag_target_max(), dataConfig.getPress_mag_target_min());
            dataConfigChangeListener.inflateVolTargetChanged(dataConfig.getInflate_vol_target_max(), dataConfig.getInflate_vol_target_min());
            dataConfigChangeListener.frequencyTargetChanged(dataConfig.getPress_speed_target_max(), dataConfig.getPress_speed_target_min());
            dataConfigChangeListener.dataConfigChange(dataConfig);
        }
    }

    public interface DataConfigChangeListener {
        void pressTargetChanged(int max, int min);
        void inflateVolTargetChanged(int max, int min);
        void frequencyTargetChanged(int max, int min);
        void dataConfigChange(DataConfig dataConfig);
    }

    private List<DataConfigChangeListener> dataConfigChangeListeners = new ArrayList<>();

    /**
     * Registration skips a listener that is already present by equals, so registering twice still
     * gives one callback per event; the other register methods below follow the same rule.
     */
    public void registerDataConfigChangeListener(DataConfigChangeListener dataConfigChangeListener) {
        if(!dataConfigChangeListeners.contains(dataConfigChangeListener)) {
            dataConfigChangeListeners.add(dataConfigChangeListener);
        }
    }

    public interface MagDataListener {
        void addPressMagnitudeData(String posCode, PressMagnitudeData pressMagnitudeData);
        void addInflateMagnitudeData(String posCode, InflateMagnitudeData inflateMagnitudeData);
    }

    private List<MagDataListener> magDataListeners = new ArrayList<>();

    public void registerMagnitudeDataListener(MagDataListener magDataListener) {
        if(!magDataListeners.contains(magDataListener)) {
            magDataListeners.add(magDataListener);
        }
    }

    public interface FrequencyListener {
        void addPressFrequency(String posCode, PressFrequencyData pressFrequencyData);
        void addInflateFrequency(String posCode, InflateFrequencyData inflateFrequencyData);
        void addInterrupt(String posCode);
    }

    private List<FrequencyListener> frequencyListeners = new ArrayList<>();

    public void registerFrequencyDataListener(FrequencyListener frequencyListener) {
        if(!frequencyListeners.contains(frequencyListener)) {
            frequencyListeners.add(frequencyListener);
        }
    }

    public interface RealTimeDataListener {
        void addRealTimeData(String posCode, RealTimeData realTimeData);
    }

    private List<RealTimeDataListener> realTimeDataListeners = new ArrayList<>();

    public void registerRealTimeDataListener(RealTimeDataListener realTimeDataListener) {
        if(!realTimeDataListeners.contains(realTimeDataListener)) {
            realTimeDataListeners.add(realTimeDataListener);
        }
    }

    /**
     * The right and correct counters for each kind are raised at the same points and zeroed
     * together, so each pair always holds the same value.
     */
    private int pressRightCount = 0;
    private int pressTotalCount = 0;
    private int inflateRightCount = 0;
    private int inflateTotalCount = 0;
    private int pressCorrectCount = 0;
    private int inflateCorrectCount = 0;
    private int frequencyCorrectCount = 0;
    /**
     * Raised for every inflation that arrives while isAirwayOpen is false, whether or not the
     * inflation was otherwise right.
     */
    private int airwayErrorCount = 0;
    /**
     * Starts false, so until upHead is called every inflation counts as an airway error.
     */
    private boolean isAirwayOpen = false;

    /**
     * Running sum of press values; calcPressAverageMag reads it instead of re-summing the list,
     * and only clearDataList resets it.
     */
    private int pressTotalDepthSum =0;

    /**
     * Returns a status code for the sample. The counter's code takes priority over the sample's
     * own error code, and "0c" replaces both for a right inflation made while the airway is
     * closed. A type other than PRESS or INFLATE changes nothing and returns "00".
     */
    public String addMagnitudeData(final String posCode, CPRMagnitudeData cprMagnitudeData, CPRDataType cprDataType, boolean isTraining) {
        // The two temp lists form a window of at most 20 entries. The check runs before the add,
        // so the 21st sample clears both lists and leaves them holding one entry.
        if(pressMagTempList.size() == 20) {
            pressMagTempList.clear();
            inflateMagTempList.clear();
        }
        String ret = "00";
            switch (cprDataType) {
                case PRESS:
                    pressMagnitudeDataList.add((PressMagnitudeData) cprMagnitudeData);
                    pressTotalDepthSum += cprMagnitudeData.getValue();
                    ret = counter.addPress();
                    // On the first press of the counter's second circle, the pause time from this
                    // slot's CPRController timer is copied into the counter.
                    if(counter.getCircleCount() == 2 && counter.getCirclePressCount() == 1){
                        counter.setTempPauseTime(CPRController.getInstance(this.posCode).getTimer().getTempPauseTime());
                        Log.e("zhushen","couner set temp time = " + CPRController.getInstance(this.posCode).getTimer().getTempPauseTime());
                    }
                    dataConfig.calcPressData((PressMagnitudeData) cprMagnitudeData);
                    for(MagDataListener magDataListener : magDataListeners) {
                        magDataListener.addPressMagnitudeData(posCode, (PressMagnitudeData) cprMagnitudeData);
                    }

                    // "00" from the counter means it has nothing to report, so the sample's own
                    // error code is used instead.
                    if(ret.equals("00")) {
                        ret = cprMagnitudeData.getErrorCmd();
                    }

                    // These tallies depend only on the final code and are repeated in the inflate
                    // branch, so a code from either branch raises the same counter.
                    if("07".equals(ret)){
                        pressCountMore++;
                    }
                    if("05".equals(ret)){
                        // Adds the shortfall from 30 rather than 1; for example, 26 presses
                        // counted in the circle adds 4.
                        pressCountLess += 30 - counter.getCirclePressCount();
                    }
                    if("0e".equals(ret)) {
                        inflateCountMore++;
                    }
                    if("0d".equals(ret)) {
                        inflateCountLess++;
                    }
                    if(cprMagnitudeData.isRight()) {
                        pressRightCount++;
                        pressCorrectCount++;
                    }
                    pressTotalCount++;
                    pressMagTempList.add((PressMagnitudeData) cprMagnitudeData);
                    // A blank inflate entry keeps the two temp lists the same length, so index i
                    // in both refers to the same sample.
                    inflateMagTempList.add(new InflateMagnitudeData());
                    // Holds the most recent press and is returned by getTempPressMagData until
                    // clearTempList replaces it with a blank.
                    tempPressMagData = (PressMagnitudeData) cprMagnitudeData;
                    break;
                case INFLATE:
                    inflateMagnitudeDataList.add((InflateMagnitudeData) cprMagnitudeData);
                    ret = counter.addInflate();
                    dataConfig.calcInflateData((InflateMagnitudeData) cprMagnitudeData);
                    for(MagDataListener magDataListener : magDataListeners) {
                        magDataListener.addInflateMagnitudeData(posCode, (InflateMagnitudeData) cprMagnitudeData);
                    }
                    if(ret.equals("00")) {
                        ret = cprMagnitudeData.getErrorCmd();
                    }
                    if("07".equals(ret)){
                        pressCountMore++;
                    }
                    if("05".equals(ret)){
                        pressCountLess += 30 - counter.getCirclePressCount();
                    }
                    if("0e".equals(ret)) {
                        inflateCountMore++;
                    }
                    if("0d".equals(ret)) {
                        inflateCountLess++;
                    }
                    // Listeners already received this same object above, so any of them that read
                    // isRight later will see the flag after the change made here. When the sample
                    // was already wrong, ret keeps its earlier code.
                    if(!isAirwayOpen) {
                        airwayErrorCount++;
                        if(cprMagnitudeData.isRight()) {
                            cprMagnitudeData.setRight(false);
                            ret = "0c";
                        }
                    }
                    // Checked after the airway override, so an inflation made with the airway
                    // closed never counts as right.
                    if(cprMagnitudeData.isRight()) {
                        inflateRightCount++;
                        inflateCorrectCount++;
                    }
                    inflateTotalCount++;
                    // Blank press placeholder that keeps the temp lists aligned, mirroring the
                    // press branch.
                    pressMagTempList.add(new PressMagnitudeData());
                    inflateMagTempList.add((InflateMagnitudeData) cprMagnitudeData);
                    tempInflateMagData = (InflateMagnitudeData) cprMagnitudeData;
                    break;
            }
        return ret;
    }

    /**
     * Frequency samples only feed averages, correctness counts and listeners; unlike
     * addMagnitudeData, they return no code.
     */
    public void addFrequencyData(final String posCode, FrequencyData frequencyData, CPRDataType cprDataType) {
            switch (cprDataType) {
                case PRESS:
                    dataConfig.calcFrequencyData((PressFrequencyData) frequencyData);
                    pressFrequencyDataList.add((PressFrequencyData) frequencyData);
                    // The sample is added to the list before the average runs, so the average's
                    // count includes it and its zero-size branch cannot trigger from this call.
                    calcPressFrequencyAverage((PressFrequencyData) frequencyData);
                    if(((PressFrequencyData) frequencyData).isRight()) {
                        frequencyCorrectCount++;
                    }
                    for(FrequencyListener frequencyListener : frequencyListeners) {
                        frequencyListener.addPressFrequency(posCode, (PressFrequencyData) frequencyData);
                    }
                    break;
                case INFLATE:
                    // Inflate frequencies are stored and forwarded but not counted as right or
                    // wrong.
                    dataConfig.calcInflateData((InflateFrequencyData) frequencyData);
                    inflateFrequencyDataList.add((InflateFrequencyData) frequencyData);
                    for(FrequencyListener frequencyListener : frequencyListeners) {
                        frequencyListener.addInflateFrequency(posCode, (InflateFrequencyData) frequencyData);
                    }
                    break;
            }
    }

    private long interruptTime;

    /**
     * zeroDataCount measures a run of consecutive zero-valued samples, and any non-zero sample
     * ends the run.
     */
    public void addRealTimeData(final String posCode, RealTimeData realTimeData) {
        if(realTimeData.getValue() == 0) {
            zeroDataCount++;
            // From the 51st consecutive zero on, each further zero calls interrupt on this slot's
            // CPRController and returns early, so those samples are neither forwarded nor stored.
            // The first 50 zeros still pass through.
            if(zeroDataCount > 50) {
                CPRController.getInstance(this.posCode).interrupt(posCode);
                return;
            }
        } else {
            // An inflate sample's increment is overwritten by the reset below, so non-zero samples
            // of either type end the run.
            if(realTimeData.getType() == CPRDataType.INFLATE) {
                zeroDataCount++;
            } else {
                if(zeroDataCount > 50) {
                    // Tags the first press after a run of more than 50 zeros with the run length
                    // divided by 20; for example, 60 zeros give 3.0 and 53 give 2.65.
                    realTimeData.setInterruptTime("中断" + zeroDataCount / 20.0f + "s");
                }
            }
            zeroDataCount = 0;
        }
        for(RealTimeDataListener realTimeDataListener : realTimeDataListeners) {
            realTimeDataListener.addRealTimeData(posCode, realTimeData);
        }
        // Stored after the listeners run, so a listener that reads getRealTimeDataList does not
        // yet see this sample.
        realTimeDataList.add(realTimeData);
    }

    private List<RealTimeData> realTimeDataList = new ArrayList<>();

    private List<PressMagnitudeData> pressMagTempList = new ArrayList<>();
    private List<InflateMagnitudeData> inflateMagTempList = new ArrayList<>();

    /**
     * These start as blank objects, so the temp getters never return null, even before the first
     * sample.
     */
    private PressMagnitudeData tempPressMagData = new PressMagnitudeData();
    private InflateMagnitudeData tempInflateMagData = new InflateMagnitudeData();

    private List<RealTimeStatistic> statistics = new ArrayList<>();

    /**
     * Needs at least one real-time sample, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public void saveStatisticData() {
        RealTimeStatistic realTimeStatistic = new RealTimeStatistic();
        // The statistic keeps the current list object; replacing the field below makes later
        // samples go into a new list instead of into the saved one.
        realTimeStatistic.setDataList(realTimeDataList);
        realTimeStatistic.setStartTime(realTimeDataList.get(0).getTime());
        // interruptTime is not cleared here, so later saves reuse the same value until
        // setInterruptTime runs again.
        if(interruptTime != 0) {
            realTimeStatistic.setInterruptStartTime(interruptTime);
        }
        realTimeStatistic.setStopTime(System.currentTimeMillis());
        statistics.add(realTimeStatistic);
        realTimeDataList = new ArrayList<>();
        // The averages must run before pressTotal and inflateTotal grow, because they weight the
        // old average by the old totals.
        calcPressAverageMag();
        calcInflateAveragVol();
        pressTotal = pressTotal + counter.getPressTotal();
        inflateTotal = inflateTotal + counter.getInflateTotal();
        // Read before dataCounter.clear below, which would otherwise lose this session's count.
        pressPositionCorrect = pressPositionCorrect + dataCounter.getPress_position()[0];
        counter.resetCounter();
        dataCounter.clear();
        clearTempList();
    }

    public void setInterruptTime() {
        interruptTime = System.currentTimeMillis();
    }

    /**
     * Resets the zero run, the counter and dataCounter, but keeps the sample lists, the
     * per-session counts and the temp lists.
     */
    public void saveMagnitudeData() {
        zeroDataCount = 0;
        counter.resetCounter();
        Log.e("zhushen","add press mag data counter.resetCounter() ");
        dataCounter.clear();
    }

    private int pressAverageFrequency;

    /**
     * Weighted mean of the stored average and the current presses, truncated. For example, 30
     * earlier presses averaging 50 plus 10 current presses summing 600 give (600 + 1500) / 40 =
     * 52.
     */
    private void calcPressAverageMag() {
        int currentTotal = pressMagnitudeDataList.size();
        if(currentTotal + pressTotal == 0) {
            pressAverageMagnitude = 0;
            return;
        }
        pressAverageMagnitude = (pressTotalDepthSum + pressAverageMagnitude * pressTotal) / (pressTotal +currentTotal);
    }

    /**
     * Same weighting as the press average, but it re-sums the inflate list on every call instead
     * of using a running sum.
     */
    private void calcInflateAveragVol() {
        int currentTotal = inflateMagnitudeDataList.size();
        int sum = 0;
        for (CPRMagnitudeData cprMagnitudeData : inflateMagnitudeDataList) {
            sum += cprMagnitudeData.getValue();
        }
        if(currentTotal + inflateTotal == 0) {
            inflateAverageVolume = 0;
            return;
        }
        inflateAverageVolume = (sum + inflateAverageVolume * inflateTotal) / (inflateTotal + currentTotal);
    }

    /**
     * Incremental integer mean, where n is the list size after the add. For example, an average of
     * 100 over one sample plus a new 111 gives (100 + 111) / 2 = 105; truncation at each step can
     * only pull the result down.
     */
    private void calcPressFrequencyAverage(PressFrequencyData pressFrequencyData) {
        int current = pressFrequencyData.getValue();
        int currentTotal = pressFrequencyDataList.size();
        if(currentTotal == 0) {
            pressAverageFrequency = 0;
            return;
        }
        pressAverageFrequency = (pressAverageFrequency * (currentTotal - 1) + current) / currentTotal;
    }

    private int interruptCount = 0;

    /**
     * Marks the latest press frequency entry, if there is one, and notifies listeners; with an
     * empty list, only the count and the listener calls happen.
     */
    public void setPressInterrupt(String posCode) {
        interruptCount++;
        if(pressFrequencyDataList.size() != 0) {
            pressFrequencyDataList.get(pressFrequencyDataList.size() - 1).setInterrupt(true);
        }
        for(FrequencyListener frequencyListener : frequencyListeners) {
            frequencyListener.addInterrupt(posCode);
        }
    }

    /**
     * Clears per-session data together with the counter, dataCounter and zero run. Listeners, the
     * cross-session totals, the temp lists and interruptTime survive.
     */
    public void reset() {
        counter.resetCounter();
        dataCounter.clear();
        clearDataList();
        zeroDataCount = 0;
    }

    /**
     * Zeroes every per-session list and count, including the saved statistics, but not the
     * counter, dataCounter, cross-session totals, rankScore or temp lists.
     */
    public void clearDataList() {
        pressMagnitudeDataList.clear();
        inflateMagnitudeDataList.clear();
        pressFrequencyDataList.clear();
        inflateFrequencyDataList.clear();
        pressRightCount = 0;
        pressTotalCount = 0;
        pressCorrectCount = 0;
        inflateCorrectCount = 0;
        frequencyCorrectCount = 0;
        pressTotalDepthSum = 0;
        inflateRightCount = 0;
        inflateTotalCount = 0;
        airwayErrorCount = 0;
        pressCountMore = 0;
        pressCountLess = 0;
        inflateCountMore = 0;
        inflateCountLess = 0;
        interruptCount = 0;
        statistics.clear();
        realTimeDataList.clear();
    }

    /**
     * Only inflations that arrive after this call can count as right.
     */
    public void upHead() {
        this.isAirwayOpen = true;
    }

    public void lay() {
        this.isAirwayOpen = false;
    }

    /**
     * This getter and the other list getters return the live lists, so callers see later additions
     * and share any changes they make.
     */
    public List<InflateMagnitudeData> getInflateMagnitudeDataList() {
        return inflateMagnitudeDataList;
    }

    public List<PressMagnitudeData> getPressMagnitudeDataList() {
        return pressMagnitudeDataList;
    }

    public List<InflateFrequencyData> getInflateFrequencyDataList() {
        return inflateFrequencyDataList;
    }

    public List<RealTimeData> getRealTimeDataList() {
        return realTimeDataList;
    }

    /**
     * Above 400 entries, subList returns a view of the last 400 that is backed by
     * realTimeDataList, not a copy.
     */
    public List<RealTimeData> getLatestRealTimeDataList() {
        int realTimeDataListSize = realTimeDataList.size();
        if(realTimeDataListSize <= 400) {
            return realTimeDataList;
        } else {
            return realTimeDataList.subList(realTimeDataListSize - 400, realTimeDataListSize);
        }
    }

    public List<PressFrequencyData> getPressFrequencyDataList() {
        return pressFrequencyDataList;
    }

    public List<RealTimeStatistic> getStatistics() {
        return statistics;
    }

    public CPRCounter getCounter() {
        return counter;
    }

    public CPRDataCounter getDataCounter() {
        return dataCounter;
    }

    /**
     * Truncated percentage; for example, 7 right out of 9 gives 77.
     */
    public int getPressMagCorrect() {
        if(pressTotalCount == 0) {
            return 0;
        }
        return pressRightCount * 100 / pressTotalCount;
    }

    /**
     * Divides by the number of press frequency samples rather than by pressTotalCount.
     */
    public int getPressFrequencyCorrectPec() {
        int current = frequencyCorrectCount;
        int total = pressFrequencyDataList.size();
        if(total == 0) {
            return 0;
        }
        return current * 100 / total;
    }

    public int getPressFrequencyCorrect() {
        return frequencyCorrectCount;
    }

    public String getPressMagCorrectText() {
        return "" + pressCorrectCount + "/" + pressTotalCount;
    }

    /**
     * Recomputes the mean from the list on every call, truncated; unlike getPressAverageMagnitude,
     * it ignores earlier sessions.
     */
    public int getPressAverageMagInt() {
        int sum = 0;
        if(pressMagnitudeDataList.size() == 0) {
            return sum;
        }
        for(PressMagnitudeData pressMagnitudeData : pressMagnitudeDataList)  {
            sum += pressMagnitudeData.getValue();
        }

        return sum / pressMagnitudeDataList.size();    }

    /**
     * Same truncated mean as getPressAverageMagInt, formatted as text with a millimetre suffix.
     */
    public String getPressAverageMag() {
        if(pressMagnitudeDataList.size() == 0) {
            return "0毫米";
        }
        int sum = 0;
        for(PressMagnitudeData pressMagnitudeData : pressMagnitudeDataList)  {
            sum += pressMagnitudeData.getValue();
        }

        return "" + sum / pressMagnitudeDataList.size() + "毫米";
    }

    /**
     * Returns the incremental average from calcPressFrequencyAverage, which only clearDataList
     * does not reset.
     */
    public String getPressAverageSpeed() {
        return "" + pressAverageFrequency + "次/分";
    }

    public int getFrequencyAverage() {
        return pressAverageFrequency;
    }

    public int getInflateMagCorrect() {
        int current = inflateCorrectCount;
        int total = inflateMagnitudeDataList.size();
        if(total == 0) {
            return 0;
        }
        return current * 100 / total;
    }

    /**
     * Recounts the isRight flags over the stored list, so the result includes the airway override
     * applied in addMagnitudeData.
     */
    public String getInflateVolCorrectText() {
        int current = 0;
        int total = 0;
        for(InflateMagnitudeData inflateMagnitudeData : inflateMagnitudeDataList) {
            if(inflateMagnitudeData.isRight()) {
                current++;
            }
            total++;
        }
        return "" + current + "/" + total;
    }

    public String getInflateAverageVol() {
        if(inflateMagnitudeDataList.size() == 0) {
            return "0毫升";
        }
        int sum = 0;
        for(InflateMagnitudeData inflateMagnitudeData : inflateMagnitudeDataList)  {
            sum += inflateMagnitudeData.getValue();
        }

        return "" + sum / inflateMagnitudeDataList.size() + "毫升";    }

    public int getInflateAverageVolInt() {
        int sum = 0;
        if(inflateMagnitudeDataList.size() == 0) {
            return sum;
        }
        for(InflateMagnitudeData inflateMagnitudeData : inflateMagnitudeDataList)  {
            sum += inflateMagnitudeData.getValue();
        }

        return sum / inflateMagnitudeDataList.size();    }

    /**
     * Truncated mean inflate time, shown as whole thousands and one digit of hundreds; for
     * example, a mean of 1250 gives "1.2s" and 950 gives "0.9s".
     */
    public String getInflateTime() {
        if(inflateFrequencyDataList.size() == 0) {
            return "0.0s";
        }
        int sum = 0;
        for(InflateFrequencyData inflateFrequencyData : inflateFrequencyDataList) {
            sum += inflateFrequencyData.getInflateTime();
        }
        sum /= inflateFrequencyDataList.size();
        return sum / 1000 + "." + sum % 1000 / 100 + "s";
    }

    public int getInflateTotalVol() {
        if(inflateMagnitudeDataList.isEmpty()) {
            return 0;
        }

        int ret = 0;
        for(InflateMagnitudeData inflateMagnitudeData : inflateMagnitudeDataList) {
            ret += inflateMagnitudeData.getValue();
        }
        return ret;
    }

    /**
     * Scales the correct percentage by progress toward 150 presses, capped once that is reached.
     * For example, 75 presses at 80% give 80 * 75 / 150 = 40, and 200 presses at 80% give 80.
     */
    public int getPressScore() {
        int current = pressMagnitudeDataList.size();
        int total = 150;
        if(current > total) {
            total = current;
        }
        if(total == 0) {
            return 0;
        }
        return getPressMagCorrect()*current/total;
    }


    public int getInflateCorrectPercent() {
        if(inflateTotalCount == 0) {
            return 0;
        }
        return inflateCorrectCount * 100 / inflateTotalCount;
    }

    /**
     * Same scaling toward 10 inflations; for example, 5 inflations at 60% give 60 * 5 / 10 = 30.
     */
    public int getInflateScore() {
        int current = inflateMagnitudeDataList.size();
        int total = 10;
        if(current > total) {
            total = current;
        }
        if(total == 0) {
            return 0;
        }
        return getInflateMagCorrect()*current/total;
    }



    /**
     * Each part is truncated on its own; for example, a press score of 90 and an inflate score of
     * 60 give 60 + 20 = 80.
     */
    public int getTotalScore() {
        return getPressScore() * 2 / 3 + getInflateScore() / 3;
    }

    /**
     * Each accuracy deduction is at most 3 and truncates to 0 unless that percentage is 66 or
     * lower. An empty frequency list reports 0% and so costs 3. For example, a total of 80 with
     * press 50%, inflate 0% and frequency 70% gives 80 - 1 - 3 - 3 = 73. The result is not stored
     * in rankScore.
     */
    public int calcRankScore() {
        int ret = getTotalScore();
        ret = ret - (100 - getPressMagCorrect()) * 3 / 100 - (100 - getInflateMagCorrect()) * 3 / 100;
        ret = ret - (getPressFrequencyCorrectPec()<80 ? 3 : 0);
        if(ret < 0) {
            return 0;
        }
        return ret;
    }

    /**
     * The fields below carry across sessions: saveStatisticData updates them, and neither reset
     * nor clearDataList touches them.
     */
    private int pressTotal;

    private int pressAverageMagnitude;

    private int pressPositionCorrect;

    private int inflateTotal;

    private int inflateAverageVolume;

    /**
     * Only set through setRankScore; calcRankScore does not write it.
     */
    private int rankScore;

    public int getPressTotal() {
        return pressTotal;
    }

    /**
     * The running average with the current presses folded in. The stored average is left as it
     * is, so only saveStatisticData folds them in for good.
     */
    public int getPressAverageMagnitude() {
        int saved = pressAverageMagnitude;
        calcPressAverageMag();
        int ret = pressAverageMagnitude;
        pressAverageMagnitude = saved;
        return ret;
    }

    public int getPressPositionCorrect() {
        return pressPositionCorrect;
    }

    public int getInflateTotal() {
        return inflateTotal;
    }

    public int getInflateAverageVolume() {
        return inflateAverageVolume;
    }

    public int getRankScore() {
        return rankScore;
    }

    public void setRankScore(int rankScore) {
        this.rankScore = rankScore;
    }

    public int getPressRightCount() {
        return pressRightCount;
    }

    /**
     * Derived as total minus right, so it counts every press that was not flagged right.
     */
    public int getPressErrorCount() {
        return pressTotalCount - pressRightCount;
    }

    public int getInflateRightCount() {
        return inflateRightCount;
    }

    public int getInflateErrorCount() {
        return inflateTotalCount - inflateRightCount;
    }

    public int getPressPosRightCount() {
                return dataCounter.getPress_position()[0];
    }

    /**
     * Adds indexes 1 to 5 of dataCounter's position array; index 0 is the count read by
     * getPressPosRightCount.
     */
    public int getPressPosErrorCount() {
        return 0 + dataCounter.getPress_position()[1] + dataCounter.getPress_position()[2] + dataCounter.getPress_position()[3] + dataCounter.getPress_position()[4] + dataCounter.getPress_position()[5];
    }

    /**
     * Uses pressTotalCount as the denominator, which counts every press in the session, while the
     * numerator comes from dataCounter, which saveStatisticData and saveMagnitudeData also clear.
     */
    public int getPressPosRightPercent() {
        if(pressTotalCount == 0) {
            return 0;
        }
        return dataCounter.getPress_position()[0] * 100 / pressTotalCount;
    }

    public int getPressDepthRightCount() {
        return dataCounter.getPress()[0];
    }

    public int getPressDepthRightPercent() {
        if(pressTotalCount == 0) {
            return 0;
        }
        return dataCounter.getPress()[0] * 100 / pressTotalCount;
    }

    public int getPressDepthHighCount() {
        return dataCounter.getPress()[1];
    }

    public int getPressDepthLowCount() {
        return dataCounter.getPress()[2];
    }

    public int getReleaseRightPercent() {
        if(pressTotalCount == 0) {
            return 0;
        }
        return dataCounter.getPress_release()[0] * 100 / pressTotalCount;
    }

    public int getReleaseRightCount() {
        return dataCounter.getPress_release()[0];
    }

    public int getReleaseErrorCount() {
        return dataCounter.getPress_release()[1];
    }

    public int getInflateVolHighCount() {
        return dataCounter.getInflate()[1];
    }

    public int getInflateVolLowCount() {
        return dataCounter.getInflate()[2];
    }

    /**
     * Raised in addMagnitudeData from the final status code; only clearDataList zeroes them.
     */
    private int pressCountMore = 0;
    private int pressCountLess = 0;
    private int inflateCountMore = 0;
    private int inflateCountLess = 0;

    public int getPressCountMore() {
        return pressCountMore;
    }

    public int getPressCountLess() {
        return pressCountLess;
    }

    public int getInflateCountMore() {
        return inflateCountMore;
    }

    public int getInflateCountLess() {
        return inflateCountLess;
    }

    /**
     * Both temp getters return the live windowed lists, whose entries stay index-aligned and
     * number at most 20.
     */
    public List<InflateMagnitudeData> getInflateMagTempList() {
        return inflateMagTempList;
    }

    public List<PressMagnitudeData> getPressMagTempList() {
        return pressMagTempList;
    }

    /**
     * Also resets the latest-sample holders to blank objects rather than null.
     */
    public void clearTempList() {
        inflateMagTempList.clear();
        pressMagTempList.clear();
        tempInflateMagData = new InflateMagnitudeData();
        tempPressMagData = new PressMagnitudeData();
    }

    public InflateMagnitudeData getTempInflateMagData() {
        return tempInflateMagData;
    }

    public PressMagnitudeData getTempPressMagData() {
        return tempPressMagData;
    }

    public int getInterruptCount() {
        return interruptCount;
    }

    /**
     * When run, it stamps interruptTime the same way setInterruptTime does.
     */
    private TimerTask interruptTask = new TimerTask() {
        @Override
        public void run() {
            interruptTime = System.currentTimeMillis();
        }
    };
}
