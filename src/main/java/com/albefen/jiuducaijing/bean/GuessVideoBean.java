package com.albefen.jiuducaijing.Bean;

import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;

/** A "guess you like" video of Api/TVideo/getvideodetail (the fields of a video list row). */
public class GuessVideoBean extends VideoSpageItemInfo.ResultBean {
}
