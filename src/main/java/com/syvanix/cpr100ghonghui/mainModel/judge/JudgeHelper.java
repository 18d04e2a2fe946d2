/*
 * Keeps three settings objects in memory and mirrors them to the private SharedPreferences file
 * "simhonghui": model settings, rescue thresholds and data bounds. Each init method checks for a
 * marker key. If the marker is absent, it fills the object with literal defaults and writes every
 * key plus the marker. If it is present, it reads each key back, falling back to those same
 * literals. The save methods write edited values without the marker, so the matching init must run
 * once first. initTimerEvent and initTodoList then derive a time value and an ordered list of
 * OperationEvent steps from what was loaded.
 */
package com.syvanix.cpr100ghonghui.mainModel.judge;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvanix.cpr100ghonghui.event.model.OperationEvent;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.BaseSetting.OperationTime;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DataConfig;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.DefiType;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.ModelSettings;
import com.syvanix.cpr100ghonghui.mainModel.Configuration.RescueConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断类
 */

public class JudgeHelper {
    /**
     * Each of these is created once in the constructor and never reassigned, so the init, save and
     * derive methods all share the same three instances.
     */
    private RescueConfig rescueConfig;
    private ModelSettings modelSettings;
    private DataConfig dataConfig;


    /**
     * The objects start with whatever their own constructors set. Call the init methods with a
     * Context to load stored or default values into them.
     */
    public JudgeHelper(){
        rescueConfig = new RescueConfig();
        modelSettings = new ModelSettings();
        dataConfig = new DataConfig();
    }

    //初始化有关场景的设置
    public void initModelConfig(Context context){
        // Every method here opens the same file. The marker "ModelConfig" is stored with its own
        // name as value and is only tested for presence.
        SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
        // On first run, defaults are set in memory and writeModelConfig stores them with the
        // marker, so later runs take the else branch.
        if (!sharedPreferences.contains("ModelConfig")){
            modelSettings.setBeatCount(0);
            modelSettings.setCPR(true);
            modelSettings.setDefiCount(0);
            modelSettings.setDefiType(DefiType.NO);
            modelSettings.setVoiceOpen(true);
            modelSettings.setVoiceVol(0);
            writeModelConfig(context);
        }else {
            // A single missing key falls back to its first-run value, so a partly written file
            // still loads.
            modelSettings.setBeatCount(sharedPreferences.getInt("BeatCount", 0));
            modelSettings.setCPR(sharedPreferences.getBoolean("isCPR", true));
            modelSettings.setDefiCount(sharedPreferences.getInt("DefiCount", 0));
            // DefiType is stored as an int: 0 reads as YES, 1 as NO, and any other value as
            // IGNORE. A missing key gives 1, so NO. For example, a stored 2 or 7 both give IGNORE.
            int defiType = sharedPreferences.getInt("DefiType", 1);
            if (defiType == 0)
                modelSettings.setDefiType(DefiType.YES);
            else if (defiType == 1)
                modelSettings.setDefiType(DefiType.NO);
            else
                modelSettings.setDefiType(DefiType.IGNORE);
            modelSettings.setVoiceOpen(sharedPreferences.getBoolean("isVoiceOpen", true));
            modelSettings.setVoiceVol(sharedPreferences.getInt("voiceVol", 0));
        }
     }

