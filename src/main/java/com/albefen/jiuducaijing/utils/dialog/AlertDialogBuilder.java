/*
 * Builds a custom alert dialog in a fluent style. create() inflates the layout, hides the title,
 * message, button and divider views, and sizes the content to the screen width. The setters fill
 * in text and record which parts were set in the has* flags. show() reads those flags to decide
 * what becomes visible and which button backgrounds to use. create() must run before any other
 * method, because every setter uses views or the dialog that only create() assigns.
 */
package com.albefen.jiuducaijing.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.SpanUtils;

/**
 * 自定义AlertDialog
 */
public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView, messageView;
    private Button positiveButton, negativeButton;
    private ImageView dividerLine;
    private Display display;

    /**
     * The setters set these flags and only updateButtons() reads them, when show() runs. Once a
     * flag is true it stays true, so the builder cannot hide that part again.
     */
    private boolean hasTitle = false, hasMessage = false, hasPositive = false, hasNegative = false;

    /**
     * Creates a new builder with the specified <code>Context</code>.
     */
    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so create() can size the content to the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder create() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        // 获取自定义Dialog布局中的控件
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        // The optional views all start hidden, and updateButtons() reveals only those whose flags
        // are set.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerLine = (ImageView) view.findViewById(R.id.img_line);
        dividerLine.setVisibility(View.GONE);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        // An empty title falls back to a placeholder text, while null is passed to setText
        // unchanged.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setTitleHighlight(String title, String previewContent) {
        hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        try {
            // Any exception from the highlighting is ignored, which leaves the plain title set
            // above.
            SpanUtils.setColorForMatches(titleView, title, previewContent, "#ffbe2632");
        } catch (Exception e) {
        }

        return this;
    }

    public AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText("");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder setMessageHighlight(String txtMsg, String title, String around) {
        hasMessage = true;
        // A non-empty message is set only through SpanUtils. If that call throws, the exception is
        // ignored and the message view keeps whatever text it had.
        if ("".equals(txtMsg)) {
            messageView.setText("");
        }else{
            try {
                SpanUtils.setColorForMatches(messageView, txtMsg, title,around);
            } catch (Exception e) {
            }
        }
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The caller's listener runs first and the dialog is dismissed after it. The listener must
        // not be null, or the click throws.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;

        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }

        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    // 控制按钮显示
    private void updateButtons() {
        // 当没有标题和信息内容时采用默认值
        if (!hasTitle && !hasMessage) {
            // With neither a title nor a message set, a default title is shown so the dialog still
            // has some text.
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // 当没有按钮选项时采用默认按钮并监听点击操作
        if (!hasPositive && !hasNegative) {
            // With no buttons set, one default positive button is shown, and clicking it only
            // dismisses the dialog.
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // 当有两个选项时按钮的背景变化
        if (hasPositive && hasNegative) {
            // Two buttons get left and right backgrounds with the divider between them, while a
            // single button uses the single background.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);

            dividerLine.setVisibility(View.VISIBLE);
        }

        // 只显示肯定按钮样式
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        // 只显示否定按钮
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public AlertDialogBuilder setPositiveTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        positiveButton.setTextColor(Color.parseColor(color));
        return this;
    }

    public AlertDialogBuilder setNegativeTextColor(String color) {
        negativeButton.setTextColor(Color.parseColor(color));
        return this;
    }

    public void show() {
        // 设置按钮是否显示
        updateButtons();
        // Calling show() a second time does not show an already visible dialog again, but
        // updateButtons() runs again and re-applies visibility.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Making the dialog non-cancelable after showing it replaces any value given earlier to
        // setCancelable().
        dialog.setCancelable(false);
    }
}
