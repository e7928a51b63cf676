/*
 * Models a home page data tree as plain mutable Java objects: AppHomepage holds one ResultBean,
 * which holds two market snapshot beans and five lists of item beans. Data enters only through the
 * setters and leaves through the getters, with no conversion, checking or copying in between.
 * Every leaf value is a String, apart from the string list in DakaListBean and the AnswerList
 * elements in WendaListBean. All nested types are static and declare no constructors, so each gets
 * an implicit public no-argument constructor and can be created without an outer instance. No
 * field has an initialiser, so each reads as null until its setter runs.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * Adds one result field to whatever BaseInfo declares. Because no constructor is written, Java
 * supplies a public no-argument one, and any code that builds these objects by reflection relies
 * on that staying true.
 */
public class AppHomepage extends BaseInfo {

    /**
     * Starts as null and stays null until setResult is called, so callers must null-check
     * getResult before walking down to the market beans or lists.
     */
    private ResultBean result;

    /**
     * Hands back the stored ResultBean itself, not a copy, so setters called on the returned
     * object change this instance's data too.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole subtree in one step; passing null detaches it, and the next getResult
     * call then returns null.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the home page sections. Being static, it holds no reference to an AppHomepage, so it
     * can be created and filled on its own and attached later through setResult. Any of its seven
     * fields may be null, independently of the others.
     */
    public static class ResultBean {

        /**
         * Holds a single snapshot object rather than a list; it shares no type with huMarket even
         * though both classes declare the same fields.
         */
        private ShenMarketBean shenMarket;
        private HuMarketBean huMarket;
        /**
         * A null list and an empty list are distinct states here: null means the setter was never
         * called or was given null, while empty means a list with no entries was stored.
         */
        private List<GuandainListBean> guandainList;
        private List<ShipinListBean> shipinList;
        private List<DakaListBean> dakaList;
        private List<WendaListBean> wendaList;
        private List<YaowenListBean> yaowenList;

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

        /**
         * Returns the stored list object, so adding or removing elements through the result alters
         * what later getters return.
         */
        public List<GuandainListBean> getGuandainList() {
            return guandainList;
        }

        /**
         * Stores the caller's list by reference; edits the caller makes to that list afterwards
         * show through this bean as well.
         */
        public void setGuandainList(List<GuandainListBean> guandainList) {
            this.guandainList = guandainList;
        }

        public List<ShipinListBean> getShipinList() {
            return shipinList;
        }

        public void setShipinList(List<ShipinListBean> shipinList) {
            this.shipinList = shipinList;
        }

        public List<DakaListBean> getDakaList() {
            return dakaList;
        }

        public void setDakaList(List<DakaListBean> dakaList) {
            this.dakaList = dakaList;
        }

        public List<WendaListBean> getWendaList() {
            return wendaList;
        }

        public void setWendaList(List<WendaListBean> wendaList) {
            this.wendaList = wendaList;
        }

        public List<YaowenListBean> getYaowenList() {
            return yaowenList;
        }

        public void setYaowenList(List<YaowenListBean> yaowenList) {
            this.yaowenList = yaowenList;
        }

        /**
         * Snapshot bean for shenMarket. All twenty-nine fields are Strings, including the prices,
         * volumes and counters, so any arithmetic or comparison needs an explicit parse first, and
         * a null or non-numeric value must be handled before that parse.
         */
        public static class ShenMarketBean {

            /**
             * A String flag, not a boolean: test it with equals against the expected literal,
             * because == compares references and a null value would throw if used as the receiver
             * of equals.
             */
            private String isSelfSelect;
            private String changePricePercent;
            private String countDelist;
            private String lowPrice;
            private String stockId;
            private String countEq;
            /**
             * TUN and PB keep upper-case field names, so any binding keyed on field names must
             * spell them exactly this way.
             */
            private String TUN;
            private String PB;
            private String tradeVolume;
            private String countUp;
            private String symbol;
            private String preClosePx;
            private String totalValueTraded;
            private String fiveMinute;
            private String stockCode;
            /**
             * PEG follows the same upper-case naming as TUN and PB above; its getter is getPEG.
             */
            private String PEG;
            private String inValue;
            private String tradePrice;
            private String changePrice;
            private String openPrice;
            private String countDown;
            private String highPrice;
            private String amplitude;
            private String countLimitDown;
            private String currentTradeVolume;
            private String totalValue;
            private String appoint;
            /**
             * qr is kept as an opaque String; nothing in this class reads or interprets it.
             */
            private String qr;
            private String countLimitUp;

