/*
 * Callback that receives the raw command string and the level that BatteryHelper.translateCmd
 * derived from it.
 */
package com.syvanix.cpr100ghonghui.mainModel.battery;

public interface IBattery {

    public void onBatteryChanged(String commandId, int electricity);

}
