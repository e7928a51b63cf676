/*
 * Holds one ResultBean on top of the fields BaseInfo provides, and that ResultBean carries the
 * string data for one item plus two optional lists. ResultBean can travel through an Android
 * Parcel: writeToParcel writes 28 string fields in a fixed order, and the protected constructor,
 * reached through CREATOR, reads them back in the same order. Every other field, including
 * shareCode, userVip, the tlabel list and the FocusStocksBean entries, is reachable only through
 * its getter and setter and is not written to the parcel, so it is null on the receiving side. No
 * method checks or converts a value; each getter returns exactly what its setter stored.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Adds only the result field to what BaseInfo holds; result is null until setResult is called, and
 * getResult returns whatever was last set without copying it.
 */
public class ChoiceItemInfo extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Parcelable is implemented by hand, and a Parcel stores strings by position with no field
     * names, so the constructor and writeToParcel must name the same fields in the same order.
     */
    public static class ResultBean implements Parcelable {

        /**
         * The fields from roomcode through roomIsDelete are exactly the 28 that go through the
         * Parcel, and they are declared here in the same order they are written and read.
         */
        private String roomcode;
        private String roomtitle;
        private String hits;
        private String realcount;
        private String roomid;
        private String nickname;
        private String headimage;
        private String roomimage;
        private String wsurl;
        private String status;
        private String rtmpurl;
        private String classifyid;
        private String classifyname;
        private String roomnumber;
        private String domain;
        private String fx_title;
        private String shareimage;
        private String url_roomid;
        private String is_vip;
        private String userid;
        private String smallvideotime;
        private String clientversion;
        private String courseTimetable;
        private String newsFlashUrl;
        private String roomIsLock;
        private String roomPwd;
        private String userIsDelete;
        private String roomIsDelete;

        /**
         * Rebuilds an instance from a Parcel produced by writeToParcel; each readString takes the
         * next string in sequence, a null that was written comes back as null, and fields outside
         * the parceled set stay at their default null.
         */
        protected ResultBean(Parcel in) {
            // Order matters: if writeToParcel gained an extra string after roomcode with no
            // matching read here, roomtitle would receive that new string, hits would receive the
            // real roomtitle, and every later field would shift down by one.
            roomcode = in.readString();
            roomtitle = in.readString();
            hits = in.readString();
            realcount = in.readString();
            roomid = in.readString();
            nickname = in.readString();
            headimage = in.readString();
            roomimage = in.readString();
            wsurl = in.readString();
            status = in.readString();
            rtmpurl = in.readString();
            classifyid = in.readString();
            classifyname = in.readString();
            roomnumber = in.readString();
            domain = in.readString();
            fx_title = in.readString();
            shareimage = in.readString();
            url_roomid = in.readString();
            is_vip = in.readString();
            userid = in.readString();
            smallvideotime = in.readString();
            clientversion = in.readString();
            courseTimetable = in.readString();
            newsFlashUrl = in.readString();
            roomIsLock = in.readString();
            roomPwd = in.readString();
            userIsDelete = in.readString();
            // roomIsDelete is the last string read, so a new parceled field has to be appended
            // after it here and after roomIsDelete in writeToParcel at the same time.
            roomIsDelete = in.readString();
        }

        public String getUserIsDelete() {
            return userIsDelete;
        }

        public void setUserIsDelete(String userIsDelete) {
            this.userIsDelete = userIsDelete;
        }

        public String getRoomIsDelete() {
            return roomIsDelete;
        }

        public void setRoomIsDelete(String roomIsDelete) {
            this.roomIsDelete = roomIsDelete;
        }

        public String getRoomIsLock() {
            return roomIsLock;
        }

        public void setRoomIsLock(String roomIsLock) {
            this.roomIsLock = roomIsLock;
        }

        public String getRoomPwd() {
            return roomPwd;
        }

        public void setRoomPwd(String roomPwd) {
            this.roomPwd = roomPwd;
        }

        public String getNewsFlashUrl() {
            return newsFlashUrl;
        }

        public void setNewsFlashUrl(String newsFlashUrl) {
            this.newsFlashUrl = newsFlashUrl;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * intro is not written by writeToParcel, so an instance rebuilt from a Parcel has intro
         * null even when the sending instance had it set.
         */
        private String intro;

        public String getGradeNum() {
            return gradeNum;
        }

        public void setGradeNum(String gradeNum) {
            this.gradeNum = gradeNum;
        }

        public String getFocusNum() {
            return focusNum;
        }

        public void setFocusNum(String focusNum) {
            this.focusNum = focusNum;
        }

        public String getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(String isFocus) {
            this.isFocus = isFocus;
        }
        /**
         * gradeNum, focusNum and isFocus are also outside the parcel and are null after a round
         * trip through it.
         */
        private String gradeNum;
        private String focusNum;
        private String isFocus;



        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        /**
         * shareLink is not parceled either and is lost in the same way.
         */
        private String shareLink;
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        /**
         * url and video_id are held only in memory and are not read or written by the Parcel code.
         */
        private String url;
        private String video_id;


        public String getClickcount() {
            return clickcount;
        }

        public void setClickcount(String clickcount) {
            this.clickcount = clickcount;
        }

        /**
         * clickcount is separate from hits and realcount and, unlike them, is not parceled.
         */
        private String clickcount;
        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSmallvideotime() {
            return smallvideotime;
        }

        public void setSmallvideotime(String smallvideotime) {
            this.smallvideotime = smallvideotime;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getShareimage() {
            return shareimage;
        }

        public void setShareimage(String shareimage) {
            this.shareimage = shareimage;
        }

        public String getClientversion() {
            return clientversion;
        }

        public void setClientversion(String clientversion) {
            this.clientversion = clientversion;
        }

        public String getFx_title() {
            return fx_title;
        }

        public void setFx_title(String fx_title) {
            this.fx_title = fx_title;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getUrl_roomid() {
            return url_roomid;
        }

        public void setUrl_roomid(String url_roomid) {
            this.url_roomid = url_roomid;
        }

        public String getRoomnumber() {
            return roomnumber;
        }

        public void setRoomnumber(String roomnumber) {
            this.roomnumber = roomnumber;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getRoomtitle() {
            return roomtitle;
        }

        public void setRoomtitle(String roomtitle) {
            this.roomtitle = roomtitle;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getRealcount() {
            return realcount;
        }

        public void setRealcount(String realcount) {
            this.realcount = realcount;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getRoomimage() {
            return roomimage;
        }

        public void setRoomimage(String roomimage) {
            this.roomimage = roomimage;
        }

        public String getWsurl() {
            return wsurl;
        }

        public void setWsurl(String wsurl) {
            this.wsurl = wsurl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRtmpurl() {
            return rtmpurl;
        }

        public void setRtmpurl(String rtmpurl) {
            this.rtmpurl = rtmpurl;
        }

        public String getClassifyid() {
            return classifyid;
        }

        public void setClassifyid(String classifyid) {
            this.classifyid = classifyid;
        }

        public String getClassifyname() {
            return classifyname;
        }

        public void setClassifyname(String classifyname) {
            this.classifyname = classifyname;
        }

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        /**
         * searchId is not parceled and is null on any instance created through CREATOR.
         */
        private String searchId;

        /**
         * The Android framework looks up this public static CREATOR field to rebuild ResultBean
         * objects; createFromParcel delegates to the protected constructor, which is why that
         * constructor does not need to be public.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            // newArray only allocates, so every slot of the returned array starts as null.
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        /**
         * Returns 0 because only strings are written, so the parcel holds no file descriptors that
         * would need flagging.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is never read, so the same 28 strings are written in every write context.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence here mirrors ResultBean(Parcel) exactly; fields declared outside the
            // roomcode to roomIsDelete block are not written.
            dest.writeString(roomcode);
            dest.writeString(roomtitle);
            dest.writeString(hits);
            dest.writeString(realcount);
            dest.writeString(roomid);
            dest.writeString(nickname);
            dest.writeString(headimage);
            dest.writeString(roomimage);
            dest.writeString(wsurl);
            dest.writeString(status);
            dest.writeString(rtmpurl);
            dest.writeString(classifyid);
            dest.writeString(classifyname);
            dest.writeString(roomnumber);
            dest.writeString(domain);
            dest.writeString(fx_title);
            dest.writeString(shareimage);
            dest.writeString(url_roomid);
            dest.writeString(is_vip);
            dest.writeString(userid);
            dest.writeString(smallvideotime);
            dest.writeString(clientversion);
            dest.writeString(courseTimetable);
            dest.writeString(newsFlashUrl);
            dest.writeString(roomIsLock);
            dest.writeString(roomPwd);
            dest.writeString(userIsDelete);
            dest.writeString(roomIsDelete);
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        /**
         * shareCode, tlabel and focusStocks live only in memory; the list setters store the
         * reference they are given, so later changes the caller makes to that list show through
         * the getters.
         */
        private String shareCode;
        private List<String> tlabel;
        private List<FocusStocksBean> focusStocks;

        public List<String> getTlabel() {
            return tlabel;
        }

        public void setTlabel(List<String> tlabel) {
            this.tlabel = tlabel;
        }

        public List<FocusStocksBean> getFocusStocks() {
            return focusStocks;
        }

        public void setFocusStocks(List<FocusStocksBean> focusStocks) {
            this.focusStocks = focusStocks;
        }

        public String getUserVip() {
            return userVip;
        }

        public void setUserVip(String userVip) {
            this.userVip = userVip;
        }

        /**
         * userVip is a separate field from is_vip; it is not parceled, and setting one leaves the
         * other unchanged.
         */
        private String userVip;

        public String getCourseTimetable() {
            return courseTimetable;
        }

        public void setCourseTimetable(String courseTimetable) {
            this.courseTimetable = courseTimetable;
        }

        /**
         * FocusStocksBean is a plain holder of four strings; it does not implement Parcelable, and
         * focusStocks is not written by writeToParcel.
         */
        public static class FocusStocksBean {
            public String getSecurityID() {
                return securityID;
            }

            public void setSecurityID(String securityID) {
                this.securityID = securityID;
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

            public String getChangePricePercent() {
                return changePricePercent;
            }

            public void setChangePricePercent(String changePricePercent) {
                this.changePricePercent = changePricePercent;
            }

            /**
             * tradePrice and changePricePercent are kept as text, so any numeric use needs parsing
             * by the caller, and that parsing throws on null or non-numeric values.
             */
            private String securityID;
            private String symbol;
            private String tradePrice;
            private String changePricePercent;
        }
    }


}
