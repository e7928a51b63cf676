/*
 * Runs the broadcaster side of a live room: it pushes the camera feed through the streaming SDK,
 * keeps a WebSocket open to the room server, and draws chat, viewer counts, hearts, gifts and red
 * packets over the preview. Server frames arrive on the socket's thread in the client's onMessage,
 * are parsed into small objects and passed to the handlers Handler by integer code, which updates
 * views on the main thread. User actions go the other way as JSON strings on the same socket,
 * tagged with webcastid or roomid. A repeating ping task keeps the socket alive and rebuilds it
 * through init() when a send fails.
 */
package com.albefen.jiuducaijing.PlugFlow;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.Activity.LiveHeadline;
import com.albefen.jiuducaijing.Activity.LiveOut;
import com.albefen.jiuducaijing.Class.Account;
import com.albefen.jiuducaijing.Class.Headimg_name;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Class.PersonNinemoney;
import com.albefen.jiuducaijing.CustomView.LiveView;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.FragmentView.GlissadeFragment;
import com.albefen.jiuducaijing.Live.GiftShowManager;
import com.albefen.jiuducaijing.Live.GiftVo;
import com.albefen.jiuducaijing.Live.MessageItem;
import com.albefen.jiuducaijing.Live.love.PeriscopeLayout;
import com.albefen.jiuducaijing.Live.adapter.MessageAdapter;
import com.albefen.jiuducaijing.Live.util.HomeWatcher;
import com.albefen.jiuducaijing.Live.view.JazzyViewPager;
import com.albefen.jiuducaijing.live.widget.xlistview.MsgListView;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.CropSquareTransformations;
import com.albefen.jiuducaijing.MyAdapter.HongBaoAdapter;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.streaming.CameraStreamingManager;
import com.pili.pldroid.streaming.CameraStreamingSetting;
import com.pili.pldroid.streaming.StreamStatusCallback;
import com.pili.pldroid.streaming.StreamingProfile;
import com.pili.pldroid.streaming.widget.AspectFrameLayout;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements its own listeners: onClick serves the send and emoji buttons, onTouch serves the
 * message list and input, the stream callbacks report state and bitrate, and onRefresh and
 * onLoadMore serve the pull-to-refresh chat list.
 */
public class SWCameraStreamingActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener, StreamStatusCallback, MsgListView.IXListViewListener, CameraStreamingManager.StreamingStateListener {
    /**
     * Owns camera preview, encoding and pushing. It is created in onCreate only when the stream
     * JSON parses, and it is resumed, paused and destroyed along with the activity.
     */
    private CameraStreamingManager mCameraStreamingManager;
    /**
     * Queues and shows gift banners inside giftCon. The handler's gift cases call showGift on the
     * main thread and pass each gift to it from a worker thread.
     */
    GiftShowManager giftManger;
    private StreamingProfile mProfile;
    /**
     * Stream description parsed from the stream_json_str intent extra; it sets the target of the
     * streaming profile.
     */
    private JSONObject mJSONObject;
    private GLSurfaceView mSurfaceView;


    private AVOptions mAVOptions;

    private WindowManager.LayoutParams mParams;
    /**
     * Screen size in pixels, read once in onCreate from the display metrics.
     */
    private int SCREEN_WITH = 0;
    private int SCREEN_HEIGHT = 0;
    private InputMethodManager mInputMethodManager;
    private HomeWatcher mHomeWatcher;
    private ImageButton mFaceBtn;//表情按钮
    private TextView mBtnSend; //发送聊天
    private TextView mBtnAffix; //发送附件
    private JazzyViewPager mFaceViewPager;//表情View
    private EditText mEtMsg; //输入框
    private LinearLayout mllFace;
    private MsgListView mMsgListView; //聊天显示listview
    private LinearLayout chatmain;
    FrameLayout root;

    private boolean isFaceShow = false; //显示或隐藏表情布局
    private List<String> mKeyList;

    /**
     * Single worker thread for camera switches and initMarket requests, so successive camera
     * switches run one at a time off the UI thread; shut down in onDestroy.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    public static int defaultCount = 0;
    CameraStreamingSetting setting;
    ImageView Reverse;
    private Context cx;

    private int mCurrentPage = 0; // 当前表情页

    /*ListView Adapter*/
    private static MessageAdapter adapter;
    /**
     * Chat items in display order; only handler case 62 appends to it, and it does so on the main
     * thread.
     */
    List<MessageItem> list = new ArrayList<MessageItem>(); // 消息对象数组
    LinearLayout gift_cons;

    /*控件*/

    RoundViews CHlog2;
    TextView Attention;
    TextView people_num;
    ImageView Gift;
    ImageView beauty;
    TextView anchor_name;
    LiveView liveView;
    /**
     * Room socket. It is replaced by each init() call, including reconnects started by the ping
     * task, and it is closed in onDestroy or when the server ends the room.
     */
    private WebSocketClient client;
    ImageView OutLive;
    private AnimationDrawable animationDrawable;//动画基类
    private LinearLayout giftCon;
    /**
     * Page counter for older messages: reset to 0 in onCreate and increased by one on each
     * pull-to-refresh.
     */
    public static int MSGPAGERNUM;//消息列表分页


