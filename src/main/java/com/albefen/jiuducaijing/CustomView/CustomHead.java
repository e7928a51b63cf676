/*
 * Header bar that inflates view_head into itself and lets callers assign roles to its right-hand
 * icon and its text action. setMenu builds a two-item popup menu and opens it under the icon,
 * while setImageView makes the icon open MSGActivity. Each method replaces the icon's click
 * listener, so whichever runs last decides what a tap does. setView, setGone and setGones control
 * the text action. All of this needs the attribute-set constructor, because the one-argument
 * constructor inflates nothing and leaves the views and context null.
 */
package com.albefen.jiuducaijing.CustomView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.MSGActivity;
import com.albefen.jiuducaijing.Class.PopMenu;
import com.albefen.jiuducaijing.Class.UserMenu;
import com.albefen.jiuducaijing.R;

public class CustomHead extends LinearLayout {
    ImageView imageView;
    TextView title, clear_text;
    Context context;
    private static final int USER_SEARCH = 0;
    private static final int USER_ADD = 1;
    ImageView imageView1;
    private UserMenu mMenu;

    public CustomHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // lookups below find them in the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_head, this);
        imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        title = (TextView) view.findViewById(R.id.title);
        clear_text = (TextView) view.findViewById(R.id.clear_text);
        // Kept so the click handlers can build the menu and start the activity later.
        this.context = context;
    }

    public void setTitle(String name) {
        title.setText(name);
    }

    public CustomHead(Context context) {
        super(context);
    }

    public void setMenu() {

        // Builds a fresh menu on every call, so a second call discards the earlier menu and its
        // listener.
        initMenu();
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // initMenu runs before this listener is attached, so mMenu is set by the time the
                // icon is tapped.
                mMenu.showAsDropDown(imageView1);
            }
        });
    }

    //更多界面消息点击事件
    public void setImageView() {
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces any menu listener installed by setMenu; each tap starts MSGActivity
                // from the stored context.
                context.startActivity(new Intent(context, MSGActivity.class));
            }
        });
    }

    private void initMenu() {
        mMenu = new UserMenu(context);
        // The ids passed here (0 and 1) are the values the selection listener switches on through
        // item.id.
        mMenu.addItem("期货", USER_SEARCH);
        mMenu.addItem("现货", USER_ADD);
        /*
      * 设置事件监听
      */
        mMenu.setOnItemSelectedListener(new PopMenu.OnItemSelectedListener() {
            @Override
            public void selected(View view, PopMenu.Item item, int position) {
                switch (item.id) {
                    case USER_SEARCH:
                        break;
                    case USER_ADD:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Makes the text visible with the given label; the handler replaces any earlier click handler
     * on it.
     */
    public void setView(String title, OnClickListener backc) {
        clear_text.setText(title);
        clear_text.setVisibility(View.VISIBLE);
        clear_text.setOnClickListener(backc);
    }

    /**
     * GONE frees the icon's space in the layout, while INVISIBLE only hides the text and keeps its
     * slot.
     */
    public void setGone() {
        imageView1.setVisibility(View.GONE);
        clear_text.setVisibility(View.INVISIBLE);

    }
    /**
     * Only re-shows the text; the icon stays GONE after setGone.
     */
    public void setGones() {
        clear_text.setVisibility(View.VISIBLE);

    }


}
