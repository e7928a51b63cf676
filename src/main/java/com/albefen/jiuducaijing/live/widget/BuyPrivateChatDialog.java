/*
 * Shows a centred, dimmed dialog that is as wide as the screen and 438dp tall, holding a
 * HYBuyPrivateChatFragment in the child_ll container of host_details_dialog. The caller builds it
 * with a FragmentManager, sets its arguments, optionally passes a BuyCallback through setListener,
 * then calls showDialog. onCreate captures the argument bundle, onCreateView sizes the window and
 * adds the child synchronously, and onStart applies the dim. The argument bundle is edited in
 * place and handed on to the child, so the dialog and the child share it.
 */
package com.albefen.jiuducaijing.live.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.live.fragment.privateChat.HYBuyPrivateChatFragment;
import com.albefen.jiuducaijing.utils.ScreenUtils;

/**
 * Suppresses the lint check for fragments with a non-default constructor; this class has the one
 * taking a FragmentManager besides the no-argument one the framework uses on restore.
 */
@SuppressLint("ValidFragment")
public class BuyPrivateChatDialog extends DialogFragment {

    //弹窗标志
    public final static String TAG = "HYMechanismDialogFragment";
    public final static String KEY_TITLE = "title";
    //初始view
    private View rootView;
    /**
     * Taken from getArguments in onCreate; it must be non-null by onCreateView, which reads from
     * it and writes to it.
     */
    private Bundle args;
    //子fragment
    private HYBuyPrivateChatFragment childFragment;
    /**
     * Only showDialog uses it; the no-argument constructor leaves it null.
     */
    private final FragmentManager fragmentManager;

    /**
     * Handed to the child only once, during onCreateView, so setListener must be called before the
     * dialog is shown for the child to receive it.
     */
    private HYBuyPrivateChatFragment.BuyCallback callback;

    public BuyPrivateChatDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public BuyPrivateChatDialog() {
        this.fragmentManager = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are changed here, not in onCreate, because the dialog and its window
        // exist only once the dialog has been created.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //背景变暗的程度，范围是0到1
        params.dimAmount = 0.6f;
        //控制 window 的外观
        //FLAG_DIM_BEHIND是指背景变暗
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏的主题颜色
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        args = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //填充host_details_dialog布局文件
        rootView = inflater.inflate(R.layout.host_details_dialog, container);
        //获取Window
        Window window = getDialog().getWindow();
        //设置弹窗位置
        window.setGravity(Gravity.CENTER);
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 438dp is converted to pixels for the current display density, e.g. 1314px at density
        // 3.0.
        window.setLayout(ScreenUtils.getScreenWidth(), ScreenUtils.dpToPx(getContext(), 438.0F));
        //设置弹窗动画
        window.setWindowAnimations(R.style.pop_bottom);
        // 子 fragment
        setupChildFragment();
        return rootView;
    }

    private void setupChildFragment() {
        rootView.findViewById(R.id.close_ll).setOnClickListener(v -> dismiss());
        args.getString(KEY_TITLE);
        String userId = args.getString("22");
        // Overwrites key "20" with "1" and writes "22" back with the value just read, before the
        // bundle becomes the child's arguments.
        args.putString("20", "1");
        args.putString("22", userId);
        childFragment = HYBuyPrivateChatFragment.newInstance();
        childFragment.setArguments(args);
        childFragment.setCallback(callback);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.child_ll, childFragment);
        transaction.show(childFragment);
        // commitNow adds the child synchronously, so it is attached before onCreateView returns
        // rootView.
        transaction.commitNow();
    }

    public void showDialog() {
        show(fragmentManager.beginTransaction(), TAG);
    }

    public void setListener(HYBuyPrivateChatFragment.BuyCallback callback) {
        this.callback = callback;
    }
}