            /**
             * The accessors are declared in a different order from the fields; order has no effect
             * on behaviour, and each getter simply returns its field.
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
             * getTUN and setTUN keep the field's capitals, so the accessor-derived property name
             * and the field name stay the same.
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
             * The count fields hold text; to use them as numbers parse them, for example
             * Integer.parseInt("42") gives 42, while a null or "12.5" value makes parseInt throw
             * NumberFormatException.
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

            /**
             * Named getIsSelfSelect rather than isSelfSelect because the value is a String; the
             * is-prefix getter form applies only to boolean properties.
             */
            public String getIsSelfSelect() {
                return isSelfSelect;
            }

            public void setIsSelfSelect(String isSelfSelect) {
                this.isSelfSelect = isSelfSelect;
            }
        }

        /**
         * Declares the same twenty-nine String fields and the same accessor names as
         * ShenMarketBean, yet the two classes share no supertype or interface. Code that handles
         * both snapshots must treat them separately, and a field added to one class needs adding
         * to the other to keep them matching.
         */
        public static class HuMarketBean {

            /**
             * Each field here has a same-named counterpart in ShenMarketBean, so copying one
             * snapshot into the other is a getter-to-setter pass over all twenty-nine names.
             */
            private String isSelfSelect;
            private String changePricePercent;
            private String countDelist;
            private String lowPrice;
            private String stockId;
            private String countEq;
            private String TUN;
            private String PB;
            private String tradeVolume;
            private String countUp;
            private String symbol;
            private String preClosePx;
            private String totalValueTraded;
            private String fiveMinute;
            private String stockCode;
            private String PEG;
            private String inValue;
            private String tradePrice;
            private String changePrice;
            private String openPrice;
            private String countDown;
            private String highPrice;
            private String amplitude;
            private String countLimitDown;
            private String currentTradeVolume;
            private String totalValue;
            private String appoint;
            private String qr;
            private String countLimitUp;


            /**
             * The stockId, stockCode and symbol accessors return raw Strings; no trimming, case
             * change or format check happens on the way in or out.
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

            /**
             * amplitude is stored as text like the price fields, so any derivation from high, low
             * or previous close prices would have to happen outside this class after parsing.
             */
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

            /**
             * Last accessor pair of the class; like all the others, the setter accepts any String,
             * including null or empty, without validation.
             */
            public String getIsSelfSelect() {
                return isSelfSelect;
            }

            public void setIsSelfSelect(String isSelfSelect) {
                this.isSelfSelect = isSelfSelect;
            }
        }

        /**
         * Element type of guandainList. Its fifteen String fields combine content data (id, title,
         * image URL, text, time, link, category) with counters, a like flag and the posting user's
         * details.
         */
        public static class GuandainListBean {

            private String viewpointId;
            private String viewpointTitle;
            private String viewpointImgurl;
            private String viewpointInfo;
            private String viewpointTime;
            /**
             * The underscore in h5_url carries into the accessors as getH5_url and setH5_url, and
             * field-name-based binding expects the key spelled with the underscore.
             */
            private String h5_url;
            private String classifyName;
            /**
             * agreenNum, shareNum and commentNum are text, so updating a counter means parsing,
             * changing and formatting back; for example "12" parsed to 12, plus one gives 13,
             * stored as "13".
             */
            private String agreenNum;
            private String shareNum;
            private String commentNum;
            /**
             * Nothing ties isLike to agreenNum: changing one through its setter leaves the other
             * as it was, so callers must update both when they change together.
             */
            private String isLike;
            private String nickName;
            private String headImage;
            /**
             * userId and userType are stored as separate Strings; the bean does not check that
             * they belong together.
             */
            private String userId;
            private String userType;


            /**
             * Accessors follow the same pattern as the other beans: each returns its field
             * unchanged, and each setter overwrites it with the value passed in.
             */
            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getViewpointInfo() {
                return viewpointInfo;
            }

