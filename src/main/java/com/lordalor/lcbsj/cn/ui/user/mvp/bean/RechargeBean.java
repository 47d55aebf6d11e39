/*
 * Holds the recharge-offer reply: a return code, a message and a result that wraps the list of
 * offers. Each offer pairs two amounts and carries a boolean that marks the chosen offer on the
 * client. Accessors do nothing else.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 贝壳充值: the recharge offers.
 */
public class RechargeBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, and the offer list sits one level down, under result.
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
     * Offers in display order.
     */
    public static class ResultBean {

        /**
         * A null list means no offers were received, so callers must check it before iterating.
         */
        private List<RechargeActivityDTOBean> rechargeActivityDTO;

        public List<RechargeActivityDTOBean> getRechargeActivityDTO() {
            return rechargeActivityDTO;
        }

        public void setRechargeActivityDTO(List<RechargeActivityDTOBean> rechargeActivityDTO) {
            this.rechargeActivityDTO = rechargeActivityDTO;
        }

        /**
         * One offer: entryMoney shells for realMoney yuan. type is the client-side selection.
         */
        public static class RechargeActivityDTOBean {

            /**
             * Both amounts are doubles, so values such as 0.1 are not exact in binary. Format them
             * before showing them.
             */
            private double entryMoney;
            private double realMoney;
            /**
             * Defaults to false, so no offer is marked chosen until setType runs.
             */
            private boolean type;

            public double getEntryMoney() {
                return entryMoney;
            }

            public void setEntryMoney(double entryMoney) {
                this.entryMoney = entryMoney;
            }

            public double getRealMoney() {
                return realMoney;
            }

            public void setRealMoney(double realMoney) {
                this.realMoney = realMoney;
            }

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }
        }
    }
}
