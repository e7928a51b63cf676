/*
 * Holds the home page data on top of BaseInfo: result is one ResultBean with a list of modules and
 * an unreadMsgNum count. Each module has a name, a list of sectionData items and an int
 * sectionType that it reports through MultiItemEntity.getItemType, so a multi-type adapter from
 * the same library can choose a layout per module. Each sectionData item declares the fields of
 * all module kinds, including a nested ParamsBean, and any field the data omits stays at its
 * default. Accessors pass values straight through, storing list references as given.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomepageBean extends BaseInfo {
    /**
     * A single object; null until set or filled, so check it before reading the module list or the
     * unread count.
     */
    private HomepageBean.ResultBean result;

    public HomepageBean.ResultBean getResult() {
        return result;
    }

    public void setResult(HomepageBean.ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing HomepageBean.
     */
    public static class ResultBean {
        /**
         * Modules in list order; null or empty means there are no rows to show, and
         * setModuleDataList keeps the caller's list reference.
         */
        private List<HomepageBean.ResultBean.ModuleDataListBean> moduleDataList;
        /**
         * A primitive int, so it reads 0 when the value is absent; a missing count and a real zero
         * look the same to callers.
         */
        private int unreadMsgNum;

        public List<HomepageBean.ResultBean.ModuleDataListBean> getModuleDataList() {
            return moduleDataList;
        }

        public void setModuleDataList(List<HomepageBean.ResultBean.ModuleDataListBean> moduleDataList) {
            this.moduleDataList = moduleDataList;
        }

        public int getUnreadMsgNum() {
            return unreadMsgNum;
        }

        public void setUnreadMsgNum(int unreadMsgNum) {
            this.unreadMsgNum = unreadMsgNum;
        }

        /**
         * Implements MultiItemEntity so a multi-type adapter can ask each module for its view
         * type; sectionType has no setter, so it holds either a reflectively filled value or the
         * default 0.
         */
        public static class ModuleDataListBean implements MultiItemEntity {
            /**
             * The field and the nested class are both named sectionData; Java keeps type and
             * variable names apart, so this compiles, and the accessors spell out the full type
             * path.
             */
            private List<HomepageBean.ResultBean.ModuleDataListBean.sectionData> sectionData;
            /**
             * sectionName is plain text held per module, separate from the title fields of the
             * items inside it.
             */
            private String sectionName;
            /** The module's row type, 1-11 as HomepageModuleAdapter registers its layouts. */
            private int sectionType;

            /**
             * Returns sectionType unchanged, e.g. a module whose sectionType is 4 yields 4 and the
             * adapter binds it with the layout registered for type 4; a module with no sectionType
             * in its data yields 0.
             */
            @Override
            public int getItemType() {
                return sectionType;
            }

            /**
             * Returns the stored list itself, not a copy; it is null if the module carried no
             * items.
             */
            public List<HomepageBean.ResultBean.ModuleDataListBean.sectionData> getSectionData() {
                return sectionData;
            }

            /**
             * Keeps the given list reference, so later changes to that list by the caller show up
             * in this module.
             */
            public void setSectionData(List<HomepageBean.ResultBean.ModuleDataListBean.sectionData> sectionData) {
                this.sectionData = sectionData;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

            /**
             * One item of a module; it declares the fields of every module kind at once, and any
             * field the data does not supply stays null (or 0 for type), so readers must
             * null-check the fields they use.
             */
            public static class sectionData {
                /**
                 * annoceSourceId, annoceType and annoceUrl form their own group, distinct from
                 * sourceId and sourceUrl further down; setting one group leaves the other
                 * unchanged.
                 */
                private String annoceSourceId;
                private String annoceType;
                private String annoceUrl;
                private String apprenticeAnswerTotal;
                /**
                 * buyNumFormat, commentNumFormat, likeNumFormat and lookCountFormat are kept as
                 * text; of these only likeNumFormat has a sibling, likeNum, and the two are set
                 * independently, so updating one does not refresh the other.
                 */
                private String buyNumFormat;
                private String classifyId;
                private String classifyName;
                private String commentNumFormat;
                private String courseId;
                /**
                 * ctitle and title are separate fields, and params carries its own title too; each
                 * setter updates only its own field.
                 */
                private String ctitle;
                private String description;
                /**
                 * headImage, nickname and signature are plain strings kept apart from userId;
                 * nothing here links them to it or checks them against it.
                 */
                private String headImage;
                private String icon;
                private String image;
                /**
                 * isLike, isTeacherOnline, roomIsLock and roomStatus are Strings, not booleans, so
                 * compare them with equals on the exact text.
                 */
                private String isLike;
                private String isTeacherOnline;
                private String likeNum;
                private String likeNumFormat;
                private String lookCountFormat;
                private String name;
                private String nickname;
                /**
                 * Nested values grouped in a ParamsBean; null unless set or filled, so check it
                 * before calling getRoomid or getUserid.
                 */
                private HomepageBean.ResultBean.ModuleDataListBean.sectionData.ParamsBean params;
                /**
                 * price is text; parse it before doing arithmetic, e.g. "5" + 1 in Java gives
                 * "51", not 6.
                 */
                private String price;
                /**
                 * publishTime is a plain string; no date parsing happens here.
                 */
                private String publishTime;
                private String roomCode;
                private String roomDescription;
                private String roomId;
                private String roomImg;
                private String roomIsLock;
                private String roomStatus;
                /**
                 * sid, sourceId, courseId and roomId are distinct String identifiers; none is
                 * derived from another.
                 */
                private String sid;
                private String signature;
                private String sourceId;
                private String sourceUrl;
                private String teacherType;
                private String thumbnail;
                private String title;
                /**
                 * The only int in the item; it defaults to 0 when absent, and it is a different
                 * field and type from ParamsBean.type, which is a String.
                 */
                private int type;
                /**
                 * url is separate from annoceUrl and sourceUrl, so code choosing a link must pick
                 * the field explicitly.
                 */
                private String url;
                private String userId;

                public String getAnnoceSourceId() {
                    return annoceSourceId;
                }

                public void setAnnoceSourceId(String annoceSourceId) {
                    this.annoceSourceId = annoceSourceId;
                }

                public String getAnnoceType() {
                    return annoceType;
                }

                public void setAnnoceType(String annoceType) {
                    this.annoceType = annoceType;
                }

                public String getAnnoceUrl() {
                    return annoceUrl;
                }

                public void setAnnoceUrl(String annoceUrl) {
                    this.annoceUrl = annoceUrl;
                }

                public String getApprenticeAnswerTotal() {
                    return apprenticeAnswerTotal;
                }

                public void setApprenticeAnswerTotal(String apprenticeAnswerTotal) {
                    this.apprenticeAnswerTotal = apprenticeAnswerTotal;
                }

                public String getBuyNumFormat() {
                    return buyNumFormat;
                }

                public void setBuyNumFormat(String buyNumFormat) {
                    this.buyNumFormat = buyNumFormat;
                }

                public String getClassifyId() {
                    return classifyId;
                }

                public void setClassifyId(String classifyId) {
                    this.classifyId = classifyId;
                }

                public String getClassifyName() {
                    return classifyName;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public String getCommentNumFormat() {
                    return commentNumFormat;
                }

                public void setCommentNumFormat(String commentNumFormat) {
                    this.commentNumFormat = commentNumFormat;
                }

                public String getCourseId() {
                    return courseId;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public String getCtitle() {
                    return ctitle;
                }

                public void setCtitle(String ctitle) {
                    this.ctitle = ctitle;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getIsLike() {
                    return isLike;
                }

                public void setIsLike(String isLike) {
                    this.isLike = isLike;
                }

                public String getIsTeacherOnline() {
                    return isTeacherOnline;
                }

                public void setIsTeacherOnline(String isTeacherOnline) {
                    this.isTeacherOnline = isTeacherOnline;
                }

                public String getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(String likeNum) {
                    this.likeNum = likeNum;
                }

                public String getLikeNumFormat() {
                    return likeNumFormat;
                }

                public void setLikeNumFormat(String likeNumFormat) {
                    this.likeNumFormat = likeNumFormat;
                }

                public String getLookCountFormat() {
                    return lookCountFormat;
                }

                public void setLookCountFormat(String lookCountFormat) {
                    this.lookCountFormat = lookCountFormat;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                /**
                 * Returns the nested object itself, so edits through it change this item's params.
                 */
                public HomepageBean.ResultBean.ModuleDataListBean.sectionData.ParamsBean getParams() {
                    return params;
                }

                public void setParams(HomepageBean.ResultBean.ModuleDataListBean.sectionData.ParamsBean params) {
                    this.params = params;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(String publishTime) {
                    this.publishTime = publishTime;
                }

                public String getRoomCode() {
                    return roomCode;
                }

                public void setRoomCode(String roomCode) {
                    this.roomCode = roomCode;
                }

                public String getRoomDescription() {
                    return roomDescription;
                }

                public void setRoomDescription(String roomDescription) {
                    this.roomDescription = roomDescription;
                }

                public String getRoomId() {
                    return roomId;
                }

                public void setRoomId(String roomId) {
                    this.roomId = roomId;
                }

                public String getRoomImg() {
                    return roomImg;
                }

                public void setRoomImg(String roomImg) {
                    this.roomImg = roomImg;
                }

                public String getRoomIsLock() {
                    return roomIsLock;
                }

                public void setRoomIsLock(String roomIsLock) {
                    this.roomIsLock = roomIsLock;
                }

                public String getRoomStatus() {
                    return roomStatus;
                }

                public void setRoomStatus(String roomStatus) {
                    this.roomStatus = roomStatus;
                }

                public String getSid() {
                    return sid;
                }

                public void setSid(String sid) {
                    this.sid = sid;
                }

                public String getSignature() {
                    return signature;
                }

                public void setSignature(String signature) {
                    this.signature = signature;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public void setSourceId(String sourceId) {
                    this.sourceId = sourceId;
                }

                public String getSourceUrl() {
                    return sourceUrl;
                }

                public void setSourceUrl(String sourceUrl) {
                    this.sourceUrl = sourceUrl;
                }

                public String getTeacherType() {
                    return teacherType;
                }

                public void setTeacherType(String teacherType) {
                    this.teacherType = teacherType;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                /**
                 * Declared after the accessors but ordinary instance fields all the same, null
                 * until a setter or a reflective mapper assigns them.
                 */
                private String rIsdelete;
                private String uIsdelete;

                public String getrIsdelete() {
                    return rIsdelete;
                }

                public void setrIsdelete(String rIsdelete) {
                    this.rIsdelete = rIsdelete;
                }

                public void setuIsdelete(String uIsdelete) {
                    this.uIsdelete = uIsdelete;
                }

                /**
                 * Static nested holder of four String values; its fields use lowercase roomid and
                 * userid, which Java treats as different names from roomId and userId in
                 * sectionData, so the two sets are filled and read separately.
                 */
                public static class ParamsBean {
                    private String roomid;
                    private String title;
                    /**
                     * type here is a String, unlike the int type of the enclosing item, so code
                     * switching on it must use string cases.
                     */
                    private String type;
                    private String userid;

                    public String getRoomid() {
                        return roomid;
                    }

                    public void setRoomid(String roomid) {
                        this.roomid = roomid;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getUserid() {
                        return userid;
                    }

                    public void setUserid(String userid) {
                        this.userid = userid;
                    }
                }
            }
        }
    }
}
