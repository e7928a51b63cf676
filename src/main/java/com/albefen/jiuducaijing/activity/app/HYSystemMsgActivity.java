/*
 * Hosts one of four message lists, picked by the int extra "type". Types 1 and 2 use
 * SystemInformFragment and types 3 and 4 use CommentListFragment; each is created with the type
 * and paired with a matching title. onCreate sets both before calling super.onCreate, so they are
 * ready if the base class asks for them while building the screen.
 */
package com.albefen.jiuducaijing.activity.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.albefen.jiuducaijing.base.ARefreshBaseActivity;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.fragment.inform.SystemInformFragment;
import com.albefen.jiuducaijing.fragment.userData.CommentListFragment;

/**
 * 消息
 */

public class HYSystemMsgActivity extends ARefreshBaseActivity {

    public static final String OFFICIAL_TITLE = "云帆官方";
    public final static int OFFICIAL_TYPE = 1;
    public static final String SECRETARY_TITLE = "云帆小秘书";
    public final static int SECRETARY_TYPE = 2;
    public static final String COMMENT_TITLE = "评论";
    public final static int COMMENT_TYPE = 3;
    public static final String LIKE_TITLE = "赞";
    public final static int LIKE_TYPE = 4;
    /**
     * Key of the int intent extra that selects the list; callers put one of the *_TYPE values
     * under it.
     */
    public final static String EXTRA_TYPE = "type";
    //标题
    private String title;

    //内容页
    private  ARefreshBaseFragment fragment=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to OFFICIAL_TYPE. For example, a launch with no type gets
        // OFFICIAL_TITLE and SystemInformFragment.newInstance(1).
        int type = getIntent().getIntExtra(EXTRA_TYPE, OFFICIAL_TYPE);
        switch (type){
            case OFFICIAL_TYPE:
                title = OFFICIAL_TITLE;
                fragment = SystemInformFragment.newInstance(type);
                break;
            case SECRETARY_TYPE:
                title = SECRETARY_TITLE;
                fragment = SystemInformFragment.newInstance(type);
                break;
            case COMMENT_TYPE:
                title = COMMENT_TITLE;
                fragment = CommentListFragment.newInstance(type);
                break;
            case LIKE_TYPE:
                title = LIKE_TITLE;
                fragment = CommentListFragment.newInstance(type);
                break;
        }
        // super.onCreate runs only after the switch, so title and fragment are already assigned
        // when the base class starts.
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建内容页
     */
        @Override
        protected com.albefen.jiuducaijing.base.ARefreshBaseFragment createContentFragment() {
            // Returns the fragment built in onCreate, the same instance on every call.
            return fragment;
        }

    @Override
    public String getTitleText() {
        // Returns the title chosen alongside the fragment in onCreate.
        return title;
    }
}
