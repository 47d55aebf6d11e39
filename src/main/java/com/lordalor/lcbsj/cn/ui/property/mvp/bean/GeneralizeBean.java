/*
 * Holds one page of promotion templates as a return code, a message and a list. Each row carries a
 * template's name and id, two prices, an invite reward and a description.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * 推广管理: one page of templates with their invite rewards.
 */
public class GeneralizeBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no list, while an empty list is a page with no templates.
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
     * The list shows templateName; sharing uses templateId and templateName.
     */
    public static class ResultBean {

        private String templateName;
        /**
         * Both prices are doubles that stay 0.0 when the reply leaves them out.
         */
        private double inside_price;
        private double cost_price;
        /**
         * Held as text, unlike the two prices, so it keeps the form the reply gave and must be
         * parsed before any sum.
         */
        private String inviteMoney;
        private String description;
        /**
         * An int that stays 0 when absent, so a missing id cannot be told apart from an id of 0.
         */
        private int templateId;

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public double getInside_price() {
            return inside_price;
        }

        public void setInside_price(double inside_price) {
            this.inside_price = inside_price;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public String getInviteMoney() {
            return inviteMoney;
        }

        public void setInviteMoney(String inviteMoney) {
            this.inviteMoney = inviteMoney;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }
    }
}