     //初始化抢救配置的信息，如若从未设置过，则给他初始化
     public void initRescueConfig(Context context){
         SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
         // The first run seeds mode 0 and six thresholds but leaves each Used flag as the
         // RescueConfig parts already hold it. writeRescueConfig then stores those flags along
         // with the marker.
         if (!sharedPreferences.contains("RescueConfig")){
             rescueConfig.getOperationTime().setOperationTime(140);
             rescueConfig.getInterruptTime().setInterrputTime(10);
             rescueConfig.getPressTimePercentage().setPressTimePercentage(60);
             rescueConfig.getPressCorrectPercentage().setPressCorrectPercentage(70);
             rescueConfig.getInflateCorrectPercentage().setInfalteCorrectPercentage(70);
             rescueConfig.getPressFrequencyPercentage().setPressFrequencyPercentage(70);
             rescueConfig.setRescueMode(0);
             writeRescueConfig(context);
         }else {
             // Missing keys fall back to the first-run literals: mode 0, time 140, interrupt 10,
             // and percentages 60, 70, 70 and 70.
             rescueConfig.setRescueMode(sharedPreferences.getInt("RescueMode", 0));
             rescueConfig.getOperationTime().setOperationTime(sharedPreferences.getInt("OperationTime", 140));
             rescueConfig.getInterruptTime().setInterrputTime(sharedPreferences.getInt("InterruptTime", 10));
             rescueConfig.getPressTimePercentage().setPressTimePercentage(sharedPreferences.getInt("PressTimePercentage", 60));
             rescueConfig.getPressCorrectPercentage().setPressCorrectPercentage(sharedPreferences.getInt("PressCorrectPercentage", 70));
             rescueConfig.getInflateCorrectPercentage().setInfalteCorrectPercentage(sharedPreferences.getInt("InflateCorrectPercentage", 70));
             rescueConfig.getPressFrequencyPercentage().setPressFrequencyPercentage(sharedPreferences.getInt("PressFrequencyPercentage", 70));

             // When a Used key is missing, only OperationTimeUsed falls back to true and the other
             // five fall back to false. initTimerEvent reads the first of these flags.
             rescueConfig.getOperationTime().setUsed(sharedPreferences.getBoolean("OperationTimeUsed", true));
             rescueConfig.getInterruptTime().setUsed(sharedPreferences.getBoolean("InterruptTimeUsed", false));
             rescueConfig.getPressTimePercentage().setUsed(sharedPreferences.getBoolean("PressTimePercentageUsed", false));
             rescueConfig.getPressCorrectPercentage().setUsed(sharedPreferences.getBoolean("PressCorrectPercentageUsed", false));
             rescueConfig.getInflateCorrectPercentage().setUsed(sharedPreferences.getBoolean("InflateCorrectPercentageUsed", false));
             rescueConfig.getPressFrequencyPercentage().setUsed(sharedPreferences.getBoolean("PressFrequencyPercentageUsed", false));
         }
     }

