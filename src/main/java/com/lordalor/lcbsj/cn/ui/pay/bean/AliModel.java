package com.lordalor.lcbsj.cn.ui.pay.bean;

/**
 * Alipay SDK pay result map read back as a bean; resultStatus "9000" is paid. Not a server
 * reply, so it has no envelope.
 */
public class AliModel {

    private String resultStatus;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
