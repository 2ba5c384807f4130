/*
 * Plain holder for one progress row: three display strings and two int codes, with no logic beyond
 * getters and setters.
 */
package com.galvino.hardhittercharge.bean.parkRecord;

/**
 * One row of the refund progress list.
 */
public class HHDParkFreeQuestionHandleProgressListBean {
    private String title;
    private String subTitle;
    /**
     * time is kept as a preformatted String rather than a timestamp, so it is shown as given.
     */
    private String time;
    /**
     * status and result are int codes whose values are not defined here; both read 0 until set.
     */
    private int status;
    private int result;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