     //初始化数据配置
     public void initDataConfig(Context context){
         // Follows the same marker pattern with the key "DataConfig". Each measure has an outer
         // min/max pair and a target min/max pair.
         SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
         // On first run the in-memory bounds come from the literals below. writeDataConfig then
         // stores them with the marker, so later runs read the same values back. The outer inflate
         // times are in tens of ms: CPRDataConfig.updateConfig multiplies them by 10.
         if (!sharedPreferences.contains("DataConfig")){
             dataConfig.setPress_speed_max(140);
             dataConfig.setPress_speed_min(50);
             dataConfig.setPress_mag_max(70);
             dataConfig.setPress_mag_min(20);
             dataConfig.setInflate_time_max(150);
             dataConfig.setInflate_time_min(50);
             dataConfig.setInflate_vol_max(1200);
             dataConfig.setInflate_vol_min(500);

             // Target pairs lie inside the outer pairs: press speed 100..120 within 50..140, press
             // mag 50..60 within 20..70, and inflate volume 500..1000 within 500..1200.
             dataConfig.setPress_speed_target_max(120);
             dataConfig.setPress_speed_target_min(100);
             dataConfig.setPress_mag_target_max(60);
             dataConfig.setPress_mag_target_min(50);
             dataConfig.setInflate_time_target_max(1500);
             dataConfig.setInflate_time_target_min(500);
             dataConfig.setInflate_vol_target_max(1000);
             dataConfig.setInflate_vol_target_min(500);
             writeDataConfig(context);
         }else {
             // These fallbacks equal the first-run literals, so one missing key yields the same
             // bound as a fresh file.
             dataConfig.setPress_speed_max(sharedPreferences.getInt("Press_speed_max", 140));
             dataConfig.setPress_speed_min(sharedPreferences.getInt("Press_speed_min", 50));
             dataConfig.setPress_mag_max(sharedPreferences.getInt("Press_mag_max", 70));
             dataConfig.setPress_mag_min(sharedPreferences.getInt("Press_mag_min", 20));
             dataConfig.setInflate_time_max(sharedPreferences.getInt("Inflate_time_max", 150));
             dataConfig.setInflate_time_min(sharedPreferences.getInt("Inflate_time_min", 50));
             dataConfig.setInflate_vol_max(sharedPreferences.getInt("Inflate_vol_max", 1200));
             dataConfig.setInflate_vol_min(sharedPreferences.getInt("Inflate_vol_min", 500));

             dataConfig.setPress_speed_target_max(sharedPreferences.getInt("Press_speed_target_max", 120));
             dataConfig.setPress_speed_target_min(sharedPreferences.getInt("Press_speed_target_min", 100));
             dataConfig.setPress_mag_target_max(sharedPreferences.getInt("Press_mag_target_max", 60));
             dataConfig.setPress_mag_target_min(sharedPreferences.getInt("Press_mag_target_min", 50));
             dataConfig.setInflate_time_target_max(sharedPreferences.getInt("Inflate_time_target_max", 1500));
             dataConfig.setInflate_time_target_min(sharedPreferences.getInt("Inflate_time_target_min", 500));
             dataConfig.setInflate_vol_target_max(sharedPreferences.getInt("Inflate_vol_target_max", 1000));
             dataConfig.setInflate_vol_target_min(sharedPreferences.getInt("Inflate_vol_target_min", 500));
         }
     }


    /**
     * Called only from initModelConfig's first-run branch. It writes the marker and every model
     * key in a single commit.
     */
    private void writeModelConfig(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ModelConfig","ModelConfig");
        editor.putInt("BeatCount", modelSettings.getBeatCount());
        editor.putInt("DefiCount", modelSettings.getDefiCount());
        editor.putBoolean("isCPR", modelSettings.isCPR());
        editor.putBoolean("isVoiceOpen", modelSettings.isVoiceOpen());
        // The literal 1 is the stored code for NO, matching the DefiType set just before this
        // method's only call.
        editor.putInt("DefiType", 1);
        editor.putInt("voiceVol", modelSettings.getVoiceVol());
        // commit writes synchronously and returns a success flag, which every write in this class
        // ignores.
        editor.commit();
    }

    /**
     * Called only from initRescueConfig's first run. It stores the marker, the mode, six
     * thresholds and six Used flags, and saveSuccessCondition later rewrites the same keys except
     * the marker.
     */
    private void writeRescueConfig(Context context){
         SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putString("RescueConfig","RescueConfig");
         editor.putInt("RescueMode", rescueConfig.getRescueMode());
        editor.putInt("OperationTime", rescueConfig.getOperationTime().getOperationTime());
        editor.putInt("InterruptTime", rescueConfig.getInterruptTime().getInterrputTime());
        editor.putInt("PressTimePercentage", rescueConfig.getPressTimePercentage().getPressTimePercentage());
        editor.putInt("PressCorrectPercentage", rescueConfig.getPressCorrectPercentage().getPressCorrectPercentage());
        editor.putInt("InflateCorrectPercentage",rescueConfig.getInflateCorrectPercentage().getInfalteCorrectPercentage());
        editor.putInt("PressFrequencyPercentage", rescueConfig.getPressFrequencyPercentage().getPressFrequencyPercentage());

        editor.putBoolean("OperationTimeUsed", rescueConfig.getOperationTime().isUsed());
        editor.putBoolean("InterruptTimeUsed", rescueConfig.getInterruptTime().isUsed());
        editor.putBoolean("PressTimePercentageUsed",rescueConfig.getPressTimePercentage().isUsed());
        editor.putBoolean("PressCorrectPercentageUsed" , rescueConfig.getPressCorrectPercentage().isUsed());
        editor.putBoolean("InflateCorrectPercentageUsed",rescueConfig.getInflateCorrectPercentage().isUsed());
        editor.putBoolean("PressFrequencyPercentageUsed", rescueConfig.getPressFrequencyPercentage().isUsed());
        editor.commit();
     }

