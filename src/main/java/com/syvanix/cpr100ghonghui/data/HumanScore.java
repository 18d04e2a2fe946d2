/*
 * Score row that pairs a manikin name and a student name with one total score. Both constructors
 * start StudentName empty, and the no-argument one also starts the machine name empty and the
 * score at 0, so the getters return null only if a setter stores null.
 */
package com.syvanix.cpr100ghonghui.data;

/**
 * 单个人体模型总分
 */
public class HumanScore {
    private String HumanMachineName;
    private String StudentName;
    private int Score;

    public HumanScore(){
        this.HumanMachineName = "";
        this.StudentName = "";
        this.Score = 0;
    }

    public HumanScore(String HumanMachineName,int Score){
        this.HumanMachineName = HumanMachineName;
        this.StudentName = "";
        this.Score = Score;
    }

    public String getHumanMachineName() {
        return HumanMachineName;
    }

    public void setHumanMachineName(String humanMachineName) {
        HumanMachineName = humanMachineName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
