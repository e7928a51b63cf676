/*
 * Holds a public result list of inner, non-static ResultBean records whose five string fields are
 * read and written directly.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class BuyColumnBean extends BaseInfo {

    public List<ResultBean> result;

    public class ResultBean{
        public String price;
        public String createtime;
        public String lunchfrom;
        public String title;
        public String specialId;
    }
}