     /**
      * Called only from initDataConfig's first run. It writes the marker and all sixteen bounds,
      * outer and target.
      */
     private void writeDataConfig(Context context){
         SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putString("DataConfig","DataConfig");
         editor.putInt("Inflate_time_max",dataConfig.getInflate_time_max());
         editor.putInt("Inflate_time_min",dataConfig.getInflate_time_min());
         editor.putInt("Inflate_vol_max",dataConfig.getInflate_vol_max());
         editor.putInt("Inflate_vol_min",dataConfig.getInflate_vol_min());
         editor.putInt("Press_mag_max",dataConfig.getPress_mag_max());
         editor.putInt("Press_mag_min",dataConfig.getPress_mag_min());
         editor.putInt("Press_speed_max",dataConfig.getPress_speed_max());
         editor.putInt("Press_speed_min",dataConfig.getPress_speed_min());

         editor.putInt("Inflate_time_target_max",dataConfig.getInflate_time_target_max());
         editor.putInt("Inflate_time_target_min",dataConfig.getInflate_time_target_min());
         editor.putInt("Inflate_vol_target_max",dataConfig.getInflate_vol_target_max());
         editor.putInt("Inflate_vol_target_min",dataConfig.getInflate_vol_target_min());
         editor.putInt("Press_mag_target_max",dataConfig.getPress_mag_target_max());
         editor.putInt("Press_mag_target_min",dataConfig.getPress_mag_target_min());
         editor.putInt("Press_speed_target_max",dataConfig.getPress_speed_target_max());
         editor.putInt("Press_speed_target_min",dataConfig.getPress_speed_target_min());
         editor.commit();
     }

     /**
      * Writes only the eight target bounds from the in-memory dataConfig, so the outer bounds in
      * the file keep their stored values. No marker is written. If this runs before initDataConfig
      * ever has, the next initDataConfig finds no marker and overwrites these values with the
      * literals.
      */
     public void saveDataConfig(Context context){
         SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("Inflate_time_target_max",dataConfig.getInflate_time_target_max());
         editor.putInt("Inflate_time_target_min",dataConfig.getInflate_time_target_min());
         editor.putInt("Inflate_vol_target_max",dataConfig.getInflate_vol_target_max());
         editor.putInt("Inflate_vol_target_min",dataConfig.getInflate_vol_target_min());
         editor.putInt("Press_mag_target_max",dataConfig.getPress_mag_target_max());
         editor.putInt("Press_mag_target_min",dataConfig.getPress_mag_target_min());
         editor.putInt("Press_speed_target_max",dataConfig.getPress_speed_target_max());
         editor.putInt("Press_speed_target_min",dataConfig.getPress_speed_target_min());
         editor.commit();
     }



     /**
      * Persists rescueConfig after callers edit it through getRescueConfig, using the same keys as
      * writeRescueConfig but without the marker. initRescueConfig must therefore have run once, or
      * its next run replaces these values with defaults.
      */
     public void saveSuccessCondition(Context context){
         SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("RescueMode", rescueConfig.getRescueMode());
         editor.putInt("OperationTime", rescueConfig.getOperationTime().getOperationTime());
         editor.putInt("InterruptTime", rescueConfig.getInterruptTime().getInterrputTime());
         editor.putInt("PressTimePercentage", rescueConfig.getPressTimePercentage().getPressTimePercentage());
         editor.putInt("PressCorrectPercentage", rescueConfig.getPressCorrectPercentage().getPressCorrectPercentage());
         editor.putInt("InflateCorrectPercentage",rescueConfig.getInflateCorrectPercentage().getInfalteCorrectPercentage());
         editor.putInt("PressFrequencyPercentage", rescueConfig.getPressFrequencyPercentage().getPressFrequencyPercentage());

         editor.putBoolean("OperationTimeUsed", rescueConfig.getOperationTime().isUsed());
         editor.putBoolean("InterruptTimeUsed", rescueConfig.getInterruptTime().isUsed());
         editor.putBoolean("PressTimePercentageUsed",rescueConfig.getPressTimePercentage().isUsed());
         editor.putBoolean("PressCorrectPercentageUsed" , rescueConfig.getPressCorrectPercentage().isUsed());
         editor.putBoolean("InflateCorrectPercentageUsed",rescueConfig.getInflateCorrectPercentage().isUsed());
         editor.putBoolean("PressFrequencyPercentageUsed", rescueConfig.getPressFrequencyPercentage().isUsed());
         editor.commit();
     }

