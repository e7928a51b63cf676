/*
 * Shows a tip dialog with an optional title, content and up to two buttons. The constructor and
 * the set*Button methods only store strings and listeners. onCreate, which runs when the dialog is
 * first shown, inflates the layout, and initViews() turns the stored values into visible or hidden
 * views. Buttons must therefore be set before the first show. Methods that touch views, such as
 * setContent and setProgressVisible, need onCreate to have run first.
 */
package com.albefen.jiuducaijing.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

/**
 * 提示弹窗
 *
 */
public class TipDialog extends Dialog {

    private TextView rightButton, leftButton;
    private TextView titleView;//标题
    private TextView contentView;//内容
    private Context context;
    private View buttonLine;
    private String rightText, leftText, title;
    /**
     * The content defaults to empty, and a null content passed to the constructor hides the
     * content view.
     */
    private String content = "";
    private LeftClickListener leftListener;
    private RightClickListener rightListener;
    private FrameLayout progressBar;

    public TipDialog(Context context, String title, String content) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * @Description: 设置右边按钮
     */
    public void setRightButton(String rightText, RightClickListener listener) {
        // Null arguments are ignored, so any earlier text or listener is kept. A button whose text
        // stays null is hidden by initViews().
        if (rightText != null)
            this.rightText = rightText;
        if (listener != null)
            this.rightListener = listener;
    }

    /**
     * @Description: 设置左边按钮
     */
    public void setLeftButton(String leftText, LeftClickListener listener) {
        if (leftText != null)
            this.leftText = leftText;
        if (listener != null)
            this.leftListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tip_dialog);
        // Touches outside the dialog do nothing. The back key can still cancel it, since
        // setCancelable is not called here.
        setCanceledOnTouchOutside(false);
        initViews();
        bindClicks();
    }


    private void bindClicks() {
        // A button without a listener does nothing on click and does not dismiss the dialog, so
        // dismissing is left to the listener.
        rightButton.setOnClickListener((view) -> {
            if (rightListener != null) {
                rightListener.onClick();
            }
        });
        leftButton.setOnClickListener((view) -> {
            if (leftListener != null) {
                leftListener.onClick();
            }
        });

    }

    /**
     * @Description: 初始化界面
     */
    private void initViews() {
        rightButton = findViewById(R.id.btn_tip_dialog_right);
        leftButton = findViewById(R.id.btn_tip_dialog_left);
        titleView = findViewById(R.id.tv_tip_dialog_title);
        contentView = findViewById(R.id.tv_tip_dialog_context);
        buttonLine = findViewById(R.id.view_tip_dialog_button_line);
        progressBar = findViewById(R.id.progress);
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (content != null) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The divider is hidden when either button is missing, so it shows only when both buttons
        // have text.
        if (leftText != null) {
            leftButton.setText(leftText);
        } else {//no left button ,just right button
            leftButton.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }
        if (rightText != null) {
            rightButton.setText(rightText);
        } else {
            rightButton.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }
    }

    public void setContent(String msg) {
        // Empty or unchanged text is ignored. Before onCreate, contentView is still null, so a new
        // non-empty message would throw.
        if (!TextUtils.isEmpty(msg) && !msg.equals(this.content)) {
            content = msg;
            contentView.setText(msg);
        }
    }

    /**
     * get the Right button ,you can do something
     */
    public TextView getRightButton() {
        // This and the other view getters return null until onCreate has run.
        return rightButton;
    }

    /**
     * get the Left button ,you can do something
     */
    public TextView getLeftButton() {
        return leftButton;
    }

    /**
     * get the title view ,you can do something
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * get the content view ,you can do something
     */
    public TextView getContentView() {
        return contentView;
    }

    public void setProgressVisible(Boolean progressVisible) {
        // INVISIBLE keeps the progress view's space in the layout. A null Boolean throws when
        // unboxed.
        int progressVisibility = progressVisible ? View.VISIBLE : View.INVISIBLE;
        progressBar.setVisibility(progressVisibility);
    }

    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }
}
