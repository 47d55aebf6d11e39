/*
 * Holds a reply listing the modules of a template: returnCode, returnMsg and a list of ResultBean,
 * each holding one module name.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

import java.util.List;

/**
 * Modules a report template contains.
 */
public class TemplateModuleBean {

    private int returnCode;
    private String returnMsg;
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
     * One module name.
     */
    public static class ResultBean {

        /**
         * The snake_case field gives the accessors getModule_name and setModule_name, so renaming
         * the field also renames both accessors.
         */
        private String module_name;

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }
    }
}
