/*
 * Holds a list of Result entries with seventeen public String fields each, read and written
 * directly with no accessors.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class FindMasterBean extends BaseInfo {
    public List<Result> result;

    /**
     * Result is an inner, non-static class, so each instance is tied to an enclosing
     * FindMasterBean and cannot be created without one.
     */
    public class Result {
        public String userid;
        public String roomid;
        public String nickname;
        public String image;
        public String fcnid;
        public String fcntype;
        public String isOnline;
        public String grade;
        public String title;
        public String intro;
        public String isFree;
        public String isMechanism;
        public String apprenticeType;
        public String classfyId;
        public String answerCount;
        public String responseRate;
        public String h5_url;

    }


}
