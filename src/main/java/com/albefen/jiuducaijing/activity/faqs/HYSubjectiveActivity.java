/*
 * Lets the user compose and publish an article with a title, a rich body holding inline images and
 * stock topics, a category, one or three cover images, and an optional list of related stocks.
 * Images go through two activity-result stages: the image selector returns a path, which starts a
 * UCrop crop, and the crop result is turned into a hex string of JPEG bytes and stored. Shared
 * state includes coverImageMap, singleCoverPath, imageBase64Map, contentImages and articleContent,
 * which the submit click validates and passes to presenter.publishArticle. The presenter answers
 * through the QuotesSearchHistoryView callbacks: search results fill the popup list, and the other
 * two callbacks end or re-enable a publish.
 */
package com.albefen.jiuducaijing.activity.faqs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.StockLabelAdapter;
import com.albefen.jiuducaijing.adapter.SelectStockAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.view.QuotesSearchHistoryView;
import com.albefen.jiuducaijing.presenter.QuotesSearchPresenter3;
import com.albefen.jiuducaijing.utils.KeyboardHeightObserver;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.widget.GridSpacingItemDecoration;
import com.shuyu.textutillib.PictureAndTextEditorView;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.model.TopicModel;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类的功能描述： 发布资讯页
 */
public class HYSubjectiveActivity extends BaseActivity<QuotesSearchPresenter3> implements QuotesSearchHistoryView {


    @BindView(R.id.multi_img_rb)
    RadioButton mMultiImgRb;
    /**
     * mSelectedImg1, mSelectedImg2 and mSelectedImg3 are cover slots 1 to 3. In single mode only
     * mSelectedImg2 stays visible and shows the single cover.
     */
    @BindView(R.id.selected_img1)
    ImageView mSelectedImg1;
    @BindView(R.id.selected_img2)
    ImageView mSelectedImg2;
    @BindView(R.id.selected_img3)
    ImageView mSelectedImg3;
    @BindView(R.id.select_img_rg)
    RadioGroup mSelectImgRg;
    @BindView(R.id.select_stock_rv)
    RecyclerView mSelectStockRv;
    @BindView(R.id.stock_serach_tv)
    TextView mStockSerachTv;
    @BindView(R.id.select_stock_ll)
    LinearLayout mSelectStockLl;
    @BindView(R.id.other_rb)
    RadioButton mOtherRb;
    @BindView(R.id.classify_name_et)
    EditText mClassifyNameEt;
    @BindView(R.id.title_layout)
    View mTitleLayout;
    /**
     * The checked button here decides stockType and stockTypeName. It also decides whether the
     * stock list or the custom label field is shown.
     */
    @BindView(R.id.radio_group)
    RadioGroup mSelectTypeRg;
    @BindView(R.id.et_article_title)
    EditText etArticleTitle;
    @BindView(R.id.et_article)
    PictureAndTextEditorView etArticle;
    @BindView(R.id.submit_ll)
    LinearLayout submitLl;
    @BindView(R.id.single_img_rb)
    RadioButton mSingleImgRb;

    /**
     * Keys are "i1", "i2" and so on, taken from imageCounter. Values are hex-encoded JPEG bytes at
     * quality 40. The same key is passed to etArticle.insertImage, so the body markup and this map
     * refer to each image by the same key.
     */
    HashMap<String, String> imageBase64Map = new HashMap<>();

    /**
     * This list is rebuilt from the <top> tags on every body text change. Its size limits how many
     * more content images may be picked.
     */
    List<String> contentImages = new ArrayList<>();//内容图片列表
    /**
     * Holds only TYPE_* constants, starting with TYPE_STOCK. That is why the submit check can
     * compare it by reference.
     */
    private String stockType = "1";
    private String stockTypeName = "股票";
    /**
     * Stays null until the body text first changes. Submit rejects null or empty content.
     */
    private String articleContent = null;
    /**
     * Starts at 1 and increases only after a content image has been encoded and inserted, so no
     * key repeats within one activity instance.
     */
    int imageCounter = 1;

