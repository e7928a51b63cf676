/*
 * Shows an auto-advancing banner pager and a grid of live rooms, with a pull-to-refresh scroll
 * view that reloads both. Every network request runs off the main thread: the banner and grid
 * lists on new threads, room details on a single-thread executor. Each request reports back only
 * by posting a Message code to handler1, which touches views on the main thread. Once the banner
 * list arrives its pages are built, and a java.util.Timer posts ticks to handler to step through
 * them. A pull-down arms an eight-second timer that reports failure unless the grid answer stops
 * it first, and a 404 answer triggers a token refresh.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.albefen.jiuducaijing.Class.Focus;
import com.albefen.jiuducaijing.Bean.Focuss;
import com.albefen.jiuducaijing.Class.MainBanner;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Class.Popular;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.CropSquareTransformations;
import com.albefen.jiuducaijing.Model.SetHeight;
import com.albefen.jiuducaijing.MyAdapter.ChoiceGridAdapter;
import com.albefen.jiuducaijing.MyAdapter.MyPagerAdapetrs;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Keeps two timers apart: timer drives banner paging and lives from advertisement until a
 * pull-down or onDestroyView, while timer2 with refreshTask is the refresh timeout that only a
 * pull-down arms.
 */
public class ChoiceFragment extends Fragment {
    /** Tag of the room pictures that the rooms grid loads with Picasso. */
    public static final Object picassoTag = "ChoiceFragment";
    View contentView;
    GridView gridView;
    /**
     * Stream address built by initMarket on the executor thread and read by the main thread in
     * case 23; code 300 from either detail request sets it back to null.
     */
    String urls;
    private ViewPager ViewPagerMain_fragment;
    /**
     * Pages handed to the pager adapter; advertisement replaces the list and handler1 case 2 fills
     * it, so its size follows the banner count, capped at five.
     */
    private ArrayList<View> views;
    private View view1, view2, view3, view4, view5;
    /**
     * Kept so that case 66 can clear the same list the adapter shows and empty the grid.
     */
    ArrayList title_arrayList;
    ArrayList<String> arrayList;
    /**
     * True while a pull-down waits for the grid list; refreshTask reports a failure only while
     * this is still true, and cases TITLE_GOLD and 66 set it false.
     */
    boolean isScrollview = true;
    PullToRefreshScrollView info_scrollview;
    Timer timer2;
    TimerTask refreshTask;

