package com.lordalor.lcbsj.cn.ui.promotion.mvp.body;

/**
 * @Description 申请条件: one condition of a product, with the value the applicant fills in. Java,
 * because callers use setX calls and the content property alike.
 */
public class Conditions {

    /**
     * pcId : 产品分类ID
     * laProductId : 产品ID
     * name : 条件名称
     * keyword :
     * content : the product's requirement
     * conditionsValue : the applicant's value
     */
    private String pcId = "";
    private String laProductId = "";
    private String name = "";
    private String keyword = "";
    private String content = "";
    /**
     * Stays "" until set, so an unticked condition is sent with an empty value.
     */
    private String conditionsValue = "";

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public String getLaProductId() {
        return laProductId;
    }

    public void setLaProductId(String laProductId) {
        this.laProductId = laProductId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConditionsValue() {
        return conditionsValue;
    }

    public void setConditionsValue(String conditionsValue) {
        this.conditionsValue = conditionsValue;
    }
}