    /**
     * Keys are slot indexes 0, 1 and 2. The ascending comparator makes keySet iterate in slot
     * order whatever order the covers were picked in. For example, picking slot 3 and then slot 1
     * stores keys 2 and 0, and submit reads 0 then 2.
     */
    private Map<Integer, String> coverImageMap = new TreeMap<>(new Comparator<Integer>() { // 升序排序
        @Override
        public int compare(Integer o1, Integer o2) {
            return compareKeys(o1, o2);
        }

        // Null keys sort before any non-null key. For small slot indexes like 0 to 2, subtraction
        // gives the correct sign.
        public int compareKeys(Integer key1, Integer key2) {
            int result;
            if (key1 != null && key2 != null) {
                result = key1 - key2;
            } else if (key1 == null && key2 != null) {
                result = -1;
            } else if (key1 != null && key2 == null) {
                result = 1;
            } else {
                result = 0;
            }
            return result;
        }
    });

    /**
     * The image selector draws its thumbnails through Glide using this loader.
     */
    private ImageLoader imageLoader = (ImageLoader) (activity, path, imageView) -> Glide.with(activity).load(path).into(imageView);

    //私有变量
    private static final int TYPE_NONE = 0x00;

    private static final int MODE_NONE = 0x00;

    /**
     * These crop request codes come back to onActivityResult from UCrop. RESULT_PUBLISHED is the
     * result code handed to the caller after a successful publish.
     */
    public static final int REQUEST_CROP_DEFAULT = 0x0000cb;
    public static final int REQUEST_CROP_COVER_FIRST = 0x0000cc;
    public static final int REQUEST_CROP_COVER_THIRD = 0x0000cd;
    public static final int RESULT_PUBLISHED = 0x0000ce;

    /**
     * Pick request codes for the selector. onActivityResult maps each cover pick code to one crop
     * code, which names the target slot.
     */
    private static final int REQUEST_PICK_COVER = 0x0000c8;
    private static final int REQUEST_PICK_COVER_SECOND = 0x0000c9;
    private static final int REQUEST_PICK_COVER_THIRD = 0x0000ca;
    private static final int REQUEST_PICK_CONTENT_IMAGES = 0x0000cf;

    /**
     * Compared with contentImages.size() before the selector opens.
     */
    private static final int MAX_CONTENT_IMAGES = 9;
    /**
     * Passed as maxNum, so each pick returns at most one path even though multi-select is enabled.
     */
    private static final int SINGLE_IMAGE_LIMIT = 1;

    /**
     * Caps the selected-stock chips. Reaching the cap also closes the search popup.
     */
    private static final int MAX_STOCK_SELECTION = 6;

    /**
     * The code sent to the presenter as stockType. TYPE_OTHER also needs a user-typed label.
     */
    private static final String TYPE_STOCK= "1"; //股票
    private static final String TYPE_FUTURES= "2"; //期货
    private static final String TYPE_GOLD = "5"; //黄金
    private static final String TYPE_FOREX= "7"; //外汇
    private static final String TYPE_OTHER = "22"; //其他

    /**
     * Screen width in pixels minus 40. For example, 1080 gives 1040. Crop outputs are bounded by
     * this value.
     */
    private int contentMaxWidth; //内容图片最大宽度

    /**
     * singleCoverUri redisplays the single-mode cover. singleCoverPath holds its hex-encoded JPEG
     * string, not a file path, and submit requires it in single mode.
     */
    private Uri singleCoverUri;
    private String singleCoverPath;
    /**
     * Cropped image for the middle slot in multi mode. It is kept apart from singleCoverUri so
     * switching modes shows each mode's own pick.
     */
    private Uri multiCoverUri;

    private InputMethodManager inputMethodManager; //输入法操作键盘
    private CustomPopWindow stockSearchPopup; //股票搜索弹窗
    private SelectStockAdapter searchResultAdapter; //选择股票适配器
    private StockLabelAdapter selectedStockAdapter; //已选股票的适配器
    /**
     * popupWidth is 218dp in pixels. The two heights are measured once and subtracted when sizing
     * the search result list above the keyboard.
     */
    private int popupWidth;
    private int titleLayoutHeight;
    private int searchPopupHeight;

    /**
     * Replaced each time the popup is built. It is null before the first popup, so the keyboard
     * listener does nothing until then.
     */
    private RecyclerView searchResultRecycler;
    private boolean singleCoverMode = true; //封面单选默认
    /**
     * Rebuilt on every submit from the single cover or from coverImageMap, and holds hex strings.
     */
    private List<String> selectedCoverPaths = new ArrayList<>(); //封面图片列表


    /**
     * Called first in initViews, because the listeners and popups set up later call into the
     * presenter.
     */
    protected void initPresenter() {
        presenter = new QuotesSearchPresenter3(this, this);
        this.presenter.onStart2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editor_article;
    }

