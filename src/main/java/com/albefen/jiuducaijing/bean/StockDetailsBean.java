/*
 * Plain data holder for a stock detail response: an outer object with one result, which groups a
 * five-level buy/sell book, a quote summary, a list of individual trades, a list of per-minute
 * points and a date string. Static nested classes give each part its own type. Every field is
 * private and reached through a getter/setter pair, with no logic or validation. Almost every
 * value is kept as text, so parsing, formatting and null checks fall to the code that reads these
 * objects.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * Inherits whatever BaseInfo defines and adds only the result payload.
 */
public class StockDetailsBean extends BaseInfo {

    /**
     * Null until set, and no default object is created, so a call chain such as
     * getResult().getMinute() throws NullPointerException when result was never filled.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing StockDetailsBean instance.
     * Its five parts are independent and any of them stays null when absent.
     */
    public static class ResultBean {
        /**
         * Order-book snapshot; null when absent, and its inner values are independent Strings.
         */
        private FiveSpeedBean fiveSpeed;

        /**
         * Date of the quote as text. MinuteBean carries its own hqDate per point, and no code
         * links the two.
         */
        private String hqDate;
        /**
         * Summary quote. Nothing here keeps its tradePrice in step with the last tick or the last
         * minute point.
         */
        private StockDetailBean stockDetail;
        /**
         * Spelled with an underscore, unlike its siblings, and the accessor names repeat that
         * spelling, so any code that binds by field or property name depends on it.
         */
        private List<DetailTicksBean> detail_ticks;
        /**
         * Per-minute points in the order they were stored; no sorting or de-duplication happens
         * here.
         */
        private List<MinuteBean> minute;

        public FiveSpeedBean getFiveSpeed() {
            return fiveSpeed;
        }

        public void setFiveSpeed(FiveSpeedBean fiveSpeed) {
            this.fiveSpeed = fiveSpeed;
        }

        public String getHqDate() {
            return hqDate;
        }

        public void setHqDate(String hqDate) {
            this.hqDate = hqDate;
        }

        public StockDetailBean getStockDetail() {
            return stockDetail;
        }

