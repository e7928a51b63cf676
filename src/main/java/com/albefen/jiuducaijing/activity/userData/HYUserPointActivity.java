package com.albefen.jiuducaijing.activity.userData;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYSubjectiveActivity;
import com.albefen.jiuducaijing.base.ARefreshBaseActivity;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.fragment.userData.UserViewPointFragment;

/**
 * 我的观点
 */
public class HYUserPointActivity extends ARefreshBaseActivity {
    /**
     * Identifies the HYSubjectiveActivity result in onActivityResult.
     */
    public static final int REQUEST_SUBJECTIVE = 200; //主观观点
    private static final String TITLE = "我的观点";
    /**
     * Stays null until createContentFragment runs; onActivityResult relies on it being set by
     * then.
     */
    private UserViewPointFragment pointFragment;

    @Override
    protected ARefreshBaseFragment createContentFragment() {
        pointFragment = new UserViewPointFragment();
        return pointFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_point;
    }

    @Override
    public String getTitleText() {
        return TITLE;
    }

    @OnClick(R.id.issue_point_tv)
    public void onClick(View view) {
        startActivityForResult(new Intent(this, HYSubjectiveActivity.class), REQUEST_SUBJECTIVE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 观点成功的刷新
        // Only a RESULT_PUBLISHED result for this request is forwarded to the fragment to refresh the
        // list; all results still reach super.
        if (REQUEST_SUBJECTIVE == requestCode && HYSubjectiveActivity.RESULT_PUBLISHED == resultCode) {
            pointFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
