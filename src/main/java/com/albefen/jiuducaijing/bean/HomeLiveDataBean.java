/*
 * Wraps one ResultBean that groups two lists, list of ChoiceBanner and zhibo of
 * ChoiceItemInfo.ResultBean, each null until its setter runs.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

public class HomeLiveDataBean extends BaseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ArrayList<ChoiceBanner> list;

        private ArrayList<ChoiceItemInfo.ResultBean> zhibo;

        /**
         * Returns the stored ArrayList itself, so adding or removing entries through it changes
         * this bean.
         */
        public ArrayList<ChoiceItemInfo.ResultBean> getZhibo() {
            return zhibo;
        }

        public void setZhibo(ArrayList<ChoiceItemInfo.ResultBean> zhibo) {
            this.zhibo = zhibo;
        }

        public ArrayList<ChoiceBanner> getList() {
            return list;
        }

        public void setList(ArrayList<ChoiceBanner> list) {
            this.list = list;
        }
    }
}
