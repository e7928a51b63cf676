/*
 * Runs the last step of posting a question. It reads title, content, image path and key from the
 * launching intent, lets the user search topics and pick up to three distinct ones as labels, and
 * then publishes through the presenter. Topic results arrive in showAskedLastItems. Tapping a
 * result fills the next free label slot tracked by tagCount, adds the title to tagList and stores
 * the title-to-id pair in tagMap. Tapping a label removes it and shifts the remaining titles left.
 * After a successful publish, RefreshCircle and CloseEvent are posted, and this activity finishes
 * itself through its own CloseEvent subscriber.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.adapter.AskSharesLastAdapter;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article.AskSharesLastPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.CloseEvent;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharesActivity_Last extends BaseActivity implements AskSharesLastView {

    /**
     * Latest topic search results, replaced by each showAskedLastItems call and indexed by the row
     * click listener.
     */
    ArrayList<AskSharesLastItem> lastItems;
    AskSharesLastPresenter presenter;
    private LinearLayoutManager layoutManager;
    AskSharesLastAdapter adapter;
    @BindView(R.id.out_ask_last)
    ImageButton outAskLast;
    @BindView(R.id.on_ask_last)
    TextView onAskLast;
    @BindView(R.id.in_ask_last)
    ImageView inAskLast;
    @BindView(R.id.Recycler_ask_last)
    RecyclerView RecyclerAskLast;
    /**
     * Title and id of the most recently tapped topic, set even when adding it is refused.
     */
    String selectedTitle;
    String selectedId;
    String title;
    String content;

    String image;
    Bitmap bitmap;

    /**
     * Chosen topic titles in label order, so tagList.get(0) is what label1 shows; tagMap maps each
     * of those titles to its topic id.
     */
    ArrayList<String> tagList;
    Map<String, String> tagMap;
    /**
     * File path taken from the "image" extra; the field image holds the hex form of that file's
     * bitmap, or null.
     */
    String imagePath;

    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.label3)
    TextView label3;
    @BindView(R.id.tag)
    LinearLayout tag;
    @BindView(R.id.etArticle)
    EditText etArticle;
    @BindView(R.id.activity_ask_shares)
    LinearLayout activityAskShares;
    @BindView(R.id.loading_fb)
    ProgressBar loadingFb;
    String key;

    // next free label slot (1..3); above 3 means all labels are in use
    private int tagCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_shares_last;
    }

    public void setupContentView() {
        setContentView(getLayoutId());

    }

    /**
     * getExtras() must be non-null: starting this screen without extras makes the first getString
     * call throw.
     */
    public void initData() {
        tagMap = new HashMap<>();
        presenter = new AskSharesLastPresenter(this);
        tokenHelper = new LoadingDialog(this);
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(this);
        Bundle bundle2 = getIntent().getExtras();
        title = bundle2.getString("title");
        tagList = new ArrayList<>();
        content = bundle2.getString("content");
        bitmap = (Bitmap) getIntent().getParcelableExtra("bitmap");
        imagePath = bundle2.getString("image");
        key = bundle2.getString("key");

        // decodeFile returns null for a missing or undecodable file, which leaves image null
        // instead of failing.
        if (imagePath != null) {
            Bitmap decoded = BitmapFactory.decodeFile(imagePath);
            image = decoded != null ? bitmapToHex(decoded) : null;
        } else {
            image = null;
        }
    }

    public void initListeners() {
        etArticle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // consume only the search action
                boolean flag = false;
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH; returning true consumes only that
                // key, since searching already happens in the text watcher.
                if (3 == i) {
                    flag = true;
                }
                return flag;
            }
        });

        etArticle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unlike the first screen, an empty field sends no request, so clearing the text
                // leaves the last results in place.
                if (charSequence.length() > 0) {
                    if (etArticle.getText().toString() != null) {
                        if (etArticle.getText().toString().length() > 0) {

                            StringBuffer urlBuffer = new StringBuffer();
                            urlBuffer.append(
                                    "https://api.finance-app.example/Api/Appfinac/topsearch"
                            ).append(
                                    "?accesstoken="
                            ).append(AppApplication.cachedName)
                                    .append("&search=")
                                    .append(encodeQueryValue(etArticle.getText().toString()))
                                    .append("&apptype=2").append("&versionCode=").append("2.2.4");

                            presenter.searchTopics(urlBuffer.toString());

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void initViews() {
        // initData must run first because both listeners use the presenter it creates.
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    public void initOther() {

    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * bitmap转为16进制字符串
     */
    public static String bitmapToHex(Bitmap bitmap) {
        // Re-encodes the bitmap as JPEG at quality 100, so the hex string is twice as long as the
        // compressed byte count.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] rawImage = baos.toByteArray();
        return bytesToHex(rawImage);
    }

    /**
     * Builds two lowercase hex digits per byte; for bytes {-1, 10} the result is "ff0a".
     */
    public static String bytesToHex(byte[] bytes) {

        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed (-128..127); adding 256 maps -1 to 255, so toHexString yields
            // "ff" instead of a sign-extended value.
            if (digital < 0) {
                digital += 256;
            }
            // Pads values below 16 to two digits, so 10 becomes "0a" instead of "a" and byte
            // boundaries stay fixed.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String result = md5str.toString().toUpperCase();
        return md5str.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fns(CloseEvent event) {
        finish();
    }


    @OnClick({R.id.out_ask_last, R.id.on_ask_last, R.id.label1, R.id.label2, R.id.label3, R.id.in_ask_last})
    public void onClick(View view) {
        // The whole switch is wrapped so that any exception from a click is printed instead of
        // ending the activity.
        try {
            switch (view.getId()) {
                case R.id.out_ask_last:
                    finish();
                    break;
                case R.id.on_ask_last:
                    // label1 is visible exactly while at least one topic is chosen. Publishing
                    // passes the chosen tags and the intent data, and the progress bar stays up
                    // until onPublishSuccess hides it.
                    if (label1.getVisibility() == View.VISIBLE) {

                        presenter.publish("https://api.finance-app.example/Api/TArticle/addproblme", title, content, key, imagePath, image, tagList, tagMap);
                        loadingFb.setVisibility(View.VISIBLE);

                    } else {
                        ToastUtils.show(getApplicationContext(), "请选择话题");
                    }

                    break;


                case R.id.label1:
                    // Removes the tapped title, then rewrites the remaining titles into the
                    // leading slots and hides the freed last slot. Example: with tags [A, B, C],
                    // tapping label2 leaves [A, C], so label1 shows A, label2 shows C, label3 is
                    // hidden, and tagCount goes from 4 to 3.
                    tagMap.remove(label1.getText());
                    tagList.remove(label1.getText());
                    // The three size checks cover 0, 1 and 2 remaining tags; only one of them can
                    // match after a removal.
                    if (tagList.size() == 0) {
                        label1.setVisibility(View.GONE);
                    }
                    if (tagList.size() == 1) {
                        label1.setText(tagList.get(0));
                        label2.setVisibility(View.GONE);
                    }
                    if (tagList.size() == 2) {
                        label1.setText(tagList.get(0));
                        label2.setText(tagList.get(1));
                        label3.setVisibility(View.GONE);
                    }
                    tagCount--;
                    break;
                case R.id.label2:
                    // Same re-layout as for label1; removing a middle tag moves the later title
                    // forward.
                    tagMap.remove(label2.getText());
                    tagList.remove(label2.getText());

                    if (tagList.size() == 0) {
                        label1.setVisibility(View.GONE);
                    }
                    if (tagList.size() == 1) {
                        label1.setText(tagList.get(0));
                        label2.setVisibility(View.GONE);
                    }
                    if (tagList.size() == 2) {
                        label1.setText(tagList.get(0));
                        label2.setText(tagList.get(1));
                        label3.setVisibility(View.GONE);
                    }
                    tagCount--;
                    break;
                case R.id.label3:
                    // Removing the last slot leaves label1 and label2 unchanged and only hides
                    // label3.
                    tagMap.remove(label3.getText());
                    tagList.remove(label3.getText());
                    if (tagList.size() == 0) {
                        label1.setVisibility(View.GONE);
                    }
                    if (tagList.size() == 1) {
                        label1.setText(tagList.get(0));
                        label2.setVisibility(View.GONE);
                    }
                    if (tagList.size() == 2) {
                        label1.setText(tagList.get(0));
                        label2.setText(tagList.get(1));
                        label3.setVisibility(View.GONE);
                    }
                    tagCount--;
                    break;
                // The search icon runs the same topic query as the text watcher, but shows a toast
                // when the field is empty.
                case R.id.in_ask_last:
                    if (etArticle.getText().toString() != null) {
                        if (etArticle.getText().toString().length() > 0) {

                            StringBuffer urlBuffer = new StringBuffer();
                            urlBuffer.append(
                                    "https://api.finance-app.example/Api/Appfinac/topsearch"
                            ).append(
                                    "?accesstoken="
                            ).append(AppApplication.cachedName)
                                    .append("&search=")
                                    .append(encodeQueryValue(etArticle.getText().toString()))
                                    .append("&apptype=2").append("&versionCode=").append("2.2.4");
                            presenter.searchTopics(urlBuffer.toString());
                            // Logs whichever topic was tapped last, which may still be null before
                            // any selection.
                            LogUtils.logDebug("问股", selectedTitle);
                        } else {
                            ToastUtils.show(getApplicationContext(), "请输入内容");
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog tokenHelper;

    @Override
    public void showAskedLastItems(ArrayList<AskSharesLastItem> items) {

        // The old result list is cleared before being replaced by the new one, and a new adapter
        // is bound each time.
        if (lastItems != null) {
            lastItems.clear();
        }

        try {
            lastItems = items;
            RecyclerAskLast.setLayoutManager(layoutManager);
            adapter = new AskSharesLastAdapter(lastItems, SharesActivity_Last.this);
            RecyclerAskLast.setAdapter(adapter);
            adapter.setOnItemClickListener(new AskSharesLastAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (lastItems != null) {
                        AskSharesLastItem item = lastItems.get(position);
                        selectedTitle = item.getTopictitle();
                        selectedId = item.getFinctid();
                        LogUtils.logDebug("问股", selectedTitle + "||" + selectedId);

                        // tagCount at most 3 means a free slot exists; a duplicate title is
                        // refused before any slot is used.
                        if (tagCount <= 3) {
                            if (!tagList.contains(selectedTitle)) {
                                // tagCount names the slot to fill. On an empty selection it is 1,
                                // so label1 is shown and tagCount becomes 2.
                                switch (tagCount) {
                                    case 1:
                                        label1.setVisibility(View.VISIBLE);
                                        label1.setText(selectedTitle);
                                        tagCount++;
                                        break;
                                    case 2:
                                        label2.setVisibility(View.VISIBLE);
                                        label2.setText(selectedTitle);
                                        tagCount++;
                                        break;
                                    case 3:
                                        label3.setVisibility(View.VISIBLE);
                                        label3.setText(selectedTitle);
                                        tagCount++;
                                        break;
                                }

                                // The list and map are updated only after a slot is filled, which
                                // keeps tagList order equal to label order.
                                tagList.add(selectedTitle);
                                LogUtils.logDebug("问股", selectedTitle + "||" + selectedId);
                                tagMap.put(selectedTitle, selectedId);
                            } else {
                                Toast.makeText(getApplicationContext(), "不能添加相同标签！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "最多只能添加三个标签！", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void requestAccessToken() {
        new AccessTokenRequester().request(this, "http://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", tokenHelper);

    }

    @Override
    public void onPublishSuccess() {
        // Removing the publish button's click listener stops a second publish request from the
        // same screen.
        onAskLast.setOnClickListener(null);
        ToastUtils.show(getApplicationContext(), "发布成功");
        EventBus.getDefault().post(new RefreshCircle());

        // CloseEvent reaches fns here and in any other registered subscriber, such as
        // SharesActivity, closing the whole question flow.
        EventBus.getDefault().post(new CloseEvent());
        loadingFb.setVisibility(View.GONE);
    }

    @Override
    public void onLoginRequired() {
        ToastUtils.show(getApplicationContext(), "请先登录");

    }

    /**
     * Sends the same token request as requestAccessToken.
     */
    @Override
    public void retryAccessToken() {
        new AccessTokenRequester().request(SharesActivity_Last.this, "http://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", tokenHelper);
    }

    /**
     * Messages and errors are both shown as toasts in the same way.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }

    /**
     * UTF-8 is always available, so the checked exception is turned into an unchecked one.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
