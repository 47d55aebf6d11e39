/*
 * Holds the server's evaluation reply in the shared envelope of returnCode, returnMsg and result.
 * Inside result sit the header numbers, a list of label counts and a list of evaluation rows.
 * Every type here is a plain holder with one getter and setter per field and no logic. The field
 * names must match the JSON keys they are filled from, so renaming one silently leaves it at its
 * default.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

import java.util.List;

/**
 * A page of evaluations with the header score and label counts.
 */
public class EvaluateBean {

    /**
     * An absent key leaves this int at 0, which a caller cannot tell from a real 0 code.
     */
    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply carries no result, so callers must check it before reaching the lists.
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
     * Header values, label counts and the page's evaluations.
     */
    public static class ResultBean {

        /**
         * Nothing here ties count to the size of data; the two are filled independently.
         */
        private int count;
        /**
         * The header score is a double while each row's score is a float, and nothing here
         * converts between them.
         */
        private double appraiseScore;
        /**
         * Null rather than empty when the key is missing.
         */
        private List<LabelsBean> labels;
        /**
         * Also null, not an empty list, when the key is missing.
         */
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getAppraiseScore() {
            return appraiseScore;
        }

        public void setAppraiseScore(double appraiseScore) {
            this.appraiseScore = appraiseScore;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One label and how often it was given.
         */
        public static class LabelsBean {

            private String label;
            /**
             * An absent count reads as 0.
             */
            private int cnt;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getCnt() {
                return cnt;
            }

            public void setCnt(int cnt) {
                this.cnt = cnt;
            }
        }

        /**
         * One evaluation. score is a float for the RatingBar.
         */
        public static class DataBean {

            private String appraiseUserName;
            private String content;
            /**
             * Kept as the server's text; no date parsing happens here.
             */
            private String createTime;
            /**
             * A JSON number lands here narrowed to float precision, so digits beyond that are
             * lost.
             */
            private float score;

            public String getAppraiseUserName() {
                return appraiseUserName;
            }

            public void setAppraiseUserName(String appraiseUserName) {
                this.appraiseUserName = appraiseUserName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
