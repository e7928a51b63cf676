package com.albefen.jiuducaijing.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.albefen.jiuducaijing.presenter.BasePresenter;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {


    protected T presenter;

    /**
     * Init Presenter。
     *
     * @return Presenter instance
     */
    protected abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per instance and detached in onDestroyView, before the
        // base class unsubscribes.
        presenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        if (null != presenter) {
            presenter.detach();
        }
        super.onDestroyView();
    }


}
