/*
 * Holds the banner reply: a return code, a message and a list of banners, each pairing an image
 * address with a tap target. Accessors read and write the fields directly with no checks, so an
 * absent list stays null.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * Banners of the red-packet campaign screen.
 */
public class PacketBannerListBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, and a null list and an empty list are separate cases the caller must both
     * handle.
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
     * One banner: adUrl is its image, clickUrl where a tap leads.
     */
    public static class ResultBean {

        private String adUrl;
        private String clickUrl;

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }
    }
}
