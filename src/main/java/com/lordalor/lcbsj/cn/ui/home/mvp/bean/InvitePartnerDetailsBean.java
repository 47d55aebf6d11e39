/*
 * Holds a reply listing templates, each with an id, name, description and invite reward, under a
 * returnCode and returnMsg. Both classes only store and return their fields, with no checks.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

import java.util.List;

/**
 * Templates with the partner invite reward of each.
 */
public class InvitePartnerDetailsBean {

    private int returnCode;
    private String returnMsg;
    /**
     * A list rather than a single object; it is null when unset, and getResult returns this same
     * list object.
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
     * One template row.
     */
    public static class ResultBean {

        private int templateId;
        private String templateName;
        private String description;
        /**
         * Kept as a String rather than a number, so any arithmetic on the reward needs parsing
         * first, and a null or non-numeric value must be handled there.
         */
        private String inviteMoney;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getInviteMoney() {
            return inviteMoney;
        }

        public void setInviteMoney(String inviteMoney) {
            this.inviteMoney = inviteMoney;
        }
    }
}
