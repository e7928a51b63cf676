/*
 * Fragment base on top of LazyFragment. onAttach keeps the context and host activity, and onCreate
 * passes any arguments to handleArguments. onCreateView inflates getLayoutId, finds the optional
 * progress_fl overlay, binds views and calls initViews. Subscriptions added through
 * addSubscription belong to the view and are cancelled in onDestroyView. onDestroy releases the
 * binding and also hands the fragment to the leak watcher.
 */
package com.albefen.jiuducaijing.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.utils.LazyFragment;
import com.albefen.jiuducaijing.utils.LogUtils;

public abstract class BaseFragment extends LazyFragment {
    protected Context context;
    protected FragmentActivity activity;
    protected Unbinder unbinder;
    protected View rootView;
    protected CompositeSubscription subscriptions;
    private FrameLayout progressLayout;
    /**
     * Evaluated on the runtime subclass, so it holds that subclass's simple name.
     */
    protected final String className = this.getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Captured here, so it is null before attach; onDestroy uses it to reach the leak watcher.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments)
            handleArguments(arguments);
    }

    protected void handleArguments(Bundle arguments) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the container only supplies layout params and the fragment
        // manager attaches the view.
        rootView = inflater.inflate(getLayoutId(), container, false);
        progressLayout = (FrameLayout) rootView.findViewById(R.id.progress_fl);
        // Binding to rootView before initViews lets subclasses use bound fields there.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDestroy() {
        // The fragment is handed to the watcher before unbinding and the superclass teardown.
        HYApplication.getRefWatcher(activity).watch(this);
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }


    protected void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }


    @Override
    public void onDestroyView() {
        // Cancelling here ties subscriptions to the view, not the fragment, which can outlive it.
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
        }
        // Reset so the next view gets a fresh composite, because an unsubscribed composite cancels
        // anything added to it afterwards.
        this.subscriptions = null;
        super.onDestroyView();
    }

    /**
     * Works only when the inflated layout has progress_fl; otherwise it logs.
     */
    public void showProgress(boolean display) {
        if (progressLayout != null) {
            progressLayout.setVisibility((display) ? View.VISIBLE : View.GONE);
        } else {
            LogUtils.logError("Progress", "xml not find R.id.progress_fl ");
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

}
