/*
 * Maps split state frames onto IStateCommand callbacks, keyed on the function field in
 * cmdGroups[1].
 */
package com.syvanix.cpr100ghonghui.mainModel.CommandHelper;

/**
 * 状态部分数据
 * */
public class StateDataHelper {
    IStateCommand iStateCommand;
    public StateDataHelper(IStateCommand iStateCommand){
        this.iStateCommand = iStateCommand;
    }
    /**
     * 说明：将串口输入的命令，最终转换为各接口函数
     * */
    public void translateCmd(String cmd, String[] cmdGroups){
        //这里cmdGroups[0]即CMD头默认为03
        switch (cmdGroups[1]){ //命令的功能
            // Case 00 fires peopleInit only when there are exactly six fields; frames of any other
            // length are dropped without notice.
            case "00":
                if(cmdGroups.length == 6){ //人未进入或被初始化
                    iStateCommand.peopleInit();
                }
                break;
            // Case 03 fires peopleReady only for four fields with field 2 equal to 11, e.g. 03 03
            // 11 xx.
            case "03": //03参数设定依据状态
                if(cmdGroups.length != 4){
                    break;
                }
                if(cmdGroups[2].equals("11")){//人已经准备好了，可以启动runable
                    iStateCommand.peopleReady();
                }
                break;
            default:
                break;
        }
    }

}
