/*
 * Groups CircleBean items under titles: the result is a list of sections, each with its own title
 * and list of CircleBean data, layered on the BaseInfo fields.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class NewFinancialCircleBean extends BaseInfo {
    private List<NewFinancialCircleBean.ResultBean> result;

    public List<NewFinancialCircleBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<NewFinancialCircleBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until setData is called, so callers check it before iterating over a section.
         */
        private List<CircleBean> data;
        private String title;

        public List<CircleBean> getData() {
            return data;
        }

        public void setData(List<CircleBean> data) {
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