    /**
     * Only creates the timer and the task; nothing runs until the caller schedules refreshTask. A
     * TimerTask can be scheduled only once, so stopTimer nulls both fields to make the next call
     * build fresh ones.
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (refreshTask == null) {
            refreshTask = new TimerTask() {

                @Override
                public void run() {
                    // After the delay this sends 67 (refresh failed) unless the grid answer
                    // already set the flag false.
                    if (isScrollview == true) {
                        handler1.sendEmptyMessage(67);
                    }
                }
            };
        }
    }


    /**
     * Cancels both the timer and its task and drops the references, so a late timeout cannot post
     * 67 and startTimer can build new ones.
     */
    private void stopTimer() {
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_choice_grid, container, false);
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        info_scrollview = (PullToRefreshScrollView) contentView.findViewById(R.id.info_scrollview);
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview = true;
                // advertisement assigns a new banner Timer to this field, so the old one is
                // cancelled first; otherwise two timers would keep posting page ticks.
                if (timer != null) {
                    timer.cancel();
                }
                // advertisement inflates fresh pages and empties views, so the pager is rebuilt
                // from scratch when the new banner list arrives.
                advertisement(inflater);
                GridViews();
                // Arms the eight-second timeout: if neither case TITLE_GOLD nor case 66 runs
                // within 8000 ms, handler1 gets 67 and shows the failure toast.
                startTimer();
                timer2.schedule(refreshTask, 8000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        GridViews();
        advertisement(inflater);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner timer is recreated by advertisement when the view is created again.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Starts the grid request and sets the click handler each time it is called, so a pull-down
     * simply replaces the previous listener.
     */
    public void GridViews() {
        gridView = (GridView) contentView.findViewById(R.id.dragGridView);
        // The current token is put into the path, so a token replaced by case 68 takes effect only
        // on the next request.
        titleGolds(MainActivity2.URL_NAME + "Api/Slideshow/recommentlist/accesstoken/" + MainActivity.token);
        Log.d("url_token", MainActivity2.URL_NAME + "Api/Slideshow/recommentlist/accesstoken/" + "/typeid/0");
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Debounce: a tap at 1000 ms followed by one at 2500 ms is dropped, because 1500
                // is not more than 3000; a tap at 4100 ms goes through and resets lastClick.
                if ((System.currentTimeMillis() - lastClick) > 3000) {//之间间隔大于3000ms
                    lastClick = System.currentTimeMillis();
                    Popular popular = (Popular) adapter.getItem(i);
                    // Types "1" and "2" both fetch stream details through initMarket before
                    // opening the room, "3" opens the room at once, and any other type does
                    // nothing.
                    if (popular.getIsrtype().equals("2")) {
                        Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + "&roomid=" + popular.getRoomid());
                        // The logged URL leaves out the token, but the request URL carries
                        // MainActivity.token and the room id as query parameters.
                        initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + popular.getRoomid(), popular.getRoomid());
                    } else if (popular.getIsrtype().equals("1")) {
                        Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + "&roomid=" + popular.getRoomid());
                        initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + popular.getRoomid(), popular.getRoomid());
                    } else if (popular.getIsrtype().equals("3")) {
                        Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/zsgetvideos/accesstoken/" + "/roomid/" + popular.getRoomid());
                        // Only the room id and status travel in the extras here, so the opened
                        // activity receives no stream URL from this path.
                        Intent its = new Intent(getActivity(), HyLiveActivity.class);
                        Bundle bundles = new Bundle();
                        bundles.putString("roomid", popular.getRoomid());
                        bundles.putString("status", popular.getStatus()+"");
                        its.putExtras(bundles);
                        startActivity(its);
                    }
                }
            }
        });

    }

    /**
     * Index of the banner page to show next, shared by the tick timer, handler and the page
     * listener; handler wraps it back to 0 past nums.
     */
    public int num = 0;

    /**
     * Every call inflates five new page views and an empty list, starts the banner request, and
     * schedules ticks after 1000 ms and then every 3000 ms. Pages exist only once handler1 case 2
     * runs, so early ticks call setCurrentItem on a pager with no adapter.
     */
    public void advertisement(LayoutInflater inflater) {
        view1 = inflater.inflate(R.layout.vp_head_z3, null);
        view2 = inflater.inflate(R.layout.vp_head_z4, null);
        view3 = inflater.inflate(R.layout.vp_head_z5, null);
        view4 = inflater.inflate(R.layout.vp_head_z6, null);
        view5 = inflater.inflate(R.layout.vp_head_z7, null);
        //实例化ViewPager
        ViewPagerMain_fragment = (ViewPager) contentView.findViewById(R.id.ViewPagerMain_fragment);
        ViewPagerMain_fragment.setFocusable(true);
        ViewPagerMain_fragment.setFocusableInTouchMode(true);
        ViewPagerMain_fragment.requestFocus();
        //实例化视图列表
        views = new ArrayList<View>();

        defaultGolds(MainActivity2.URL_NAME + "Api/Slideshow/slidelist/accesstoken/" + MainActivity.token);
        Log.e("asasa", MainActivity2.URL_NAME + "Api/Slideshow/slidelist/accesstoken/");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The index is captured on the timer thread and checked again on the main thread,
                // so a tick that was posted before a swipe changed num is ignored.
                Message msg = new Message();
                msg.what = num;
                handler.sendMessage(msg);
            }
        }, 1000, 3000);
        ViewPagerMain_fragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // A manual swipe moves num to the shown page, so auto-paging continues from there
                // instead of jumping back.
                num = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Highest page index that handler pages to before wrapping; 4 matches five pages until case 2
     * sets it to the banner count minus one.
     */
    public int nums = 4;

    /**
     * Runs on a new thread. It sends the request with getAsyn and, on success, reads the body with
     * getAsString for the same URL. A code of 200 posts the parsed MainBanner list as message 2,
     * 404 with token type "1" or "2" posts 68, and any other code or exception posts nothing.
     */
    public void defaultGolds(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Log.d("asssds", result);
                            Message message = new Message();
                            message.what = 2;
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<List<MainBanner>>() {
                            }.getType();
                            ArrayList<MainBanner> arrayList = gson.fromJson(result, type);
                            message.obj = arrayList;
                            handler1.sendMessage(message);

                        } else if (code.equals("404")) {
                            // Both known token types take the same step; any other token_type
                            // value sends no message, so no refresh happens.
                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(68);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(68);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs each tick on the main thread: it shows page num and advances it, wrapping to 0 once it
     * passes nums. With nums 4 the pages go 0,1,2,3,4,0; with three banners nums is 2, so they go
     * 0,1,2,0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == num) {
                ViewPagerMain_fragment.setCurrentItem(num);
                num++;
                if (num > nums) {
                    num = 0;
                }
            }
        }
    };
    /**
     * Center crop to a square: a 400x300 bitmap gives size 300, x = 50, y = 0, and a 300x300
     * bitmap from (50,0). Picasso needs the source recycled when a new bitmap is returned. The
     * constant key means every instance shares one cache key.
     */
    public class CropSquareTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            final int size = Math.min(source.getWidth(), source.getHeight());

            final int x = (source.getWidth() - size) / 2;
            final int y = (source.getHeight() - size) / 2;

            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            if (result != source) {
                source.recycle();
            }

            return result;
        }


        @Override
        public String key() {
            return "square()";
        }
    }

    My_SQLiteToken my_sqLiteToken;
    ChoiceGridAdapter adapter;
    final int TITLE_GOLD = 1;

    /**
     * Hides the page's text and starts an asynchronous Picasso load of banner i into the image
     * view; it returns null on every path. arrayList.get(i) throws unless i is below the list
     * size, and handler1 case 2 only passes indices below it.
     */
    public Bitmap jxtup(ArrayList<MainBanner> arrayList, int i, ImageView view, TextView vp_text) {
        MainBanner news = arrayList.get(i);
        vp_text.setVisibility(View.GONE);
        String url = news.getImageurl();
        Log.d("asssds", String.valueOf(url));
        // A missing or empty URL leaves the image view as the layout inflated it, with no error
        // placeholder.
        if (url == null || url.equals("")) {
            return null;
        }

        final Object tag = new Object();

        // RGB_565 uses two bytes per pixel instead of four, and the two memory policies skip both
        // reading from and writing to Picasso's memory cache, so each load goes to the disk or
        // network again. The error image shows if the load fails.
        Picasso.with(getActivity())
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .tag(tag)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .transform(new CropSquareTransformations(view))
                .error(R.mipmap.morentx)
                .into(view);
        System.gc();

        return null;
    }

    /**
     * Same request pattern as defaultGolds on a new thread. A 200 with a non-empty result posts
     * the Popular list as TITLE_GOLD, while a 200 with exactly "[]" or a code of 300 posts 66 to
     * empty the grid. A 404 posts 68 as in defaultGolds.
     */
    public void titleGolds(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        Log.e("TAG", str);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Log.e("TAG", "】");
                            // The check compares the raw text, so only the exact string "[]"
                            // counts as empty; an empty array written with spaces is parsed and
                            // sent as an empty list instead.
                            if (result.equals("[]")) {
                                handler1.sendEmptyMessage(66);
                            } else {
                                Message message = new Message();
                                message.what = TITLE_GOLD;
                                Gson gson = new Gson();
                                java.lang.reflect.Type type = new TypeToken<ArrayList<Popular>>() {
                                }.getType();
                                ArrayList<Popular> arrayList = gson.fromJson(result, type);
                                message.obj = arrayList;
                                handler1.sendMessage(message);
                            }

                        } else if (code.equals("300")) {
                            handler1.sendEmptyMessage(66);
                        } else if (code.equals("404")) {
                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(68);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(68);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * One worker thread, so detail requests from quick taps run one after another in tap order;
     * the same executor is handed to TokenTime for the token refresh.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    // 初始化直播地址
    public void initMarket(final String url, final String roomid) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        Log.d("asssssss", str);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Log.d("asssssss", result);
                            // JSONObject.getString throws JSONException when a key is absent; the
                            // catch below then swallows it and no room opens.
                            String focus = jsonObject.getString("foucus");
                            Log.d("asssssss", focus);
                            String nickname = jsonObject.getString("nickname");//名称
                            Log.d("asssssss", nickname);
                            String headimage = jsonObject.getString("headimage");
                            Log.d("asssssss", headimage);

                            JSONObject jsonObject1 = new JSONObject(result);
                            String hosts = jsonObject1.getString("hosts");
                            Log.d("asssssss", hosts);

                            // result, hosts and play are each read as strings and parsed again, so
                            // each must itself hold a JSON object.
                            JSONObject jsonObject2 = new JSONObject(hosts);
                            String play = jsonObject2.getString("play");
                            Log.d("asssssss", play);

                            JSONObject jsonObject3 = new JSONObject(play);
                            String rtmp = jsonObject3.getString("rtmp");
                            Log.d("asssssss", rtmp);
                            // urls is written before message 23 is posted, so case 23 reads the
                            // address that belongs to this room.
                            urls = "rtmp://" + rtmp + "/" + jsonObject1.getString("hub") + "/" + jsonObject1.getString("title");

                            Focus focu = new Focus();
                            focu.setFocus(focus);
                            focu.setRoomid(roomid);
                            focu.setName(nickname);
                            focu.setHeadimage(headimage);

                            Message message = new Message();
                            message.what = 23;
                            message.obj = focu;
                            handler1.sendMessage(message);

                        } else if (code.equals("300")) {
                            urls = null;
                        } else if (code.equals("404")) {
                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(68);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(68);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike initMarket, every field including domain, roomumber and wsurl comes from inside the
     * result object, and no stream URL is built. The values are posted as message 24 in a Focuss.
     */
    public void initMarkets(final String url, final String roomid) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String str = OkHttpMethod.getAsString(url);
                        Log.d("asssssss", str);
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            String domain = jsonObject1.getString("domain");
                            Log.d("asssssss", domain);
                            String nickname = jsonObject1.getString("nickname");
                            Log.d("asssssss", nickname);
                            String username = jsonObject1.getString("username");
                            Log.d("asssssss", username);
                            String headimage = jsonObject1.getString("headimage");
                            Log.d("asssssss", headimage);
                            String foucus = jsonObject1.getString("foucus");
                            Log.d("asssssss", foucus);

                            String roomumber = jsonObject1.getString("roomumber");
                            Log.d("asssssss", roomumber);
                            String wsurl = jsonObject1.getString("wsurl");
                            Focuss focuss = new Focuss();
                            focuss.setDomain(domain);
                            focuss.setFoucus(foucus);
                            focuss.setHeadimage(headimage);
                            focuss.setRoomid(roomid);
                            focuss.setUsername(username);
                            focuss.setNickname(nickname);
                            focuss.setRoomumber(roomumber);
                            focuss.setWsurl(wsurl);
                            Message message = new Message();
                            message.what = 24;
                            message.obj = focuss;
                            handler1.sendMessage(message);

                        } else if (code.equals("300")) {
                            urls = null;
                        } else if (code.equals("404")) {
                            if (MainActivity.token_type.equals("1")) {
                                handler1.sendEmptyMessage(68);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler1.sendEmptyMessage(68);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last accepted grid tap; 0 lets the first tap through.
     */
    long lastClick = 0;
    Timer timer;
    /**
     * Created on the main thread, so every case runs there and may touch views. Codes: TITLE_GOLD
     * grid list, 2 banner list, 23 and 24 open a room, 66 empty grid, 67 refresh timeout, 68 token
     * refresh.
     */
    private Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TITLE_GOLD:
                    title_arrayList = (ArrayList) msg.obj;
                    // A new adapter is built on every grid answer, so the gridView keeps only the
                    // latest list.
                    adapter = new ChoiceGridAdapter(getActivity(), title_arrayList);
                    gridView.setAdapter(adapter);
                    info_scrollview.onRefreshComplete();
                    // Clearing the flag before stopTimer means that a timeout already running
                    // cannot post 67 after the list has arrived.
                    isScrollview = false;
                    stopTimer();
                    SetHeight sethei = new SetHeight();
                    sethei.setGridViewHeight(gridView);
                    break;
                case 68:
                    // Starts a token refresh through TokenTime on the shared executor with the
                    // token store; the request that got the 404 is not retried here.
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
                case 23:
                    // Without a stream address the room does not open and a toast is shown
                    // instead.
                    if (urls != null) {
                        Log.e("asssssss", urls);
                        Focus focu = (Focus) msg.obj;
                        //开启直播间
                        Intent it = new Intent(getActivity(), HyLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", urls);
                        bundle.putString("focus", focu.getFocus());
                        bundle.putString("roomid", focu.getRoomid());
                        bundle.putString("nickname", focu.getName());
                        bundle.putString("headimage", focu.getHeadimage());
                        // These two int extras go straight on the Intent, and putExtras then
                        // merges the bundle into the same extras.
                        it.putExtra("liveStreaming", 1);
                        it.putExtra("mediaCodec", 0);
                        it.putExtras(bundle);
                        startActivity(it);
                    } else {
                        ToastUtils.showToast(getActivity(), "请先登录");
                    }
                    break;
                case 24:
                    Focuss focuss = (Focuss) msg.obj;
                    Intent its = new Intent(getActivity(), HyLiveActivity.class);
                    Bundle bundles = new Bundle();
                    bundles.putString("focus", focuss.getFoucus());
                    bundles.putString("roomid", focuss.getRoomid());
                    // Falls back to the username when no nickname was stored in the Focuss.
                    if (focuss.getNickname() != null) {
                        bundles.putString("nickname", focuss.getNickname());
                    } else {
                        bundles.putString("nickname", focuss.getUsername());
                    }
                    bundles.putString("headimage", focuss.getHeadimage());
                    bundles.putString("domain", focuss.getDomain());
                    bundles.putString("roomumber", focuss.getRoomumber());
                    bundles.putString("wsurl", focuss.getWsurl());
                    its.putExtras(bundles);
                    startActivity(its);
                    break;
                case 2:
                    ArrayList<MainBanner> arrayLists = (ArrayList) msg.obj;
                    // For example three banners give nums 2 and an empty list gives -1, in which
                    // case no pages are added and the adapter gets an empty list.
                    nums = arrayLists.size() - 1;
                    // The list size picks how many of the five inflated pages are filled and
                    // added. Each case hides the page-dot views beyond the page count on every
                    // added page: dots 2 to 5 for one page, 3 to 5 for two, 4 and 5 for three, 5
                    // for four. Five or more banners fill all five pages from the first five
                    // entries and hide no dots.
                    switch (arrayLists.size()) {
                        case 0:
                            break;
                        case 1:
                            ImageView vp_main11 = (ImageView) view1.findViewById(R.id.vp_main);
                            TextView vp_text11 = (TextView) view1.findViewById(R.id.vp_text);
                            TextView vp_dot5 = (TextView) view1.findViewById(R.id.vp_dot5);
                            TextView vp_dot4 = (TextView) view1.findViewById(R.id.vp_dot4);
                            TextView vp_dot3 = (TextView) view1.findViewById(R.id.vp_dot3);
                            TextView vp_dot2 = (TextView) view1.findViewById(R.id.vp_dot2);
                            vp_dot2.setVisibility(View.GONE);
                            vp_dot3.setVisibility(View.GONE);
                            vp_dot4.setVisibility(View.GONE);
                            vp_dot5.setVisibility(View.GONE);
                            jxtup(arrayLists, 0, vp_main11, vp_text11);
                            views.add(view1);
                            break;
                        case 2:
                            ImageView vp_main21 = (ImageView) view1.findViewById(R.id.vp_main);
                            TextView vp_text21 = (TextView) view1.findViewById(R.id.vp_text);
                            TextView vp_dot24 = (TextView) view1.findViewById(R.id.vp_dot5);
                            TextView vp_dot23 = (TextView) view1.findViewById(R.id.vp_dot4);
                            TextView vp_dot22 = (TextView) view1.findViewById(R.id.vp_dot3);
                            vp_dot22.setVisibility(View.GONE);
                            vp_dot23.setVisibility(View.GONE);
                            vp_dot24.setVisibility(View.GONE);
                            TextView vp_dot242 = (TextView) view2.findViewById(R.id.vp_dot5);
                            TextView vp_dot232 = (TextView) view2.findViewById(R.id.vp_dot4);
                            TextView vp_dot222 = (TextView) view2.findViewById(R.id.vp_dot3);
                            vp_dot222.setVisibility(View.GONE);
                            vp_dot232.setVisibility(View.GONE);
                            vp_dot242.setVisibility(View.GONE);

                            jxtup(arrayLists, 0, vp_main21, vp_text21);
                            views.add(view1);

                            ImageView vp_main22 = (ImageView) view2.findViewById(R.id.vp_main);
                            TextView vp_text22 = (TextView) view2.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 1, vp_main22, vp_text22);
                            views.add(view2);
                            break;
                        case 3:
                            ImageView vp_main31 = (ImageView) view1.findViewById(R.id.vp_main);
                            TextView vp_text31 = (TextView) view1.findViewById(R.id.vp_text);
                            TextView vp_dot33 = (TextView) view1.findViewById(R.id.vp_dot5);
                            TextView vp_dot32 = (TextView) view1.findViewById(R.id.vp_dot4);

                            vp_dot32.setVisibility(View.GONE);
                            vp_dot33.setVisibility(View.GONE);

                            TextView vp_dot332 = (TextView) view2.findViewById(R.id.vp_dot5);
                            TextView vp_dot322 = (TextView) view2.findViewById(R.id.vp_dot4);

                            vp_dot322.setVisibility(View.GONE);
                            vp_dot332.setVisibility(View.GONE);

                            TextView vp_dot333 = (TextView) view3.findViewById(R.id.vp_dot5);
                            TextView vp_dot323 = (TextView) view3.findViewById(R.id.vp_dot4);

                            vp_dot323.setVisibility(View.GONE);
                            vp_dot333.setVisibility(View.GONE);
                            jxtup(arrayLists, 0, vp_main31, vp_text31);
                            views.add(view1);

                            ImageView vp_main32 = (ImageView) view2.findViewById(R.id.vp_main);
                            TextView vp_text32 = (TextView) view2.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 1, vp_main32, vp_text32);
                            views.add(view2);

                            ImageView vp_main33 = (ImageView) view3.findViewById(R.id.vp_main);
                            TextView vp_text33 = (TextView) view3.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 2, vp_main33, vp_text33);
                            views.add(view3);
                            break;
                        case 4:
                            TextView vp_dot42 = (TextView) view1.findViewById(R.id.vp_dot5);
                            vp_dot42.setVisibility(View.GONE);

                            TextView vp_dot422 = (TextView) view2.findViewById(R.id.vp_dot5);
                            vp_dot422.setVisibility(View.GONE);

                            TextView vp_dot423 = (TextView) view3.findViewById(R.id.vp_dot5);
                            vp_dot423.setVisibility(View.GONE);

                            TextView vp_dot424 = (TextView) view4.findViewById(R.id.vp_dot5);
                            vp_dot424.setVisibility(View.GONE);

                            ImageView vp_main41 = (ImageView) view1.findViewById(R.id.vp_main);
                            TextView vp_text41 = (TextView) view1.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 0, vp_main41, vp_text41);
                            views.add(view1);

                            ImageView vp_main42 = (ImageView) view2.findViewById(R.id.vp_main);
                            TextView vp_text42 = (TextView) view2.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 1, vp_main42, vp_text42);
                            views.add(view2);

                            ImageView vp_main43 = (ImageView) view3.findViewById(R.id.vp_main);
                            TextView vp_text43 = (TextView) view3.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 2, vp_main43, vp_text43);
                            views.add(view3);

                            ImageView vp_main44 = (ImageView) view4.findViewById(R.id.vp_main);
                            TextView vp_text44 = (TextView) view4.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 3, vp_main44, vp_text44);
                            views.add(view4);
                            break;
                        default:
                            ImageView vp_main1 = (ImageView) view1.findViewById(R.id.vp_main);
                            TextView vp_text1 = (TextView) view1.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 0, vp_main1, vp_text1);
                            views.add(view1);

                            ImageView vp_main2 = (ImageView) view2.findViewById(R.id.vp_main);
                            TextView vp_text2 = (TextView) view2.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 1, vp_main2, vp_text2);
                            views.add(view2);

                            ImageView vp_main3 = (ImageView) view3.findViewById(R.id.vp_main);
                            TextView vp_text3 = (TextView) view3.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 2, vp_main3, vp_text3);
                            views.add(view3);

                            ImageView vp_main4 = (ImageView) view4.findViewById(R.id.vp_main);
                            TextView vp_text4 = (TextView) view4.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 3, vp_main4, vp_text4);
                            views.add(view4);

                            ImageView vp_main5 = (ImageView) view5.findViewById(R.id.vp_main);
                            TextView vp_text5 = (TextView) view5.findViewById(R.id.vp_text);
                            jxtup(arrayLists, 4, vp_main5, vp_text5);
                            views.add(view5);
                            break;
                    }
                    // The adapter is built from the views list just filled, so the pager shows
                    // exactly the pages added above.
                    MyPagerAdapetrs myPagerAdapetrB = new MyPagerAdapetrs();
                    myPagerAdapetrB.setViews(views, contentView.getContext());
                    ViewPagerMain_fragment.setAdapter(myPagerAdapetrB);
                    break;
                case 67:
                    // Refresh timeout: ends the pull-to-refresh animation, shows a failure toast
                    // and drops the timeout timer so it is rebuilt on the next pull-down.
                    if (info_scrollview != null) {
                        info_scrollview.onRefreshComplete();
                    }
                    Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;
                // Empty answer: ends the refresh and clears the flag so the timeout stays silent.
                // It then empties the shown list in place and notifies the adapter, which blanks
                // the grid.
                case 66:
                    if (info_scrollview != null) {
                        info_scrollview.onRefreshComplete();
                        isScrollview = false;
                    }
                    // Both are null until a first non-empty list has arrived, so an empty answer
                    // on first load leaves the grid without an adapter.
                    if (title_arrayList != null && adapter != null) {
                        title_arrayList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    stopTimer();
                    break;
            }
        }
    };
}
