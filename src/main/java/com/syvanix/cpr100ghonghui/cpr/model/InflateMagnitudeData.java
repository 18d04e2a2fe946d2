/*
 * Inflation volume measurement with a stomach-inflation flag, starting at zero volume and zero
 * time and marked correct, encoded as a seven-field command.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

import org.apache.commons.lang3.StringUtils;

public class InflateMagnitudeData extends CPRMagnitudeData {
    private boolean isStomach;//发生胃胀气时为 true 其他为 false

    public InflateMagnitudeData(){
        this.value = 0;//默认为0
        this.time = 0;//默认为0
        this.isRight = true;//默认正确
        this.type = CPRDataType.INFLATE;
    }
    public boolean isStomach() {
        return isStomach;
    }

    public void setStomach(boolean isStomach) {
        this.isStomach = isStomach;
    }

    @Override
    public String[] toTcpCommand() {
        String[] results = new String[7];
        // Splits value in decimal: 650 gives "06" and "50"; 10000 or more gives a first field
        // longer than two characters.
        results[0] =  StringUtils.leftPad(""+value/100,2,"0");
        results[1] =  StringUtils.leftPad(""+ value%100,2,"0");
        results[2] =  magCmd;
        results[3] =  "00";

        if (isStomach)
        results[4] = "01";
        else
        results[4] = "00";

        // cmdTime shorter than four characters makes substring throw.
        results[5] = cmdTime.substring(0,2);
        results[6] = cmdTime.substring(2,4);
        return results;
    }
}
