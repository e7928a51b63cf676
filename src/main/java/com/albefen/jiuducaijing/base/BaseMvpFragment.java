package com.albefen.jiuducaijing.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.presenter.BasePresenter;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {


    protected T presenter;
    private boolean detached;

    /**
     * Init Presenter。
     *
     * @return Presenter instance
     */
    protected abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here (again in onCreateView after a detach) and detached in
        // onDestroyView, before the base class unsubscribes.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view made again after onDestroyView gets a new presenter, as the old one is detached.
        if (detached) {
            presenter = createPresenter();
            detached = false;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (null != presenter) {
            presenter.detach();
            detached = true;
        }
        super.onDestroyView();
    }


}
