/*
 * Turns a split result frame into a call on the IModelResult it was built with, passing along the
 * unsplit command string.
 */
package com.syvanix.cpr100ghonghui.mainModel.CommandHelper;

/**
 * 返回rescueController和autoController的结果如何处理
 * */
public class ResultHelper {
    private IModelResult iModelResult;
    public ResultHelper(IModelResult iModelResult){
        this.iModelResult = iModelResult;
    }
    /**
     * Only four-field frames whose fields 1 and 2 match count: x 30 30 y calls ModelSuccess and x
     * 40 40 y calls ModelFailed. Any other frame is ignored.
     */
    public void translateCmd(String cmd, String[] cmdGroups){
        switch (cmdGroups[1]){
            case "30":
                try{
                    // This break leaves the switch, not just the try.
                    if(cmdGroups.length != 4){
                        break;
                    }
                    if(cmdGroups[2].equals("30")){
                        iModelResult.ModelSuccess(cmd);
                    }
                }catch (Exception e){

                }
                break;
            case "40":
                try{
                    if(cmdGroups.length != 4){
                        break;
                    }
                    if(cmdGroups[2].equals("40")){
                        iModelResult.ModelFailed(cmd);
                    }
                }catch (Exception e){

                }
                break;
        }
    }



}
