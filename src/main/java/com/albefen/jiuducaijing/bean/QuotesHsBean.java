/*
 * Carries one market quote response on top of BaseInfo. The payload is a single ResultBean holding
 * two market-level summaries, shenMarket and huMarket, and a list of per-row quotes in reultList.
 * All three nested bean types declare the same 28 String fields with matching getters and setters,
 * but they are separate classes with no shared supertype, so a helper written for one will not
 * accept the others. Every figure is stored as text; nothing in these classes parses, checks or
 * computes, and any field reads null until its setter has run.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class QuotesHsBean extends BaseInfo {

    /**
     * Null until setResult is called. The result's nested markets and list are likewise null until
     * populated.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the two summary objects and the row list. The three fields are independent and may be
     * set or left null separately.
     */
    public static class ResultBean {

        /**
         * shenMarket and huMarket have identical field sets but different types. Code that reads
         * both must be written twice, or must copy values across by hand.
         */
        private ShenMarketBean shenMarket;
        private HuMarketBean huMarket;
        /**
         * The spelling reultList carries into the accessor names getReultList and setReultList.
         * Renaming the field means renaming both methods and every caller.
         */
        private List<ReultListBean> reultList;

        public ShenMarketBean getShenMarket() {
            return shenMarket;
        }

        public void setShenMarket(ShenMarketBean shenMarket) {
            this.shenMarket = shenMarket;
        }

        public HuMarketBean getHuMarket() {
            return huMarket;
        }

        public void setHuMarket(HuMarketBean huMarket) {
            this.huMarket = huMarket;
        }

        public List<ReultListBean> getReultList() {
            return reultList;
        }

        public void setReultList(List<ReultListBean> reultList) {
            this.reultList = reultList;
        }

        /**
         * A market-level summary with 28 String fields, covering prices, volumes, values, the
         * fields with capitalised names, and six count fields. The accessors are listed in a
         * different order from the field declarations, but each field has exactly one getter and
         * one setter.
         */
        public static class ShenMarketBean {

            /**
             * totalValueTraded, totalValue and currentTradeVolume are three distinct fields with
             * similar names. getTotalValue and getTotalValueTraded read different values, so pick
             * the accessor by exact name.
             */
            private String totalValueTraded;
            private String symbol;
            private String stockCode;
            private String stockId;
            /**
             * The upper-case names TUN, PEG and PB keep their casing in the accessors (getTUN,
             * getPEG, getPB). Code expecting getTun-style names will not find them.
             */
            private String TUN;
            private String amplitude;
            private String openPrice;
            private String lowPrice;
            private String countDelist;
            private String preClosePx;
            private String PEG;
            private String countLimitUp;
            private String countUp;
            private String changePrice;
            private String countEq;
            private String tradeVolume;
            private String highPrice;
            private String fiveMinute;
            private String PB;
            private String countDown;
            /**
             * Prices are held as text, and comparing them as strings is lexicographic:
             * "9.50".compareTo("10.20") is positive even though 9.50 is smaller. Parse them with
             * BigDecimal or Double.parseDouble before comparing.
             */
            private String tradePrice;
            private String inValue;
            private String countLimitDown;
            private String qr;
            private String appoint;
            private String changePricePercent;
            private String totalValue;
            private String currentTradeVolume;

            /**
             * stockId, stockCode and symbol are three separate strings. Nothing in this class
             * links them or keeps them consistent, so setting one leaves the others unchanged.
             */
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
             * Returns null if never set. Double.parseDouble(null) throws NullPointerException, so
             * check for null before parsing.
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

            /**
             * The parameter shadows the field, so this.TUN is required. A bare TUN = TUN would
             * assign the parameter to itself and leave the field unchanged.
             */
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

            /**
             * preClosePx is stored independently of tradePrice, changePrice and
             * changePricePercent. None of them is computed from the others here.
             */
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
             * Counts arrive as text. Integer.parseInt("120") gives 120, while a null value throws
             * NumberFormatException rather than NullPointerException.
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

            /**
             * countLimitUp and countLimitDown are plain strings like the other counts. The class
             * enforces no relation between them and countUp or countDown.
             */
            public String getCountLimitUp() {
                return countLimitUp;
            }

            public void setCountLimitUp(String countLimitUp) {
                this.countLimitUp = countLimitUp;
            }

            public String getCountLimitDown() {
                return countLimitDown;
            }

            /**
             * Last setter of this class. Any field added here also needs its accessor pair copied
             * into HuMarketBean and ReultListBean to keep the three layouts matching.
             */
            public void setCountLimitDown(String countLimitDown) {
                this.countLimitDown = countLimitDown;
            }
        }

        /**
         * The same 28 fields and accessor set as ShenMarketBean, declared in the same order. It is
         * a separate class with no common parent, so a value cannot be passed where a
         * ShenMarketBean is expected.
         */
        public static class HuMarketBean {

            /**
             * The field declaration order mirrors ShenMarketBean's line for line. Keep the two in
             * step when adding or removing fields so they can still be compared side by side.
             */
            private String totalValueTraded;
            private String symbol;
            private String stockCode;
            private String stockId;
            private String TUN;
            private String amplitude;
            private String openPrice;
            private String lowPrice;
            private String countDelist;
            private String preClosePx;
            private String PEG;
            private String countLimitUp;
            private String countUp;
            private String changePrice;
            private String countEq;
            private String tradeVolume;
            private String highPrice;
            private String fiveMinute;
            private String PB;
            private String countDown;
            private String tradePrice;
            private String inValue;
            private String countLimitDown;
            /**
             * Stored and returned unchanged, like every field in this class. No accessor trims,
             * formats or defaults it.
             */
            private String qr;
            private String appoint;
            private String changePricePercent;
            private String totalValue;
            private String currentTradeVolume;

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
             * Returns the stored string or null. A caller showing it directly gets "null" from
             * string concatenation, and one parsing it gets an exception, so handle the unset case
             * first.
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

            /**
             * The percent is only text. Whether it carries a sign or a "%" is decided by whoever
             * sets it, not by this class.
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

            public String getPEG() {
                return PEG;
            }

            /**
             * The parameter name matches the field, so this.PEG is what writes the field.
             */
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
             * Counts parse like any integer string. For example, Integer.parseInt("35") +
             * Integer.parseInt("12") gives 47, whereas concatenating the raw strings gives "3512".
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

            /**
             * Closes the accessor list. It matches ShenMarketBean's set one for one, which any
             * edit to either class should preserve.
             */
            public void setCountLimitDown(String countLimitDown) {
                this.countLimitDown = countLimitDown;
            }
        }

        /**
         * One entry of reultList, with the same 28 fields and accessors as the two market
         * summaries. Even the six count fields appear here per row, and they are null unless set.
         */
        public static class ReultListBean {

            /**
             * Declared in the same order as the market beans' fields. No field is shared by
             * reference between a row and a summary; each instance holds its own strings.
             */
            private String totalValueTraded;
            private String symbol;
            private String stockCode;
            private String stockId;
            private String TUN;
            private String amplitude;
            private String openPrice;
            private String lowPrice;
            private String countDelist;
            private String preClosePx;
            private String PEG;
            private String countLimitUp;
            private String countUp;
            private String changePrice;
            private String countEq;
            private String tradeVolume;
            private String highPrice;
            private String fiveMinute;
            private String PB;
            private String countDown;
            private String tradePrice;
            private String inValue;
            private String countLimitDown;
            private String qr;
            private String appoint;
            private String changePricePercent;
            private String totalValue;
            private String currentTradeVolume;

            /**
             * Returns this row's stockId. stockCode and symbol are separate fields, so match rows
             * by whichever identifier the caller sets consistently.
             */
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
             * Sorting rows by this value as a String orders them lexicographically ("100.0" before
             * "99.0"). Parse to a number in the comparator.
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

            /**
             * Same upper-case accessor as in the market beans. Reflection-based or name-based code
             * must use the exact casing TUN.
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

            public String getPEG() {
                return PEG;
            }

            public void setPEG(String PEG) {
                this.PEG = PEG;
            }

            /**
             * Returns the stored text unchanged; a null here means setPB was never called for this
             * row.
             */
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

            /**
             * Distinct from getTradeVolume and getTotalValueTraded. Each reads its own field, and
             * none is summed or derived from the others.
             */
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

            /**
             * Last getter of the row type. It returns the raw string, which needs parsing, as with
             * the other counts, before any numeric use.
             */
            public String getCountLimitDown() {
                return countLimitDown;
            }

            /**
             * The parameter shadows the field, so this. is what stores the value; the method does
             * no validation.
             */
            public void setCountLimitDown(String countLimitDown) {
                this.countLimitDown = countLimitDown;
            }
        }
    }
}