    /**
     * Persists modelSettings after edits made through getModelSettings. Like the other save
     * methods it writes no marker, so initModelConfig must have run once first.
     */
    public void saveModelSetting(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("simhonghui", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("BeatCount", modelSettings.getBeatCount());
        editor.putBoolean("isVoiceOpen", modelSettings.isVoiceOpen());
        editor.putInt("DefiCount", modelSettings.getDefiCount());
        // These codes must stay in step with the decoding in initModelConfig. Changing one side
        // alone makes a saved YES or IGNORE reload as a different type.
        switch (modelSettings.getDefiType()){
            case YES:
                editor.putInt("DefiType", 0);
                break;
            case NO:
                editor.putInt("DefiType", 1);
                break;
            case IGNORE:
                editor.putInt("DefiType", 2);
                break;
        }
        editor.putBoolean("isCPR", modelSettings.isCPR());
        editor.putInt("voiceVol", modelSettings.getVoiceVol());
        editor.commit();
    }

    /**
     * Returns the stored operation time when its Used flag is set, else 0. For example,
     * OperationTime 140 with OperationTimeUsed true gives 140, and the same time with the flag
     * false gives 0.
     */
    public int initTimerEvent(){
        OperationTime operationTime = null;
        // Any exception from the getter is swallowed and, like a null result, leads to a return of
        // 0.
        try {
            operationTime = rescueConfig.getOperationTime();
        } catch (Exception e){

        }
        if (operationTime == null)
            return 0;
        if (operationTime.isUsed())
            return operationTime.getOperationTime();
        return 0;
    }

    /**
     * Builds the ordered steps from modelSettings: defibrillation entries first, then one
     * CPR_COMPLETE if CPR is on. For example, DefiType YES with DefiCount 2 and CPR true gives
     * [DEFIBRILLATION, DEFIBRILLATION, CPR_COMPLETE], while DefiType NO with CPR true gives just
     * [CPR_COMPLETE].
     */
    public List<OperationEvent> initTodoList(){
        List<OperationEvent> operationEventList = new ArrayList<>();
        if (modelSettings == null)
            return null;
        int defiCount =0;
        // DefiCount only counts when DefiType is YES. NO and IGNORE leave it at 0, and a zero or
        // negative count adds no DEFIBRILLATION entries.
        switch (modelSettings.getDefiType()){
            case YES:
                defiCount = modelSettings.getDefiCount();
                break;
        }
        for (int i = 0; i < defiCount; i++)
            operationEventList.add(OperationEvent.DEFIBRILLATION);

        // With CPR off and no defibrillation entries, the result is an empty list rather than
        // null.
        if (modelSettings.isCPR())
            operationEventList.add(OperationEvent.CPR_COMPLETE);

        return operationEventList;
    }

    /**
     * The getters return the live fields, not copies. Edits made through them change what the save
     * methods, initTimerEvent and initTodoList see next.
     */
    public RescueConfig getRescueConfig() {
        return rescueConfig;
    }

    public ModelSettings getModelSettings() {
        return modelSettings;
    }

    public DataConfig getDataConfig() {
        return dataConfig;
    }
}
