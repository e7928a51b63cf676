/*
 * Holds a list of category entries, each a catid and catname pair, on top of whatever BaseInfo
 * carries; result stays null until setResult runs.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class TVideoBean extends BaseInfo {
    private List<TVideoBean.ResultBean> result;

    public List<TVideoBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<TVideoBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * ResultBean has getters but no setters, so neither catid nor catname can be assigned through
     * any method.
     */
    public static class ResultBean {
        private String catid;
        private String catname;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }
    }
}
