/*
 * Initialisation ties it together: initViews registers with EventBus and wires three buttons, the
 * picture button opens a single-image picker whose result is inserted into the editor, and
 * onDestroy unregisters. Whether a picture counts is rechecked against the editor text each time.
 * Deleting its marker therefore frees the slot and leaves the picture out of what is passed on.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.CloseEvent;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.shuyu.textutillib.PictureAndTextEditorView;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The middle ask-about-a-stock step: the question's title comes from SharesActivity; here the user
 * writes its content, with at most one picture (kept in the text as its "<top>key</top>" marker),
 * and goes on to SharesActivity_Last with title, content, and the picture's path and key.
 */
public class SharesActivity_Next extends BaseActivity {

    PictureAndTextEditorView inAskNext;
    String title;
    String imagePath;
    /**
     * One fixed key, because only one picture is allowed; it names the marker in the text and is
     * also passed on as the picture's key.
     */
    String key = "i1";

    /**
     * The picker draws its thumbnails through this loader, which hands each path to Glide.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_shares_next;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        inAskNext = (PictureAndTextEditorView) findViewById(R.id.in_ask_next);
        findViewById(R.id.out_ask_next).setOnClickListener(v -> finish());
        findViewById(R.id.select_image).setOnClickListener(v -> pickImage());
        findViewById(R.id.on_ask_next).setOnClickListener(v -> next());
    }

    private void pickImage() {
        if (hasImage()) {
            ToastUtils.show(getApplicationContext(), "最多只能上传1张图片");
            return;
        }
        ImgSelConfig config = new ImgSelConfig.Builder(getApplicationContext(), imageLoader)
                .multiSelect(false)
                .statusBarColor(Color.rgb(0x39, 0x3a, 0x3f))
                .titleBgColor(Color.rgb(0x30, 0x31, 0x35))
                .maxNum(1)
                .build();
        // Request code 1 must match the check in onActivityResult.
        ImgSelActivity.startActivity(this, config, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no paths, leaves the current picture untouched.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("result");
            if (paths != null && !paths.isEmpty()) {
                imagePath = paths.get(0);
                inAskNext.insertImage(imagePath, key);
            }
        }
    }

    /**
     * Both conditions are needed: imagePath stays set after the user deletes the picture from the
     * text, so the marker check tells whether it is still there.
     */
    private boolean hasImage() {
        return imagePath != null && inAskNext.getmContentList().contains("<top>" + key + "</top>");
    }

    private void next() {
        Intent intent = new Intent(this, SharesActivity_Last.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", inAskNext.getmContentList());
        // Without a live picture the bundle has no image or key, so the next step reads null for
        // both.
        if (hasImage()) {
            bundle.putString("image", imagePath);
            bundle.putString("key", key);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Closes this step whenever a CloseEvent is posted, on the main thread as the subscription
     * asks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fns(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in initViews; without it this finished activity
        // would stay subscribed.
        EventBus.getDefault().unregister(this);
    }
}
