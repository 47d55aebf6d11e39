/*
 * Holds a reply of ticker lines: returnCode, returnMsg and a list of ResultBean, each wrapping one
 * String in data.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

import java.util.List;

/**
 * Recent queries shown in the scrolling ticker.
 */
public class RecentQueryBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when unset, so callers turning it into a list of strings must check it first; each data
     * entry may also be null.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One ticker line.
     */
    public static class ResultBean {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
