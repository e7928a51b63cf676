/*
 * Wraps a video search response whose result is a list of SeekVideoItem rows, the same row type as
 * SeekAllListBean's video list; the sample below shows each row's keys.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

/**
 * 视频搜索、点播搜索实体类
 *
 */

public class SeekVideoBean extends BaseInfo {

    /**
     * result : [{"title":"视频标题","sharenum":"视频分享数","mid":"视频id","renqi":"人气","createtime":"创建时间","url":"视频地址","image":"视频封面","nickname":"昵称","userid":"用户ID","headimage":"头像"}]
     */

    private ArrayList<SeekVideoItem>result;

    public ArrayList<SeekVideoItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<SeekVideoItem> result) {
        this.result = result;
    }

}
