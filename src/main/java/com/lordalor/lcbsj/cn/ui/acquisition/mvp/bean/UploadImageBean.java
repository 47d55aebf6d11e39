/*
 * Plain holder for the image-upload reply in the returnCode, returnMsg and result envelope, with
 * no logic.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

/**
 * Reply to an image upload; result is the stored image path.
 */
public class UploadImageBean {

    private int returnCode;
    private String returnMsg;
    /**
     * A String, unlike the Object results of other replies; it is null when the key is missing.
     */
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
