/*
 * Wraps a live search response whose result list reuses ChoiceItemInfo.ResultBean, the same row
 * type as the live list in SeekAllListBean.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

/**
 *正在直播搜索实体类
 */
public class SeekLiveBean extends BaseInfo {
    private ArrayList<ChoiceItemInfo.ResultBean> result;

    public ArrayList<ChoiceItemInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ChoiceItemInfo.ResultBean> result) {
        this.result = result;
    }
}
