/*
 * Model of one training manikin in a list: selection and connection flags, an id code, list
 * position, name, address, bound student id and its own score card. Every constructor creates a
 * fresh CprScoreCardData. Only the name-only and ip-name constructors set code to 0; the others
 * leave it at -1. equals and hashCode both use only name, so two machines with the same name count
 * as the same in lists and hash sets.
 */
package com.syvanix.cpr100ghonghui.data;

/**
 * 人体模型（模型数据）
 */
public class HumanMachine {

    /**
     * isSelected 是否选中当前人体模型
     * isConnected 人体模型连接状态
     * code 连接的人体模型ID
     * pos 人体模型在列表中的位置
     * name 名称
     * ip ip地址
     * bindStudentId 绑定对应的 学生ID
     * cprScoreCardData 单个人体模型数据
     */
    private boolean isSelected = false;

    private boolean isConnected = false;

    private int code = -1;

    private int pos = -1;

    private String name = "";

    private String ip = "";

    /**
     * Stays null until setBindStudentId is called.
     */
    private String bindStudentId;

    private CprScoreCardData cprScoreCardData;

    public HumanMachine(){
        this.cprScoreCardData = new CprScoreCardData();
    }

    public HumanMachine(String name){
        this.name = name;
        this.code = 0;
        this.cprScoreCardData = new CprScoreCardData();
    }

    public HumanMachine(String ip, String name){
        this.ip = ip;
        this.name = name;
        this.code = 0;
        this.cprScoreCardData = new CprScoreCardData();
    }

    /**
     * This constructor sets pos but keeps code at -1.
     */
    public HumanMachine(String name, String ip, int pos){
        this.name = name;
        this.ip = ip;
        this.pos = pos;
        this.cprScoreCardData = new CprScoreCardData();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getBindStudentId() {
        return bindStudentId;
    }

    public void setBindStudentId(String bindStudentId) {
        this.bindStudentId = bindStudentId;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public CprScoreCardData getCprScoreCardData() {
        return cprScoreCardData;
    }

    public void setCprScoreCardData(CprScoreCardData cprScoreCardData) {
        this.cprScoreCardData = cprScoreCardData;
    }

    /**
     * 根据名字判断人体模型是否相同
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        else if(o instanceof HumanMachine){
            HumanMachine humanMachine = (HumanMachine) o;
            // If this machine's name is null, this call throws NullPointerException.
            return name.equals(humanMachine.name);
        }
        else{
            // Object.equals compares identity, which the first branch has already ruled out, so
            // this returns false.
            return super.equals(o);
        }
    }

    /**
     * From name alone, as equals compares, so equal machines share a hash code.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }


}
