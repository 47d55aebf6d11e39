package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

/**
 * ID card front recognised by the OCR service, not the app's server, so it has no envelope.
 */
public class IDCardFrontBean {

    private NameBean name;
    private AddressBean address;
    private IdcardNumberBean idcard_number;
    private GenderBean gender;

    public NameBean getName() {
        return name;
    }

    public void setName(NameBean name) {
        this.name = name;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public IdcardNumberBean getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(IdcardNumberBean idcard_number) {
        this.idcard_number = idcard_number;
    }

    public GenderBean getGender() {
        return gender;
    }

    public void setGender(GenderBean gender) {
        this.gender = gender;
    }

    /**
     * Holds the recognised text in result.
     */
    public static class NameBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds the recognised text in result.
     */
    public static class AddressBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds the recognised text in result.
     */
    public static class IdcardNumberBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds the recognised text in result.
     */
    public static class GenderBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
