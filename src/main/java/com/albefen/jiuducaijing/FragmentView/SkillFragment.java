/*
 * Shows the paged list of videos for the category id passed in the fragment arguments: the first
 * video of page 1 fills a pinned header, and the rest fill a grid. Pulling down reloads page 1 and
 * pulling up appends the next page. Network calls run off the main thread and post Messages to
 * handler1, which changes the views on the UI thread. Each pull also starts an 8-second timer. If
 * isScrollview is still true when the timer fires, the refresh is ended with a failure toast.
 * Handled responses clear isScrollview and cancel the timer, and a 404 code requests a new access
 * token.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.albefen.jiuducaijing.Activity.VideoActivity;
import com.albefen.jiuducaijing.Class.Video;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.SetHeight;
import com.albefen.jiuducaijing.MyAdapter.VideoAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SkillFragment extends Fragment {
    private View contentView;
    ImageView title_image;
    TextView title_wonderful;
    TextView title_content;
    TextView textView3;
    GridView video_stock_grid;
    FrameLayout pinnedLayout;

    My_SQLiteToken my_sqLiteToken;

    /**
     * A cancelled Timer cannot be scheduled again, so stopTimer nulls both fields and startTimer
     * builds fresh ones for the next pull.
     */
    Timer timer2;
    TimerTask timerTask;
    VideoAdapter videoAdapter;
    /**
     * Stays true while a pull is waiting for its response; handled responses set it false so a
     * late timer tick does nothing.
     */
    boolean isScrollview = true;
    PullToRefreshScrollView info_scrollview;
    String catid;
    /**
     * Holds the grid's items, with the header video already removed; the grid click handler
     * indexes into it by position.
     */
    ArrayList<Video> arrayList = new ArrayList<Video>();

    /**
     * The single worker runs the initMarket requests one after another; initMarkets uses its own
     * new thread instead.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Message codes for handler1: a full page-1 replacement and an appended page. Codes 66, 67 and
     * 25 are written as literals.
     */
    final int TITLE_GOLD = 1;
    final int NEWS_GOLD3=-1;

    /**
     * Only creates objects and does no scheduling; callers schedule timerTask themselves right
     * after this call.
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {

                    // Runs on the Timer thread, so it only posts code 67 and leaves the view work
                    // to handler1.
                    if (isScrollview!=false)
                    {
                        handler1.sendEmptyMessage(67);
                    }
                }
            };
        }

    }
    private void stopTimer() {
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_wonderful_video, container, false);
        video_stock_grid=(GridView) contentView.findViewById(R.id.video_stock_grid);
        info_scrollview = (PullToRefreshScrollView) contentView.findViewById(R.id.info_scrollview);
        // Without arguments catid is never assigned, and the request URLs are still built with it.
        Bundle bundle=this.getArguments();
        if(bundle!=null)
        {
            catid=bundle.getString("catid");
            Log.d("asdsad",catid);
        }
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        title_image=(ImageView) contentView.findViewById(R.id.title_image);
        title_wonderful=(TextView) contentView.findViewById(R.id.title_wonderful);
        title_content=(TextView) contentView.findViewById(R.id.title_content);
        textView3=(TextView) contentView.findViewById(R.id.textView3);
        pinnedLayout=(FrameLayout) contentView.findViewById(R.id.zhiding);
        // Gives the pinned header focus as soon as the view is created.
        pinnedLayout.setFocusable(true);
        pinnedLayout.setFocusableInTouchMode(true);
        pinnedLayout.requestFocus();
        // The first load starts no timeout timer, so if it fails nothing ends or reports it.
        initMarket(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/"+ MainActivity.token +"/pageIndex/1/catid/"+catid);
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview=true;
                // Resets paging so that a later pull-up asks for page 2 again.
                currentIndex=1;
                initMarket(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/"+ MainActivity.token +"/pageIndex/1/catid/"+catid);
                startTimer();
                timer2.schedule(timerTask,8000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isScrollview=true;
                // Increments before the URL is built, so the first pull-up after page 1 requests
                // pageIndex 2.
                currentIndex++;
                initMarkets(MainActivity2.URL_NAME + "Api/Video/getvideospage/accesstoken/"+ MainActivity.token +"/pageIndex/"+currentIndex+"/catid/"+catid);
                startTimer();
                timer2.schedule(timerTask,8000);
            }
        });

        return contentView;
    }


    /**
     * Replaces the whole list. The HTTP status is checked first and the body is then fetched with
     * getAsString on the same URL. Only "code" 200 yields data, 300 just ends the refresh, and 404
     * asks for a token refresh. Any exception is printed and nothing is posted, so only a running
     * timer reports the failure.
     */
    public void initMarket(final String url) {
        executorService.execute(new Runnable() {
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String result=OkHttpMethod.getAsString(url);
                        Log.d("asdsad", result);
                        JSONObject jsonObject=new JSONObject(result);
                        String code=jsonObject.getString("code");
                        if (code.equals("200")) {
                            String jsonString=jsonObject.getString("result");
                            // Posted before the list message, and the handler's queue keeps that
                            // order: the refresh is ended and the timer stopped before TITLE_GOLD
                            // is handled.
                            handler1.sendEmptyMessage(66);
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<ArrayList<Video>>() {
                            }.getType();
                            // This local list shadows the field; the field is replaced only on the
                            // UI thread in handleMessage.
                            ArrayList<Video> arrayList = gson.fromJson(jsonString, type);
                            message.obj = arrayList;
                            handler1.sendMessage(message);
                        }else if (code.equals("300")){
                            handler1.sendEmptyMessage(66);

                        } else if (code.equals("404")){
                            handler1.sendEmptyMessage(25);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches one more page to append. It runs on a new thread per call, so it is not serialized
     * with initMarket. Code 300 posts nothing here, which leaves the pull to be ended by the
     * timer.
     */
    public  void initMarkets(final String url){
        new Thread(new Runnable() {
            public void run() {
                try {
                    Response response=OkHttpMethod.getAsyn(url);
                    Log.d("TAG",""+response.isSuccessful());
                    if (response.isSuccessful()) {
                        String result=OkHttpMethod.getAsString(url);
                        JSONObject jsonObject=new JSONObject(result);
                        String code=jsonObject.getString("code");
                        if (code.equals("200")) {
                            String jsonString=jsonObject.getString("result");
                            Message message=new Message();
                            message.what=NEWS_GOLD3;
                            Gson gson=new Gson();
                            java.lang.reflect.Type type = new TypeToken<ArrayList<Video>>() {}.getType();
                            ArrayList<Video> arrayList = gson.fromJson(jsonString, type);
                            message.obj=arrayList;
                            handler1.sendMessage(message);
                        }else if (code.equals("404")){
                            handler1.sendEmptyMessage(25);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * A Handler built with no Looper binds to the thread that creates the fragment, and every view
     * change in this class goes through it.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TITLE_GOLD:
                    ArrayList<Video> newList=(ArrayList<Video>) msg.obj;
                    // An empty page leaves the header, grid and list untouched.
                    if (newList.size()>0){
                        // Example: ten videos arrive. Item 0 fills the header and is then removed,
                        // so the grid shows the other nine, and grid position 0 is the second
                        // video of the response.
                        arrayList=newList;
                        Video video=arrayList.get(0);
                        // Captured as a final copy, so the header click keeps opening this video
                        // even after arrayList is changed or replaced.
                        final Video pinnedVideo = video;
                        // A null or empty thumb leaves the header image as it was. If a load
                        // fails, the launcher icon is shown instead.
                        if(video.getThumb()!=null && !video.getThumb().equals(""))
                        {
                            Picasso.with(getContext()).load(video.getThumb()).resize(400, 200).centerCrop().error(R.mipmap.ic_launcher).into(title_image);

                        }
                        title_wonderful.setText(video.getTitle());
                        title_content.setText(video.getKeywords());
                        textView3.setText(video.getCreatetime());
                        pinnedLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Video video = pinnedVideo;
                                Intent it = new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("nid", video.getNid());
                                it.putExtras(bundle);
                                startActivity(it);
                            }
                        });
                        // Removed only after the header views and listener have taken the video,
                        // so the list and the grid positions line up.
                        arrayList.remove(0);
                        videoAdapter=new VideoAdapter(getActivity(),arrayList);
                        video_stock_grid.setAdapter(videoAdapter);
                        info_scrollview.onRefreshComplete();
                        isScrollview=false;
                        stopTimer();
                        SetHeight setHeight=new SetHeight();
                        // Called after each adapter change so the grid's height follows the new
                        // item count.
                        setHeight.setGridViewHeight(video_stock_grid);
                        video_stock_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Video video=arrayList.get(position);
                                Intent it=new Intent(getActivity(), VideoActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("nid",video.getNid());
                                it.putExtras(bundle);
                                startActivity(it);
                            }
                        });
                    }
                    break;
                case NEWS_GOLD3:
                    // Appends to the current field list in page order, after any items already
                    // shown.
                    ArrayList<Video> arrayList2=(ArrayList<Video>) msg.obj;
                    for(int i=0;i<arrayList2.size();i++)
                    {
                        arrayList.add(arrayList2.get(i));
                    }
                    // An adapter can be missing here when a pull-up succeeds before page 1 ever
                    // loaded.
                    if (videoAdapter == null) {
                        videoAdapter=new VideoAdapter(getActivity(),arrayList);
                        video_stock_grid.setAdapter(videoAdapter);
                    }
                    videoAdapter.notifyDataSetChanged();
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;
                    stopTimer();
                    SetHeight setHeight=new SetHeight();
                    setHeight.setGridViewHeight(video_stock_grid);
                    break;

                // Timeout path. The null and attachment checks keep the toast from being built
                // without an Activity.
                case 67:
                    if(info_scrollview!=null)
                    {
                        info_scrollview.onRefreshComplete();
                    }

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                    }
                    stopTimer();
                    break;
                // Ends the spinner without touching the list; code 300 from initMarket and the
                // lead-in to every page-1 success land here.
                case 66:
                    if(info_scrollview!=null)
                    {
                        info_scrollview.onRefreshComplete();
                        isScrollview=false;
                    }
                    stopTimer();
                    break;
                case 25:
                    // Requests a fresh access token through TokenTime on the same single worker
                    // used by initMarket.
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/",executorService,my_sqLiteToken);
                    break;
            }
        }
    };
    /**
     * The page number of the last page requested; 1 matches the load made in onCreateView.
     */
    int currentIndex = 1;
}
