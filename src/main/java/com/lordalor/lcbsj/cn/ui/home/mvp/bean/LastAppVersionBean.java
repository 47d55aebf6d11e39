/*
 * Holds a version-check reply: returnCode, returnMsg and a ResultBean with a version number,
 * description, download URL and force flag. Both classes only store and return their fields.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

/**
 * Newest app version; a null result means there is none newer.
 */
public class LastAppVersionBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Callers must null-check this before reading any version field.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * isForce is read as isIsForce().
     */
    public static class ResultBean {

        /**
         * A String, so comparing versions needs parsing: compared as text, "10" sorts before "9".
         */
        private String versionNo;
        private String description;
        private String downloadUrl;
        /**
         * A boolean defaults to false, so a force flag that is never set means the update is not
         * forced.
         */
        private boolean isForce;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public boolean isIsForce() {
            return isForce;
        }

        public void setIsForce(boolean isForce) {
            this.isForce = isForce;
        }
    }
}
