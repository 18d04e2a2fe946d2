/*
 * Keeps the run state of one manikin slot (running, outcome, people-ready, battery, elapsed time
 * and time limit), sends that slot's commands and tells registered listeners how a run ends. Six
 * pooled controllers, one per slot 0 to 5, are built at class load, each wired to the event and
 * CPR controllers of its slot. initJudgeHelper must come before start or any settings command,
 * since those read the judge helper. A run goes from start through onTimeChanged ticks to success,
 * failure or time-out, each of which clears isRunning. reset returns the slot to idle.
 */
package com.syvanix.cpr100ghonghui.mainModel;

import android.util.Log;

import com.syvanix.cpr100ghonghui.command.sender.AEDSender;
import com.syvanix.cpr100ghonghui.command.sender.ModeSender;
import com.syvanix.cpr100ghonghui.command.sender.ModelVolSender;
import com.syvanix.cpr100ghonghui.command.sender.StateSender;
import com.syvanix.cpr100ghonghui.cpr.CPRController;
import com.syvanix.cpr100ghonghui.event.EventController;
import com.syvanix.cpr100ghonghui.event.model.OperationEvent;
import com.syvanix.cpr100ghonghui.mainModel.CommandHelper.IModelResult;
import com.syvanix.cpr100ghonghui.mainModel.CommandHelper.IStateCommand;
import com.syvanix.cpr100ghonghui.mainModel.CommandHelper.ResultHelper;
import com.syvanix.cpr100ghonghui.mainModel.CommandHelper.StateDataHelper;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DefiType;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.ModelSettings;
import com.syvanix.cpr100ghonghui.mainModel.battery.BatteryHelper;
import com.syvanix.cpr100ghonghui.mainModel.judge.JudgeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 概要描述：ModelController 为模型单元信息维护中心，集成了模型的各个状态、运行状态、CPR控制器、AED相关
 * 控制器等。
 */
