package com.albefen.jiuducaijing.Bean;

import com.albefen.jiuducaijing.bean.TVideoBean;

/** A video category of Api/TVideo/getcattypeid (catid, catname), as the older screens name it. */
public class TVideo extends TVideoBean.ResultBean {
}
