/*
 * Builds the account page: it shows the signed-in user's name, avatar, room id, grade badge and
 * sex icon, and wires the menu entries that lead to other screens. Profile values come from the
 * last row of the My_SQLitePersonal cursor and the login state from the last row of the
 * My_SQLiteToken cursor. Both are read once in onCreateView and again in every onResume, so edits
 * made elsewhere appear on return. Most menu taps start an activity directly; wallet, grade and
 * sign-in first check MainActivity.token_type. The live entry runs a network check on a single
 * background thread and posts a result code to the handler, which acts on the main thread.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.AutonymActivity;
import com.albefen.jiuducaijing.Activity.EditActivity;
import com.albefen.jiuducaijing.Activity.GradeActivity;
import com.albefen.jiuducaijing.Activity.LiveHeadline;
import com.albefen.jiuducaijing.Activity.MyWalletActivity;
import com.albefen.jiuducaijing.Activity.OpenAccountActivity;
import com.albefen.jiuducaijing.Activity.SetActivity;
import com.albefen.jiuducaijing.Activity.SignInActivity;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.lives.helpdeskdemo.ui.LoginActivity;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 滑行页面界面
 */
public class GlissadeFragment extends Fragment {
    private static final String TAG = "GlissadeFragment";
    /**
     * Static, so every instance shares one value; each profile read overwrites it with column 7 of
     * the last cursor row, and other code can read the most recently loaded avatar path.
     */
    public static String imagepath;

