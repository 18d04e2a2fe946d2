/*
 * Press measurement that decodes a hex position code into a PressPosition and the correctness
 * flag, and encodes itself as a six-field command. cmdValue must be set before setPosition,
 * because the position decision reads it too.
 */
package com.syvanix.cpr100ghonghui.cpr.model;

import android.util.Log;

import org.apache.commons.lang3.StringUtils;

public class PressMagnitudeData extends CPRMagnitudeData {
    /**
     * position 朝向
     * pressPosition 位置
     * 根据指令
     * 正确的时候pressPosition=center
     * 错误的时候 位置为top、left、right、bottom
     */
    private String position;
    /**
     * Set by setPosition or directly; CPRDataConfig passes it to the listener and records "04" for
     * ERROR.
     */
    private PressPosition pressPosition;
    private boolean isReleaseRight;

    public PressMagnitudeData(){
        this.value = 0;//默认为0
        this.type = CPRDataType.PRESS;
        isReleaseRight = true;
        isRight = true;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;

        // cmdValue must be hex text, or parseInt throws NumberFormatException.
        int intSCmdValue = Integer.parseInt(cmdValue,16);
        if(intSCmdValue >= 0x80){
            pressPosition = PressPosition.ERROR;
        }

        int intPostion = Integer.parseInt(position, 16);

        // Picks by the highest set bit of the low four: "a" (10) gives RIGHT, "5" LEFT, "2"
        // BOTTOM, "1" TOP, each clearing isRight; 0 gives ERROR when cmdValue is 0x80 or more,
        // else CENTER, and neither of those touches isRight.
        if (intPostion / 8 >= 1) {
            pressPosition = PressPosition.RIGHT;
            this.setRight(false);
        } else if (intPostion / 4 >= 1) {
            pressPosition = PressPosition.LEFT;
            this.setRight(false);
        } else if (intPostion / 2 >= 1) {
            pressPosition = PressPosition.BOTTOM;
            this.setRight(false);
        } else if (intPostion / 1 >= 1) {
            pressPosition = PressPosition.TOP;
            this.setRight(false);
        } else if(intSCmdValue >= 0x80){
            pressPosition = PressPosition.ERROR;
        }else{
            pressPosition = PressPosition.CENTER;
        }
        Log.e("cprtag","position = "+position);
    }

    public boolean isReleaseRight() {
        return isReleaseRight;
    }

    public void setReleaseRight(boolean isReleaseRight) {
        this.isReleaseRight = isReleaseRight;

        // A false release also clears isRight; passing true never restores it.
        if(!isReleaseRight)
            this.setRight(false);
    }

    public PressPosition getPressPosition() {
        return pressPosition;
    }

    public void setPressPosition(PressPosition pressPosition) {
        this.pressPosition = pressPosition;
    }



    @Override
    public String[] toTcpCommand() {
        String[] results = new String[6];
        results[0] =  cmdValue;
        results[1] =  magCmd;

        if (isReleaseRight)
            results[2] = "00";
        else
            results[2] = "01";

        // A one-digit position such as "5" becomes "05".
        results[3] = StringUtils.leftPad(position,2,'0');
        results[4] = cmdTime.substring(0,2);
        results[5] = cmdTime.substring(2,4);
        return results;
    }


}
