/*
 * Names the actions and states a rescue run can report, each bound to an Android string resource
 * id from R.string that getId returns for display text. Ids are not unique: PULSE_CHECK and
 * PULSE_CHECK_ON both use pulse_check, and CONSCIOUS_CHECK and CONSCIOUS_CHECK_REMOVE both use
 * conscious_check. Text looked up by id alone therefore cannot tell those pairs apart.
 */
package com.syvanix.cpr100ghonghui.event.model;

import com.syvanix.cpr100ghonghui.R;

/**
 * Enum 类：概要说明状态机当前动作
 */
public enum OperationEvent {

    /**
     正在CPR
     */
    CPR_START(R.string.cpr_start),
    CPR_PAUSE(R.string.cpr_pause),
    CPR_STOP(R.string.cpr_stop),
    /**
     复苏成功
     */
    CPR_COMPLETE(R.string.cpr_complete),
    /**
     复苏失败
     */
    CPR_FAILED(R.string.cpr_failed),
    /**
     电击动作
     */
    DEFIBRILLATION(R.string.defibrillation),
    /**
     启动AED
     */
    AED(R.string.aed),
    AED_START(R.string.aed_start),
    /**
     * AED_COMPLETE maps to the aed_finish resource, not to one named after the constant.
     */
    AED_COMPLETE(R.string.aed_finish),
    AED_READY(R.string.aed_ready),
    /**
     抬头
     */
    UP_HEAD(R.string.up_head),
    FLAT_LAY(R.string.flat_lay),
    /**
     检查脉搏
     */
    PULSE_CHECK(R.string.pulse_check),

    /**
     检测呼吸
     */
    BREATHE_CHECK(R.string.breathe_check),
    /**
     检测到有脉搏
     */
    PULSE_CHECK_ON(R.string.pulse_check),
    /**
     检测到无脉搏
     */
    PULSE_CHECK_REMOVE(R.string.pulse_check_remove),
    /**
     检查意识
     */
    CONSCIOUS_CHECK(R.string.conscious_check),
    CONSCIOUS_CHECK_REMOVE(R.string.conscious_check),
    /**
     清除口鼻内异物
     */
    REMOVE_MATTER(R.string.remove_matter),
    REMOVE_MATTER_REMOVE(R.string.remove_matter_remove),
    /**
     检测呼吸中
     */
    DETECHING_BREATH(R.string.deteching_breath),
    /**
     拨打120
     */
    CALL_120(R.string.call_120),
    /**
     120拨打完成
     */
    AMBULANCE(R.string.ambulance),

    AIRWAY_ERROR(R.string.airway_error),

    AIRWAY_CORRECT(R.string.airway_correct),

    LIGHT_REFLECTION_ON(R.string.light_reflection_on),

    LIGHT_REFLECTION_OFF(R.string.light_reflection_off),

    /**
     * ModelController raises TIME_OUT when a running slot's elapsed time reaches its operation
     * time limit.
     */
    TIME_OUT(R.string.time_out);

    private int id;

    OperationEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
