package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

/**
 * Reply to a report query. returnCode 10007 means too few shells; a non-empty result is
 * success.
 */
public class QueryReportBean {

    private int returnCode;
    private String returnMsg;
    private String result;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