    /**
     * One worker thread, so initMarket tasks run one at a time in submission order; the handler
     * also passes this executor to TokenTime, which queues the token refresh behind any pending
     * check.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * One listener instance serves all five share targets in the share dialog and reports the
     * outcome as a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform is matched by its enum name, so only the WeChat favourites target gets
            // the "saved" toast and every other platform gets the "shared" toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showToast(getActivity(), " 收藏成功啦");
            } else {
                ToastUtils.showToast(getActivity(), " 分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(getActivity(), " 分享失败啦");
            // The SDK may pass a null Throwable, so the message is logged only when there is one;
            // the failure toast is shown either way.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtils.showToast(getActivity(), " 分享取消了");
        }
    };
    /**
     * Root of the inflated layout, kept in a field because tz looks up every clickable view
     * through it after onCreateView has assigned it.
     */
    View v;
    View vs;
    LinearLayout not_logged_in;
    LinearLayout sign_in;
    LinearLayout Llayout, Llayout5, Llayout6, Llayout7, Llayout2, Live,chout,CHKF;
    RoundViews personal_center;
    TextView username, roomids;
    ImageView iv1, iv2, iv3, iv4, iv5,grade,Imgsexv,Imgsexn;
    LinearLayout my_grade, chlog,MLS;
    ImageView PC,PCs,chlog2;
    My_SQLitePersonal my_sqLitePersonal;
    /**
     * Public and created in onCreateView; handler message 5 hands it to TokenTime, so that message
     * must not arrive before the view has been created.
     */
    public My_SQLiteToken my_sqLiteToken;
    /**
     * Held as fields so onResume can overwrite them; a value read earlier stays in place if a
     * later read finds no row or a null column.
     */
    String name, roomid,gradeid,sex,types;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_glissade, container, false);
        username = (TextView) v.findViewById(R.id.usernames);
        Imgsexn= (ImageView) v.findViewById(R.id.imgsexn);
        Imgsexv= (ImageView) v.findViewById(R.id.imgsexv);
        roomids = (TextView) v.findViewById(R.id.roomids);
        personal_center = (RoundViews) v.findViewById(R.id.personal_center);
        grade= (ImageView) v.findViewById(R.id.grade);
        my_sqLiteToken =new My_SQLiteToken(getActivity());
        my_sqLitePersonal = new My_SQLitePersonal(getActivity());
        // Every row is walked and each pass overwrites the fields, so only the last row counts;
        // columns are read by fixed index (6 name, 7 avatar, 10 grade, 20 sex, 21 room), so a
        // change to the table's column order changes what shows here.
        Cursor cs = my_sqLitePersonal.queryTheCursor();
        while (cs.moveToNext()) {
            name = cs.getString(6);
            imagepath = cs.getString(7);
            gradeid=cs.getString(10);
            roomid=cs.getString(21);
            sex=cs.getString(20);

        }
        // Each profile field is applied only when non-null, so an empty table leaves the layout's
        // default text and images in place.
        if (name != null) {
            username.setText(name);
        }
        // Both null and the empty string skip loading, so Picasso is never asked to load an empty
        // path.
        if (imagepath != null) {
            if (!imagepath.equals("")) {
                personal_center.setBackgroundColor(Color.parseColor("#00000000"));
                // A failed load shows the morentx image; the transformation scales the picture to
                // the avatar view's current width.
                Picasso.with(getContext()).load(imagepath).error(R.mipmap.morentx).transform(new CropSquareTransformation(personal_center)).into(personal_center);

            }
        }
        if (roomid!=null){
            roomids.setText(roomid);
        }
        // Grades "1" to "17" map in order to gradeb through grader (for example "5" shows gradef);
        // any other value leaves the badge as it was.
        if (gradeid!=null){
            switch (gradeid){
                case "1":
                    grade.setImageResource(R.mipmap.gradeb);
                    break;
                case "2":
                    grade.setImageResource(R.mipmap.gradec);
                    break;
                case "3":
                    grade.setImageResource(R.mipmap.graded);
                    break;
                case "4":
                    grade.setImageResource(R.mipmap.gradee);
                    break;
                case "5":
                    grade.setImageResource(R.mipmap.gradef);
                    break;
                case "6":
                    grade.setImageResource(R.mipmap.gradeg);
                    break;
                case "7":
                    grade.setImageResource(R.mipmap.gradeh);
                    break;
                case "8":
                    grade.setImageResource(R.mipmap.gradei);
                    break;
                case "9":
                    grade.setImageResource(R.mipmap.gradej);
                    break;
                case "10":
                    grade.setImageResource(R.mipmap.gradek);
                    break;
                case "11":
                    grade.setImageResource(R.mipmap.gradel);
                    break;
                case "12":
                    grade.setImageResource(R.mipmap.gradem);
                    break;
                case "13":
                    grade.setImageResource(R.mipmap.graden);
                    break;
                case "14":
                    grade.setImageResource(R.mipmap.gradeo);
                    break;
                case "15":
                    grade.setImageResource(R.mipmap.gradep);
                    break;
                case "16":
                    grade.setImageResource(R.mipmap.gradeq);
                    break;
                case "17":
                    grade.setImageResource(R.mipmap.grader);
                    break;
            }
        }
        // "1" shows Imgsexn and hides Imgsexv, "2" does the opposite; any other value leaves both
        // at their layout visibility.
        if (sex!=null){
            if (sex.equals("1")){
                Imgsexn.setVisibility(View.VISIBLE);
                Imgsexv.setVisibility(View.GONE);
                android.util.Log.d("qwee","1");
            }else if (sex.equals("2")){
                Imgsexn.setVisibility(View.GONE);
                Imgsexv.setVisibility(View.VISIBLE);
                android.util.Log.d("qwee","2");
            }
        }
        sign_in = (LinearLayout) v.findViewById(R.id.sign_in);
        not_logged_in = (LinearLayout) v.findViewById(R.id.not_logged_in);
        // Column 2 of the last token row decides which header block is visible: "1" shows
        // not_logged_in, "2" shows sign_in, and anything else changes neither.
        Cursor c = my_sqLiteToken.queryTheCursor();

        while (c.moveToNext()) {
            types = c.getString(2);
        }
        if (types != null) {
            if (types.equals("1")) {
                sign_in.setVisibility(View.GONE);
                not_logged_in.setVisibility(View.VISIBLE);

            } else if (types.equals("2")) {
                not_logged_in.setVisibility(View.GONE);
                sign_in.setVisibility(View.VISIBLE);
            }
        }
        // Must run after v is assigned, because every lookup in tz goes through v.
        tz();
        return v;

    }

    /**
     * 设置所有点击事件
     */
    public void tz() {
        // Registers every click handler on views found through the inflated root; calling it
        // before onCreateView sets v would throw a NullPointerException.
        CHKF = (LinearLayout) v.findViewById(R.id.chkf);

        CHKF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // KITKAT is API 19, so the test passes only on API 20 and above; a device on API
                // 19 or lower gets the toast instead of the support screen.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtils.showToast(getActivity(), "抱歉！客服功能暂时只支持4.4以上的版本");
                }
            }
        });
        MLS= (LinearLayout) v.findViewById(R.id.MyLives);
        // Shows the login-required toast on every tap, whatever the stored login state.
        MLS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(getActivity(),"抱歉只有登录后才能使用此功能！");
            }
        });
        PC = (ImageView) v.findViewById(R.id.personal_center);
        // The avatar and the separate edit icon both open EditActivity.
        PC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditActivity.class);
                startActivity(intent);
            }
        });
        PCs= (ImageView) v.findViewById(R.id.xgrzjl);
        PCs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditActivity.class);
                startActivity(intent);
            }
        });
        chlog= (LinearLayout) v.findViewById(R.id.CHlog);
        chlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fully qualified name selects the app's own LoginActivity, not the
                // support-desk LoginActivity imported at the top and opened by the support entry.
                Intent intent = new Intent(getActivity(), com.albefen.jiuducaijing.Activity.LoginActivity.class);
                startActivity(intent);
            }
        });
        chlog2= (ImageView) v.findViewById(R.id.CHlog2);
        chlog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), com.albefen.jiuducaijing.Activity.LoginActivity.class);
                startActivity(intent);
            }
        });
        my_grade= (LinearLayout) v.findViewById(R.id.my_grade);
        my_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" opens the grade screen and "1" opens login; a null or any other token_type
                // makes the tap do nothing.
                if (MainActivity.token_type != null) {
                    if (MainActivity.token_type.equals("2")) {
                        startActivity(new Intent(getActivity(), GradeActivity.class));
                    } else if (MainActivity.token_type.equals("1")) {
                        startActivity(new Intent(getActivity(), com.albefen.jiuducaijing.Activity.LoginActivity.class));
                    }
                }
            }
        });
        Llayout = (LinearLayout) v.findViewById(R.id.glissade1);
        Llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the grade entry: "2" opens the wallet, "1" opens login, anything
                // else does nothing.
                if (MainActivity.token_type != null) {
                    if (MainActivity.token_type.equals("2")) {
                        Intent intent = new Intent(getActivity(), MyWalletActivity.class);
                        startActivity(intent);
                    } else if (MainActivity.token_type.equals("1")) {
                        startActivity(new Intent(getActivity(), com.albefen.jiuducaijing.Activity.LoginActivity.class));
                    }
                }
            }
        });

        Llayout6 = (LinearLayout) v.findViewById(R.id.glissade6);
        // Settings and account opening are not gated and open for every login state.
        Llayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SetActivity.class);
                startActivity(intent);
            }
        });
        //开户
        Llayout7 = (LinearLayout) v.findViewById(R.id.glissade7);
        Llayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpenAccountActivity.class);
                startActivity(intent);
            }
        });
        Llayout2 = (LinearLayout) v.findViewById(R.id.glissade2);
        Llayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in follows the same "2"/"1" gate; a null token_type ignores the tap.
                if (MainActivity.token_type != null) {
                    if (MainActivity.token_type.equals("2")) {
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        startActivity(intent);
                    } else if (MainActivity.token_type.equals("1")) {
                        startActivity(new Intent(getActivity(), com.albefen.jiuducaijing.Activity.LoginActivity.class));
                    }
                }
            }
        });
        //我的直播
        Live = (LinearLayout) v.findViewById(R.id.MyLive);
        Live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The token is appended to the path by string concatenation, so a null
                // MainActivity.token becomes the text "null" in the URL; the reply is handled by
                // initMarket off the main thread.
                initMarket(MainActivity2.URL_NAME + "Api/Anchor/getaccedstatus/accesstoken/" + MainActivity.token);
            }
        });
        Llayout5 = (LinearLayout) v.findViewById(R.id.glissade5);
        Llayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built once per dialog and declared final so all five icon listeners can capture
                // and share it.
                final UMImage image = new UMImage(getActivity(), R.drawable.jiuducaijing);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("分享到");
                // Inflated with no parent because the dialog supplies the container when setView
                // attaches it.
                View views = LayoutInflater.from(getActivity()).inflate(R.layout.activity_share, null);
                builder.setView(views);
                iv1 = (ImageView) views.findViewById(R.id.share1);
                iv2 = (ImageView) views.findViewById(R.id.share2);
                iv3 = (ImageView) views.findViewById(R.id.share3);
                iv4 = (ImageView) views.findViewById(R.id.share4);
                iv5 = (ImageView) views.findViewById(R.id.share5);
                // The listener does nothing, but AlertDialog buttons dismiss the dialog by
                // themselves, so "cancel" just closes it.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                // The five icons build the same ShareAction and differ only in platform: WeChat
                // moments, WeChat, Sina, QQ and Qzone. Tapping an icon does not dismiss the
                // dialog, because only the builder's buttons close it automatically.
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ShareAction(getActivity())
                                .withText("分享九度")
                                .withTitle("九度助你迎娶白富美，出任CEO，走向人生巅峰。")
                                .withTargetUrl("http://share.example/index.php/Home/Index/shareapp/")
                                .withMedia(image)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ShareAction(getActivity())
                                .withText("分享九度")
                                .withTitle("九度助你迎娶白富美，出任CEO，走向人生巅峰。")
                                .withTargetUrl("http://share.example/index.php/Home/Index/shareapp/")
                                .withMedia(image)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .share();
                    }
                });

                iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ShareAction(getActivity())
                                .withText("分享九度")
                                .withTitle("九度助你迎娶白富美，出任CEO，走向人生巅峰。")
                                .withTargetUrl("http://share.example/index.php/Home/Index/shareapp/")
                                .withMedia(image)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
                iv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ShareAction(getActivity())
                                .withText("分享九度")
                                .withTitle("九度助你迎娶白富美，出任CEO，走向人生巅峰。")
                                .withTargetUrl("http://share.example/index.php/Home/Index/shareapp/")
                                .withMedia(image)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
                iv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ShareAction(getActivity())
                                .withText("分享九度")
                                .withTitle("九度助你迎娶白富美，出任CEO，走向人生巅峰。")
                                .withTargetUrl("http://share.example/index.php/Home/Index/shareapp/")
                                .withMedia(image)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
                // Creates and shows a new dialog each time, so the iv1 to iv5 fields always point
                // at the icons of the most recent dialog.
                builder.show();

            }
        });
    }
    /**
     * Created when the fragment is constructed, so messages are handled on that thread's looper.
     * The background task in initMarket posts here instead of touching views itself. Message 3 has
     * no case and is ignored. Messages 0, 1 and 4 open a screen only while the fragment is still
     * added: a reply that lands after the user left opens nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes come from initMarket: 0 anchor access approved, 1 no certification
            // yet, 2 under review, 4 rejected with a remark in obj, 5 token needs refreshing.
            switch (msg.what) {
                case 0:
                    if (!isAdded()) break;
                    Intent intent = new Intent(getActivity(), LiveHeadline.class);
                    startActivity(intent);
                    break;
                case 1:
                    if (!isAdded()) break;
                    Intent intents = new Intent(getActivity(), AutonymActivity.class);
                    startActivity(intents);
                    break;
                case 2:
                    ToastUtils.showToast(getContext(), "您提交的认证正在审核中，请耐心等待！");
                    break;
                case 4:
                    // obj carries the remark string taken from the reply's result object when
                    // status is "2"; it is shown in the toast before the certification screen
                    // reopens.
                    String remark = (String) msg.obj;
                    ToastUtils.showToast(getContext(), "认证失败：" + remark);
                    if (!isAdded()) break;
                    Intent intentss = new Intent(getActivity(), AutonymActivity.class);
                    startActivity(intentss);
                    break;
                case 5:
                    TokenTime app = new TokenTime();
                    // Message 5 only refreshes the stored token through TokenTime on the shared
                    // executor and token database; it does not repeat the anchor check, so the
                    // user has to tap the entry again.
                    app.initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
            }
        }

    };

    /**
     * Opens the connection with a 5 s connect and 10 s read timeout and reads the body only on
     * HTTP 200 with a positive Content-Length. The string is built from however many bytes the
     * single read call returned, using the platform default charset. A non-200 reply, an unknown
     * length (-1) or any exception yields null, and the exception is swallowed.
     */
    private String requestStreamJson() {
        String json = null;
        try {
            HttpURLConnection httpConn = (HttpURLConnection) new URL("rtmp://pili-publish.ps.qiniucdn.com/YOUR_HUB/your-stream?key=YOUR_STREAM_KEY").openConnection();
            httpConn.setConnectTimeout(5000);
            httpConn.setReadTimeout(10000);
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int contentLength = httpConn.getContentLength();
                if (contentLength > 0) {
                    InputStream is = httpConn.getInputStream();
                    byte[] data = new byte[contentLength];
                    int len = is.read(data);
                    is.close();
                    if (len > 0) {
                        json = new String(data, 0, len);

                    }
                }
            }
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * 按控件宽度等比缩放图片
     */
    public class CropSquareTransformation implements Transformation {
        private ImageView mImg;

        public CropSquareTransformation(ImageView mImg) {
            this.mImg = mImg;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth = mImg.getWidth();
            int targetHeight = 0;
            // The zero-width check also keeps the division in the ratio from running on an empty
            // bitmap.
            if (source.getWidth() != 0 && source.getWidth() >= targetWidth) {
                double WHProportion = (double) source.getHeight() / source.getWidth();
                targetHeight = (int) (targetWidth * WHProportion);
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // The source is recycled only when createScaledBitmap produced a new object,
                    // since Picasso must not get back a recycled bitmap.
                    if (result != source) {
                        // Same bitmap is returned if sizes are the same指定的尺寸相同返回
                        source.recycle();
                    }
                    source = result;
                }
            }
            return source;
        }

        @Override
        public String key() {
            // Every instance returns the same key, so Picasso treats all of them as one
            // transformation in its cache key, whatever the view width.
            return "square()";
        }
    }
    @Override
    public void onResume() {
        android.util.Log.d("panth","执行了");
        my_sqLitePersonal = new My_SQLitePersonal(getActivity());
        Cursor cs = my_sqLitePersonal.queryTheCursor();
        while (cs.moveToNext()) {
            name = cs.getString(6);
            imagepath = cs.getString(7);
            gradeid=cs.getString(10);
            roomid=cs.getString(21);
            sex=cs.getString(20);

        }
        if (name != null) {
            username.setText(name);
        }
        if (imagepath != null) {
            android.util.Log.d("panth","执行了1");
            if (!imagepath.equals("")) {
                personal_center.setBackgroundColor(Color.parseColor("#00000000"));
                // Same load as in onCreateView; the error placeholder and the transformation are
                // only chained in the other order, which gives the same request.
                Picasso.with(getContext()).load(imagepath).transform(new CropSquareTransformation(personal_center)).error(R.mipmap.morentx).into(personal_center);
            }
        }
        if (roomid!=null){
            roomids.setText(roomid);
        }
        if (gradeid!=null){
            switch (gradeid){
                case "1":
                    grade.setImageResource(R.mipmap.gradeb);
                    break;
                case "2":
                    grade.setImageResource(R.mipmap.gradec);
                    break;
                case "3":
                    grade.setImageResource(R.mipmap.graded);
                    break;
                case "4":
                    grade.setImageResource(R.mipmap.gradee);
                    break;
                case "5":
                    grade.setImageResource(R.mipmap.gradef);
                    break;
                case "6":
                    grade.setImageResource(R.mipmap.gradeg);
                    break;
                case "7":
                    grade.setImageResource(R.mipmap.gradeh);
                    break;
                case "8":
                    grade.setImageResource(R.mipmap.gradei);
                    break;
                case "9":
                    grade.setImageResource(R.mipmap.gradej);
                    break;
                case "10":
                    grade.setImageResource(R.mipmap.gradek);
                    break;
                case "11":
                    grade.setImageResource(R.mipmap.gradel);
                    break;
                case "12":
                    grade.setImageResource(R.mipmap.gradem);
                    break;
                case "13":
                    grade.setImageResource(R.mipmap.graden);
                    break;
                case "14":
                    grade.setImageResource(R.mipmap.gradeo);
                    break;
                case "15":
                    grade.setImageResource(R.mipmap.gradep);
                    break;
                case "16":
                    grade.setImageResource(R.mipmap.gradeq);
                    break;
                case "17":
                    grade.setImageResource(R.mipmap.grader);
                    break;
            }
        }
        if (sex!=null){
            if (sex.equals("1")){
                Imgsexn.setVisibility(View.VISIBLE);
                Imgsexv.setVisibility(View.GONE);
                android.util.Log.d("qwee","1");
            }else if (sex.equals("2")){
                Imgsexn.setVisibility(View.GONE);
                Imgsexv.setVisibility(View.VISIBLE);
                android.util.Log.d("qwee","2");
            }
        }
        Cursor c = my_sqLiteToken.queryTheCursor();
        while (c.moveToNext()) {
            types = c.getString(2);
        }
        // types is a field, so if the token table is empty on this resume, the value from the
        // previous read still decides the header.
        if (types != null) {
            if (types.equals("1")) {
                sign_in.setVisibility(View.GONE);
                not_logged_in.setVisibility(View.VISIBLE);

            } else if (types.equals("2")) {
                not_logged_in.setVisibility(View.GONE);
                sign_in.setVisibility(View.VISIBLE);
            }
        }
        // Called after the views are refreshed; the superclass call itself does not depend on the
        // profile values.
        super.onResume();
    }
    /**
     * 判断是否是主播权限
     *
     * @param url
     */
    public void initMarket(final String url) {

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String str = OkHttpMethod.getAsString(url);
                    android.util.Log.d("asssssss", str);
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        // result is read as a string and parsed again, so it must be a JSON object
                        // or the text of one; anything else throws into the catch.
                        String jsonStr = jsonObject.getString("result");
                        JSONObject jsonObject1 = new JSONObject(jsonStr);
                        String status = jsonObject1.getString("status");
                        if (status.equals("1")) {
                            handler.sendEmptyMessage(0);
                        } else if (status.equals("2")) {
                            String remark = jsonObject1.getString("remark");
                            Message message = new Message();
                            message.what = 4;
                            message.obj = remark;
                            handler.sendMessage(message);
                        } else if (status.equals("3")) {
                            handler.sendEmptyMessage(2);
                        }
                    } else if (code.equals("300")) {
                        String msgs = jsonObject.getString("msg");
                        if (msgs.equals("users do not have certification")) {
                            handler.sendEmptyMessage(1);
                        }
                    } else if (code.equals("404")) {
                        // Both login types send the same refresh message; if token_type is null,
                        // equals throws a NullPointerException, the catch logs it, and no refresh
                        // happens.
                        if (MainActivity.token_type.equals("1")) {
                            handler.sendEmptyMessage(5);
                        } else if (MainActivity.token_type.equals("2")) {
                            handler.sendEmptyMessage(5);
                        }

                    }
                } catch (Exception e) {
                    // Only the stack trace is printed; the user sees no toast for a network or
                    // parsing failure.
                    e.printStackTrace();
                }
            }
        });

    }

}
