/*
 * Holds a notice-list reply: a return code, a message and a list of notices, each with an id, a
 * title, a detail page address and a creation time. Every getter returns its field as stored and
 * every setter overwrites it, with no checks or copies. A null list or a null field therefore
 * passes straight through to the caller.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 我的消息: notices. result may be null.
 */
public class MyNoticeBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Stays null until setResult is called, so callers must check it before iterating.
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
     * createTime needs at least 10 characters (yyyy-MM-dd...).
     */
    public static class ResultBean {

        private String noticeId;
        private String noticeTitle;
        /**
         * Stored as text, and its format is not checked here.
         */
        private String detailUrl;
        private String createTime;

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
