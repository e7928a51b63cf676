/*
 * Extends BaseInfo and nests a ResultBean of four strings. Callers go through getResult() first,
 * so they must check for a null result before reading fields.
 */
package com.albefen.jiuducaijing.bean;

public class UserLeveBean extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * These fields have no access modifier, so classes in the same package can read or write
         * them directly without the accessors. Each is null until assigned.
         */
        String gradeis;
        String bfb;
        String headimage;
        String syjyz;

        public String getGradeis() {
            return gradeis;
        }

        public void setGradeis(String gradeis) {
            this.gradeis = gradeis;
        }

        public String getBfb() {
            return bfb;
        }

        public void setBfb(String bfb) {
            this.bfb = bfb;
        }

        public String getSyjyz() {
            return syjyz;
        }

        public void setSyjyz(String syjyz) {
            this.syjyz = syjyz;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }
    }
}
