/*
 * Response model built only from public fields: a result holding an Eye of four integer lists, a
 * StockDetail quote summary and a list of Focus entries. The inner classes are not static, so each
 * Eye, StockDetail or Focus instance belongs to an enclosing Result, and each Result to an
 * enclosing StockInfo.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class StockInfo extends BaseInfo {

    public Result result;

    public class Result {

        public class Focus {
            public String headimage;
            public String userid;
        }

        public class Eye {
            public List<Integer> today;
            public List<Integer> day7;
            public List<Integer> day30;
            public List<Integer> year;
        }

        public class StockDetail {
            public String changePrice;
            public String changePricePercent;
            public String highPrice;
            public String indexOrStock;
            public String isSelfSelect;
            public String lowPrice;
            public String stockCode;
            public String stockId;
            public String symbol;
            public String totalValueTraded;
            public String tradePrice;
            public String tradeVolume;
        }

        public Eye eye;

        public StockDetail stockDetail;

        public List<Focus> focus;
    }
}
