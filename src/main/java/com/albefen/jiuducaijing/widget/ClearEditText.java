/*
 * An edit text with a clear icon at its right end that empties the field when tapped. The icon is
 * the right compound drawable from the layout, or close_tf when none is set. It is shown when the
 * text changes to non-empty or when focus arrives with text present. It is hidden on focus loss or
 * when the text becomes empty. A horizontal shake animation is also offered.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.albefen.jiuducaijing.R;

public class ClearEditText extends AppCompatEditText
        implements TextWatcher,
        View.OnFocusChangeListener {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable in the left, top, right, bottom array.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    R.mipmap.close_tf);
        }
        // setCompoundDrawables uses the bounds as given, so they must be set before the icon is
        // shown.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap is checked only while the icon is showing, because the right drawable is null when
        // it is hidden.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The tap band is the icon's width just left of the right padding. With width 300,
                // padding 10 and an icon 40 wide, x must fall between 250 and 290. The y position
                // is not checked.
                boolean isInnerWidth = (event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon
                        .getIntrinsicWidth()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The other three drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //开启动画
    public void startShakeAnimation() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 动画效果
     *
     * @param counts 1秒钟内抖动次数
     * @return Animation
     */
    public static Animation createShakeAnimation(int counts) {
        // CycleInterpolator turns the 0 to 10 px move into a sine swing between -10 and 10 px,
        // repeated counts times over the 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
