/*
 * Runs an article editor screen: the user enters a title, picks a cover image, and writes a body
 * that mixes text and inline pictures, then submits it through an ArticleUploader. Picked images
 * come back through onActivityResult: request code 0 sets the cover, and request code 1 adds an
 * inline image. Each picture is stored as a hex string of its JPEG bytes. A text watcher keeps
 * content and topTitles in step with the editor, and the submit handler reads both, together with
 * coverUrl and inlineImages. The uploader calls back into onPublishSuccess or onUploadFailed, and
 * success closes the screen.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MySubjectvie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.shuyu.textutillib.PictureAndTextEditorView;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article.ArticleUploader;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SubjectiveActivity extends BaseActivity implements SubjectiveView {

    @BindView(R.id.loading_fwz)
    ProgressBar loadingFwz;
    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.et_article_title)
    EditText etArticleTitle;
    @BindView(R.id.et_article)
    PictureAndTextEditorView etArticle;
    @BindView(R.id.out_rjp)
    ImageView outRjp;
    @BindView(R.id.submit)
    TextView submit;

    private static final int NO_VALUE = 0;

    /**
     * Built in initPresenters with this activity as its callback target, so it must exist before
     * submit can be clicked.
     */
    ArticleUploader uploader;
    /**
     * Hex of the chosen cover JPEG; stays null until a cover is picked, and submit refuses to
     * publish while it is null.
     */
    String coverUrl = null;


    /**
     * Maps keys "i1", "i2", and so on to the hex of each inline image, so the uploader can match
     * the keys inserted into the editor text.
     */
    HashMap<String, String> inlineImages = new HashMap<>();
    List<String> topTitles = new ArrayList<>();

    public LoadingDialog presenter;

    /**
     * Refreshed from the editor on every text change; it stays null until the first edit, and
     * submit treats null the same as empty.
     */
    String content = null;

    @Override
    protected int getLayoutId() {
        return R.layout.editor_article;
    }

    /**
     * Listeners are attached after the uploader and dialog exist, because the click handlers they
     * set up rely on both.
     */
    @Override
    protected void initViews() {
        initPresenters();
        initListeners();
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    public void initPresenters() {
        uploader = new ArticleUploader(this);
        this.findViewById(R.id.cancel).setOnClickListener(topClickListener);
        this.findViewById(R.id.cover_image).setOnClickListener(topClickListener);
        presenter = new LoadingDialog(this);
    }

    public void initListeners() {
        // Hides the soft keyboard for the whole window, using the decor view's token.
        outRjp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        etArticle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor's serialized content and collects group 1 of each <top>…</top>
                // match, in order, into topTitles. For example, "<top>a</top>x<top>b</top>" gives
                // [a, b]. The array grows by one per match, and the list is cleared and refilled
                // each time, so it always ends with all matches found so far.
                content = etArticle.getmContentList();
                String temp = "<top>([^<top>]*)</top>";
                Matcher m = Pattern.compile(temp).matcher(content);
                String demo[] = {};

                topTitles.clear();
                while (m.find()) {
                    topTitles.clear();
                    demo = Arrays.copyOf(demo, demo.length + 1);
                    demo[demo.length - 1] = m.group(1);
                    Collections.addAll(topTitles, demo);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onEmptyState() {

    }

    /**
     * Shared by both image pickers so that thumbnails load through Glide.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    private View.OnClickListener topClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    final InputMethodManager m1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the keyboard state before finishing, so an open keyboard does not
                    // outlive the screen.
                    m1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 切换软键盘状态
                    finish();
                    break;
                case R.id.cover_image:

                    // Opens a single-image picker with a 200×200 square crop. Request code 0
                    // routes the result to the cover branch of onActivityResult.
                    ImgSelConfig config3 = new ImgSelConfig.Builder(getApplicationContext(), imageLoader)
                            .multiSelect(true)
                            .statusBarColor(Color.rgb(0x39, 0x3a, 0x3f))
                            .titleBgColor(Color.rgb(0x30, 0x31, 0x35))
                            .cropSize(1, 1, 200, 200)
                            .needCrop(true)
                            .maxNum(1)
                            .build();
                    ImgSelActivity.startActivity(SubjectiveActivity.this, config3, 0);
                    break;
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, so coverUrl and inlineImages keep
        // their earlier values.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0) {
                List<String> pathList = data.getStringArrayListExtra("result");
                // Each path overwrites coverUrl, so the last one wins; maxNum(1) limits this to
                // one path in practice.
                for (String path : pathList) {
                    LogUtils.logDebug("REQUEST_CODE", path);
                    if (path != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        coverUrl = bitmapToHex(bitmap);
                        String file = Environment.getExternalStorageDirectory() + "/linker.txt";
                        // Writes the cover hex to linker.txt in external storage, replacing any
                        // earlier contents.
                        saveTextToFile(file, coverUrl);
                        coverImage.setImageBitmap(bitmap);
                    }
                }
            } else if (requestCode == 1) {
                List<String> pathList = data.getStringArrayListExtra("result");
                for (String path : pathList) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // The key comes from the running imageCounter, so the first inline image is
                    // "i1" and the second "i2". The same key is put in the map and embedded in the
                    // editor.
                    String key = "i" + imageCounter;
                    inlineImages.put(key, bitmapToHex(bitmap));
                    etArticle.insertImage(path, key);
                    imageCounter++;
                }
            }

        }
    }

    /**
     * Failures are printed and swallowed, so callers never see an exception and may be left with a
     * partial file. The text is encoded with the platform default charset.
     */
    public void saveTextToFile(String filePath, String content) {
        OutputStream output = null;
        BufferedOutputStream bufferedOutput = null;
        try {
            output = new FileOutputStream(filePath);
            bufferedOutput = new BufferedOutputStream(output);
            bufferedOutput.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffer is flushed before any close so its bytes reach the file stream.
            try {
                if (bufferedOutput != null) {
                    bufferedOutput.flush();
                }
                if (output != null) {
                    output.close();
                }
                if (bufferedOutput != null) {
                    bufferedOutput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses at JPEG quality 40, so the string length is twice the compressed byte count. The
     * bitmap must be non-null.
     */
    public static String bitmapToHex(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);

        byte[] imageBytes = baos.toByteArray();
        return bytesToHex(imageBytes);
    }

    /**
     * Turns each byte into two hex digits and joins them in order.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成两位16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Maps signed bytes to 0–255, so -1 becomes 255 and yields "ff". A value below 16 gets
            // a leading zero, so 10 yields "0a". Integer.toHexString produces lowercase digits.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String resultString = md5str.toString();
        resultString.toUpperCase();
        return resultString;
    }

    /**
     * Handles submit and inline-image clicks, which ButterKnife wires through the generated
     * binding.
     */
    @OnClick({R.id.submit, R.id.Select_Image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Select_Image:
                // Opens the inline picker with request code 1 only while fewer than nine <top>
                // matches are present; otherwise a toast reports the nine-image limit.
                if (topTitles.size() < 9) {
                    ImgSelConfig config = new ImgSelConfig.Builder(getApplicationContext(), imageLoader)
                            .multiSelect(true)
                            .statusBarColor(Color.rgb(0x39, 0x3a, 0x3f))
                            .titleBgColor(Color.rgb(0x30, 0x31, 0x35))
                            .cropSize(1, 1, 200, 200)
                            .needCrop(true)
                            .maxNum(1)
                            .build();
                    ImgSelActivity.startActivity(SubjectiveActivity.this, config, 1);
                } else {
                    ToastUtils.show(getApplicationContext(), "最多只能上传9张图片");
                }
                break;
            case R.id.submit:
                // Checks title, cover and body in that order, and only the first failing check
                // shows its toast.
                if (etArticleTitle.getText().toString().length() > 0) {

                    if (coverUrl != null) {

                        if (content != null) {
                            if (content.length() > 0) {


                                LogUtils.logDebug("观点内容", etArticleTitle.getText().toString().length() + "|" + coverUrl + "|" + content);
                                String url = "https://api.circle.example/Api/TArticle/addpoint";
                                // Sends the title, cover hex, body, topTitles and inline image map
                                // together, then shows the progress bar until a callback arrives.
                                uploader.publishArticle(this, url, etArticleTitle.getText().toString(), coverUrl, content, topTitles, inlineImages);
                                loadingFwz.setVisibility(View.VISIBLE);

                            } else {
                                ToastUtils.show(getApplicationContext(), "请输入正文");
                            }
                        } else {
                            ToastUtils.show(getApplicationContext(), "请输入正文");
                        }
                    } else {
                        ToastUtils.show(getApplicationContext(), "请上传封面图片");
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "请输入标题");
                }
                break;
        }
    }

    /**
     * Starts at 1 and only increases, so inline image keys never repeat within one screen, even
     * after edits.
     */
    int imageCounter = 1;

    @Override
    public void onUploadFailed() {
        ToastUtils.show(getApplicationContext(), "上传失败请检查您的网络");
    }

    @Override
    public void onPublishSuccess() {
        // Detaches the submit listener before finishing, so repeated taps cannot publish again.
        // RefreshCircle is posted over EventBus so its subscribers can reload.
        submit.setOnClickListener(null);
        ToastUtils.show(getApplicationContext(), "发表文章成功");
        EventBus.getDefault().post(new RefreshCircle());
        finish();
    }

    @Override
    public void showTip(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showInfo(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(this, message);
    }

}
