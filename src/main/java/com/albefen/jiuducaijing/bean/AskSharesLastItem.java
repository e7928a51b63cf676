/*
 * Serves two shapes at once: a single topic held in ten string fields, and a response whose result
 * is a list of titled groups, each listing DataBean entries. The ten-argument constructor fills
 * only the topic fields and the no-argument one fills nothing; of the methods here, only setResult
 * assigns result. DataBean repeats three of the topic fields, finctid, topictitle and
 * topicdescibe, and adds an isTitle flag.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * A topic of the ask-about-a-stock screens, built with the ten-argument constructor; also the
 * getAskTopSearch response, whose result groups topics under a title.
 */
public class AskSharesLastItem extends BaseInfo {

    private String topicimg;
    private String topicdescibe;
    private String finctid;
    private String topictitle;
    /**
     * focuscount is text like the other fields, so sorting or summing it needs parsing and a plan
     * for null.
     */
    private String focuscount;
    private String parentid;
    private String createtime;
    private String unshelve;
    private String version;
    private String updatetime;

    public String getTopicimg() {
        return topicimg;
    }

    public void setTopicimg(String topicimg) {
        this.topicimg = topicimg;
    }

    public String getTopicdescibe() {
        return topicdescibe;
    }

    public void setTopicdescibe(String topicdescibe) {
        this.topicdescibe = topicdescibe;
    }

    public String getFinctid() {
        return finctid;
    }

    public void setFinctid(String finctid) {
        this.finctid = finctid;
    }

    public String getTopictitle() {
        return topictitle;
    }

    public void setTopictitle(String topictitle) {
        this.topictitle = topictitle;
    }

    public String getFocuscount() {
        return focuscount;
    }

    public void setFocuscount(String focuscount) {
        this.focuscount = focuscount;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUnshelve() {
        return unshelve;
    }

    public void setUnshelve(String unshelve) {
        this.unshelve = unshelve;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Parameter order differs from field declaration order: createtime and updatetime come first,
     * then finctid, topictitle, topicimg, topicdescibe, focuscount, parentid, unshelve and
     * version. Because all ten are strings, a call written in field order still compiles and puts,
     * for example, the topicimg value into createtime. result stays null.
     */
    public AskSharesLastItem(String createtime, String updatetime, String finctid,
                             String topictitle, String topicimg, String topicdescibe, String focuscount, String parentid, String unshelve, String version) {
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.finctid = finctid;
        this.topictitle = topictitle;
        this.topicimg = topicimg;
        this.topicdescibe = topicdescibe;
        this.focuscount = focuscount;
        this.parentid = parentid;
        this.unshelve = unshelve;
        this.version = version;
    }

    /**
     * Every field, result included, stays null until a setter runs.
     */
    public AskSharesLastItem() {
    }

    /**
     * Null until setResult runs; getResult hands back this same list reference, so changes made
     * through it show in this object.
     */
    private List<AskSharesLastItem.ResultBean> result;

    public List<AskSharesLastItem.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<AskSharesLastItem.ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be created without an AskSharesLastItem instance; it pairs
     * a title with its data list, which is null until setData runs.
     */
    public static class ResultBean {
        private String title;
        private List<AskSharesLastItem.ResultBean.DataBean> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AskSharesLastItem.ResultBean.DataBean> getData() {
            return data;
        }

        public void setData(List<AskSharesLastItem.ResultBean.DataBean> data) {
            this.data = data;
        }

        /**
         * Also static, so it is created independently of both enclosing classes.
         */
        public static class DataBean {
            private String finctid;
            private String topictitle;
            private String topicdescibe;
            /**
             * A primitive boolean, so it is false until setIsTitle(true) runs; its accessor is
             * named getIsTitle rather than isTitle.
             */
            private boolean isTitle;

            public String getFinctid() {
                return finctid;
            }

            public void setFinctid(String finctid) {
                this.finctid = finctid;
            }

            public String getTopictitle() {
                return topictitle;
            }

            public void setTopictitle(String topictitle) {
                this.topictitle = topictitle;
            }

            public String getTopicdescibe() {
                return topicdescibe;
            }

            public void setTopicdescibe(String topicdescibe) {
                this.topicdescibe = topicdescibe;
            }

            public boolean getIsTitle() {
                return isTitle;
            }

            public void setIsTitle(boolean isTitle) {
                this.isTitle = isTitle;
            }
        }
    }
}
