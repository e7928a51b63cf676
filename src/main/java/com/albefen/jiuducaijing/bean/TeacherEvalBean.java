/*
 * Wraps a single result holding one evaluateId string on top of BaseInfo; result stays null until
 * setResult is called.
 */
package com.albefen.jiuducaijing.bean;

public class TeacherEvalBean extends BaseInfo {
    private TeacherEvalBean.ResultBean result;

    public TeacherEvalBean.ResultBean getResult() {
        return result;
    }

    public void setResult(TeacherEvalBean.ResultBean result) {
        this.result = result;
    }

    /**
     * The id is stored as a String exactly as set; nothing here checks or parses it.
     */
    public static class ResultBean {
        private String evaluateId;

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }
    }
}