    @Override
    protected void initViews() {
        initPresenter();
        inputMethodManager = (InputMethodManager) context2.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Measuring with zero specs (unspecified) gives the natural height before layout has run.
        mTitleLayout.measure(0, 0);
        titleLayoutHeight = mTitleLayout.getMeasuredHeight();
        popupWidth = ScreenUtils.dpToPx(context2, 218.0f);

        contentMaxWidth = getWindowManager().getDefaultDisplay().getWidth() - 20 * 2;

        // The title and the body both use the same input filter.
        etArticleTitle.setFilters(new InputFilter[]{InputFilters.TEXT_FILTER});
        etArticle.setFilters(new InputFilter[]{InputFilters.TEXT_FILTER});
        etArticle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the editor's markup form of the body, not the plain text, and rescans it
                // on every change.
                articleContent = etArticle.getmContentList();
                String test = articleContent;
                // Group 1 is the text between <top> and </top>. The bracket is a character class,
                // so the text may not contain any of the characters '<', 't', 'o', 'p' or '>'.
                String pattern = "<top>([^<top>]*)</top>";
                Pattern p = Pattern.compile(pattern);
                Matcher matcher = p.matcher(test);
                String[] oldStr = {};//已找到的所有匹配组
                // Cleared first, so images deleted from the body drop out of the list.
                contentImages.clear();
                while (matcher.find()) {
                    // On each match the list is cleared and refilled from oldStr, which grows by
                    // one token per match. For tokens a and b, the list is [a] after the first
                    // match and [a, b] after the second, so it ends with every token in order.
                    contentImages.clear();
                    //把找到字符串添加到数组
                    String token = matcher.group(1);

                    //到对应token就循环组成新的字符串
                    String[] tokenStr1 = {};
                    tokenStr1 = new String[oldStr.length + 1];
                    System.arraycopy(oldStr, 0, tokenStr1, 0, oldStr.length);
                    tokenStr1[tokenStr1.length - 1] = token;

                    oldStr = tokenStr1;
                    Collections.addAll(contentImages, tokenStr1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Turns on topic styling in the body with the given colour, which resolveTopicResult
        // relies on to insert stocks.
        new RichEditBuilder().setEditText(etArticle).setColorTopic("#333333").builder();

        // Selected stocks are shown as chips in a 3-column grid with 7dp spacing.
        mSelectStockRv.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dpToPx(this, 7f), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context2, 3);
        mSelectStockRv.setLayoutManager(gridLayoutManager);
        selectedStockAdapter = new StockLabelAdapter();
        mSelectStockRv.setAdapter(selectedStockAdapter);
        initListeners(); // 事件
    }

    private void initListeners() {
        //点击删除选中的股票
        selectedStockAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // Tapping a chip removes it, and the grid hides once no chips remain.
            adapter.remove(position);
            if (adapter.getData().size() == 0) {
                mSelectStockRv.setVisibility(View.GONE);
            }
        });

