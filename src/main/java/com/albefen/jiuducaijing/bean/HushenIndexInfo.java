/*
 * Holds one response payload with two market snapshots side by side: the top level keeps a single
 * result, and that result keeps a shenMarket object and a huMarket object. Data enters only
 * through setters and leaves only through getters, and no method computes, validates or converts
 * anything. Every quote value, including prices and counts, is a String, so any arithmetic,
 * sorting or formatting has to parse the text where it is used. The two snapshot classes declare
 * the same 39 String fields with the same accessor names, but they are unrelated types, so code
 * that treats both alike must handle each class separately.
 */
package com.albefen.jiuducaijing.bean;

public class HushenIndexInfo extends BaseInfo {

    /**
     * Null until setResult is called, and getResult returns this same reference, so a caller must
     * null-check it before reaching either market. Edits made through the returned object show up
     * in every later getResult call.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the given reference as is, with no copy and no null check. Passing null clears the
     * result, and sharing one ResultBean between two HushenIndexInfo objects makes both change
     * together.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Pairs the two market snapshots. Neither field is required, so either, both or neither may be
     * null, and nothing here ties the two snapshots to each other.
     */
    public static class ResultBean {

        /**
         * Reference to the shenMarket snapshot, null until setShenMarket runs. The getter returns
         * it without copying.
         */
        private ShenMarketBean shenMarket;

        public ShenMarketBean getShenMarket() {
            return shenMarket;
        }

        public void setShenMarket(ShenMarketBean shenMarket) {
            this.shenMarket = shenMarket;
        }
        /**
         * Declared after the shenMarket accessors. Java allows this because a field can be used by
         * methods declared above it in the same class body.
         */
        private HuMarketBean huMarket;

        public HuMarketBean getHuMarket() {
            return huMarket;
        }

        public void setHuMarket(HuMarketBean huMarket) {
            this.huMarket = huMarket;
        }

        /**
         * Snapshot for the huMarket side: a plain holder with 39 String fields, each paired with
         * one getter and one setter. Five fields are declared here and the other 34 after the
         * accessors.
         */
        public static class HuMarketBean {

            /**
             * Identifiers are kept as text, so comparisons need equals rather than ==. A value
             * such as "000001" keeps its leading zeros, which an int field would drop.
             */
            private String stockId;
            private String stockCode;
            private String symbol;
            /**
             * Price fields are Strings, so turning one into a number is the caller's job.
             * Double.parseDouble("12.50") gives 12.5, an unset field passes null and throws
             * NullPointerException, and text that is not a number throws NumberFormatException.
             */
            private String tradePrice;
            private String changePrice;

            public String getStockId() {
                return stockId;
            }

            public void setStockId(String stockId) {
                this.stockId = stockId;
            }

