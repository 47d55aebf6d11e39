package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Face verification reply of the liveness service, not of the app's server, so it has no
 * envelope.
 */
public class FaceBean {

    private ResultFaceidBean result_faceid;

    public ResultFaceidBean getResult_faceid() {
        return result_faceid;
    }

    public void setResult_faceid(ResultFaceidBean result_faceid) {
        this.result_faceid = result_faceid;
    }

    /**
     * Passes when confidence reaches the 1e-5 threshold.
     */
    public static class ResultFaceidBean {

        private double confidence;
        private ThresholdsBean thresholds;

        public double getConfidence() {
            return confidence;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public ThresholdsBean getThresholds() {
            return thresholds;
        }

        public void setThresholds(ThresholdsBean thresholds) {
            this.thresholds = thresholds;
        }

        /**
         * Only the 1e-5 threshold is read; its JSON key is "1e-5".
         */
        public static class ThresholdsBean {

            @SerializedName("1e-5")
            private double _$1e5;

            public double get_$1e5() {
                return _$1e5;
            }

            public void set_$1e5(double _$1e5) {
                this._$1e5 = _$1e5;
            }
        }
    }
}
