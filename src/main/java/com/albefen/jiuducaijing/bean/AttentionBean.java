/*
 * Models a three-level response: the inherited code and msg, then one ResultBean with its own
 * status and a list of ListBean entries, and inside each entry a list of GuandianlistBean items.
 * Callers walk result, then getList, then getGuandianlist. Each step yields null when that part
 * was never set, so every level needs its own check. Accessors pass references straight through,
 * so a list taken from a getter is the same object the bean holds.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AttentionBean extends BaseInfo {
    /**
     * A single object rather than a list, and null until setResult runs.
     */
    private AttentionBean.ResultBean result;

    public AttentionBean.ResultBean getResult() {
        return result;
    }

    public void setResult(AttentionBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<AttentionBean.ResultBean.ListBean> list;
        /**
         * This status is separate from the status on each ListBean and from the inherited code, so
         * the three can disagree.
         */
        private String status;

        public List<AttentionBean.ResultBean.ListBean> getList() {
            return list;
        }

        public void setList(List<AttentionBean.ResultBean.ListBean> list) {
            this.list = list;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public static class ListBean {
            private String classifyid;
            /**
             * Null unless set, so iterate it only after a null check, even when the owning entry
             * itself is present.
             */
            private List<AttentionBean.ResultBean.ListBean.GuandianlistBean> guandianlist;
            private String headimage;
            private String nickname;
            /**
             * Kept as text like every other field here, so sorting by it needs a parse first;
             * compared as strings, "9" sorts after "10".
             */
            private String renqi;
            private String roomid;
            private String roomimage;
            private String roomtitle;
            private String status;

            public String getClassifyid() {
                return classifyid;
            }

            public void setClassifyid(String classifyid) {
                this.classifyid = classifyid;
            }

            public List<AttentionBean.ResultBean.ListBean.GuandianlistBean> getGuandianlist() {
                return guandianlist;
            }

            public void setGuandianlist(List<AttentionBean.ResultBean.ListBean.GuandianlistBean> guandianlist) {
                this.guandianlist = guandianlist;
            }

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRenqi() {
                return renqi;
            }

            public void setRenqi(String renqi) {
                this.renqi = renqi;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getRoomimage() {
                return roomimage;
            }

            public void setRoomimage(String roomimage) {
                this.roomimage = roomimage;
            }

            public String getRoomtitle() {
                return roomtitle;
            }

            public void setRoomtitle(String roomtitle) {
                this.roomtitle = roomtitle;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Only three text fields, and viewpointTime is a String too, so any date handling has
             * to parse it.
             */
            public static class GuandianlistBean {
                private String viewpointTime;
                private String viewpointTitle;
                private String h5_url;

                public String getH5_url() {
                    return h5_url;
                }

                public String getViewpointTime() {
                    return viewpointTime;
                }

                public void setViewpointTime(String viewpointTime) {
                    this.viewpointTime = viewpointTime;
                }

                public String getViewpointTitle() {
                    return viewpointTitle;
                }

                public void setViewpointTitle(String viewpointTitle) {
                    this.viewpointTitle = viewpointTitle;
                }
            }
        }
    }
}
