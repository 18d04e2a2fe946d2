/*
 * Turns a battery status message that is already split into parts into one of the levels 1, 2, 4
 * or 5. It passes that level, with the raw command string, to the IBattery callback.
 */
package com.syvanix.cpr100ghonghui.mainModel.battery;

/**
 * 解析有关电量的数据
 */

public class BatteryHelper {
    private IBattery iBattery;

    public BatteryHelper(IBattery iBattery){
        this.iBattery = iBattery;
    }

    public void translateCmd(String cmd, String[] parameter){
        // Messages whose second part is not "05" are dropped with no callback. parameter needs at
        // least three entries, or the indexing throws.
        if (!parameter[1].equals("05"))
            return;
        String command = parameter[2];
        int electricityLevel;
        switch (command){
            case "73":
                electricityLevel = 1;
                break;
            case "72":
                electricityLevel = 2;
                break;
            case "71":
                electricityLevel = 4;
                break;
            case "70":
            // Any code not listed, "70" included, gives 5. For example, "72" gives 2.
            default:
                electricityLevel = 5;
                break;
        }

        iBattery.onBatteryChanged(cmd,electricityLevel);
    }
}