            public String getStockCode() {
                return stockCode;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public void setTradePrice(String tradePrice) {
                this.tradePrice = tradePrice;
            }

            public String getChangePrice() {
                return changePrice;
            }

            public void setChangePrice(String changePrice) {
                this.changePrice = changePrice;
            }

            /**
             * Returns changePricePercent, which is declared further down in the second field
             * block. Like every field in this class, it is null until its setter runs.
             */
            public String getChangePricePercent() {
                return changePricePercent;
            }

            public void setChangePricePercent(String changePricePercent) {
                this.changePricePercent = changePricePercent;
            }

            public String getHighPrice() {
                return highPrice;
            }

            public void setHighPrice(String highPrice) {
                this.highPrice = highPrice;
            }

            public String getLowPrice() {
                return lowPrice;
            }

            public void setLowPrice(String lowPrice) {
                this.lowPrice = lowPrice;
            }

            /**
             * Accessor names follow the field names exactly, including case, so getTUN and setTUN
             * read and write the field TUN, and getQr and setQr read and write qr.
             */
            public String getTUN() {
                return TUN;
            }

            public void setTUN(String TUN) {
                this.TUN = TUN;
            }

            public String getQr() {
                return qr;
            }

            public void setQr(String qr) {
                this.qr = qr;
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

            public String getAmplitude() {
                return amplitude;
            }

            public void setAmplitude(String amplitude) {
                this.amplitude = amplitude;
            }

            /**
             * Kept as a raw String. This class does not check it against any set of allowed
             * values, so any text set here is returned unchanged.
             */
            public String getTradingPhaseCode() {
                return tradingPhaseCode;
            }

            public void setTradingPhaseCode(String tradingPhaseCode) {
                this.tradingPhaseCode = tradingPhaseCode;
            }

            public String getPEG() {
                return PEG;
            }

            public void setPEG(String PEG) {
                this.PEG = PEG;
            }

            public String getPB() {
                return PB;
            }

            public void setPB(String PB) {
                this.PB = PB;
            }

            public String getTotalValue() {
                return totalValue;
            }

            public void setTotalValue(String totalValue) {
                this.totalValue = totalValue;
            }

            public String getTradeVolume() {
                return tradeVolume;
            }

            public void setTradeVolume(String tradeVolume) {
                this.tradeVolume = tradeVolume;
            }

            public String getTotalValueTraded() {
                return totalValueTraded;
            }

            public void setTotalValueTraded(String totalValueTraded) {
                this.totalValueTraded = totalValueTraded;
            }

            public String getInValue() {
                return inValue;
            }

            public void setInValue(String inValue) {
                this.inValue = inValue;
            }

            public String getCurrentTradeVolume() {
                return currentTradeVolume;
            }

            public void setCurrentTradeVolume(String currentTradeVolume) {
                this.currentTradeVolume = currentTradeVolume;
            }

            public String getFiveMinute() {
                return fiveMinute;
            }

            public void setFiveMinute(String fiveMinute) {
                this.fiveMinute = fiveMinute;
            }

            public String getAppoint() {
                return appoint;
            }

            public void setAppoint(String appoint) {
                this.appoint = appoint;
            }

            /**
             * The count fields are independent Strings. Nothing here keeps countUp, countDown and
             * countEq consistent with each other or with the numbered countUp0 to countDown7
             * fields, so any totals must be parsed and checked by the caller.
             */
            public String getCountUp() {
                return countUp;
            }

            public void setCountUp(String countUp) {
                this.countUp = countUp;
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

            public String getCountDelist() {
                return countDelist;
            }

            public void setCountDelist(String countDelist) {
                this.countDelist = countDelist;
            }

            public String getCountLimitUp() {
                return countLimitUp;
            }

            public void setCountLimitUp(String countLimitUp) {
                this.countLimitUp = countLimitUp;
            }

            public String getCountLimitDown() {
                return countLimitDown;
            }

            public void setCountLimitDown(String countLimitDown) {
                this.countLimitDown = countLimitDown;
            }

            public String getCountUp0() {
                return countUp0;
            }

            public void setCountUp0(String countUp0) {
                this.countUp0 = countUp0;
            }

            public String getCountUp2() {
                return countUp2;
            }

            public void setCountUp2(String countUp2) {
                this.countUp2 = countUp2;
            }

            public String getCountUp5() {
                return countUp5;
            }

            public void setCountUp5(String countUp5) {
                this.countUp5 = countUp5;
            }

            public String getCountUp7() {
                return countUp7;
            }

            public void setCountUp7(String countUp7) {
                this.countUp7 = countUp7;
            }

            public String getCountDown0() {
                return countDown0;
            }

            public void setCountDown0(String countDown0) {
                this.countDown0 = countDown0;
            }

            public String getCountDown2() {
                return countDown2;
            }

            public void setCountDown2(String countDown2) {
                this.countDown2 = countDown2;
            }

            public String getCountDown5() {
                return countDown5;
            }

            public void setCountDown5(String countDown5) {
                this.countDown5 = countDown5;
            }

            public String getCountDown7() {
                return countDown7;
            }

            public void setCountDown7(String countDown7) {
                this.countDown7 = countDown7;
            }

            /**
             * A String rather than a boolean, so a flag test must compare text. Call equals on a
             * known constant and pass the field as the argument, so a null field gives false
             * instead of a NullPointerException.
             */
            public String getIsSelfSelect() {
                return isSelfSelect;
            }

            public void setIsSelfSelect(String isSelfSelect) {
                this.isSelfSelect = isSelfSelect;
            }

            public String getStockState() {
                return stockState;
            }

            public void setStockState(String stockState) {
                this.stockState = stockState;
            }

            /**
             * Second field block, declared after all the accessors that use it. Java resolves
             * field names across the whole class body, so the getters above compile even though
             * these declarations come later.
             */
            private String changePricePercent;
            private String highPrice;
            private String lowPrice;
            private String TUN;
            private String qr;
            private String openPrice;
            private String preClosePx;
            private String amplitude;
            private String tradingPhaseCode;
            private String PEG;
            private String PB;
            private String totalValue;
            private String tradeVolume;
            private String totalValueTraded;
            private String inValue;
            private String currentTradeVolume;
            private String fiveMinute;
            private String appoint;
            private String countUp;
            private String countDown;
            private String countEq;
            private String countDelist;
            private String countLimitUp;
            private String countLimitDown;
            private String countUp0;
            private String countUp2;
            private String countUp5;
            private String countUp7;
            private String countDown0;
            private String countDown2;
            private String countDown5;
            private String countDown7;
            private String isSelfSelect;
            private String stockState;
        }

        /**
         * Snapshot for the shenMarket side, with the same field names and accessors as
         * HuMarketBean. It is not a subtype of that class, so an instance of one cannot be
         * assigned or cast to the other, and values must be copied field by field.
         */
        public static class ShenMarketBean {

            /**
             * First fifteen fields. Here the split falls after PB, while HuMarketBean splits after
             * changePrice. Nothing keeps the two field lists in step, so a field added to one
             * class is absent from the other until it is added there too.
             */
            private String stockId;
            private String stockCode;
            private String symbol;
            private String tradePrice;
            private String changePrice;
            private String changePricePercent;
            private String highPrice;
            private String lowPrice;
            private String TUN;
            private String qr;
            private String openPrice;
            private String preClosePx;
            private String amplitude;
            private String PEG;
            private String PB;

            public String getStockId() {
                return stockId;
            }

            public void setStockId(String stockId) {
                this.stockId = stockId;
            }

            public String getStockCode() {
                return stockCode;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            /**
             * Prices on this side follow the same rule as huMarket: each value comes back exactly
             * as stored, so an unset price is null and an empty string stays empty.
             */
            public String getTradePrice() {
                return tradePrice;
            }

            public void setTradePrice(String tradePrice) {
                this.tradePrice = tradePrice;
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

            public String getHighPrice() {
                return highPrice;
            }

            public void setHighPrice(String highPrice) {
                this.highPrice = highPrice;
            }

            public String getLowPrice() {
                return lowPrice;
            }

            public void setLowPrice(String lowPrice) {
                this.lowPrice = lowPrice;
            }

            public String getTUN() {
                return TUN;
            }

            public void setTUN(String TUN) {
                this.TUN = TUN;
            }

            public String getQr() {
                return qr;
            }

            public void setQr(String qr) {
                this.qr = qr;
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

            public String getAmplitude() {
                return amplitude;
            }

            public void setAmplitude(String amplitude) {
                this.amplitude = amplitude;
            }

            /**
             * Returns tradingPhaseCode, which in this class sits in the later field block. Java
             * permits the forward reference because the field is read inside a method.
             */
            public String getTradingPhaseCode() {
                return tradingPhaseCode;
            }

            public void setTradingPhaseCode(String tradingPhaseCode) {
                this.tradingPhaseCode = tradingPhaseCode;
            }

            public String getPEG() {
                return PEG;
            }

            public void setPEG(String PEG) {
                this.PEG = PEG;
            }

            public String getPB() {
                return PB;
            }

            public void setPB(String PB) {
                this.PB = PB;
            }

            public String getTotalValue() {
                return totalValue;
            }

            public void setTotalValue(String totalValue) {
                this.totalValue = totalValue;
            }

            public String getTradeVolume() {
                return tradeVolume;
            }

            public void setTradeVolume(String tradeVolume) {
                this.tradeVolume = tradeVolume;
            }

            public String getTotalValueTraded() {
                return totalValueTraded;
            }

            public void setTotalValueTraded(String totalValueTraded) {
                this.totalValueTraded = totalValueTraded;
            }

            public String getInValue() {
                return inValue;
            }

            public void setInValue(String inValue) {
                this.inValue = inValue;
            }

            public String getCurrentTradeVolume() {
                return currentTradeVolume;
            }

            public void setCurrentTradeVolume(String currentTradeVolume) {
                this.currentTradeVolume = currentTradeVolume;
            }

            public String getFiveMinute() {
                return fiveMinute;
            }

            public void setFiveMinute(String fiveMinute) {
                this.fiveMinute = fiveMinute;
            }

            public String getAppoint() {
                return appoint;
            }

            public void setAppoint(String appoint) {
                this.appoint = appoint;
            }

            /**
             * As on the huMarket side, these count values are plain text with no checks, so a
             * count that was never set comes back as null rather than zero.
             */
            public String getCountUp() {
                return countUp;
            }

            public void setCountUp(String countUp) {
                this.countUp = countUp;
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

            public String getCountDelist() {
                return countDelist;
            }

            public void setCountDelist(String countDelist) {
                this.countDelist = countDelist;
            }

            public String getCountLimitUp() {
                return countLimitUp;
            }

            public void setCountLimitUp(String countLimitUp) {
                this.countLimitUp = countLimitUp;
            }

            public String getCountLimitDown() {
                return countLimitDown;
            }

            public void setCountLimitDown(String countLimitDown) {
                this.countLimitDown = countLimitDown;
            }

            public String getCountUp0() {
                return countUp0;
            }

            public void setCountUp0(String countUp0) {
                this.countUp0 = countUp0;
            }

            public String getCountUp2() {
                return countUp2;
            }

            public void setCountUp2(String countUp2) {
                this.countUp2 = countUp2;
            }

            public String getCountUp5() {
                return countUp5;
            }

            public void setCountUp5(String countUp5) {
                this.countUp5 = countUp5;
            }

            public String getCountUp7() {
                return countUp7;
            }

            public void setCountUp7(String countUp7) {
                this.countUp7 = countUp7;
            }

            public String getCountDown0() {
                return countDown0;
            }

            public void setCountDown0(String countDown0) {
                this.countDown0 = countDown0;
            }

            public String getCountDown2() {
                return countDown2;
            }

            public void setCountDown2(String countDown2) {
                this.countDown2 = countDown2;
            }

            public String getCountDown5() {
                return countDown5;
            }

            public void setCountDown5(String countDown5) {
                this.countDown5 = countDown5;
            }

            public String getCountDown7() {
                return countDown7;
            }

            public void setCountDown7(String countDown7) {
                this.countDown7 = countDown7;
            }

            /**
             * Text, not a boolean. The value set here is returned as is, and an unset flag reads
             * as null, so a test on it must compare strings and handle null.
             */
            public String getIsSelfSelect() {
                return isSelfSelect;
            }

            public void setIsSelfSelect(String isSelfSelect) {
                this.isSelfSelect = isSelfSelect;
            }

            public String getStockState() {
                return stockState;
            }

            public void setStockState(String stockState) {
                this.stockState = stockState;
            }

            /**
             * Remaining 24 fields, declared below the accessors. Together with the first 15 they
             * give the same 39 names as HuMarketBean.
             */
            private String tradingPhaseCode;
            private String totalValue;
            private String tradeVolume;
            private String totalValueTraded;
            private String inValue;
            private String currentTradeVolume;
            private String fiveMinute;
            private String appoint;
            private String countUp;
            private String countDown;
            private String countEq;
            private String countDelist;
            private String countLimitUp;
            private String countLimitDown;
            private String countUp0;
            private String countUp2;
            private String countUp5;
            private String countUp7;
            private String countDown0;
            private String countDown2;
            private String countDown5;
            private String countDown7;
            private String isSelfSelect;
            private String stockState;
        }
    }
}
