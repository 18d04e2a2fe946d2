/*
 * Mutable score card holding integer scores for pressing, inflation and release, a total, and two
 * duration strings. Setters store values as given; nothing here derives totalScore from the part
 * scores.
 */
package com.syvanix.cpr100ghonghui.data;

/**
 * CPR评分卡
 */
public class CprScoreCardData {

    /**
     * 总分
     * 按压分
     * 呼吸分
     * 松开分
     * 总时间
     * 呼吸时间
     */
    private int totalScore = 0;
    private int pressScore = 0;
    private int inflateScore = 0;
    private int releaseScore = 0;
    /**
     * Durations are kept as preformatted text that starts at 00:00, not as numbers.
     */
    private String totalTime = "00:00";
    private String infalteTime = "00:00";

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getPressScore() {
        return pressScore;
    }

    public void setPressScore(int pressScore) {
        this.pressScore = pressScore;
    }

    public int getInflateScore() {
        return inflateScore;
    }

    public void setInflateScore(int inflateScore) {
        this.inflateScore = inflateScore;
    }

    public int getReleaseScore() {
        return releaseScore;
    }

    public void setReleaseScore(int releaseScore) {
        this.releaseScore = releaseScore;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getInfalteTime() {
        return infalteTime;
    }

    public void setInfalteTime(String infalteTime) {
        this.infalteTime = infalteTime;
    }
}
