package com.albefen.jiuducaijing.Bean;

import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;

/** A video row of Api/TVideo/getvideospage, as the older screens name it. */
public class VideoSpageItem extends VideoSpageItemInfo.ResultBean {
}
