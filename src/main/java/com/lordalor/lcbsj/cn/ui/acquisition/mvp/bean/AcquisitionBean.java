/*
 * Holds a return code, a return message and one ResultBean, which groups a LaUserInfoBean, a
 * UserGradeBean, an ExamineInfoBean and two strings into one tree. Every class is a mutable holder
 * with the implicit public no-argument constructor, private fields, and public getters and setters
 * that store and return values unchanged, with no validation, copying or cross-field logic. All
 * classes implement Serializable, so the whole tree can be written and read back with Java object
 * serialization as one graph, provided any value held in an Object-typed field is itself
 * serializable.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime derives one from
 * each class's shape; adding, removing, renaming or retyping a field changes it, and instances
 * serialized before the change then fail to read back with an InvalidClassException.
 */
public class AcquisitionBean implements Serializable {

    /**
     * Reads 0 until set, and nothing in this class interprets the value, so callers decide which
     * codes count as success.
     */
    private int returnCode;
    private String returnMsg;
    /**
     * Null until setResult is called, so getResult().getLaUserInfo() throws NullPointerException
     * on a bean whose result was never set; check it before reaching into the nested beans.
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
     * Static nested, so it can be created without an AcquisitionBean instance and holds no
     * reference to one.
     */
    public static class ResultBean implements Serializable {

        /**
         * These fields start with a capital letter, unlike those in the other classes, and the
         * accessors repeat that spelling; renaming one changes both the accessor names and the
         * derived serialVersionUID.
         */
        private LaUserInfoBean LaUserInfo;
        private UserGradeBean UserGrade;
        /**
         * A String here, while LaUserInfoBean has its own mainProject typed Object; the two are
         * separate fields and no code copies one into the other.
         */
        private String MainProject;
        private ExamineInfoBean ExamineInfo;
        /**
         * Stored as free text with no parsing or checking.
         */
        private String Useliving;

        /**
         * Returns the nested bean itself, not a copy, so changes made through it are seen by
         * everything that holds this ResultBean.
         */
        public LaUserInfoBean getLaUserInfo() {
            return LaUserInfo;
        }

        public void setLaUserInfo(LaUserInfoBean LaUserInfo) {
            this.LaUserInfo = LaUserInfo;
        }

        public UserGradeBean getUserGrade() {
            return UserGrade;
        }

        public void setUserGrade(UserGradeBean UserGrade) {
            this.UserGrade = UserGrade;
        }

        public String getMainProject() {
            return MainProject;
        }

        public void setMainProject(String MainProject) {
            this.MainProject = MainProject;
        }

        public ExamineInfoBean getExamineInfo() {
            return ExamineInfo;
        }

        public void setExamineInfo(ExamineInfoBean ExamineInfo) {
            this.ExamineInfo = ExamineInfo;
        }

        public String getUseliving() {
            return Useliving;
        }

        public void setUseliving(String Useliving) {
            this.Useliving = Useliving;
        }

        /**
         * Mixes String, int and Object fields; the int fields read 0 when never set, which cannot
         * be told apart from a real 0.
         */
        public static class LaUserInfoBean implements Serializable {

            private String laUserId;
            private String organizationType;
            private String organizationFullName;
            private String organizationAbbreviation;
            private String teamName;
            private String teamDescption;
            private String businessPhone;
            private String city;
            private String address;
            /**
             * The fee fields are Strings, so arithmetic needs parsing first, and callers must
             * handle a null or non-numeric value themselves.
             */
            private String loanFee;
            private String otherFee;
            /**
             * The image fields are plain Strings; this class holds no image data and never checks
             * their contents.
             */
            private String headImage;
            private String personalLogoImage;
            private String workImage;
            private String workProofImage;
            private String businessLicenseImage;
            private String laborContractImage;
            /**
             * Declared as Object, so a stored value comes back untyped; callers must test it with
             * instanceof before casting, and for serialization to succeed it must itself be
             * Serializable or null.
             */
            private Object identityNo;
            private Object realName;
            private Object workUnit;
            private Object mainProject;
            private Object identityTerm;
            private Object businessRange;
            private Object identityFrontImage;
            private Object identityReverseImage;
            private Object livingImage;
            /**
             * The int fields sortWeight, status, appraiseScore and age default to 0, with no range
             * checks on what is set.
             */
            private int sortWeight;
            private int status;
            /**
             * Dates are kept as unparsed Strings in whatever format they were set.
             */
            private String createDate;
            private int appraiseScore;
            private Object sex;
            private int age;
            private Object laAppraiseDto;
            private Object laAppraiseLabelCnt;
            /**
             * applyStatusString and applyStatus are independent fields; setting one never updates
             * the other, so the two can disagree.
             */
            private String applyStatusString;
            private Object laAppraiseCount;
            private int applyStatus;

