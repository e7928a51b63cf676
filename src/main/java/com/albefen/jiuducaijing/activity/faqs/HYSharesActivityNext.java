/*
 * First publishing step: an editor where the user writes text and inserts at most one cropped
 * picture, then continues to HYSharesActivityLast with the title, the content and the first image.
 * Adding a picture passes through two activity results. Request 1 returns the chosen paths, and
 * each one is sent to UCrop. Request 222 returns the cropped file, which is stored in imagePaths
 * under a key such as "i1" and inserted into the editor. The editor's text listener rebuilds
 * imageKeys from the <top>key</top> markers in the content, and an RxBus code 11 event closes the
 * screen.
 */
package com.albefen.jiuducaijing.activity.faqs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.widget.CustomToast;
import com.shuyu.textutillib.PictureAndTextEditorView;
import com.yalantis.ucrop.UCrop;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布内容编辑页
 */
public class HYSharesActivityNext extends BaseActivity {

    @BindView(R.id.out_ask_next)
    ImageButton outAskNext;
    @BindView(R.id.on_ask_next)
    Button onAskNext;
    @BindView(R.id.select_image)
    ImageView selectImage;
    @BindView(R.id.xiala)
    ImageView xiala;
    @BindView(R.id.in_ask_next)
    PictureAndTextEditorView inAskNext;
    /**
     * Read from the launching intent's extras and passed on to HYSharesActivityLast.
     */
    String title;
    /**
     * Keys of the image markers currently in the content, in marker order.
     */
    List<String> imageKeys = new ArrayList<>();
    /**
     * Image key to cropped file path. Entries are never removed, so the current images are looked
     * up through imageKeys.
     */
    HashMap<String, String> imagePaths = new HashMap<>();
    String content = null;
    /**
     * Number used for the next image key. It starts at 1 and grows with each crop, so keys don't
     * repeat while this screen lives.
     */
    int imageIndex = 1;
    private int screenWidth;
    /**
     * Used by the image selector to load thumbnails with Glide.
     */
    private ImageLoader imageLoader = (context, path, view) -> Glide.with(context).load(path)
            .into(view);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_shares_next;
    }

    @Override
    protected void initViews() {
        initEditor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                for (String path : pathList) {
                    // Each crop is written under a crop folder in external storage, named by the
                    // current time in milliseconds. The folder is created on first use.
                    File file = new File(
                            Environment.getExternalStorageDirectory(),
                            "/crop/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri destinationUri = Uri.fromFile(file);
                    UCrop.Options options = new UCrop.Options();
                    // Crops to a 16:9 aspect ratio with output at most 500 by 500 pixels, with the
                    // bottom controls hidden. The result comes back with request code 222.
                    UCrop crop = UCrop.of(Uri.fromFile(new File(path)), destinationUri)
                            .withAspectRatio(16, 9)
                            .withMaxResultSize(500, 500);
                    options.setHideBottomControls(true);
                    crop.withOptions(options);
                    crop.start(HYSharesActivityNext.this, 222);

                }

            }
            if (requestCode == 222) {
                // The first crop gets key "i1" and the second "i2". The key is inserted with the
                // image, which puts its marker into the content.
                String path = UCrop.getOutput(data).getPath();
                String key = "i" + imageIndex;
                imagePaths.put(key, path);
                inAskNext.insertImage(path, key);
                imageIndex++;
            }
        }
    }

    @OnClick({R.id.out_ask_next, R.id.on_ask_next, R.id.select_image})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.out_ask_next:
                    finish();
                    break;
                // Content falls back to an empty string so the next screen gets text. Only the
                // first key in imageKeys and its path are sent, and both are null when there is no
                // image.
                case R.id.on_ask_next:
                    LogUtils.logInfo("title", title);
                    Intent intent = new Intent(HYSharesActivityNext.this, HYSharesActivityLast
                            .class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    if (content != null) {
                        bundle.putString("content", content);
                    } else {
                        bundle.putString("content", "");
                    }
                    //将路径传过去
                    if (imageKeys.size() > 0) {
                        bundle.putString("image", imagePaths.get(imageKeys.get(0)));
                        bundle.putString("key", imageKeys.get(0));
                    } else {
                        bundle.putString("image", null);
                        bundle.putString("key", null);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.select_image:
                    // The picker opens only while imageKeys is empty, and maxNum(1) limits each
                    // pick to one picture. Its result returns with request code 1.
                    if (imageKeys.size() < 1) {
                        ISNav.getInstance().init(imageLoader);
                        ISListConfig selectListConfig = new ISListConfig.Builder()
                                .multiSelect(true)
                                .statusBarColor(Color.rgb(57, 58, 63))
                                .titleBgColor(Color.rgb(48, 49, 53))
                                .rememberSelected(false)
                                .needCrop(false)
                                .maxNum(1)
                                .build();

                        // 跳转到图片选择器
                        ISNav.getInstance().toListActivity(HYSharesActivityNext
                                .this, selectListConfig, 1);
                    } else {
                        CustomToast.show(this.getApplicationContext(), "最多只能上传1张图片");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initEditor() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth() - 40;
        Bundle extras = getIntent().getExtras();
        // Subscribes to RxBus code 11 so this editor closes once HYSharesActivityLast reports a
        // successful publish.
        addSubscription(RxBus.getInstance().toObservableWithCode(11, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        finishActivity((Boolean) o);
                    }

                    public void finishActivity(Boolean flag) {
                        HYSharesActivityNext.this.finish();
                    }
                })
        );

        // The launching intent must carry extras, since extras is dereferenced here.
        title = extras.getString("title");
        inAskNext.setFocusable(true);
        inAskNext.setHorizontallyScrolling(true);
        inAskNext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor's content as text that includes the image markers.
                content = inAskNext.getmContentList();
                // 从内容中提取图片标记对应的 key
                Pattern p = Pattern.compile("<top>([^<top>]*)</top>");
                Matcher m = p.matcher(content);
                String[] imageArray = {};
                // indexOf searches for the pattern's literal text, not for a regex match. When
                // that text is absent, imageKeys is emptied, so a deleted marker's key is gone
                // even when no marker remains.
                if (content.indexOf("<top>([^<top>]*)</top>") == -1) {
                    imageKeys.clear();
                }
                // Each match is appended to imageArray, and imageKeys is cleared and refilled from
                // the whole array. After the loop it holds every matched key in order; for
                // example, content containing <top>i1</top> gives ["i1"].
                while (m.find()) {
                    imageKeys.clear();
                    String[] sTemp = new String[imageArray.length + 1];
                    System.arraycopy(imageArray, 0, sTemp, 0, imageArray.length);
                    sTemp[sTemp.length - 1] = m.group(1);
                    List<String> keysList = imageKeys;
                    imageArray = sTemp;
                    Collections.addAll(keysList, imageArray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping xiala hides the soft keyboard for the editor's window.
        xiala.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) HYSharesActivityNext.this
                    .getSystemService
                            (INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inAskNext.getWindowToken(), 0);
        });
    }
}
