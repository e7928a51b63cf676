/*
 * Collects public string constants in two groups: web addresses, and short lowercase category
 * keys. The class has no methods or state, and callers read the constants directly.
 */
package com.albefen.jiuducaijing.bean;

public class Parameter {

    /**
     * Every field is a static final String literal, so each is a compile-time constant that the
     * compiler copies into any class using it. After a value changes, those classes must be
     * recompiled to see the new value.
     */
    public static final String prechargement = "https://www.host.example/prechargement";
    public static final String advertising = "http://api.host.example/Api/TAdvert/getOpenAdv";
    public static final String ADTypes = "http://api.host.example/Api/TAdvert/sendadvert";
    public static final String quizHelp = "https://www.host.example/appfinac/guessing_playpresent";
    public static final String quizList = "https://www.host.example/appfinac/getGessingList";
    /**
     * Constant names mix upper snake case with capitalized and lowercase words, so each name must
     * be used exactly as written.
     */
    public static final String LEADER_BOARD = "https://www.host.example/Appfinac/appRankingList";//领奖排行榜
    public static final String Experience = "https://www.host.example/appfinace/appexperience";
    public static final String Getgift = "https://www.host.example/Appfinace/getgift";
    public static final String Chz = "https://www.host.example/appfinace/consume";
    public static final String Sendgift = "https://www.host.example/Appfinace/sendgift";
    public static final String Money = "https://www.host.example/appfinace/profit";
    public static final String Dailytask = "https://www.host.example/appfinace/dailytask";
    public static final String Probdetail = "https://www.host.example/Appfinac/probdetail";
    public static final String Helplist = "https://www.host.example/appfinace/helplistnew";
    public static final String ANCHOR_APPLY = "https://www.host.example/Appfinac/apply.html";
    public static final String OPEN_ACCOUNT = "https://www.host.example/appfinac/openaccount";//我要开户
    public static final String Artdetail = "https://www.host.example/Appfinac/artdetail";
    public static final String BSagreement = "https://www.host.example/Appfinac/appAgre";
    public static final String Pdisclaimer = "https://www.host.example/pdisclaimer";
    public static final String Phonepay = "https://www.host.example/phonepay";
    public static final String Privacypolicy = "https://www.host.example/privacypolicy";
    public static final String NEWS_DETAIL = "https://www.host.example/appfinac/stocknews_detail";//资讯详情
    public static final String News = "https://www.host.example/appfinac/news_detail";//公告资讯
    public static final String USER_VIEWPOINT_DETAIL = "https://www.host.example/Appfinac/viewpoint_detail";//用户观点详情

    public static final String answerRules = "https://www.host.example/Appfinac/answerrules";//神秘大奖规则

    /**
     * These six keys are plain words, not addresses; nothing in this class links them to the URLs
     * above.
     */
    public static final String Stock = "stock";
    public static final String Hitdata = "hitdata";
    public static final String Metal = "metal";
    public static final String Foreginchange = "foreginchange";
    public static final String Futures = "futures";
    public static final String Spots = "spots";

}