            public void setViewpointInfo(String viewpointInfo) {
                this.viewpointInfo = viewpointInfo;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAgreenNum() {
                return agreenNum;
            }

            public void setAgreenNum(String agreenNum) {
                this.agreenNum = agreenNum;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getViewpointId() {
                return viewpointId;
            }

            public void setViewpointId(String viewpointId) {
                this.viewpointId = viewpointId;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public String getViewpointTime() {
                return viewpointTime;
            }

            public void setViewpointTime(String viewpointTime) {
                this.viewpointTime = viewpointTime;
            }

            public String getViewpointImgurl() {
                return viewpointImgurl;
            }

            public void setViewpointImgurl(String viewpointImgurl) {
                this.viewpointImgurl = viewpointImgurl;
            }

            public String getViewpointTitle() {
                return viewpointTitle;
            }

            public void setViewpointTitle(String viewpointTitle) {
                this.viewpointTitle = viewpointTitle;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }
        }

        /**
         * Element type of shipinList. Eighteen String fields cover the video's id, title, links,
         * duration, time, type, source and price, plus a purchase flag, counters, a like flag and
         * the posting user's details.
         */
        public static class ShipinListBean {

            private String videoId;
            private String videoTitle;
            private String userId;
            /**
             * videoUrl and videoImgurl are kept as unvalidated text; any URL parsing must be done
             * by the caller and must allow for null.
             */
            private String videoUrl;
            private String videoImgurl;
            /**
             * playDuration is an opaque String; converting it to a time value depends on a format
             * this class does not define.
             */
            private String playDuration;
            private String videoTime;
            /**
             * isBuy is a String flag like isLike, so compare it with equals rather than treating
             * it as a boolean.
             */
            private String isBuy;
            private String nickName;
            private String headImage;
            private String shareNum;
            private String agreenNum;
            private String commentNum;
            private String isLike;
            private String videoSource;
            /**
             * price is text; parse it before any arithmetic, and treat a null or empty value
             * separately because both make numeric parsing throw.
             */
            private String price;
            private String videoType;
            private String userType;

            /**
             * The userType accessors sit first here although the field is declared last; order has
             * no effect.
             */
            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public String getAgreenNum() {
                return agreenNum;
            }

            public void setAgreenNum(String agreenNum) {
                this.agreenNum = agreenNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getVideoSource() {
                return videoSource;
            }

            public void setVideoSource(String videoSource) {
                this.videoSource = videoSource;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoImgurl() {
                return videoImgurl;
            }

            public void setVideoImgurl(String videoImgurl) {
                this.videoImgurl = videoImgurl;
            }

            public String getPlayDuration() {
                return playDuration;
            }

            public void setPlayDuration(String playDuration) {
                this.playDuration = playDuration;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public String getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(String isBuy) {
                this.isBuy = isBuy;
            }

            public String getVideoType() {
                return videoType;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Element type of dakaList. Unlike the other beans it spells user fields in lower case, as
         * userid, headimage and nickname, so shared code cannot rely on one getter name across
         * bean types.
         */
        public static class DakaListBean {

            /**
             * userid here corresponds by meaning to userId in the other item beans, but the
             * differing case gives it different accessor names, getUserid instead of getUserId.
             */
            private String userid;
            private String signature;
            private String headimage;
            private String nickname;
            private String rdescription;
            private String focusnum;
            /**
             * The only List<String> in the tree; like the other lists it may be null, and the
             * getter returns the stored list itself.
             */
            private List<String> label;
            /**
             * The field is named userType, but its accessors are getUsertype and setUsertype, so
             * accessor-based and field-based binding see different spellings of this property.
             */
            private String userType;
            private String roomid;
            private String status;

            /**
             * Reads and writes the userType field; callers must use this lower-case-t spelling.
             */
            public String getUsertype() {
                return userType;
            }

            public void setUsertype(String userType) {
                this.userType = userType;
            }

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRdescription() {
                return rdescription;
            }

            public void setRdescription(String rdescription) {
                this.rdescription = rdescription;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }

            public String getFocusnum() {
                return focusnum;
            }

            public void setFocusnum(String focusnum) {
                this.focusnum = focusnum;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            /**
             * roomid and status are plain Strings with no link to each other enforced here.
             */
            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }


        }

        /**
         * Element type of wendaList. Fourteen String fields describe a question, its asker and its
         * reward, and answerList holds the nested answers as a list of AnswerList objects.
         */
        public static class WendaListBean {

            private String proTitle;
            private String proInfos;
            private String proId;
            /**
             * answerNum is stored text and is not derived from answerList; a list of 3 entries can
             * sit next to an answerNum of "10", so code must not assume the two agree.
             */
            private String answerNum;
            /**
             * iswatch and isreward use a lower-case letter after the is prefix, giving getIswatch
             * and getIsreward instead of camel-case names.
             */
            private String iswatch;
            private String proStatus;
            private String proTime;
            private String isreward;
            private String userType;
            /**
             * rewardPrice is text like the other prices; parse it before comparing or summing, and
             * handle null when no value was set.
             */
            private String rewardPrice;
            private String headImage;
            private String nickName;
            private String classifyName;
            private String userId;
            /**
             * The element type AnswerList is declared outside this file; this bean only stores the
             * list reference it is given.
             */
            private List<AnswerList> answerList;

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getRewardPrice() {
                return rewardPrice;
            }

            public void setRewardPrice(String rewardPrice) {
                this.rewardPrice = rewardPrice;
            }

            public String getProStatus() {
                return proStatus;
            }

            public void setProStatus(String proStatus) {
                this.proStatus = proStatus;
            }

            public String getIswatch() {
                return iswatch;
            }

            public void setIswatch(String iswatch) {
                this.iswatch = iswatch;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getIsreward() {
                return isreward;
            }

            public void setIsreward(String isreward) {
                this.isreward = isreward;
            }

            public String getProTitle() {
                return proTitle;
            }

            public void setProTitle(String proTitle) {
                this.proTitle = proTitle;
            }

            /**
             * Returns the stored list without copying; removing entries through it changes this
             * question's answers but leaves answerNum unchanged.
             */
            public List<AnswerList> getAnswerList() {
                return answerList;
            }

            public void setAnswerList(List<AnswerList> answerList) {
                this.answerList = answerList;
            }

            public String getProInfos() {
                return proInfos;
            }

            public void setProInfos(String proInfos) {
                this.proInfos = proInfos;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(String answerNum) {
                this.answerNum = answerNum;
            }

            public String getProTime() {
                return proTime;
            }

            public void setProTime(String proTime) {
                this.proTime = proTime;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }


        }

        /**
         * Element type of yaowenList. Seven String fields hold an item's id, title, text, image
         * URL, time, source and h5_url link, with no nested objects.
         */
        public static class YaowenListBean {

            private String stocknewsInfo;
            private String stocknewsId;
            private String stocknewsImgurl;
            /**
             * Spelled h5_url as in GuandainListBean, with matching getH5_url and setH5_url
             * accessors, though the two classes remain unrelated types.
             */
            private String h5_url;
            /**
             * stocknewsTime is kept as raw text; ordering items by time needs parsing with a
             * format this class does not define, since comparing the Strings orders them by
             * character codes.
             */
            private String stocknewsTime;
            private String stocknewsTitle;
            private String stocknewsSource;

            public String getStocknewsSource() {
                return stocknewsSource;
            }

            public void setStocknewsSource(String stocknewsSource) {
                this.stocknewsSource = stocknewsSource;
            }

            public String getStocknewsTitle() {
                return stocknewsTitle;
            }

            public void setStocknewsTitle(String stocknewsTitle) {
                this.stocknewsTitle = stocknewsTitle;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public String getStocknewsInfo() {
                return stocknewsInfo;
            }

            public void setStocknewsInfo(String stocknewsInfo) {
                this.stocknewsInfo = stocknewsInfo;
            }

            public String getStocknewsImgurl() {
                return stocknewsImgurl;
            }

            public void setStocknewsImgurl(String stocknewsImgurl) {
                this.stocknewsImgurl = stocknewsImgurl;
            }

            public String getStocknewsId() {
                return stocknewsId;
            }

            public void setStocknewsId(String stocknewsId) {
                this.stocknewsId = stocknewsId;
            }

            public String getStocknewsTime() {
                return stocknewsTime;
            }

            /**
             * Last setter in the tree; like the rest it overwrites the field with whatever it
             * receives, null included.
             */
            public void setStocknewsTime(String stocknewsTime) {
                this.stocknewsTime = stocknewsTime;
            }
        }
    }
}