            public String getLaUserId() {
                return laUserId;
            }

            public void setLaUserId(String laUserId) {
                this.laUserId = laUserId;
            }

            public String getOrganizationType() {
                return organizationType;
            }

            public void setOrganizationType(String organizationType) {
                this.organizationType = organizationType;
            }

            public String getOrganizationFullName() {
                return organizationFullName;
            }

            public void setOrganizationFullName(String organizationFullName) {
                this.organizationFullName = organizationFullName;
            }

            public String getOrganizationAbbreviation() {
                return organizationAbbreviation;
            }

            public void setOrganizationAbbreviation(String organizationAbbreviation) {
                this.organizationAbbreviation = organizationAbbreviation;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getTeamDescption() {
                return teamDescption;
            }

            public void setTeamDescption(String teamDescption) {
                this.teamDescption = teamDescption;
            }

            public String getBusinessPhone() {
                return businessPhone;
            }

            public void setBusinessPhone(String businessPhone) {
                this.businessPhone = businessPhone;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLoanFee() {
                return loanFee;
            }

            public void setLoanFee(String loanFee) {
                this.loanFee = loanFee;
            }

            public String getOtherFee() {
                return otherFee;
            }

            public void setOtherFee(String otherFee) {
                this.otherFee = otherFee;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getPersonalLogoImage() {
                return personalLogoImage;
            }

            public void setPersonalLogoImage(String personalLogoImage) {
                this.personalLogoImage = personalLogoImage;
            }

            public String getWorkImage() {
                return workImage;
            }

            public void setWorkImage(String workImage) {
                this.workImage = workImage;
            }

            public String getWorkProofImage() {
                return workProofImage;
            }

            public void setWorkProofImage(String workProofImage) {
                this.workProofImage = workProofImage;
            }

            public String getBusinessLicenseImage() {
                return businessLicenseImage;
            }

            public void setBusinessLicenseImage(String businessLicenseImage) {
                this.businessLicenseImage = businessLicenseImage;
            }

            public String getLaborContractImage() {
                return laborContractImage;
            }

            public void setLaborContractImage(String laborContractImage) {
                this.laborContractImage = laborContractImage;
            }

            public Object getIdentityNo() {
                return identityNo;
            }

            public void setIdentityNo(Object identityNo) {
                this.identityNo = identityNo;
            }

            public Object getRealName() {
                return realName;
            }

            public void setRealName(Object realName) {
                this.realName = realName;
            }

            public Object getWorkUnit() {
                return workUnit;
            }

            public void setWorkUnit(Object workUnit) {
                this.workUnit = workUnit;
            }

            public Object getMainProject() {
                return mainProject;
            }

            public void setMainProject(Object mainProject) {
                this.mainProject = mainProject;
            }

            public Object getIdentityTerm() {
                return identityTerm;
            }

            public void setIdentityTerm(Object identityTerm) {
                this.identityTerm = identityTerm;
            }

            public Object getBusinessRange() {
                return businessRange;
            }

            public void setBusinessRange(Object businessRange) {
                this.businessRange = businessRange;
            }

            public Object getIdentityFrontImage() {
                return identityFrontImage;
            }

            public void setIdentityFrontImage(Object identityFrontImage) {
                this.identityFrontImage = identityFrontImage;
            }

            public Object getIdentityReverseImage() {
                return identityReverseImage;
            }

            public void setIdentityReverseImage(Object identityReverseImage) {
                this.identityReverseImage = identityReverseImage;
            }

            public Object getLivingImage() {
                return livingImage;
            }

            public void setLivingImage(Object livingImage) {
                this.livingImage = livingImage;
            }

            public int getSortWeight() {
                return sortWeight;
            }

            public void setSortWeight(int sortWeight) {
                this.sortWeight = sortWeight;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getAppraiseScore() {
                return appraiseScore;
            }

            public void setAppraiseScore(int appraiseScore) {
                this.appraiseScore = appraiseScore;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public Object getLaAppraiseDto() {
                return laAppraiseDto;
            }

            public void setLaAppraiseDto(Object laAppraiseDto) {
                this.laAppraiseDto = laAppraiseDto;
            }

            public Object getLaAppraiseLabelCnt() {
                return laAppraiseLabelCnt;
            }

            public void setLaAppraiseLabelCnt(Object laAppraiseLabelCnt) {
                this.laAppraiseLabelCnt = laAppraiseLabelCnt;
            }

            public String getApplyStatusString() {
                return applyStatusString;
            }

            public void setApplyStatusString(String applyStatusString) {
                this.applyStatusString = applyStatusString;
            }

            public Object getLaAppraiseCount() {
                return laAppraiseCount;
            }

            public void setLaAppraiseCount(Object laAppraiseCount) {
                this.laAppraiseCount = laAppraiseCount;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }
        }

        /**
         * gradeShowPrice is an int while gradeCost is a double, so 9.9 fits gradeCost but
         * gradeShowPrice can only take whole numbers.
         */
        public static class UserGradeBean implements Serializable {

            private int userGradeId;
            private String gradeName;
            private int gradeShowPrice;
            /**
             * As a double, a cost can carry binary rounding error, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004, so comparing or displaying sums needs rounding.
             */
            private double gradeCost;
            /**
             * Because the field is named isEffective, its accessors are isIsEffective and
             * setIsEffective; it reads false until set.
             */
            private boolean isEffective;

            public int getUserGradeId() {
                return userGradeId;
            }

            public void setUserGradeId(int userGradeId) {
                this.userGradeId = userGradeId;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public int getGradeShowPrice() {
                return gradeShowPrice;
            }

            public void setGradeShowPrice(int gradeShowPrice) {
                this.gradeShowPrice = gradeShowPrice;
            }

            public double getGradeCost() {
                return gradeCost;
            }

            public void setGradeCost(double gradeCost) {
                this.gradeCost = gradeCost;
            }

            public boolean isIsEffective() {
                return isEffective;
            }

            public void setIsEffective(boolean isEffective) {
                this.isEffective = isEffective;
            }
        }

        /**
         * Its laUserId is separate from the one in LaUserInfoBean; nothing in this class links or
         * compares the two.
         */
        public static class ExamineInfoBean implements Serializable {

            private String examineId;
            private String laUserId;
            /**
             * A bare int with no named constants in this file, so the meaning of each code is
             * decided elsewhere; it reads 0 when unset.
             */
            private int examineType;
            private String examineOpinion;
            /**
             * The modify-prefixed Object fields carry the same instanceof and serialization rules
             * as the Object fields in LaUserInfoBean.
             */
            private Object modifyBusinessPhone;
            private Object modifyMainProject;
            private Object modifyWorkUnit;
            private Object modifyBusinessRange;
            private Object modifyWorkProofImage;
            private Object modifyWorkImage;
            /**
             * modifyDate and examineDate are independent Strings; nothing orders or compares them.
             */
            private String modifyDate;
            private String examineDate;
            private String examineName;

            public String getExamineId() {
                return examineId;
            }

            public void setExamineId(String examineId) {
                this.examineId = examineId;
            }

            public String getLaUserId() {
                return laUserId;
            }

            public void setLaUserId(String laUserId) {
                this.laUserId = laUserId;
            }

            public int getExamineType() {
                return examineType;
            }

            public void setExamineType(int examineType) {
                this.examineType = examineType;
            }

            public String getExamineOpinion() {
                return examineOpinion;
            }

            public void setExamineOpinion(String examineOpinion) {
                this.examineOpinion = examineOpinion;
            }

            public Object getModifyBusinessPhone() {
                return modifyBusinessPhone;
            }

            public void setModifyBusinessPhone(Object modifyBusinessPhone) {
                this.modifyBusinessPhone = modifyBusinessPhone;
            }

            public Object getModifyMainProject() {
                return modifyMainProject;
            }

            public void setModifyMainProject(Object modifyMainProject) {
                this.modifyMainProject = modifyMainProject;
            }

            public Object getModifyWorkUnit() {
                return modifyWorkUnit;
            }

            public void setModifyWorkUnit(Object modifyWorkUnit) {
                this.modifyWorkUnit = modifyWorkUnit;
            }

            public Object getModifyBusinessRange() {
                return modifyBusinessRange;
            }

            public void setModifyBusinessRange(Object modifyBusinessRange) {
                this.modifyBusinessRange = modifyBusinessRange;
            }

            public Object getModifyWorkProofImage() {
                return modifyWorkProofImage;
            }

            public void setModifyWorkProofImage(Object modifyWorkProofImage) {
                this.modifyWorkProofImage = modifyWorkProofImage;
            }

            public Object getModifyWorkImage() {
                return modifyWorkImage;
            }

            public void setModifyWorkImage(Object modifyWorkImage) {
                this.modifyWorkImage = modifyWorkImage;
            }

            public String getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(String modifyDate) {
                this.modifyDate = modifyDate;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }

            public String getExamineName() {
                return examineName;
            }

            /**
             * Like every setter in this file, stores the argument as given, null included, with no
             * trimming or checks.
             */
            public void setExamineName(String examineName) {
                this.examineName = examineName;
            }
        }
    }
}
