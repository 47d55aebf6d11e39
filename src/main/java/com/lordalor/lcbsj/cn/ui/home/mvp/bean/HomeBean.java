/*
 * Holds the home page reply: a return code and message, plus a result with report templates, ad
 * places, important notices, a host string and two feature switches. Every field has a plain
 * getter and setter and no logic. Lists and nested objects are null until set, while ints, doubles
 * and booleans start at zero or false. NoticeHomeDialog stores a notice's id when its button is
 * pressed.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

import java.util.List;

/**
 * 首页: report templates, banners, notices and the feature switches.
 */
public class HomeBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, so callers check getResult() before reading its fields.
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
     * adList and importantNotice may be null.
     */
    public static class ResultBean {

        /**
         * Each list getter returns the stored list itself, so changes made through it change this
         * bean.
         */
        private List<BizTemplateListBean> bizTemplateList;
        private List<AdListBean> adList;
        private String host;
        private List<ImportantNoticeBean> importantNotice;
        /**
         * Primitive booleans, so a switch that was never set reads as false, the same as one that
         * is off.
         */
        private boolean enableB2B;
        private boolean enableFriend;

        public List<BizTemplateListBean> getBizTemplateList() {
            return bizTemplateList;
        }

        public void setBizTemplateList(List<BizTemplateListBean> bizTemplateList) {
            this.bizTemplateList = bizTemplateList;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public void setAdList(List<AdListBean> adList) {
            this.adList = adList;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public List<ImportantNoticeBean> getImportantNotice() {
            return importantNotice;
        }

        public void setImportantNotice(List<ImportantNoticeBean> importantNotice) {
            this.importantNotice = importantNotice;
        }

        public boolean isEnableB2B() {
            return enableB2B;
        }

        public void setEnableB2B(boolean enableB2B) {
            this.enableB2B = enableB2B;
        }

        public boolean isEnableFriend() {
            return enableFriend;
        }

        public void setEnableFriend(boolean enableFriend) {
            this.enableFriend = enableFriend;
        }

        /**
         * One report template. companyId "3" marks the separate card.
         */
        public static class BizTemplateListBean {

            /**
             * An unset templateId reads as 0.
             */
            private int templateId;
            private String templateName;
            private String description;
            /**
             * The five amounts are doubles, each 0.0 when unset. Nothing here ties them to one
             * another.
             */
            private double price;
            private double costPrice;
            private double insidePrice;
            private double superPrice;
            private double directPushMoney;
            /**
             * Held as text, so a check for "3" has to use equals, and a null companyId matches
             * nothing.
             */
            private String companyId;
            private String icon;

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public double getInsidePrice() {
                return insidePrice;
            }

            public void setInsidePrice(double insidePrice) {
                this.insidePrice = insidePrice;
            }

            public double getSuperPrice() {
                return superPrice;
            }

            public void setSuperPrice(double superPrice) {
                this.superPrice = superPrice;
            }

            public double getDirectPushMoney() {
                return directPushMoney;
            }

            public void setDirectPushMoney(double directPushMoney) {
                this.directPushMoney = directPushMoney;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * adPlace 3 is the top banner; other places go to the bottom one.
         */
        public static class AdListBean {

            /**
             * An unset adPlace reads as 0, which is one of the other places.
             */
            private int adPlace;

            public int getAdPlace() {
                return adPlace;
            }

            public void setAdPlace(int adPlace) {
                this.adPlace = adPlace;
            }
        }

        /**
         * A notice shown once per noticeId.
         */
        public static class ImportantNoticeBean {

            /**
             * NoticeHomeDialog.setData receives this id, and its button saves it with
             * SpUserInfoPut.putnoticeId. Ids compare as text, so "07" and "7" count as different
             * notices.
             */
            private String noticeId;
            /**
             * The dialog loads this page as it is into its WebView, and noticeTitle fills the
             * dialog's title view.
             */
            private String detailUrl;
            private String noticeTitle;

            public String getNoticeId() {
                return noticeId;
            }

            public void setNoticeId(String noticeId) {
                this.noticeId = noticeId;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }
        }
    }
}
