package com.albefen.jiuducaijing.base;

import com.albefen.jiuducaijing.R;

/**
 * A screen whose body is one list fragment, put into R.id.content_fl under the title bar.
 */
public abstract class ARefreshBaseActivity extends BaseActivity {

    protected abstract ARefreshBaseFragment createContentFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_base;
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fl, createContentFragment())
                .commit();
    }
}
