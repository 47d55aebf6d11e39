/*
 * Holds the reply to a banner click log: a return code, a message and a result of any type, each
 * with a plain getter and setter.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

/**
 * Reply to a banner click log; nothing in it is read.
 */
public class ClickLogBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Typed Object, so a reader must cast it, and it is null until set.
     */
    private Object result;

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