        public void setStockDetail(StockDetailBean stockDetail) {
            this.stockDetail = stockDetail;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes ticks
         * changes what every later caller sees.
         */
        public List<DetailTicksBean> getDetail_ticks() {
            return detail_ticks;
        }

        /**
         * Stores the given reference as is; passing null is allowed and makes getDetail_ticks()
         * return null.
         */
        public void setDetail_ticks(List<DetailTicksBean> detail_ticks) {
            this.detail_ticks = detail_ticks;
        }

        public List<MinuteBean> getMinute() {
            return minute;
        }

        public void setMinute(List<MinuteBean> minute) {
            this.minute = minute;
        }

        /**
         * Five price levels per side, each a price/volume pair numbered 1 to 5. In the sample
         * above, buy prices fall and sell prices rise as the number grows, from buy 17.04 down to
         * 17.00 and from sell 17.05 up to 17.09. Level 1 on each side therefore sits closest to
         * the gap between the sides: 17.05 - 17.04 = 0.01.
         */
        public static class FiveSpeedBean {
            /**
             * buyPrice1 : 17.04
             * buyVolume1 : 161896
             * buyPrice2 : 17.03
             * buyVolume2 : 225247
             * buyPrice3 : 17.02
             * buyVolume3 : 240412
             * buyPrice4 : 17.01
             * buyVolume4 : 258252
             * buyPrice5 : 17.00
             * buyVolume5 : 202510
             * sellPrice1 : 17.05
             * sellVolume1 : 280
             * sellPrice2 : 17.06
             * sellVolume2 : 1660
             * sellPrice3 : 17.07
             * sellVolume3 : 2815
             * sellPrice4 : 17.08
             * sellVolume4 : 6569
             * sellPrice5 : 17.09
             * sellVolume5 : 8162
             */

            private String buyPrice1;
            /**
             * All twenty fields are Strings. Prices like "17.00" keep their trailing zeros for
             * display, while Double.parseDouble("17.00") yields 17.0. Volumes like "161896" need
             * integer parsing before any sum, and parsing null or non-numeric text throws.
             */
            private String buyVolume1;
            private String buyPrice2;
            private String buyVolume2;
            private String buyPrice3;
            private String buyVolume3;
            private String buyPrice4;
            private String buyVolume4;
            private String buyPrice5;
            private String buyVolume5;
            /**
             * Sell fields mirror the buy fields one for one. Nothing here checks that sellPrice1
             * is above buyPrice1 or that the levels are in order.
             */
            private String sellPrice1;
            private String sellVolume1;
            private String sellPrice2;
            private String sellVolume2;
            private String sellPrice3;
            private String sellVolume3;
            private String sellPrice4;
            private String sellVolume4;
            private String sellPrice5;
            private String sellVolume5;

            /**
             * Accessors only pass values through, so a missing level reads as null rather than as
             * "0".
             */
            public String getBuyPrice1() {
                return buyPrice1;
            }

            public void setBuyPrice1(String buyPrice1) {
                this.buyPrice1 = buyPrice1;
            }

            public String getBuyVolume1() {
                return buyVolume1;
            }

            public void setBuyVolume1(String buyVolume1) {
                this.buyVolume1 = buyVolume1;
            }

            public String getBuyPrice2() {
                return buyPrice2;
            }

            public void setBuyPrice2(String buyPrice2) {
                this.buyPrice2 = buyPrice2;
            }

            public String getBuyVolume2() {
                return buyVolume2;
            }

            public void setBuyVolume2(String buyVolume2) {
                this.buyVolume2 = buyVolume2;
            }

            public String getBuyPrice3() {
                return buyPrice3;
            }

            public void setBuyPrice3(String buyPrice3) {
                this.buyPrice3 = buyPrice3;
            }

            public String getBuyVolume3() {
                return buyVolume3;
            }

            public void setBuyVolume3(String buyVolume3) {
                this.buyVolume3 = buyVolume3;
            }

            public String getBuyPrice4() {
                return buyPrice4;
            }

            public void setBuyPrice4(String buyPrice4) {
                this.buyPrice4 = buyPrice4;
            }

            public String getBuyVolume4() {
                return buyVolume4;
            }

            public void setBuyVolume4(String buyVolume4) {
                this.buyVolume4 = buyVolume4;
            }

            public String getBuyPrice5() {
                return buyPrice5;
            }

            public void setBuyPrice5(String buyPrice5) {
                this.buyPrice5 = buyPrice5;
            }

            public String getBuyVolume5() {
                return buyVolume5;
            }

            public void setBuyVolume5(String buyVolume5) {
                this.buyVolume5 = buyVolume5;
            }

            public String getSellPrice1() {
                return sellPrice1;
            }

            public void setSellPrice1(String sellPrice1) {
                this.sellPrice1 = sellPrice1;
            }

            public String getSellVolume1() {
                return sellVolume1;
            }

            public void setSellVolume1(String sellVolume1) {
                this.sellVolume1 = sellVolume1;
            }

            public String getSellPrice2() {
                return sellPrice2;
            }

            public void setSellPrice2(String sellPrice2) {
                this.sellPrice2 = sellPrice2;
            }

            public String getSellVolume2() {
                return sellVolume2;
            }

            public void setSellVolume2(String sellVolume2) {
                this.sellVolume2 = sellVolume2;
            }

            public String getSellPrice3() {
                return sellPrice3;
            }

            public void setSellPrice3(String sellPrice3) {
                this.sellPrice3 = sellPrice3;
            }

            public String getSellVolume3() {
                return sellVolume3;
            }

            public void setSellVolume3(String sellVolume3) {
                this.sellVolume3 = sellVolume3;
            }

            public String getSellPrice4() {
                return sellPrice4;
            }

            public void setSellPrice4(String sellPrice4) {
                this.sellPrice4 = sellPrice4;
            }

            public String getSellVolume4() {
                return sellVolume4;
            }

            public void setSellVolume4(String sellVolume4) {
                this.sellVolume4 = sellVolume4;
            }

            public String getSellPrice5() {
                return sellPrice5;
            }

            public void setSellPrice5(String sellPrice5) {
                this.sellPrice5 = sellPrice5;
            }

            public String getSellVolume5() {
                return sellVolume5;
            }

            public void setSellVolume5(String sellVolume5) {
                this.sellVolume5 = sellVolume5;
            }
        }

        /**
         * Quote summary for one security. Besides the keys in the sample, it also holds
         * stockState, PB, PEG, TUN, amplitude, appoint, fiveMinute and tradingPhaseCode, which
         * stay null when not supplied. Counts are Strings too, so a sum must parse them first:
         * countUp + countDown + countEq for the sample is 1231 + 303 + 82 = 1616.
         */
        public static class StockDetailBean {
            /**
             * changePrice : 0.10
             * changePricePercent : 0.59
             * countDelist : 69
             * countDown : 303
             * countEq : 82
             * countLimitDown : 0
             * countLimitUp : 20
             * countUp : 1231
             * highPrice : 17.30
             * inValue : 1654201.7324
             * isSelfSelect : N
             * lowPrice : 16.87
             * openPrice : 17.00
             * preClosePx : 16.87
             * qr : 1.54
             * stockCode : 000001
             * stockId : 000001.XSHE
             * symbol : 平安银行
             * totalValue : 1654201.7324
             * totalValueTraded : 2001312272
             * tradePrice : 17.05
             * tradeVolume : 1196149
             */

            private String changePrice;
            private String changePricePercent;
            private String countDelist;
            private String countDown;
            private String countEq;
            private String stockState;
            private String countLimitDown;
            private String countLimitUp;
            private String countUp;
            private String highPrice;
            private String inValue;
            /**
             * A text flag, not a boolean: the sample holds "N", so callers must compare strings.
             */
            private String isSelfSelect;
            private String lowPrice;
            private String openPrice;
            private String preClosePx;
            private String qr;
            /**
             * Kept as text so that leading zeros survive; parsed as an int, "000001" would become
             * 1.
             */
            private String stockCode;
            private String stockId;
            private String symbol;
            private String totalValue;
            private String totalValueTraded;
            private String tradePrice;
            private String tradeVolume;
            /**
             * These fields keep their upper-case spelling, and the accessors are getPB, getPEG and
             * getTUN. Bean-style introspection leaves names whose first two letters are capitals
             * unchanged, so it reports the properties as PB, PEG and TUN.
             */
            private String PB;
            private String PEG;
            private String TUN;
            private String amplitude;
            private String appoint;
            private String fiveMinute;


            /**
             * This accessor pair is placed above its field. Java allows members in any order, so
             * it reads and writes the tradingPhaseCode field declared below.
             */
            public String getTradingPhaseCode() {
                return tradingPhaseCode;
            }

            public void setTradingPhaseCode(String tradingPhaseCode) {
                this.tradingPhaseCode = tradingPhaseCode;
            }

            /**
             * Declared after its accessors; like the other extra fields, it is absent from the
             * sample and null unless supplied.
             */
            private String tradingPhaseCode;

            public String getPB() {
                return PB;
            }

            public void setPB(String PB) {
                this.PB = PB;
            }

            public String getPEG() {
                return PEG;
            }

            public void setPEG(String PEG) {
                this.PEG = PEG;
            }

            public String getTUN() {
                return TUN;
            }

            public void setTUN(String TUN) {
                this.TUN = TUN;
            }

            public String getAmplitude() {
                return amplitude;
            }

            public void setAmplitude(String amplitude) {
                this.amplitude = amplitude;
            }


            public String getAppoint() {
                return appoint;
            }

            public void setAppoint(String appoint) {
                this.appoint = appoint;
            }

            public String getChangePrice() {
                return changePrice;
            }

            public void setChangePrice(String changePrice) {
                this.changePrice = changePrice;
            }

            public String getChangePricePercent() {
                return changePricePercent;
            }

            public void setChangePricePercent(String changePricePercent) {
                this.changePricePercent = changePricePercent;
            }

            public String getCountDelist() {
                return countDelist;
            }

            public void setCountDelist(String countDelist) {
                this.countDelist = countDelist;
            }

            public String getCountDown() {
                return countDown;
            }

            public void setCountDown(String countDown) {
                this.countDown = countDown;
            }

            public String getCountEq() {
                return countEq;
            }

            public void setCountEq(String countEq) {
                this.countEq = countEq;
            }

            public String getCountLimitDown() {
                return countLimitDown;
            }

            public void setCountLimitDown(String countLimitDown) {
                this.countLimitDown = countLimitDown;
            }

            public String getCountLimitUp() {
                return countLimitUp;
            }

            public void setCountLimitUp(String countLimitUp) {
                this.countLimitUp = countLimitUp;
            }

            public String getCountUp() {
                return countUp;
            }

            public void setCountUp(String countUp) {
                this.countUp = countUp;
            }

            public String getHighPrice() {
                return highPrice;
            }

            public void setHighPrice(String highPrice) {
                this.highPrice = highPrice;
            }

            public String getInValue() {
                return inValue;
            }

            public void setInValue(String inValue) {
                this.inValue = inValue;
            }

            public String getIsSelfSelect() {
                return isSelfSelect;
            }

            public void setIsSelfSelect(String isSelfSelect) {
                this.isSelfSelect = isSelfSelect;
            }

            public String getLowPrice() {
                return lowPrice;
            }

            public void setLowPrice(String lowPrice) {
                this.lowPrice = lowPrice;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(String openPrice) {
                this.openPrice = openPrice;
            }

            public String getPreClosePx() {
                return preClosePx;
            }

            public void setPreClosePx(String preClosePx) {
                this.preClosePx = preClosePx;
            }

            public String getQr() {
                return qr;
            }

            public void setQr(String qr) {
                this.qr = qr;
            }

            public String getStockCode() {
                return stockCode;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public String getStockId() {
                return stockId;
            }

            public void setStockId(String stockId) {
                this.stockId = stockId;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public String getTotalValue() {
                return totalValue;
            }

            public void setTotalValue(String totalValue) {
                this.totalValue = totalValue;
            }

            public String getTotalValueTraded() {
                return totalValueTraded;
            }

            public void setTotalValueTraded(String totalValueTraded) {
                this.totalValueTraded = totalValueTraded;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public void setTradePrice(String tradePrice) {
                this.tradePrice = tradePrice;
            }

            public String getTradeVolume() {
                return tradeVolume;
            }

            public void setTradeVolume(String tradeVolume) {
                this.tradeVolume = tradeVolume;
            }

            public String getFiveMinute() {
                return fiveMinute;
            }

            public void setFiveMinute(String fiveMinute) {
                this.fiveMinute = fiveMinute;
            }

            public String getStockState() {
                return stockState;
            }

            public void setStockState(String stockState) {
                this.stockState = stockState;
            }
        }

        /**
         * One trade per entry. Unlike the rest of this file, volume, side and price are
         * primitives, so a value never set reads as 0 or 0.0, the same as a real zero. The price
         * also loses its formatting: "16.90" is held as 16.9 and needs something like
         * String.format("%.2f", p) to print as 16.90.
         */
        public static class DetailTicksBean {
            /**
             * currentTradeVolume : 200
             * sellOrBuy : 0
             * timestamp : 093000000
             * tradePrice : 16.90
             */

            private int currentTradeVolume;
            /**
             * sellOrBuy holds a numeric code (0 in the sample). This class attaches no meaning to
             * its values and does not restrict them.
             */
            private int sellOrBuy;
            /**
             * timestamp stays a String so its leading zero is kept; as an int, "093000000" would
             * become 93000000 and lose its fixed nine-character width.
             */
            private String timestamp;
            /**
             * A double cannot hold 16.90 exactly, so sums of many prices can drift in the last
             * digits. Compare with a tolerance, or go through BigDecimal for exact totals.
             */
            private double tradePrice;

            /**
             * currentTradeVolume is an int, so a single volume above Integer.MAX_VALUE
             * (2147483647) cannot be held.
             */
            public int getCurrentTradeVolume() {
                return currentTradeVolume;
            }

            public void setCurrentTradeVolume(int currentTradeVolume) {
                this.currentTradeVolume = currentTradeVolume;
            }

            public int getSellOrBuy() {
                return sellOrBuy;
            }

            public void setSellOrBuy(int sellOrBuy) {
                this.sellOrBuy = sellOrBuy;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public double getTradePrice() {
                return tradePrice;
            }

            public void setTradePrice(double tradePrice) {
                this.tradePrice = tradePrice;
            }
        }

        /**
         * One point per minute, with all eight values as Strings. minTotalValueTraded and
         * minTradeVolume sit beside totalValueTraded and tradeVolume, but nothing here derives one
         * pair from the other, so any relation between them comes from the data alone.
         */
        public static class MinuteBean {

            private String changePrice;
            private String changePricePercent;
            private String hqDate;

            private String minTotalValueTraded;
            private String minTradeVolume;
            private String totalValueTraded;
            private String tradePrice;
            private String tradeVolume;

            public String getChangePrice() {
                return changePrice;
            }

            public void setChangePrice(String changePrice) {
                this.changePrice = changePrice;
            }

            public String getChangePricePercent() {
                return changePricePercent;
            }

            public void setChangePricePercent(String changePricePercent) {
                this.changePricePercent = changePricePercent;
            }

            public String getHqDate() {
                return hqDate;
            }

            public void setHqDate(String hqDate) {
                this.hqDate = hqDate;
            }

            public String getMinTotalValueTraded() {
                return minTotalValueTraded;
            }

            public void setMinTotalValueTraded(String minTotalValueTraded) {
                this.minTotalValueTraded = minTotalValueTraded;
            }

            public String getMinTradeVolume() {
                return minTradeVolume;
            }

            public void setMinTradeVolume(String minTradeVolume) {
                this.minTradeVolume = minTradeVolume;
            }

            public String getTotalValueTraded() {
                return totalValueTraded;
            }

            public void setTotalValueTraded(String totalValueTraded) {
                this.totalValueTraded = totalValueTraded;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public void setTradePrice(String tradePrice) {
                this.tradePrice = tradePrice;
            }

            public String getTradeVolume() {
                return tradeVolume;
            }

            public void setTradeVolume(String tradeVolume) {
                this.tradeVolume = tradeVolume;
            }


        }
    }
}