    private ImageView msgImage;
    private LinearLayout msgL;
    ImageView HongBao;
    private ImageView OutCz;
    private LinearLayout GIFT;
    /**
     * Main-thread handler used only for the ping loop in task; its callbacks are removed before
     * leaving so no ping fires after the room closes.
     */
    private Handler handlerss = new Handler();
    //红包部分///////////////////////////////////////////////////////////////////
    LinearLayout fhbLayout;
    EditText fhb1;
    EditText fhb2;
    TextView hbje;
    Button sendFhbButton;
    ImageView Outfhb;
    /**
     * Dialogs for a won packet (buildera), packet details (builderas) and the grab prompt
     * (builders). builders is set back to null whenever its dialog is closed, and a null builders
     * is what lets the next packet announcement through.
     */
    private AlertDialog buildera;
    private AlertDialog builderas;
    TextView Ckhbxq;
    LinearLayout Outhbxq;
    RecyclerView lview;
    private ImageView topUpIcon;
    String my_hearimage;
    String my_name;
    My_SQLitePersonal my_sqLitePersonal;
    TextView outCHB;
    private RelativeLayout flContainer;
    private LinearLayout llyBack;
    private LinearLayout llyFront;
    private AnimatorSet mBackAnimator;
    private AnimatorSet mFrontAnimator;
    private static final int CAMERA_WITH_DATA = 10;
    public AlertDialog builders = null;
    //红包部分////////////////////////////////////////////////////////////////////
    boolean isXS = false;
    //赞部分////////////////////////////////////////////////////////////////////
    PeriscopeLayout periscopeLayout;
    //赞部分////////////////////////////////////////////////////////////////////
    ImageView imageView;
    LinearLayout layoutf;
    ArrayList<Fragment> listz = new ArrayList<>();
    /**
     * Balance written by the executorServices thread in intmakess and read on the UI thread by the
     * send-packet check; volatile makes the latest write visible there. It stays null until the
     * first successful fetch.
     */
    volatile String money;
    /**
     * Counts finished car animations; it is logged beside counter when each one ends.
     */
    int animIndex;
    /**
     * Broadcast session id taken from the server's weblogin frame or a login frame with code 4.
     * Every chat, send-packet and close request carries it, so until one arrives those strings
     * contain the text null.
     */
    String webcastid;
    /**
     * Records the preview surface size that onVideoSizeChanged scales against; creation and
     * destruction need no work here.
     */
    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * Fits a video frame inside the surface without changing its aspect ratio: both sides are
     * divided by the larger of the width and height ratios to the surface, and the view is
     * centered. Example: 1280x720 on a 1080x1920 surface gives ratios 1.185 and 0.375, so the view
     * becomes 1080x608.
     */
    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height) {
            // A frame with a zero side has no aspect ratio to fit, so it is skipped.
            if (width == 0 || height == 0) {
                return;
            }

            float ratioW = (float) width / (float) mSurfaceWidth;
            float ratioH = (float) height / (float) mSurfaceHeight;

            float ratio = Math.max(ratioW, ratioH);
            // Rounding up means a side that matches the surface does not come out a pixel short;
            // for example, 720x1280 on 1080x1920 has equal ratios of 0.667 and yields 1080x1920.
            int w = (int) Math.ceil((float) width / ratio);
            int h = (int) Math.ceil((float) height / ratio);
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(w, h);
            layout.gravity = Gravity.CENTER;
            mSurfaceView.setLayoutParams(layout);
        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            // Returning true marks every info event as handled, with no further action.
            return true;
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mp, int percent) {
        }
    };

    /**
     * When playback ends, a notice is shown and the activity finishes.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            showToastTips("MyToast.getToast !");
            finish();
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }
    };

    /**
     * Maps each player error code to a short toast, then finishes the activity whatever the code;
     * returning true reports the error as handled.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {

            switch (errorCode) {
                case PLMediaPlayer.ERROR_CODE_INVALID_URI:
                    showToastTips("Invalid URL !");
                    break;
                case PLMediaPlayer.ERROR_CODE_404_NOT_FOUND:
                    showToastTips("404 resource not found !");
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_REFUSED:
                    showToastTips("Connection refused !");
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_TIMEOUT:
                    showToastTips("Connection timeout !");
                    break;
                case PLMediaPlayer.ERROR_CODE_EMPTY_PLAYLIST:
                    showToastTips("Empty playlist !");
                    break;
                case PLMediaPlayer.ERROR_CODE_STREAM_DISCONNECTED:
                    showToastTips("Stream disconnected !");
                    break;
                case PLMediaPlayer.ERROR_CODE_IO_ERROR:
                    showToastTips("Network IO Error !");
                    break;
                case PLMediaPlayer.ERROR_CODE_UNAUTHORIZED:
                    showToastTips("Unauthorized Error !");
                    break;
                case PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT:
                    showToastTips("Prepare timeout !");
                    break;
                case PLMediaPlayer.ERROR_CODE_READ_FRAME_TIMEOUT:
                    showToastTips("Read frame timeout !");
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }
            finish();
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            return true;
        }
    };
    private boolean mIsStopped = false;
    /**
     * Shared counter. The camera-switch task cycles it modulo the camera count, and each car
     * animation in case 34 uses it as view id and map key before incrementing it.
     */
    int counter = 0;
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    /**
     * True until the first onResume and again after each onPause; showToastTips drops messages
     * while it is set.
     */
    private boolean mIsActivityPaused = true;
    ExecutorService executorServices = Executors.newSingleThreadExecutor();
    /**
     * Car-animation image views keyed by their view id as a string; each entry is removed when its
     * animation ends.
     */
    HashMap<String, ImageView> hashMap = new HashMap<>();

    /**
     * Turns socket events into UI changes. It is built with the default constructor while the
     * activity is created on the main thread, so every message runs there, and none can run before
     * onCreate returns. Codes: 1-8 and 31-33 are gift banners, 34 is the car animation, 9 a new
     * packet, 10 a won packet, 21 and 65 a packet gone or void, 23 packet details, 24 room closed,
     * 60 and 67 viewer count, 62 chat, 66 heart.
     */
    final Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10://抢完红包
                    ArrayList arrayList11 = (ArrayList) msg.obj;//0是钱数，1是红包id,2头像，3昵称
                    final String money = (String) arrayList11.get(0);
                    final String results = (String) arrayList11.get(1);
                    final String headimg = (String) arrayList11.get(2);
                    final String nickname = (String) arrayList11.get(3);
                    // Ties the result dialog to the end of the back-face flip started when the
                    // packet card was tapped in CHongbao, so the card finishes turning before the
                    // amount appears. A new listener is added with each code 10 message.
                    mBackAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            flContainer.setClickable(true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Builds the result dialog: amount, sender nickname and avatar, plus a
                            // link that asks the server for the packet's details by its id.
                            buildera = new AlertDialog.Builder(SWCameraStreamingActivity.this, R.style.MyDialogStyle).create();
                            View viewsa = LayoutInflater.from(SWCameraStreamingActivity.this).inflate(R.layout.activity_dkhong_bao, null);
                            fhbLayout = (LinearLayout) viewsa.findViewById(R.id.fhb3);
                            TextView outhb = (TextView) viewsa.findViewById(R.id.outdkhb);
                            outhb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    buildera.dismiss();
                                }
                            });
                            RoundViews imageView = (RoundViews) viewsa.findViewById(R.id.imageView);
                            TextView text_money = (TextView) viewsa.findViewById(R.id.text_money);
                            TextView linick_name = (TextView) viewsa.findViewById(R.id.linick_name);
                            text_money.setText(money);
                            linick_name.setText(nickname);


                            Picasso.with(getApplicationContext())
                                    .load(headimg)
                                    .error(R.mipmap.wodetouxiang)
                                    .into(imageView);
                            Log.d("TAG_onMessagess", "执行了2");

                            Ckhbxq = (TextView) viewsa.findViewById(R.id.ckhbxq);
                            Ckhbxq.setOnClickListener(new View.OnClickListener() {//查看红包
                                @Override
                                public void onClick(View view) {
                                    // isXS records that details were requested from this link;
                                    // case 23 shows details only while it is set.
                                    try {
                                        if (client != null) {
                                            client.send("{\"type\":\"redpacketdetail\",\"redpacketid\":\"" + results + "\"}");
                                        }
                                        isXS = true;
                                    } catch (WebsocketNotConnectedException ex) {
                                        ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接，请重新连接");
                                    }

                                }
                            });
                            // The dialog is shown before its content and size are set, so the
                            // custom layout replaces the default content and the width then
                            // stretches to the screen.
                            buildera.show();
                            buildera.setContentView(viewsa);
                            Window win = buildera.getWindow();
                            win.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = win.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            win.setAttributes(lp);

                            // Once the result is up, the grab prompt is closed and cleared so the
                            // next packet can be announced.
                            if (builders != null) {
                                builders.dismiss();
                                builders = null;
                            }
                            super.onAnimationEnd(animation);
                        }

                    });


                    break;
                case 9://收到红包
                    // result is the packet id sent by the server; CHongbao offers it for grabbing.
                    String result = (String) msg.obj;
                    CHongbao(result);
                    break;
                case 21://已被抢完
                    Toast.makeText(SWCameraStreamingActivity.this, "红包抢完了", Toast.LENGTH_SHORT).show();
                    if (builders != null) {
                        builders.dismiss();
                        builders = null;
                    }
                    break;
                // Code 65 comes from a grab reply addressed to this user whose sender entry is
                // empty.
                case 65:
                    if (builders != null) {
                        builders.dismiss();
                        builders = null;
                    }
                    ToastUtils.showToast(SWCameraStreamingActivity.this, "红包以失效");
                    break;
                case 23://点击查看红包详情

                    // A details reply is shown only while isXS is set by a tap on the details
                    // link. The flag is cleared either way, so one tap shows at most one dialog.
                    if (isXS) {
                        ArrayList arrayLists = (ArrayList) msg.obj;
                        HBxq(arrayLists);
                    }
                    isXS = false;
                    break;
                case 60://更新聊天用户
                    String str = (String) msg.obj;
                    people_num.setText(str);
                    break;
                case 62://聊天
                    MessageItem item = (MessageItem) msg.obj;
                    // Appends the item, refreshes the list and jumps to the last row so the newest
                    // chat stays in view.
                    list.add(item);

                    adapter.notifyDataSetChanged();
                    mMsgListView.setSelection(adapter.getCount() - 1);
                    break;
                case 67:
                    // obj is an Integer from the userout frame and is unboxed back to int here.
                    int person_nums = (int) msg.obj;
                    people_num.setText(person_nums + "");
                    break;
                case 1://鲜花
                    // giftType must be set before the runnable is built, because GetGiftRunnables
                    // copies it when constructed; later messages then cannot change a runnable
                    // that already exists. showGift runs here on the main thread and addGift runs
                    // on the new thread.
                    giftType = 1;
                    Headimg_name headimg_name = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name)).start();
                    break;
                case 2://赞
                    giftType = 2;
                    Headimg_name headimg_name1 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name1)).start();
                    break;
                case 3://看多
                    giftType = 3;
                    Headimg_name headimg_name2 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name2)).start();
                    break;
                case 4://看空
                    giftType = 4;
                    Headimg_name headimg_name3 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name3)).start();
                    break;
                case 5://神算子
                    giftType = 5;
                    Headimg_name headimg_name4 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name4)).start();
                    break;
                case 6://金话筒
                    giftType = 6;
                    Headimg_name headimg_name5 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name5)).start();
                    break;
                case 7://香槟
                    giftType = 7;
                    Headimg_name headimg_name6 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name6)).start();
                    break;
                case 8://82年拉菲
                    giftType = 8;
                    Headimg_name headimg_name7 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name7)).start();
                    break;
                case 24://关闭直播间
                    // The server's close reply ends the session: the socket is closed, the summary
                    // screen gets the person and ninemoney values as extras, the ping loop is
                    // removed so it cannot reconnect, and the activity finishes.
                    PersonNinemoney personNinemoney = (PersonNinemoney) msg.obj;
                    String person = personNinemoney.getPerson();
                    String ninemoney = personNinemoney.getNinemoney();
                    client.close();
                    Intent it = new Intent(SWCameraStreamingActivity.this, LiveOut.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("person", person);
                    bundle.putString("ninemoney", ninemoney);
                    it.putExtras(bundle);
                    startActivity(it);
                    handlerss.removeCallbacks(task);
                    finish();
                    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);

                    break;
                case 66://点赞
                    // A heart frame from the server floats one heart up the overlay.
                    periscopeLayout.addHeart();
                    break;
                case 31:
                    // Gifts 109-111 arrive as message codes 31-33 but become gift types 9-11 for
                    // GetGiftRunnables.
                    giftType = 9;
                    Headimg_name headimg_name8 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name8)).start();
                    break;
                case 32:
                    giftType = 10;
                    Headimg_name headimg_name9 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name9)).start();
                    break;
                case 33:
                    giftType = 11;
                    Headimg_name headimg_name10 = (Headimg_name) msg.obj;
                    giftManger.showGift();
                    new Thread(new GetGiftRunnables(giftManger, headimg_name10)).start();
                    break;
                case 34:
                    // Gift 112 plays a car animation instead of a banner: a caption and an 800x800
                    // frame animation in a vertical layout, added to root and moved by
                    // translate_demo.
                    Headimg_name headimg_names = (Headimg_name) msg.obj;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final LinearLayout view = new LinearLayout(SWCameraStreamingActivity.this);
                    view.setLayoutParams(layoutParams);
                    view.setOrientation(LinearLayout.VERTICAL);
                    TextView textView = new TextView(SWCameraStreamingActivity.this);
                    textView.setText(headimg_names.getName() + "赠送了跑车一辆");
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(20);
                    textView.setPadding(0, 1, 0, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);

                    final ImageView imageView = new ImageView(SWCameraStreamingActivity.this);
                    imageView.setImageResource(R.drawable.animation2);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(800, 800));
                    // The view id and the map key both come from counter, which is increased at
                    // the end of this case, so overlapping animations get distinct ids.
                    imageView.setId(counter);
                    view.addView(textView);
                    view.addView(imageView);
                    hashMap.put(counter + "", imageView);
                    root.addView(view);
                    animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    animationDrawable.start();
                    Animation animation = AnimationUtils.loadAnimation(SWCameraStreamingActivity.this, R.anim.translate_demo);
                    view.startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ImageView imageView1 = (ImageView) findViewById(animIndex);
                            Log.d("log_ij", counter + "[]" + animIndex);
                            animIndex++;
                            ((AnimationDrawable) imageView.getDrawable()).stop();
                            // When the slide ends, the frame animation is stopped and the image is
                            // dropped from the map by its own id.
                            hashMap.remove(imageView.getId() + "");
                            // The view is removed on a later main-thread pass instead of inside
                            // this animation callback.
                            root.post(new Runnable() {
                                @Override
                                public void run() {
                                    root.removeView(view);
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    counter++;
                    break;
            }
        }
    };
    /**
     * Keep-alive loop. It reschedules itself first, so it keeps running even when the send throws,
     * and then pings. A send that fails because the socket is down calls init() for a new client,
     * and that client's onOpen restarts this loop.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            handlerss.postDelayed(this, 10000);    //设置循环时间，此处是10秒
            try {
                client.send("{\"type\":\"ping\"}");
                Log.e("TAG_onMessagess", "pingg");
            } catch (WebsocketNotConnectedException e) {
                init();
            }

        }
    };
    //////////////GIF表情/////////////////////////
    private JazzyViewPager.TransitionEffect mEffects[] = {
            JazzyViewPager.TransitionEffect.Standard,
            JazzyViewPager.TransitionEffect.Tablet,
            JazzyViewPager.TransitionEffect.CubeIn,
            JazzyViewPager.TransitionEffect.CubeOut,
            JazzyViewPager.TransitionEffect.FlipVertical,
            JazzyViewPager.TransitionEffect.FlipHorizontal,
            JazzyViewPager.TransitionEffect.Stack,
            JazzyViewPager.TransitionEffect.ZoomIn,
            JazzyViewPager.TransitionEffect.ZoomOut,
            JazzyViewPager.TransitionEffect.RotateUp,
            JazzyViewPager.TransitionEffect.RotateDown,
            JazzyViewPager.TransitionEffect.Accordion,
    };
    private JazzyViewPager gifs;
    MyRimPagerAdapter pagerAdapter;
    /**
     * Records whether the last send attempt found a connected network.
     */
    boolean isOK = true;
    /**
     * True while the beauty filter is off; each tap on the beauty icon flips both the flag and the
     * filter.
     */
    boolean isbeauty = true;
    ViewPager viewPager;

    /**
     * Own user id, taken from the first login frame with code 11. A value of 0 means it is not yet
     * known, which blocks gift handling and chat sent with the keyboard's send key.
     */
    int userid;

    /**
     * Gift kind for the next GetGiftRunnables, set by the handler just before building one: 1-8
     * for gifts 101-108 and 9-11 for 109-111.
     */
    int giftType = 0;


    /**
     * Sets up in this order: keep-screen-on and layout, local profile name and avatar, a balance
     * fetch, the room socket, the red-packet, chat and player pieces, and finally the camera
     * stream. The socket may connect while this runs, but its handler messages wait until it
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_swcamera_streaming);
        AspectFrameLayout afl = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);


        beauty = (ImageView) findViewById(R.id.beauty);

        my_sqLitePersonal = new My_SQLitePersonal(getApplicationContext());
        Cursor c = my_sqLitePersonal.queryTheCursor();
        // Reads every row and keeps the last row's columns 6 and 10 as name and avatar; with no
        // rows both stay null.
        while (c.moveToNext()) {
            my_name = c.getString(6);
            my_hearimage = c.getString(10);
        }


        cx = getApplication();
        // Fetches the balance in the background into money, which the send-packet check needs.
        intmakess(MainActivity2.URL_NAME + "Api/User/getbalance/accesstoken/" + MainActivity.token);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        GLSurfaceView view = (GLSurfaceView) findViewById(R.id.cameraPreview_surfaceView);
        root = (FrameLayout) findViewById(R.id.ycyc);
        giftCon = (LinearLayout) findViewById(R.id.giftcon);
        layoutf = (LinearLayout) findViewById(R.id.zbbj);

        // An alpha of 60 out of 255 leaves this background mostly transparent.
        layoutf.getBackground().setAlpha(60);
        CHlog2 = (RoundViews) findViewById(R.id.chlog2);
        anchor_name = (TextView) findViewById(R.id.anchor_name);
        people_num = (TextView) findViewById(R.id.people);
        Log.d("TAG_onMessagess", GlissadeFragment.imagepath + "【】");
        CHlog2.setBackgroundColor(Color.parseColor("#00000000"));
        Picasso.with(getApplication())
                .load(GlissadeFragment.imagepath)
                .transform(new CropSquareTransformations(CHlog2))
                .error(R.mipmap.morentx)
                .into(CHlog2);

        anchor_name.setText(my_name);
        Log.d("xs", "2");
        giftManger = new GiftShowManager(SWCameraStreamingActivity.this, giftCon);


        periscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        periscopeLayout.getBackground().setAlpha(0);
        // Tapping the overlay adds a heart locally only; tapping the preview surface sends one to
        // the server instead (see Live).
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                periscopeLayout.addHeart();
            }
        });
        mParams = getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SCREEN_WITH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        mKeyList = new ArrayList<String>();
        // Connects the socket before the chat views exist. This works because socket events reach
        // views only through the main-thread handler, which runs after onCreate.
        init();
        MSGPAGERNUM = 0;
        FHongbao();
        initView();
        initUserInfo();
        Live();
        // Stream settings come as a JSON string from the launching intent. If it does not parse,
        // the catch below skips all camera setup and mCameraStreamingManager stays null.
        String streamJsonStrFromServer = getIntent().getStringExtra("stream_json_str");
        Log.d("asdasd", streamJsonStrFromServer);
        try {
            mJSONObject = new JSONObject(streamJsonStrFromServer);

            StreamingProfile.Stream stream = new StreamingProfile.Stream(mJSONObject);
            mProfile = new StreamingProfile();
            // Quality, size and rate-control levels are presets of the SDK, and the stream is
            // encoded in portrait.
            mProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT)
                    .setStream(stream);


            afl = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);
            GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.cameraPreview_surfaceView);
            afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
            setting = new CameraStreamingSetting();
            // Starts on the back camera with continuous focus, built-in face beauty and a medium
            // 16:9 preview.
            setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setRecordingHint(false)
                    .setBuiltInFaceBeautyEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);


            // Video and audio are both encoded in software. prepare takes the settings and
            // profile; streaming itself starts later in onStateChanged, once the manager reports
            // state 1.
            mCameraStreamingManager = new CameraStreamingManager(this, afl, glSurfaceView, CameraStreamingManager.EncodingType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            mCameraStreamingManager.prepare(setting, mProfile);
            mCameraStreamingManager.setStreamingStateListener(this);
            // The beauty filter starts off, which matches isbeauty being true.
            mCameraStreamingManager.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
            setting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f));


            beauty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isbeauty) {
                        beauty.setImageResource(R.mipmap.offmy);
                        mCameraStreamingManager.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
                        isbeauty = false;
                    } else {
                        beauty.setImageResource(R.mipmap.my);
                        mCameraStreamingManager.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
                        isbeauty = true;
                    }


                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


        /*直播*/
        Reverse = (ImageView) findViewById(R.id.Reverse);
        Reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("logSWC", "咸鱼");
                // The switch runs on executorService so it stays off the UI thread and rapid taps
                // are handled one at a time.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-increment then modulo cycles through the cameras: with two cameras
                        // and counter at 0, successive taps give 1, 0, 1 and so on. The value is
                        // matched against the facing enum ordinals, and any other value picks the
                        // third camera.
                        counter = ++counter % CameraStreamingSetting.getNumberOfCameras();//切换摄像头

                        CameraStreamingSetting.CAMERA_FACING_ID id;
                        if (counter == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                            id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;

                        } else if (counter == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                            id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
                        } else {
                            id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
                        }
                        mCameraStreamingManager.switchCamera(id);
                    }
                });

            }
        });
    }


    /**
     * Fetches the account balance on executorServices and stores it in money when the reply's code
     * is "200". Any failure, including a malformed body, is only logged and leaves money
     * unchanged. It is called at startup and after each packet is sent.
     */
    public void intmakess(final String url) {
        executorServices.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = OkHttpMethod.getAsString(url);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    Log.d("asdsads", json);
                    if (code.equals("200")) {
                        String result = jsonObject.getString("result");
                        // result is read as a string and parsed again as an object before its
                        // fields are taken.
                        JSONObject obj = new JSONObject(result);

                        Account account = new Account();
                        account.setNinemoney(obj.getString("ninemoney"));
                        account.setNickname(obj.getString("nickname"));
                        money = obj.getString("balance");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Shows the top-up panel as a full-width dialog pinned to the bottom of the screen; its close
     * icon dismisses it.
     */
    public void TopUp() {
        final AlertDialog alertDialog = new AlertDialog.Builder(SWCameraStreamingActivity.this).show();
        View v = LayoutInflater.from(SWCameraStreamingActivity.this).inflate(R.layout.activity_top_up, null);
        alertDialog.setContentView(v);
        OutCz = (ImageView) v.findViewById(R.id.outTop);
        OutCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        Window win = alertDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    private void initUserInfo() {

    }


    /**
     * Wires the chat UI and the leave button. The leave confirmation sends a close request and
     * waits for the server's close frame (handler case 24) before finishing; it finishes at once
     * only when the socket is down.
     */
    private void initView() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        gift_cons = (LinearLayout) findViewById(R.id.giftss);

        OutLive = (ImageView) findViewById(R.id.outLives);
        OutLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog builder = new AlertDialog.Builder(SWCameraStreamingActivity.this).create();
                builder.show();
                builder.getWindow().setContentView(R.layout.activity_live_out2);
                builder.getWindow().findViewById(R.id.LIVEout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                    }
                });
                builder.getWindow().findViewById(R.id.LIVEout2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            client.send("{\"type\":\"close\",\"roomid\":\"" + LiveHeadline.roomid + "\",\"webcastid\":\"" + webcastid + "\"}");
                        } catch (WebsocketNotConnectedException ex) {
                            ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接");
                            handlerss.removeCallbacks(task);
                            finish();
                            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);

                        }
                    }
                });
            }
        });
        msgL = (LinearLayout) findViewById(R.id.msgLayouts);
        msgImage = (ImageView) findViewById(R.id.msgImgs);
        msgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input opens only while it is hidden: the field gets focus, the keyboard
                // appears, a send-key handler is attached, and the input row takes the place of
                // the message button.
                if (chatmain.getVisibility() == View.GONE) {

                    mEtMsg.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) mEtMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mEtMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            try {
                                // Sending with the keyboard adds one check that the send button
                                // lacks: userid must already be known from a login frame,
                                // otherwise the room is reported as not started.
                                if (actionId == EditorInfo.IME_ACTION_SEND) {
                                    handled = true;

                                    String msg = mEtMsg.getText().toString();
                                    if (msg.trim().length() > 0) {
                                        Log.d("TAG_onMessagess", my_name);
                                        if (client != null) {
                                            if (isNetworkAvailable(SWCameraStreamingActivity.this)) {
                                                isOK = true;
                                                if (isOK) {
                                                    if (userid != 0) {
                                                        if (client != null) {
                                                            // JSONObject.quote escapes quotes, backslashes and
                                                            // control characters, so any typed text produces
                                                            // valid JSON.
                                                            client.send("{\"type\":\"chat\",\"content\":" + JSONObject.quote(msg) + ",\"webadress\":\"1\",\"webcastid\":\"" + webcastid + "\"}");
                                                        }
                                                    } else {
                                                        ToastUtils.showToast(SWCameraStreamingActivity.this, "当前房间还没有开播");
                                                    }
                                                }
                                            } else {
                                                isOK = false;
                                                Log.d("TAG_onMessage", isOK + "");
                                                ToastUtils.showToast(getApplicationContext(), "当前没有可用网络！");
                                            }
                                        }
                                    } else {
                                        ToastUtils.showToast(SWCameraStreamingActivity.this, "消息不能为空");
                                    }
                                    // The field is cleared after every send action, including
                                    // blank or offline ones.
                                    mEtMsg.setText("");
                                }
                            } catch (WebsocketNotConnectedException e) {
                                ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接，请重新连接");
                            }
                            return handled;
                        }
                    });
                    chatmain.setVisibility(View.VISIBLE);
                    msgL.setVisibility(View.GONE);

                }
            }
        });


        mFaceBtn = (ImageButton) findViewById(R.id.face_btns);//初始化底部表情控件
        mEtMsg = (EditText) findViewById(R.id.msg_ets);  //输入框监听事件
        // Tapping the field hides the emoji panel.
        mEtMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mllFace.setVisibility(View.GONE);
            }
        });
        mFaceBtn.setOnClickListener(this);
        mllFace = (LinearLayout) findViewById(R.id.face_lls);
        chatmain = (LinearLayout) findViewById(R.id.ll_chatmain_inputs);//初始化输入框
        mFaceViewPager = (JazzyViewPager) findViewById(R.id.face_pagers);

        mBtnSend = (TextView) findViewById(R.id.send_btns);
        mBtnAffix = (TextView) findViewById(R.id.btn_chat_affixs);
        mBtnSend.setClickable(true);  //监听发送按钮
        mBtnSend.setEnabled(true);
        mBtnSend.setOnClickListener(this);


        mMsgListView = (MsgListView) findViewById(R.id.msg_listViews);  //设置聊天窗口监听
        // onTouch on the list collapses the input back to the message button.
        mMsgListView.setOnTouchListener(this);
        // Load-more is off; pull-to-refresh stays on and calls onRefresh.
        mMsgListView.setPullLoadEnable(false);
        mMsgListView.setXListViewListener(this);


        adapter = new MessageAdapter(this, list);
        mMsgListView.setAdapter(adapter);
        mEtMsgOnKeyListener();
    }


    /**
     * Builds the send-packet dialog each time the packet icon is tapped. fhb1 holds the total
     * amount and fhb2 the number of shares, as the toasts below show, and hbje mirrors the amount
     * as it is typed.
     */
    private void FHongbao() {
        HongBao = (ImageView) findViewById(R.id.Hongbaos);
        HongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog builder = new AlertDialog.Builder(SWCameraStreamingActivity.this, R.style.MyDialogStyle).create();
                View viewsa = LayoutInflater.from(SWCameraStreamingActivity.this).inflate(R.layout.activity_fhong_bao, null);
                builder.setView(viewsa, 0, 0, 0, 0);
                fhb1 = (EditText) viewsa.findViewById(R.id.fhb1);
                fhb2 = (EditText) viewsa.findViewById(R.id.fhb2);
                hbje = (TextView) viewsa.findViewById(R.id.Hbje);
                fhb1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        hbje.setText(fhb1.getText());
                    }
                });
                sendFhbButton = (Button) viewsa.findViewById(R.id.butfhb);
                Outfhb = (ImageView) viewsa.findViewById(R.id.outfhb);
                Outfhb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                    }
                });
                sendFhbButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // With no client, the tap does nothing and shows no toast.
                            if (client != null) {
                                if (fhb1.getText().toString().length() > 0) {
                                    if (fhb2.getText().toString().length() > 0) {

                                        // Checks run in order and stop at the first failure: at
                                        // least 1 per share, a total of at most 500, at most 15
                                        // shares, and a known balance above the total. Example: 20
                                        // over 5 passes at 4 each, 3 over 5 fails at 0.6 each, and
                                        // 600 over 5 fails the cap.
                                        if (Double.valueOf(fhb1.getText().toString()) / Double.valueOf(fhb2.getText().toString()) >= 1) {
                                            if (Double.valueOf(fhb1.getText().toString()) <= 500) {
                                                if (Double.valueOf(fhb2.getText().toString()) <= 15) {
                                                    if (money != null && Double.valueOf(money) > Double.valueOf(fhb1.getText().toString())) {
                                                        // After sending, the balance is fetched again so
                                                        // money is refreshed for the next check.
                                                        client.send("{\"type\":\"sendredpacket\",\"amount\":\"" + fhb1.getText().toString() + "\",\"webcastid\":\"" + webcastid + "\",\"num\":\"" + fhb2.getText().toString() + "\"}");
                                                        intmakess(MainActivity2.URL_NAME + "Api/User/getbalance/accesstoken/" + MainActivity.token);
                                                        builder.dismiss();
                                                    } else {
                                                        ToastUtils.showToast(SWCameraStreamingActivity.this, "余额不足请及时充值");
                                                    }
                                                } else {
                                                    ToastUtils.showToast(SWCameraStreamingActivity.this, "人数不能大于15人");
                                                }
                                            } else {
                                                ToastUtils.showToast(SWCameraStreamingActivity.this, "金额不能大于500");
                                            }
                                        } else {
                                            ToastUtils.showToast(SWCameraStreamingActivity.this, "每个人的钻石不能小于1个");
                                        }

                                    } else {
                                        ToastUtils.showToast(SWCameraStreamingActivity.this, "个数不能为空");
                                    }

                                } else {
                                    ToastUtils.showToast(SWCameraStreamingActivity.this, "钱数不能为空");
                                }

                            }
                        } catch (WebsocketNotConnectedException ex) {
                            ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接，请重新连接");
                        }
                    }
                });

                builder.show();
                Window win = builder.getWindow();
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
            }
        });
    }

    /*输入框键盘监听*/
    private void mEtMsgOnKeyListener() {
        // Back is swallowed while the soft input mode says visible or the emoji panel is flagged
        // as shown; in that case it only clears the flag.
        mEtMsg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && ((mParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) || isFaceShow)) {
                    isFaceShow = false;
                    return true;
                }
                return false;
            }
        });

        /*监听文字输入框*/
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text present shows the send button and hides the attachment button; an empty
                // field does the reverse and disables send.
                if (s.length() > 0) {
                    mBtnSend.setEnabled(true);
                    mBtnAffix.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.VISIBLE);
                } else {
                    mBtnSend.setEnabled(false);
                    mBtnAffix.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Teardown order matters: the ping loop is removed before the socket closes, so a failed ping
     * cannot call init() and reconnect. Then the stream manager and both executors are released,
     * and the audio focus taken in Live is given up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlerss.removeCallbacks(task);
        if (client != null) {
            client.close();
        }
        if (mCameraStreamingManager != null) {
            mCameraStreamingManager.destroy();
        }
        executorService.shutdown();
        executorServices.shutdown();
        AudioManager aMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        aMgr.abandonAudioFocus(null);
    }

    /**
     * Moves the list selection to the end of the chat.
     */
    private void scrollToBottomListItem() {
        if (mMsgListView != null) {
            mMsgListView.setSelection(adapter.getCount() + 1);
        }
    }

    /**
     * Static access to the current chat adapter; it is null until the first initView.
     */
    public static MessageAdapter getMessageAdapter() {
        return adapter;
    }


    /*点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.send_btns:
                try {
                    // Send-button path: it needs non-blank text, a client and a connected network.
                    // Unlike the keyboard path, it does not wait for userid.
                    String msg = mEtMsg.getText().toString();
                    if (msg.trim().length() > 0) {
                        if (client != null) {
                            if (isNetworkAvailable(SWCameraStreamingActivity.this)) {
                                isOK = true;
                                if (isOK) {
                                    if (client != null) {
                                        client.send("{\"type\":\"chat\",\"content\":" + JSONObject.quote(msg) + ",\"webadress\":\"1\",\"webcastid\":\"" + webcastid + "\"}");
                                        Log.e("logs", "4");
                                    }

                                }
                            } else {
                                isOK = false;
                                Log.d("TAG_onMessage", isOK + "");
                                ToastUtils.showToast(getApplicationContext(), "当前没有可用网络！");
                                Log.e("logs", "2");
                            }
                        }
                    } else {
                        Log.e("logs", "1");
                        ToastUtils.showToast(SWCameraStreamingActivity.this, "消息不能为空");
                    }


                    // The field is cleared on every path that does not throw.
                    mEtMsg.setText("");

                } catch (WebsocketNotConnectedException ex) {
                    ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接，请重新连接");
                }
                break;
            // Toggles the emoji panel; showing it hides the keyboard first and sets isFaceShow.
            case R.id.face_btns:
                if (!isFaceShow) {
                    mInputMethodManager.hideSoftInputFromWindow(mEtMsg.getWindowToken(), 0); //隐藏软件盘
                    try {
                        //必须Sleep一下,否则有可能显示不出来
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mllFace.setVisibility(View.VISIBLE);
                    isFaceShow = true;
                } else {
                    mllFace.setVisibility(View.GONE);
                    isFaceShow = false;
                }
                break;


            default:
                break;
        }
    }

    /**
     * Only logs the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fff", "结果:" + resultCode);
    }

    /*禁止滑动事件*/
    private View.OnTouchListener forbidenScroll() {
        // Consumes only ACTION_MOVE, so taps still reach the view but drags do not scroll it.
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;//禁止滑动
                }
                return false;
            }
        };
    }

    /*触摸监听*/
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false in every case, so the touched view still handles the event normally after
        // the panels are reset.
        switch (v.getId()) {
            case R.id.msg_listViews:
                mInputMethodManager.hideSoftInputFromWindow(mEtMsg.getWindowToken(), 0);
                chatmain.setVisibility(View.GONE);
                mllFace.setVisibility(View.GONE);
                msgL.setVisibility(View.VISIBLE);
                isFaceShow = false;
                break;
            case R.id.msg_ets:
                mInputMethodManager.showSoftInput(mEtMsg, 0);
                mllFace.setVisibility(View.GONE);
                chatmain.setVisibility(View.VISIBLE);
                isFaceShow = false;
                break;
        }
        return false;
    }

    /*刷新 加载历史聊天记录*/
    @Override
    public void onRefresh() {
        // The selection index works out to count minus count minus 1, which is -1 for any list
        // size.
        MSGPAGERNUM++;

        int postion = adapter.getCount();
        mMsgListView.setSelection((adapter.getCount() - postion) - 1);

    }

    @Override
    public void onLoadMore() {
    }


    //////////////////////直播/////////////////////

    public void Live() {//初始化参数
        // mSurfaceView is the camera preview surface. A tap sends a heart frame, hides the
        // keyboard and collapses whichever chat panel is open.
        mSurfaceView = (GLSurfaceView) findViewById(R.id.cameraPreview_surfaceView);
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed heart send only shows a toast; the keyboard and panels are still
                // handled below.
                try {
                    client.send("{\"type\":\"heart\"}");
                } catch (WebsocketNotConnectedException ex) {
                    ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接，请重新连接");
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                // First case: the input is open without the emoji panel. Second case: the input
                // and the emoji panel are both open. Both return to the message button.
                if ((chatmain.getVisibility() == View.VISIBLE) && (mllFace.getVisibility() == View.GONE) && (msgL.getVisibility() == View.GONE)) {
                    chatmain.setVisibility(View.GONE);
                    msgL.setVisibility(View.VISIBLE);
                } else if ((chatmain.getVisibility() == View.VISIBLE) && (mllFace.getVisibility() == View.VISIBLE)) {

                    chatmain.setVisibility(View.GONE);

                    mllFace.setVisibility(View.GONE);
                    msgL.setVisibility(View.VISIBLE);
                }
            }

        });

        // mCallback records the surface size that onVideoSizeChanged uses.
        mSurfaceView.getHolder().addCallback(mCallback);

        mAVOptions = new AVOptions();

        // liveStreaming defaults to 1, and delay optimization is turned on only then. Both
        // timeouts are 10 * 1000 = 10000 ms.
        int isLiveStreaming = getIntent().getIntExtra("liveStreaming", 1);
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("get-av-frame-timeout", 10 * 1000);
        mAVOptions.setInteger("live-streaming", isLiveStreaming);
        if (isLiveStreaming == 1) {
            mAVOptions.setInteger("delay-optimization", 1);
        }

        // mediaCodec defaults to 0 when the intent has no such extra.
        int codec = getIntent().getIntExtra("mediaCodec", 0);
        mAVOptions.setInteger("mediacodec", codec);

        mAVOptions.setInteger("start-on-prepared", 0);

        // Requests lasting audio focus for the music stream with no change listener; onDestroy
        // abandons it.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener listener = null;
        am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Drops the tip while the activity is paused; otherwise it posts the tip to the UI thread, so
     * player callbacks on other threads can call it.
     */
    private void showToastTips(final String tips) {
        if (mIsActivityPaused) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(SWCameraStreamingActivity.this, tips);
            }
        });
    }


    /**
     * Analytics run only above KitKat, and a NoClassDefFoundError thrown by them is swallowed so
     * resume continues. A new HomeWatcher is started on every resume and stopped in onPause.
     */
    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {
            }
        }
        super.onResume();
        if (mCameraStreamingManager != null) {
            mCameraStreamingManager.resume();
        }
        mIsActivityPaused = false;
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.startWatch();

    }


    /**
     * Hides the keyboard and emoji panel, stops home-key watching, marks the activity as paused
     * for showToastTips and pauses the camera stream; onResume reverses the last three.
     */
    @Override
    protected void onPause() {
        mInputMethodManager.hideSoftInputFromWindow(mEtMsg.getWindowToken(), 0);
        mllFace.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
        isFaceShow = false;
        super.onPause();
        mHomeWatcher.setOnHomePressedListener(null);
        mHomeWatcher.stopWatch();

        mIsActivityPaused = true;
        mCameraStreamingManager.pause();
    }

    @Override
    public void onStateChanged(int state, Object o) {
        // Every state other than 1 is ignored. startStreaming runs on a fresh thread rather than
        // the callback's thread, and the null check covers a manager that was never created.
        switch (state) {
            case 1:
                // start pushing the stream once the manager reports state 1
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraStreamingManager != null) {
                            mCameraStreamingManager.startStreaming();
                        }
                    }
                }).start();


                break;
            default:
                break;
        }
    }

    /**
     * Returning false leaves every state unhandled here.
     */
    @Override
    public boolean onStateHandled(int i, Object o) {
        return false;
    }


    /**
     * Builds one gift banner entry for GiftShowManager on a worker thread. The gift kind is the
     * activity's giftType, copied when the runnable is created, so each runnable keeps the kind of
     * the message that made it.
     */
    public class GetGiftRunnables implements Runnable {
        GiftShowManager giftManger;
        Headimg_name headimg_name;
        /**
         * Field initializers run during construction, so this copy is taken in the handler right
         * after giftType is set.
         */
        final int giftType = SWCameraStreamingActivity.this.giftType;

        public GetGiftRunnables(GiftShowManager giftManger, Headimg_name headimg_name) {
            this.giftManger = giftManger;
            this.headimg_name = headimg_name;
        }


        @Override
        public void run() {
            if (giftType == 1) {
                GiftVo giftVo = new GiftVo();
                // Each kind appends a different number of spaces to name and avatar, from none for
                // type 1 up to ten for type 11, so one sender's gifts of different kinds carry
                // different id strings.
                giftVo.setUserId(headimg_name.getName() + "");
                // count must be a decimal integer string; parseInt throws on anything else, here
                // on the worker thread.
                giftVo.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo.setImg(R.drawable.xh);
                giftVo.setName("鲜花");
                giftVo.setRade(headimg_name.getHeadimg() + "");
                giftManger.addGift(giftVo);

            } else if (giftType == 2) {
                GiftVo giftVo1 = new GiftVo();
                giftVo1.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo1.setImg(R.drawable.dz);
                giftVo1.setName("赞");
                giftVo1.setUserId(headimg_name.getName() + " ");
                giftVo1.setRade(headimg_name.getHeadimg() + " ");


                giftManger.addGift(giftVo1);
            } else if (giftType == 3) {
                final GiftVo giftVo11 = new GiftVo();
                giftVo11.setUserId(headimg_name.getName() + "  ");
                giftVo11.setRade(headimg_name.getHeadimg() + "  ");
                giftVo11.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo11.setImg(R.drawable.kd);
                giftVo11.setName("看多");
                giftManger.addGift(giftVo11);
            } else if (giftType == 4) {
                GiftVo giftVo12 = new GiftVo();
                giftVo12.setUserId(headimg_name.getName() + "   ");
                giftVo12.setRade(headimg_name.getHeadimg() + "   ");
                giftVo12.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo12.setImg(R.drawable.kk);
                giftVo12.setName("看空");
                giftManger.addGift(giftVo12);

            } else if (giftType == 5) {
                GiftVo giftVo13 = new GiftVo();
                giftVo13.setUserId(headimg_name.getName() + "    ");
                giftVo13.setRade(headimg_name.getHeadimg() + "    ");
                giftVo13.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo13.setImg(R.drawable.ssz);
                giftVo13.setName("神算子");
                giftManger.addGift(giftVo13);
            } else if (giftType == 6) {
                GiftVo giftVo14 = new GiftVo();
                giftVo14.setUserId(headimg_name.getName() + "     ");
                giftVo14.setRade(headimg_name.getHeadimg() + "     ");
                giftVo14.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo14.setImg(R.drawable.jht);
                giftVo14.setName("金话筒");
                giftManger.addGift(giftVo14);
            } else if (giftType == 7) {
                GiftVo giftVo15 = new GiftVo();
                giftVo15.setUserId(headimg_name.getName() + "      ");
                giftVo15.setRade(headimg_name.getHeadimg() + "      ");
                giftVo15.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo15.setImg(R.drawable.xb);
                giftVo15.setName("香槟");
                giftManger.addGift(giftVo15);
            } else if (giftType == 8) {
                GiftVo giftVo16 = new GiftVo();
                giftVo16.setUserId(headimg_name.getName() + "       ");
                giftVo16.setRade(headimg_name.getHeadimg() + "       ");
                giftVo16.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo16.setImg(R.drawable.lf);
                giftVo16.setName("82年拉菲");
                giftManger.addGift(giftVo16);
            } else if (giftType == 9) {
                GiftVo giftVo17 = new GiftVo();
                giftVo17.setUserId(headimg_name.getName() + "        ");
                giftVo17.setRade(headimg_name.getHeadimg() + "        ");
                giftVo17.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo17.setImg(R.drawable.cqcy);
                giftVo17.setName("财气冲天");
                giftManger.addGift(giftVo17);
            } else if (giftType == 10) {
                GiftVo giftVo18 = new GiftVo();
                giftVo18.setUserId(headimg_name.getName() + "         ");
                giftVo18.setRade(headimg_name.getHeadimg() + "         ");
                giftVo18.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo18.setImg(R.drawable.cs);
                giftVo18.setName("财神庇佑");
                giftManger.addGift(giftVo18);
            } else if (giftType == 11) {
                GiftVo giftVo19 = new GiftVo();
                giftVo19.setUserId(headimg_name.getName() + "          ");
                giftVo19.setRade(headimg_name.getHeadimg() + "          ");
                giftVo19.setNum(Integer.parseInt(headimg_name.getCount()));
                giftVo19.setImg(R.drawable.zs);
                giftVo19.setName("掌声");
                giftManger.addGift(giftVo19);
            }

        }
    }

    //////////////////服务器链接部分////////////////

    public void init() {

        // Builds a new client and connects it. The endpoint comes from the jiuducaijing.ws system
        // property, with a built-in default, and wss endpoints get an SSL socket factory from the
        // default SSLContext. Setup failures are only logged.
        try {
            client = new WebSocketClient(new URI(System.getProperty("jiuducaijing.ws", "wss://203.0.113.1:7272")), new Draft_17()) {
                // This field belongs to the anonymous client and shadows the activity's giftType;
                // the assignments in onMessage set this one, while the handler sets the
                // activity's.
                int giftType;

                // On connect, it logs in and restarts the ping loop. Removing before posting keeps
                // only one loop running across reconnects.
                @Override
                public void onOpen(ServerHandshake serverHandshake) {

                    Log.d("TAG_onOpen", "服务器连接成功");
                    // The login frame carries the access token and room id; the logged copy below
                    // leaves out the token.
                    client.send("{\"type\":\"login\",\"accesstoken\":\"" + MainActivity.token + "\",\"roomid\":\"" + LiveHeadline.roomid + "\"}");
                    Log.e("TAG_onOpen", "{\"type\":\"login\",\"roomid\":\"" + LiveHeadline.roomid + "\"}");
                    handlerss.removeCallbacks(task);
                    handlerss.post(task);
                }

                @Override
                public void onMessage(String s) {//处理后台返回的消息
                    Log.e("TAG_onMessagess", s + "\n");
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String type = jsonObject.getString("type");
                        if (type.equals("heart")) {//心跳
                            handlers.sendEmptyMessage(66);
                        } else if (type.equals("userout")) {
                            //推出更新人数
                            int person = jsonObject.getInt("person");

                            Message message = new Message();
                            message.what = 67;
                            message.obj = person;
                            handlers.sendMessage(message);
                        } else if (type.equals("weblogin")) {
                            webcastid = jsonObject.getString("webcastid");

                        } else if (type.equals("ping")) {
                            //心跳
                        } else if (type.equals("login")) {
                            String code = jsonObject.getString("code");
                            // Code 4 carries the webcastid; code 11 carries the viewer count and,
                            // the first time, this user's id.
                            switch (code) {
                                case "4":
                                    webcastid = jsonObject.getString("webcastid");
                                    break;
                                case "11":
                                    //更新用户数

                                    String person = jsonObject.getString("person");
                                    // userid is taken only once; later login frames update just
                                    // the count.
                                    if (userid == 0) {
                                        userid = jsonObject.getInt("userid");
                                    }
                                    //发送消息更新人数

                                    Message message = new Message();
                                    message.what = 60;
                                    message.obj = person;
                                    handlers.sendMessage(message);
                                    break;
                            }
                        } else if (type.equals("chat")) {//聊天
                            int userid = jsonObject.getInt("userid");
                            String msg = jsonObject.getString("content");
                            String gradeid = jsonObject.getString("gradeid");
                            String nickname = jsonObject.getString("nickname");

                            // Chat items are stamped with the phone's clock and carry the sender's
                            // nickname and gradeid.
                            MessageItem item = new MessageItem(1, System.currentTimeMillis(), msg, false, 0, 0, nickname, gradeid, null);
                            Message message = new Message();
                            message.what = 62;
                            message.obj = item;
                            handlers.sendMessage(message);

                        } else if (type.equals("gifts")) {

                            int id = jsonObject.getInt("frmuserid");
                            // Gifts from this user, and any gift that arrives before userid is
                            // known, are ignored.
                            if (id != userid && userid != 0) {

                                String giftid = jsonObject.getString("giftid");
                                String headimg = jsonObject.getString("headimg");

                                String name = jsonObject.getString("nickname");
                                String count = jsonObject.getString("count");
                                Headimg_name headimg_name = new Headimg_name();
                                headimg_name.setHeadimg(headimg);
                                headimg_name.setName(name);
                                headimg_name.setCount(count);
                                // Gift ids 101-108 map to message codes 1-8, 109-111 to 31-33 and
                                // 112 to 34; unknown ids do nothing.
                                switch (giftid) {
                                    case "101"://鲜花
                                        giftType = 1;
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = headimg_name;
                                        handlers.sendMessage(message);
                                        break;
                                    case "102"://赞
                                        giftType = 2;
                                        Message message1 = new Message();
                                        message1.what = 2;
                                        message1.obj = headimg_name;
                                        handlers.sendMessage(message1);
                                        break;
                                    case "103"://看多
                                        giftType = 3;
                                        Message message2 = new Message();
                                        message2.what = 3;
                                        message2.obj = headimg_name;
                                        handlers.sendMessage(message2);
                                        break;
                                    case "104"://看空
                                        giftType = 4;
                                        Message message3 = new Message();
                                        message3.what = 4;
                                        message3.obj = headimg_name;
                                        handlers.sendMessage(message3);
                                        break;
                                    case "105"://神算子
                                        giftType = 5;
                                        Message message4 = new Message();
                                        message4.what = 5;
                                        message4.obj = headimg_name;
                                        handlers.sendMessage(message4);
                                        break;
                                    case "106"://金话筒
                                        giftType = 6;
                                        Message message5 = new Message();
                                        message5.what = 6;
                                        message5.obj = headimg_name;
                                        handlers.sendMessage(message5);
                                        break;
                                    case "107"://香槟
                                        giftType = 7;
                                        Message message6 = new Message();
                                        message6.what = 7;
                                        message6.obj = headimg_name;
                                        handlers.sendMessage(message6);
                                        break;
                                    case "108"://82拉菲
                                        giftType = 8;
                                        Message message7 = new Message();
                                        message7.what = 8;
                                        message7.obj = headimg_name;
                                        handlers.sendMessage(message7);
                                        break;
                                    case "109":
                                        giftType = 9;
                                        Message message8 = new Message();
                                        message8.what = 31;
                                        message8.obj = headimg_name;
                                        handlers.sendMessage(message8);
                                        break;
                                    case "110":
                                        giftType = 10;
                                        Message message9 = new Message();
                                        message9.what = 32;
                                        message9.obj = headimg_name;
                                        handlers.sendMessage(message9);
                                        break;
                                    case "111":
                                        giftType = 11;
                                        Message message10 = new Message();
                                        message10.what = 33;
                                        message10.obj = headimg_name;
                                        handlers.sendMessage(message10);
                                        break;
                                    case "112":
                                        giftType = 12;
                                        Message message11 = new Message();
                                        message11.what = 34;
                                        message11.obj = headimg_name;
                                        handlers.sendMessage(message11);
                                        break;
                                }

                            }
                        } else if (type.equals("sendredpacket")) {

                            // A new packet is announced only while no grab dialog is open;
                            // announcements that arrive while one is up are dropped.
                            if (builders == null) {
                                Log.d("TAG_onMessagess", "一系列");
                                final String result = jsonObject.getString("result");
                                Message message = new Message();
                                message.what = 9;
                                message.obj = result;
                                handlers.sendMessage(message);
                            }
                        } else if (type.equals("getredpacket")) {
                            // Code 3 means the packet is gone. Code 11 is a grab result: with
                            // count 1 or 0, a reply for this user opens the result, or code 65
                            // when its sender entry is "[]". With count 1, another user's reply
                            // reports gone only while userid is 0; with count 0, any other user's
                            // reply reports gone.
                            String code = jsonObject.getString("code");
                            if (code.equals("3")) {
                                handlers.sendEmptyMessage(21);
                            } else if (code.equals("11")) {
                                int userids = jsonObject.getInt("userid");
                                String count = jsonObject.getString("count");
                                Log.d("TAG_onMessagess", userids + "】" + userid + "】");
                                if (count.equals("1")) {


                                    if (userids == userid) {

                                        String fhb = jsonObject.getString("fhb");
                                        // An fhb value of "[]" means there is no sender entry, so
                                        // code 65 is sent instead of a result.
                                        if (!fhb.equals("[]")) {
                                            JSONObject jsonObject1 = new JSONObject(fhb);

                                            // The list order is fixed by case 10: amount, packet
                                            // id, sender avatar, sender nickname.
                                            ArrayList<String> arrayList = new ArrayList<>();

                                            String money = jsonObject.getString("money");
                                            String result = jsonObject.getString("redpacketid");
                                            String imagehead = jsonObject1.getString("headimg");
                                            String ninckname = jsonObject1.getString("ninckname");

                                            arrayList.add(money);
                                            arrayList.add(result);
                                            arrayList.add(imagehead);
                                            arrayList.add(ninckname);

                                            Message message = new Message();
                                            message.what = 10;
                                            message.obj = arrayList;
                                            handlers.sendMessage(message);
                                        } else {
                                            handlers.sendEmptyMessage(65);
                                        }

                                    } else if (userid == 0) {
                                        handlers.sendEmptyMessage(21);
                                    }

                                } else if (count.equals("0")) {
                                    if (userids == userid) {
                                        String fhb = jsonObject.getString("fhb");
                                        if (!fhb.equals("[]")) {
                                            JSONObject jsonObject1 = new JSONObject(fhb);

                                            ArrayList<String> arrayList = new ArrayList<>();

                                            String money = jsonObject.getString("money");
                                            String result = jsonObject.getString("redpacketid");
                                            String imagehead = jsonObject1.getString("headimg");
                                            String ninckname = jsonObject1.getString("ninckname");

                                            arrayList.add(money);
                                            arrayList.add(result);
                                            arrayList.add(imagehead);
                                            arrayList.add(ninckname);


                                            Message message = new Message();
                                            message.what = 10;
                                            message.obj = arrayList;
                                            handlers.sendMessage(message);
                                        } else {
                                            handlers.sendEmptyMessage(65);
                                        }

                                    } else {
                                        handlers.sendEmptyMessage(21);
                                    }
                                }
                            }
                        } else if (type.equals("redpacketdetail")) {
                            // redinfo and fhbheadimg are JSON arrays sent as strings. Sender
                            // avatar entries go first, then one map per recipient with amount,
                            // nickname and avatar; HBxq uses entry 0 as the header.
                            String redinfo = jsonObject.getString("redinfo");
                            String fhbheadimg = jsonObject.getString("fhbheadimg");
                            JSONArray jsonArray = new JSONArray(redinfo);
                            JSONArray jsonArrays = new JSONArray(fhbheadimg);


                            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();//0是发红包人的头像
                            for (int i = 0; i < jsonArrays.length(); i++) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                JSONObject jsonObject1 = jsonArrays.getJSONObject(i);
                                String headimage = jsonObject1.getString("headimage");
                                hashMap.put("headimage", headimage);
                                arrayList.add(hashMap);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String amoney = jsonObject1.getString("amoney");
                                String nickname = jsonObject1.getString("nickname");
                                String headimage = jsonObject1.getString("headimage");

                                hashMap.put("amoney", amoney);
                                hashMap.put("nickname", nickname);
                                hashMap.put("headimage", headimage);
                                arrayList.add(hashMap);
                            }
                            Message message = new Message();
                            message.what = 23;
                            message.obj = arrayList;
                            handlers.sendMessage(message);
                            ///红包详情
                        } else if (type.equals("close")) {
                            String person = jsonObject.getString("person");//在直播观看的人数
                            String ninemoney = jsonObject.getString("ninemoney");

                            PersonNinemoney personNinemoneys = new PersonNinemoney();
                            personNinemoneys.setNinemoney(ninemoney);
                            personNinemoneys.setPerson(person);

                            // Handed to case 24, which closes the socket and opens the summary
                            // screen.
                            Message message = new Message();
                            message.what = 24;
                            message.obj = personNinemoneys;
                            handlers.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    // Binary frames are only logged.
                    Log.d("TAG_onMessage_byte", "" + bytes);
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    // A close does not reconnect by itself; the next ping whose send fails calls
                    // init().
                    Log.d("TAG_onClose", "我的");
                }

                @Override
                public void onError(Exception e) {
                    Log.d("TAG_onError", e.getMessage());
                }
            };
            if ("wss".equals(client.getURI().getScheme())) {
                client.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(SSLContext.getDefault()));
            }
            // connect() returns at once; the handshake runs on the client's own thread and ends in
            // onOpen or onError.
            client.connect();
        } catch (Exception e) {
            Log.d("TAG_ex", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Returns true as soon as any network reports CONNECTED, printing each checked network's state
     * and type along the way. No manager, no networks or none connected gives false.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows packet details. It first closes any open result, details or grab dialog, and it clears
     * builders so new packets can be announced. Entry 0 of the list becomes the header avatar and
     * is removed, so the adapter gets only the remaining entries and the list passed in is
     * changed.
     */
    public void HBxq(ArrayList arrayList) {

        if (builderas != null) {
            builderas.dismiss();
        }
        if (buildera != null) {
            buildera.dismiss();
        }
        if (builders != null) {
            builders.dismiss();
            builders = null;
        }
        Log.d("TAG_onMessagess", "执行了");
        builderas = new AlertDialog.Builder(SWCameraStreamingActivity.this, R.style.MyDialogStyle).show();
        View viewsas = LayoutInflater.from(SWCameraStreamingActivity.this).inflate(R.layout.activity_hong_bao_xq, null);
        builderas.setContentView(viewsas);
        Outhbxq = (LinearLayout) viewsas.findViewById(R.id.outhbxq);
        lview = (RecyclerView) viewsas.findViewById(R.id.listhb);


        TextView textViews = (TextView) viewsas.findViewById(R.id.textView5);
        textViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builderas.dismiss();
            }
        });

        RoundViews hbtx = (RoundViews) viewsas.findViewById(R.id.hbtx);

        HashMap<String, String> hashMap = (HashMap<String, String>) arrayList.get(0);


        hbtx.setBackgroundColor(Color.parseColor("#00000000"));
        Picasso.with(SWCameraStreamingActivity.this)
                .load(hashMap.get("headimage"))
                .transform(new CropSquareTransformations(hbtx))
                .error(R.mipmap.notlogin)
                .into(hbtx);
        arrayList.remove(0);


        HongBaoAdapter adapter = new HongBaoAdapter(arrayList, getApplicationContext());
        lview.setLayoutManager(new LinearLayoutManager(this));
        lview.setAdapter(adapter);
        // Gives the content a minimum size of 500 by 500 pixels.
        viewsas.setMinimumWidth(500);
        viewsas.setMinimumHeight(500);
        builderas.show();
        Window win = builderas.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * Shows the grab prompt for packet id result. Tapping the card sends a grab request and flips
     * the front and back faces, and the server's reply then drives handler case 10, 21 or 65. The
     * animators are loaded after the click listener is set, but before any click can run.
     */
    private void CHongbao(final String result) {

        if (builders != null) {
            builders.dismiss();
            builders = null;
        }

        try {
            builders = new AlertDialog.Builder(SWCameraStreamingActivity.this, R.style.MyDialogStyle).show();
            View viewss2 = LayoutInflater.from(SWCameraStreamingActivity.this).inflate(R.layout.activity_chong_bao, null);
            builders.setContentView(viewss2);
            flContainer = (RelativeLayout) viewss2.findViewById(R.id.fl_container);
            llyFront = (LinearLayout) viewss2.findViewById(R.id.lly_front);
            llyBack = (LinearLayout) viewss2.findViewById(R.id.lly_back);
            outCHB = (TextView) viewss2.findViewById(R.id.outchb);
            outCHB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builders.dismiss();
                    builders = null;
                }
            });


            flContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (client != null) {
                            client.send("{\"type\":\"getredpacket\",\"redpacketid\":\"" + result + "\"}");
                        }
                        // Targets are set on each tap so the flip acts on this prompt's faces.
                        mFrontAnimator.setTarget(llyFront);
                        mBackAnimator.setTarget(llyBack);
                        mFrontAnimator.start();
                        mBackAnimator.start();
                        mBackAnimator.clone();
                    } catch (WebsocketNotConnectedException ex) {
                        ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接，请重新连接");
                    }
                }
            });


            mFrontAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_in);
            mBackAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_out);
            //setCameraDistance 改变镜头距离,防止旋转动画时视图变形
            final int cameraDistance = 6000;
            // On a screen of density 3 this gives 3 x 6000 = 18000.
            float scale = getResources().getDisplayMetrics().density * cameraDistance;
            llyFront.setCameraDistance(scale);
            llyBack.setCameraDistance(scale);
            // Clicking turns off when the front flip starts; case 10's listener turns it on again
            // when the back flip starts.
            mFrontAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    flContainer.setClickable(false);
                }
            });
            builders.show();
        } catch (Exception e) {
        }

    }

    /**
     * Back does not leave directly. It asks for confirmation, and confirming sends a close request
     * whose server reply finishes the activity through case 24. If the socket is down, the ping
     * loop is removed and the activity finishes at once. super is not called.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog builder = new AlertDialog.Builder(SWCameraStreamingActivity.this).create();
        builder.show();
        builder.getWindow().setContentView(R.layout.activity_live_out2);
        builder.getWindow().findViewById(R.id.LIVEout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        builder.getWindow().findViewById(R.id.LIVEout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    client.send("{\"type\":\"close\",\"roomid\":\"" + LiveHeadline.roomid + "\",\"webcastid\":\"" + webcastid + "\"}");
                } catch (WebsocketNotConnectedException ex) {
                    ToastUtils.showToast(SWCameraStreamingActivity.this, "服务器以断开连接");
                    handlerss.removeCallbacks(task);
                    finish();
                    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                }

            }
        });
    }

    /**
     * Logs stream stats on the UI thread, dividing totalAVBitrate by 1024 for the kbps label; for
     * example, 819200 logs as 800.
     */
    @Override
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("assssssss", "bitrate:" + (streamStatus.totalAVBitrate / 1024) + " kbps"
                        + "\naudio:" + streamStatus.audioFps + " fps"
                        + "\nvideo:" + streamStatus.videoFps + " fps");
            }
        });
    }

    /**
     * Requests url on executorService; when that response succeeds, the same url is fetched again
     * as a string. Errors are only logged.
     */
    public void initMarket(final String url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        OkHttpMethod.getAsString(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
