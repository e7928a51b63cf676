package com.albefen.jiuducaijing.Bean;

import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;

/** A video found by the older search (the fields of a video list row). */
public class SearchVideoBean extends VideoSpageItemInfo.ResultBean {
}
