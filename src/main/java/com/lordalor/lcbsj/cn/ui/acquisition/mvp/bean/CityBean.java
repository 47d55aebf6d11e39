package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

import java.util.List;

/**
 * Province list parsed from a literal JSON string, not a server reply, so it has no envelope.
 */
public class CityBean {

    private List<ChinaBean> china;

    public List<ChinaBean> getChina() {
        return china;
    }

    public void setChina(List<ChinaBean> china) {
        this.china = china;
    }

    /**
     * One province; type is its selected state (JSON key "type").
     */
    public static class ChinaBean {

        private String name;
        private boolean type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }
    }
}