public class ModelController implements IStateCommand, com.syvanix.cpr100ghonghui.mainModel.battery.IBattery,
        IModelResult {

    private static ModelController instance;

    private static int maxSize = 6;
    /**
     * Filled by the static block in slot order, so the list index equals posCode.
     */
    private static List<ModelController> modelControllers = new ArrayList<>();

    /**
     * 当前模型是否正在进行，正在进行则为true；结束则为false
     */
    private boolean isRunning = false;

    /**
     * 如果成功救援，则为true，失败则为false
     */
    private boolean isSuccess = false;

    /**
     * 当前人员信息是否可以运行
     */
    private boolean isPeopleReady = false;

    /**
     * 当前电量
     */
    private int batteryVal = 5;

    /**
     * Single battery listener. registerIBatteryListener replaces any earlier one, and while it is
     * null battery changes are only stored.
     */
    IBattery iBattery;

    /**
     * 当前运行时间
     */
    private int curRunTime;

    /**
     * 操作时限
     */
    private int operationTime;

    public static ModelController getInstance() {
        return modelControllers.get(0);
    }

    /**
     * 单个模型状态管理
     *
     * @param posCode
     */
    public static ModelController getInstance(int posCode) {
        // Each call with posCode of 6 or more, or a negative one (a manikin bound to no slot),
        // builds a new, unpooled controller.
        if (posCode >= maxSize || posCode < 0) {
            return instance = new ModelController();

        }
        // Slots 0 to 5 give the same pooled object on every call; e.g. getInstance(3) is always
        // modelControllers.get(3).
        return modelControllers.get(posCode);
    }

    private EventController eventController;
    //组件
    private StateDataHelper stateDataHelper;
    private ResultHelper resultHelper;
    private BatteryHelper batteryHelper;
    private CPRController cprController;
    //记录每个实例位置
    private int posCode;
    private List<IRescueResult> iRescueResults = new ArrayList<>();

    /**
     * 判定帮助类
     */
    private JudgeHelper judgeHelper;

    static {
        // Static initializers run in text order, so this block sees maxSize and modelControllers
        // already set. Placed above them, it would meet a null list.
        for (int i = 0; i < maxSize; i++) {
            ModelController modelController = new ModelController(i);
            modelControllers.add(modelController);
        }
    }

    public ModelController(int posCode) {
        //初始化单元 controller
        this.posCode = posCode;
        eventController = EventController.getInstance(posCode);
        stateDataHelper = new StateDataHelper(this);
        batteryHelper = new BatteryHelper(this);
        resultHelper = new ResultHelper(this);
        cprController = CPRController.getInstance(posCode);

        curRunTime = 0;
    }

    public void registerRescueListener(IRescueResult iRescueResult) {
        if (!this.iRescueResults.contains(iRescueResult)) {
            this.iRescueResults.add(iRescueResult);
        }
    }

    /**
     * Builds a controller for no pooled slot from the parameterless EventController and
     * CPRController instances. posCode keeps its default 0, which every send below then uses.
     */
    public ModelController() {
        eventController = EventController.getInstance();
        stateDataHelper = new StateDataHelper(this);
        batteryHelper = new BatteryHelper(this);
        resultHelper = new ResultHelper(this);
        cprController = CPRController.getInstance();
    }


    /**
     * 创建时调用,使用 JudgeHelper 帮助类
     *
     * @param jh 判定帮助类对象
     */
    public void initJudgeHelper(JudgeHelper jh) {
        judgeHelper = jh;
        // operationTime becomes the limit that onTimeChanged checks, and setTodoList replaces the
        // event controller's list.
        operationTime = judgeHelper.initTimerEvent();
        eventController.setTodoList(judgeHelper.initTodoList());
    }

    /**
     * 更新模型设置
     *
     * @param ms ModelSettings，标准模型配置类
     */
    public void updateModelSetting(ModelSettings ms) {
        sendModelSettingCmd();
        cprController.setVoiceOpen(ms.isVoiceOpen());
        eventController.setTodoList(judgeHelper.initTodoList());
    }

    /**
     * 发送模型显示指令
     */
    public void sendModelSettingCmd() {
        if (getJudgeHelper() == null) {
            Log.e("ModelController", "getJudgeHelper == null");
            return;
        }
        ModelSettings ms = getJudgeHelper().getModelSettings();
        sendModelSettingCmd(ms);
        sendModelVolCmd(ms);
    }

    public void sendModelSettingCmd(ModelSettings ms) {
        String cmd = "";
        // The command is one beat-count digit, a fixed 2, then the time limit as two hex digits.
        // E.g. a beat count of 110 and a limit of 120 give 2, 2 and 78, so 2278. A beat count
        // outside 0, 100, 110 and 120 adds no digit.
        switch (ms.getBeatCount()) {
            case 0:
                cmd += "" + "0";
                break;
            case 100:
                cmd += "" + "1";
                break;
            case 110:
                cmd += "" + "2";
                break;
            case 120:
                cmd += "" + "3";
                break;

        }
        cmd += "2";
        // This local operationTime comes from the rescue config and hides the field of the same
        // name.
        int operationTime = judgeHelper.getRescueConfig().getOperationTime().getOperationTime();
        // Capped because %02X of a value above 255 widens past two digits; e.g. 300 would give
        // 12C.
        if (operationTime > 255) {
            operationTime = 255;
        }
        cmd += String.format("%02X", operationTime);
        new ModeSender(cmd).send(posCode);
    }

    public void sendModelVolCmd(ModelSettings ms) {
        String cmd = "00";
        // Volumes 0 to 2 become 00 to 02. Any other value sends the 00 set above.
        switch (ms.getVoiceVol()) {
            case 0:
                cmd = "00";
                break;
            case 1:
                cmd = "01";
                break;
            case 2:
                cmd = "02";
                break;
        }
        new ModelVolSender(cmd).send(posCode);
    }

    /**
     * 初始化并启动模型
     */
    public void start() {
        //初始化条件时间
        sendModelSettingCmd();
        // isRunning is set last, so onTimeChanged ignores ticks until the settings, initCPR and
        // both controller resets are done.
        StateSender.initCPR.send(posCode);
        cprController.init();
        eventController.reset();
        isRunning = true;
    }

    public void sendAedCmd() {
        // While running, the command follows the defibrillation type; once stopped, it follows the
        // last outcome. Before any run isSuccess is false, so Death is sent.
        if (isRunning) {

            if (judgeHelper.getModelSettings().getDefiType() == DefiType.NO) {
                //无AED模式
                AEDSender.Heartbeat_stop.send(posCode);
            } else {
                //室颤
                AEDSender.Ventricular.send(posCode);
            }

        } else {
            if (isSuccess)
                //复苏成功
                AEDSender.Sinus.send(posCode);
            else
                //复苏失败
                AEDSender.Death.send(posCode);
        }
    }

    /**
     * 终止整个模型，停止cpr操作
     */
    public void stop() {
        // A running slot ends as a failure and its listeners are told. A stopped one just has CPR
        // ended and its timer stopped, with no listener calls.
        if (isRunning) {
            failed();
        } else {
            cprController.endCPR("", true);
            cprController.stopTimer();
            isRunning = false;
        }
    }

    /**
     * 重置ModelController当前运行数据
     */
    public void reset() {
        // Clears run data only. isPeopleReady, batteryVal, operationTime and the judge helper stay
        // as they were.
        StateSender.reset.send(posCode);
        cprController.reset();
        eventController.reset();
        isRunning = false;
        isSuccess = false;
        curRunTime = 0;
    }

    /**
     * Cpr 成功
     *
     * @param score 分数
     */
    @Override
    public void ModelSuccess(String score) {
        // Unlike success(), this passes the score to endCPR and sends no CPRComplete state
        // command.
        AEDSender.Sinus.send(posCode);
        cprController.endCPR(score, true);
        cprController.stopTimer();
        isRunning = false;
        isSuccess = true;
        for (IRescueResult iRescueResult : iRescueResults) {
            iRescueResult.Success(posCode);
        }
    }


    @Override
    public void ModelFailed(String score) {
        AEDSender.Death.send(posCode);
        cprController.endCPR(score, false);
        cprController.stopTimer();
        isRunning = false;
        isSuccess = false;
        for (IRescueResult iRescueResult : iRescueResults) {
            iRescueResult.Failed(posCode);
        }
    }


    public int getCurRunTime() {
        return curRunTime;
    }

    public CPRController getCprController() {
        return cprController;
    }

    private void initTimer() {
    }

    public JudgeHelper getJudgeHelper() {
        return judgeHelper;
    }

    public StateDataHelper getStateDataHelper() {
        return stateDataHelper;
    }

    public BatteryHelper getBatteryHelper() {
        return batteryHelper;
    }

    public ResultHelper getResultHelper() {
        return resultHelper;
    }

    //更改运行时间 更新界面显示
    public void onTimeChanged(int time) {
        // An unchanged time is ignored, and when stopped only a 0 is forwarded to the display.
        // When running with operationTime 120, a tick of 120 calls timeOut, which stops the run,
        // yet 120 still reaches the display below. A following 121 then finds isRunning false and
        // is dropped.
        if (curRunTime == time) {
            return;
        } else {
            if (!isRunning) {
                if (time == 0)
                    cprController.getTimer().onTimeChanged(0);
                return;
            }
            curRunTime = time;
            if (time >= operationTime) {
                // An operationTime of 0, as before initJudgeHelper, means no limit.
                if (operationTime != 0)
                    timeOut();
            }
            cprController.getTimer().onTimeChanged(curRunTime);
        }
    }

    private void timeOut() {
        // Order matters to listeners: stop() on a running slot calls failed(), so each listener
        // gets Failed before TimeOut.
        eventController.triggerEvent("", OperationEvent.TIME_OUT);
        stop();
        for (IRescueResult i : iRescueResults) {
            i.TimeOut();
        }
    }

    public void success() {
        //发送停止计时
        AEDSender.Sinus.send(posCode);
        StateSender.CPRComplete.send(posCode);
        cprController.endCPR("", true);
        cprController.stopTimer();
        // Listeners run before isSuccess and isRunning change. Inside Success, isRunning() still
        // reads true and isSuccess() reads the previous value.
        for (IRescueResult iRescueResult : iRescueResults) {
            iRescueResult.Success(posCode);
        }
        isSuccess = true;
        isRunning = false;
    }

    public void failed() {

        //发送停止计时
        StateSender.CPRFailed.send(posCode);
        // As in success(), listeners are told before endCPR runs and before the flags are cleared.
        for (IRescueResult iRescueResult : iRescueResults) {
            iRescueResult.Failed(posCode);
        }
        cprController.endCPR("", true);
        cprController.stopTimer();
        isSuccess = false;
        isRunning = false;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Success and Failed carry the slot number, but TimeOut carries none.
     */
    public interface IRescueResult {

        void Success(int posCode);

        void Failed(int posCode);

        void TimeOut();
    }

    @Override
    public void peopleInit() {
        StateSender.init.send(posCode);
    }

    @Override
    public void peopleReady() {
        //人员初始化完成
        isPeopleReady = true;
        // There is no null check here as in sendModelSettingCmd(), so initJudgeHelper must come
        // first. Only the settings command is sent, not the volume one.
        sendModelSettingCmd(getJudgeHelper().getModelSettings());
    }

    public boolean isPeopleReady() {
        return isPeopleReady;
    }

    /**
     * 当前是否在运行
     *
     * @return
     */
    public boolean isRunning() {
        return isRunning;
    }

    public int getBatteryVal() {
        return batteryVal;
    }

    public void BatteryChanged(String result, int batteryVal) {
        this.batteryVal = batteryVal;
        if (iBattery != null) {
            iBattery.BatteryChanged(batteryVal);
        }

    }


    @Override
    public void onBatteryChanged(String result, int batteryVal) {
        this.batteryVal = batteryVal;
        if (iBattery != null) {
            iBattery.BatteryChanged(batteryVal);
        }
    }

    public void registerIBatteryListener(IBattery iBattery) {
        this.iBattery = iBattery;
    }

    /**
     * This nested IBattery is distinct from the battery package's IBattery that the class
     * implements, hence the fully qualified name in the implements clause.
     */
    public interface IBattery {
        void BatteryChanged(int batteryVal);
    }

}
