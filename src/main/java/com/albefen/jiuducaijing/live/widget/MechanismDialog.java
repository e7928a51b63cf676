/*
 * Shows a bottom-anchored, dimmed dialog that hosts an HYMechanismFragment inside child_fl of
 * fragment_empty_dialog. A non-empty "title" argument makes the dialog almost full-screen height
 * and shows a title bar; without a title it takes two thirds of the screen height. onCreate reads
 * the arguments and the title, and onCreateView sizes the window and adds the child. showDialog
 * shows the dialog through the FragmentManager given to the constructor and asks an existing child
 * to reload.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.live.fragment.privateChat.HYMechanismFragment;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.SystemUtils;

/**
 * Suppresses the lint check for fragments with a non-default constructor; the system recreates the
 * dialog through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class MechanismDialog extends DialogFragment {

    public final static String TAG = "HYMechanismDialogFragment";
    public final static String KEY_TITLE = "title";
    //初始view
    private View rootView;
    //参数
    private Bundle args;
    //子fragment
    private HYMechanismFragment childFragment;
    //标题
    private String title;
    /**
     * Title bar views; setupChildFragment makes them visible only when a title was passed.
     */
    private RelativeLayout titleBar;
    private TextView titleText;
    private LinearLayout closeButton;
    private View titleView;

    public MechanismDialog() {
        this.fragmentManager = null;
    }

    public MechanismDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Assigned once in the constructor and used only by showDialog; null when recreated by the system.
     */
    private final FragmentManager fragmentManager;

    @Override
    public void onStart() {
        super.onStart();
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
        // Arguments are required: the title is read from them straight away, and the same bundle
        // later becomes the child's arguments.
        args = getArguments();
        title = args.getString(KEY_TITLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //填充fragment_empty_dialog布局文件
        rootView = inflater.inflate(R.layout.fragment_empty_dialog, container);
        titleBar = rootView.findViewById(R.id.title_rl);
        titleView = rootView.findViewById(R.id.title_view);
        titleText = rootView.findViewById(R.id.title_tv);
        closeButton = rootView.findViewById(R.id.close_ll);
        closeButton.setOnClickListener(v -> dismiss());
        //获取Window
        Window window = getDialog().getWindow();
        //设置弹窗位置
        window.setGravity(Gravity.BOTTOM);
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹窗宽高
        if (!TextUtils.isEmpty(title)) {
            // With a title, the dialog height is the screen height minus the status bar height.
            window.setLayout(ScreenUtils.getScreenWidth(), SystemUtils.getScreenHeight(getActivity()) - SystemUtils.getStatusBarHeight(getActivity()));
        }else {
            // Without a title, the height is screenHeight / 1.5 truncated to an int, e.g. 1920
            // gives 1280.
            Double v = new Double(HYApplication.screenHeight / 1.5);
            int height = v.intValue();
            window.setLayout(ScreenUtils.getScreenWidth(), height);
        }
        //设置弹窗动画
        window.setWindowAnimations(R.style.pop_bottom);
        //子 fragment
        setupChildFragment();
        return rootView;
    }

    private void setupChildFragment() {
        // With no title, the title bar and its divider keep whatever visibility the layout gives
        // them.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
        childFragment = HYMechanismFragment.newInstance();
        childFragment.setArguments(args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.child_fl, childFragment);
        // commit only schedules the transaction, so the child is added after onCreateView has
        // returned.
        transaction.commit();
    }

    public void showDialog() {
        show(fragmentManager.beginTransaction(), TAG);
        // On the first call childFragment is still null, because show commits its transaction
        // asynchronously and onCreateView has not run yet. reload therefore runs only when the
        // same dialog instance is shown again.
        if (childFragment != null) {
            childFragment.reload();
        }
    }
}