        //监听键盘弹出收起动态调整容器的高度
        KeyboardHeightObserver.attach(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (searchResultRecycler != null) {
                    ViewGroup.LayoutParams params = searchResultRecycler.getLayoutParams();
                    // Sizes the result list to fit between the popup's search box and the
                    // keyboard. For example, 1920 − 700 keyboard − 150 title − 120 search box −
                    // 150 (50dp at 3x) gives 800px.
                    params.height = HYApplication.screenHeight
                            - keyboardHeight
                            - titleLayoutHeight
                            - searchPopupHeight
                            - ScreenUtils.dpToPx(context2, 50.0f);
                    searchResultRecycler.setLayoutParams(params);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }
        });
        //如果焦点在输入框自动切换到指定行业
        mClassifyNameEt.setOnFocusChangeListener((view, b) -> {//获得焦点的时候
            // Focusing the custom label field checks the "other" button, which runs the category
            // listener's default branch.
            if (b) {
                mOtherRb.setChecked(true);
            }
        });
        //选择图片
        mSelectImgRg.setOnCheckedChangeListener((radioGroup, i) -> {
            // Any checked id other than the single-image button switches to three-cover mode.
            switch (i) {
                case R.id.single_img_rb:
                    updateCoverMode(true);
                    break;

                default:
                    updateCoverMode(false);
            }
        });
        //点击选择行业
        mSelectTypeRg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.stock_rb://股票
                    stockType = TYPE_STOCK;
                    stockTypeName = "股票";
                    mSelectStockLl.setVisibility(View.VISIBLE);
                    mClassifyNameEt.setVisibility(View.GONE);
                    break;

                case R.id.futures_rb://期货
                    stockType = TYPE_FUTURES;
                    stockTypeName = "期货";
                    mSelectStockLl.setVisibility(View.GONE);
                    mClassifyNameEt.setVisibility(View.GONE);
                    break;

                case R.id.gold_rb:
                    stockType = TYPE_GOLD;
                    stockTypeName = "黄金";
                    mSelectStockLl.setVisibility(View.GONE);
                    mClassifyNameEt.setVisibility(View.GONE);
                    break;

                case R.id.forex_rb:
                    stockType = TYPE_FOREX;
                    stockTypeName = "外汇";
                    mSelectStockLl.setVisibility(View.GONE);
                    mClassifyNameEt.setVisibility(View.GONE);
                    break;

                // The label is read here and read again at submit, since the user usually types it
                // after choosing "other".
                default:
                    stockType = TYPE_OTHER;
                    stockTypeName = mClassifyNameEt.getText().toString().trim();
                    mSelectStockLl.setVisibility(View.GONE);
                    mClassifyNameEt.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 单选多选
     */
    private void updateCoverMode(boolean isSingleMode) {
        singleCoverMode = isSingleMode;
        if (isSingleMode) {
            mSingleImgRb.setTextColor(Color.parseColor("#ffffff"));
            mMultiImgRb.setTextColor(Color.parseColor("#E51C23"));
            mSelectedImg1.setVisibility(View.INVISIBLE);
            mSelectedImg3.setVisibility(View.INVISIBLE);
            showCoverImage(singleCoverUri);
        } else {
            mSingleImgRb.setTextColor(Color.parseColor("#E51C23"));
            mMultiImgRb.setTextColor(Color.parseColor("#ffffff"));
            mSelectedImg1.setVisibility(View.VISIBLE);
            mSelectedImg3.setVisibility(View.VISIBLE);
            showCoverImage(multiCoverUri);
        }
    }

    /**
     * A null uri shows the placeholder, and Picasso also falls back to the placeholder if loading
     * fails.
     */
    private void showCoverImage(Uri uri) {
        if (uri == null) {
            mSelectedImg2.setImageResource(R.mipmap.select_img);
        } else {
            Picasso.with(context2)
                    .load(uri)
                    .error(R.mipmap.select_img)
                    .into(mSelectedImg2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PICK_CONTENT_IMAGES://内容图片
                    List<String> images = data.getStringArrayListExtra("result");
                    for (String path : images) {
                        // Each crop target is a new file named by the current milliseconds under
                        // /crop/ on external storage. The folder is created on first use.
                        File file = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        Uri imageUri1 = Uri.fromFile(file);
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // Content images are cropped to 16:9, no larger than contentMaxWidth on
                        // either side, and come back with request code 222.
                        UCrop uCrop1 = UCrop.of(Uri.fromFile(new File(path)), imageUri1)
                                .withAspectRatio(16, 9)
                                .withMaxResultSize(contentMaxWidth, contentMaxWidth);
                        UCrop.Options options1 = new UCrop.Options();
                        options1.setHideBottomControls(true);
                        uCrop1.withOptions(options1);
                        uCrop1.start(this, 222);
                    }
                    break;
                case REQUEST_PICK_COVER:
                case REQUEST_PICK_COVER_SECOND:
                case REQUEST_PICK_COVER_THIRD:
                    // With maxNum 1, this list normally holds at most one path.
                    List<String> strings = data.getStringArrayListExtra("result");
                    for (String string : strings) {
                        LogUtils.logInfo("SELECT_PIC_REQUEST_CODE", string);
                        if (string != null) {
                            File file = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            Uri imageUri1 = Uri.fromFile(file);
                            // Covers are cropped to 16:9 with height capped at 500px.
                            UCrop uCrop1 = UCrop.of(Uri.fromFile(new File(string)), imageUri1)
                                    .withAspectRatio(16, 9)
                                    .withMaxResultSize(contentMaxWidth, 500);
                            UCrop.Options options1 = new UCrop.Options();
                            options1.setHideBottomControls(true);
                            uCrop1.withOptions(options1);
                            // REQUEST_PICK_COVER maps to REQUEST_CROP_DEFAULT (slot 1),
                            // REQUEST_PICK_COVER_SECOND to REQUEST_CROP_COVER_FIRST (slot 2), and
                            // REQUEST_PICK_COVER_THIRD to REQUEST_CROP_COVER_THIRD (slot 3).
                            int type;
                            switch (requestCode) {
                                case REQUEST_PICK_COVER_SECOND:
                                    type = REQUEST_CROP_COVER_FIRST;
                                    break;
                                case REQUEST_PICK_COVER_THIRD:
                                    type = REQUEST_CROP_COVER_THIRD;
                                    break;
                                default:
                                    type = REQUEST_CROP_DEFAULT;
                            }
                            uCrop1.start(this, type);
                        }
                    }
                    break;
            }
            switch (requestCode) {
                case REQUEST_CROP_DEFAULT:
                case REQUEST_CROP_COVER_FIRST:
                case REQUEST_CROP_COVER_THIRD:
                    // The Uri of the cropped file that UCrop wrote.
                    Uri resultUri = UCrop.getOutput(data);
                    //将Bitmap转换为字符串
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        String bitmapStr = bitmapToBase64(bitmap);
                        // Overwrites linker.txt in the external storage root with the latest
                        // cover's encoded string.
                        writeToFile(Environment.getExternalStorageDirectory() + "/linker.txt", bitmapStr);
                        // Defaults to slot 1 at index 0. The checks below move the result to slot
                        // 2 or 3.
                        ImageView imageView = mSelectedImg1;
                        int index = 0;
                        if (requestCode == REQUEST_CROP_COVER_FIRST) {
                            imageView = mSelectedImg2;
                            // In single mode the slot-2 crop becomes the single cover and returns
                            // early, so coverImageMap is not touched.
                            if (singleCoverMode) {
                                singleCoverUri = resultUri;
                                singleCoverPath = bitmapStr;
                                Picasso.with(context2)
                                        .load(resultUri)
                                        .error(R.mipmap.select_img)
                                        .into(imageView);
                                return;
                            } else {
                                multiCoverUri = resultUri;
                                index = 1;
                            }
                        } else if (requestCode == REQUEST_CROP_COVER_THIRD) {
                            index = 2;
                            imageView = mSelectedImg3;
                        }
                        // put replaces an earlier pick for the same slot, so the map never holds
                        // more than three entries.
                        coverImageMap.put(index, bitmapStr);
                        Picasso.with(context2)
                                .load(resultUri)
                                .error(R.mipmap.select_img)
                                .into(imageView);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 222:
                    Uri resultUri1 = UCrop.getOutput(data);
                    //将Bitmap转换为字符串
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri1);
                        String path = resultUri1.getPath();
                        // For example, imageCounter 3 gives key "i3", which is stored in the map
                        // and inserted into the body with the cropped file path. If decoding
                        // throws, the counter is not advanced.
                        String key = "i" + imageCounter;
                        imageBase64Map.put(key, bitmapToBase64(bitmap));
                        etArticle.insertImage(path, key);
                        imageCounter++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // On a crop error the Throwable is read from the result intent.
            final Throwable cropError = UCrop.getError(data);
        }
    }

    /**
     * Replaces the file with the content's bytes in the platform default charset. Exceptions are
     * printed, not thrown, and the finally block flushes and closes the streams.
     */
    public void writeToFile(String fileName, String content) {
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            out = new FileOutputStream(fileName);
            bos = new BufferedOutputStream(out);
            bos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.flush();
                }
                if (out != null) {
                    out.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 40 and returns bytesToHex of those bytes, so the
     * string is twice as long as the byte count.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, os);
        byte[] bytes = os.toByteArray();
        return bytesToHex(bytes);
    }

    /**
     * Each byte becomes two lowercase hex digits. A negative byte is shifted into 0 to 255 and
     * values below 16 get a leading zero, so -1 gives "ff" and 10 gives "0a".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String uppercaseMd5 = md5str.toString().toUpperCase();
        return md5str.toString();
    }

    @OnClick({R.id.stock_serach_tv, R.id.cancel_ll, R.id.add_stock, R.id.img_content, R.id.selected_img1, R.id.selected_img2, R.id.selected_img3, R.id.submit_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_ll:
                // Hides the keyboard before finishing so it does not stay over the previous
                // screen.
                toggleKeyboard(false);
                finish();
                break;
            case R.id.stock_serach_tv: //已选股票
                // Chips stop being added at six, so this blocks opening the popup once the list is
                // full.
                if (selectedStockAdapter.getData().size() != MAX_STOCK_SELECTION) {
                    showStockSearchPopup(false);
                } else {
                    ToastUtils.showToast("你最多只能选择6只股票");
                }
                break;
            case R.id.add_stock: //插入文章
                toggleKeyboard(false);
                // Topic mode: the chosen stock is inserted into the body, not added as a chip.
                showStockSearchPopup(true);
                break;
            case R.id.img_content:
                // The count comes from the <top> tags currently in the body, so deleting images
                // frees room.
                if (contentImages.size() < MAX_CONTENT_IMAGES) {
                    openImageSelector(REQUEST_PICK_CONTENT_IMAGES);
                    toggleKeyboard(true);
                } else {
                    ToastUtils.showToast("最多只能上传9张图片");
                }
                break;
            case R.id.selected_img1:
                openImageSelector(REQUEST_PICK_COVER);
                toggleKeyboard(true);
                break;
            case R.id.selected_img2:
                openImageSelector(REQUEST_PICK_COVER_SECOND);
                toggleKeyboard(true);
                break;
            case R.id.selected_img3:
                openImageSelector(REQUEST_PICK_COVER_THIRD);
                toggleKeyboard(true);
                break;
            case R.id.submit_ll:
                // Checks run in order: title, body, "other" label, then covers. Each failure shows
                // a toast and stops the submit.
                String title = etArticleTitle.getText().toString();
                if (title.length() > 0) {
                    if (articleContent != null && articleContent.length() > 0) {
                        // stockType is only ever set from the TYPE_* constants, so reference
                        // equality matches when "other" is chosen.
                        if (stockType == TYPE_OTHER) {
                            stockTypeName = mClassifyNameEt.getText().toString().trim();
                            // The trimmed label must have at least two characters.
                            if (stockTypeName.length() < 2) {
                                ToastUtils.showToast("填写其他作为标签(2-5个字)");
                                return;
                            }
                        }
                        selectedCoverPaths.clear();
                        if (singleCoverMode) {
                            if (singleCoverPath != null) {
                                selectedCoverPaths.add(singleCoverPath);
                            } else {
                                ToastUtils.showToast("请上传封面");
                                return;
                            }
                        } else {
                            // Multi mode needs all three slots filled. keySet then gives the
                            // covers in slot order 0, 1, 2.
                            if (coverImageMap.size() < 3) {
                                ToastUtils.showToast("请上传3张封面");
                                return;
                            } else {
                                Set<Integer> keySet = coverImageMap.keySet();
                                for (Integer moodId : keySet) {
                                    selectedCoverPaths.add(coverImageMap.get(moodId));
                                }
                            }
                        }
                        // Submit is disabled until the presenter answers. showHistoryEmpty enables
                        // it again.
                        showProgress(true);
                        submitLl.setEnabled(false);
                        // Related stock ids are sent only for the stock category and are null
                        // otherwise. Topic ids from the body are always sent.
                        presenter.publishArticle(stockType, stockTypeName, etArticleTitle.getText().toString(), selectedCoverPaths,
                                articleContent, contentImages, imageBase64Map, stockType.equals(TYPE_STOCK) ? getSelectedStockIds() : null,
                                getTopicStockIds());
                    } else {
                        ToastUtils.showToast("请输入正文");
                    }
                } else {
                    ToastUtils.showToast("请输入标题");
                }
                break;
        }
    }

    /**
     * 显示输入法
     *
     * @param isShown true 显示 false 隐藏
     */
    private void toggleKeyboard(boolean isShown) {
        boolean state = inputMethodManager.isActive();

        if ((isShown && !state) || (!isShown && state)) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示搜索弹窗
     */
    private void showStockSearchPopup(boolean customIcon) {
        //弹窗股票搜索视图
        View popupView = View.inflate(this, R.layout.viewpoint_pop, null);
        LinearLayout cleanButton = (LinearLayout) popupView.findViewById(R.id.clean_ll);
        EditText searchEditText = (EditText) popupView.findViewById(R.id.stock_serach_et);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = searchEditText.getText().toString();
                // A non-blank query starts a presenter search, whose results arrive in
                // showHistoryItem. A blank query clears the list and hides the clear button.
                if (content.trim().length() > 0) {
                    presenter.searchStocks(content, "0");
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.GONE);
                    searchResultAdapter.setNewData((List) null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cleanButton.setOnClickListener(view -> {
            searchEditText.setText("");
        });
        searchEditText.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            // The IME search action also searches. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = searchEditText.getText().toString();
                if (content.trim().length() > 0) {
                    presenter.searchStocks(content, "0");
                }
                return true;
            }
            return false;
        });

        searchResultRecycler = (RecyclerView) popupView.findViewById(R.id.serach_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchResultRecycler.setLayoutManager(linearLayoutManager);
        // The adapter gets the chip adapter's data list along with the inverted mode flag.
        searchResultAdapter = new SelectStockAdapter(selectedStockAdapter.getData(), !customIcon);
        searchResultRecycler.setAdapter(searchResultAdapter);

        searchResultAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            QuotesSearchBean.ResultBean info = (QuotesSearchBean.ResultBean) adapter.getData().get(position);
            if (customIcon) {
                // Builds a TopicModel from the result's name, id, collect flag, number and market
                // flag, inserts it into the body, and closes the popup.
                etArticle.resolveTopicResult(new TopicModel(info.getStockname(), info.getStockid(), info.getIscollect(), info.getStockno(), info.getIsMarketStock()));
                stockSearchPopup.dissmiss();
            } else {
                // An already selected stock is not added again, but size is incremented either
                // way. So with five chips, tapping a stock that is already selected also closes
                // the popup.
                int size = selectedStockAdapter.getData().size();
                if (size < MAX_STOCK_SELECTION) {
                    if (!selectedStockAdapter.getData().contains(info)) {
                        selectedStockAdapter.addData(info);
                        mSelectStockRv.setVisibility(View.VISIBLE);
                        adapter.notifyItemChanged(position);
                    }
                    size++;
                    if (size == MAX_STOCK_SELECTION) {
                        stockSearchPopup.dissmiss();
                    }
                }
            }
        });

        //弹窗
        if (stockSearchPopup == null) {
            searchEditText.measure(0, 0);
            searchPopupHeight = searchEditText.getMeasuredHeight();
        }
        // The popup is 218dp wide, focusable, dims the background, and is centred 85dp from the
        // top, anchored to the title layout.
        stockSearchPopup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setBgDarkAlpha(0.5f)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(mTitleLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dpToPx(context2, 85.0f));

        // Opens the keyboard so the user can type a query straight away.
        toggleKeyboard(true);
    }

    @Override
    public void showHistoryError(String msg) {
        showProgress(false);
        submitLl.setOnClickListener(null);
        ToastUtils.showToast("发布成功");
        setResult(RESULT_PUBLISHED);
        finish();
    }

    @Override
    public void showHistoryEmpty(boolean clear) {
        showProgress(false);
        submitLl.setEnabled(true);
        if (clear) {
            finish();
        }
    }

    @Override
    public void showHistoryItem(QuotesSearchBean item) {
        // Results are applied only while the popup is showing, so results that arrive after it
        // closes are dropped. A popup must have been built first.
        if (stockSearchPopup.getPopupWindow().isShowing()) {
            searchResultAdapter.setNewData(item.getResult());
        }
    }

    @Override
    public void hideHistory() {
    }

    @Override
    public void dismissLoading() {
    }


    /**
     * 弹出图片选择器
     */
    public void openImageSelector(int requestCode) {
        ISNav.getInstance().init(imageLoader);
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.rgb(57, 58, 63))
                .titleBgColor(Color.rgb(48, 49, 53))
                .needCrop(false)
                .maxNum(SINGLE_IMAGE_LIMIT)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, requestCode);
    }

    /**
     * Ids in chip order, used only for the stock category.
     */
    private List<String> getSelectedStockIds() {
        List<QuotesSearchBean.ResultBean> data = selectedStockAdapter.getData();
        List<String> ids = new ArrayList<>();
        for (QuotesSearchBean.ResultBean resultBean : data) {
            ids.add(resultBean.getStockid());
        }
        return ids;
    }

    //获取内容中选中的股票id
    private List<String> getTopicStockIds() {
        List<String> ids = new ArrayList<>();
        for (TopicModel resultBean : etArticle.getRealTopicStockList()) {
            ids.add(resultBean.getTopicId());
        }
        return ids;
    }

    @Override
    protected void onDestroy() {
        // The manager is released before super.onDestroy().
        inputMethodManager = null;
        super.onDestroy();
    }
}
