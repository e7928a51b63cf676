/*
 * Hosts a live room screen: a player fragment in the flmain container and a Chat_system fragment
 * in the RERE container. Both are chosen from the launching intent's status and types extras.
 * onCreate either adds the player and chat fragments (status "1") or posts a handler message that
 * shows a dialog whose confirm button closes the screen (status "2"). Orientation switches hide or
 * show the chat container, and onKeyDown reads that visibility to decide whether back leaves
 * fullscreen, returns to the chat list or exits. EventBus events, registered in onCreate and
 * unregistered in onDestroy, can close the screen or swap both fragments for a new room. Each exit
 * path finishes and starts MainActivity unless isActivityRunning finds it at the base of a running
 * task.
 */
package com.albefen.jiuducaijing.Live;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.Live.LiveModule.view.Chat_system;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.FullScreenHelper;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.event.FullScreenEvent;
import com.albefen.jiuducaijing.event.LiveExitEvent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Live_MainActivity extends AutoLayoutActivity{

    FragmentManager fragmentManager;
    //初始化Fragment
    Chat_system chatFragment;
    /**
     * Built in onCreate whatever the status, but added to the screen only when status is "1" and
     * types matches.
     */
    Live_pieces piecesFragment;
    Live_jinshan_Fragment jinshanFragment;
    FullScreenHelper holder;
    RelativeLayout chatLayout;
    /**
     * Set to this activity in onCreate, so other classes can reach the current live screen
     * statically.
     */
    public static Live_MainActivity instance = null;

    String status;
    /**
     * Read in onCreate and rewritten by setJPush; it tracks which player kind is currently in
     * flmain.
     */
    String types;
    private UMShareAPI shareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras: status and types are read from the bundle
        // without a null check.
        getSupportActionBar().hide();
        // 播放时屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.live_main);
        instance = this;
        chatFragment = new Chat_system();
        piecesFragment = new Live_pieces();
        jinshanFragment = new Live_jinshan_Fragment();
        holder = new FullScreenHelper();
        shareApi=UMShareAPI.get(this);
        // Registration makes outLive and setJPush receive events; it must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        this.fragmentManager = getSupportFragmentManager();
        Bundle bundle = getIntent().getExtras();
        status=bundle.getString("status");//状态
        types=bundle.getString("types");//类别
        chatFragment.setArguments(bundle);




        // getExtras returns a fresh copy each call, so the player fragments share a bundle
        // separate from the one given to the chat fragment.
        Bundle sendBundle = getIntent().getExtras();
        piecesFragment.setArguments(sendBundle);
        jinshanFragment.setArguments(sendBundle);

        chatLayout = (RelativeLayout) findViewById(R.id.RERE);
        LogUtils.logDebug("KSYTextureView",types);
        // Status "1" adds a player only for types "1.0" (Live_pieces) or "2.0"
        // (Live_jinshan_Fragment); any other types still adds the chat fragment but leaves flmain
        // empty. Status values other than "1" and "2" add nothing.
        if("1".equals(status)){
            if("1.0".equals(types)){
                fragmentManager.beginTransaction().add(R.id.flmain,piecesFragment).commit();
            }else if("2.0".equals(types)){
                fragmentManager.beginTransaction().add(R.id.flmain,jinshanFragment).commit();
            }
            fragmentManager.beginTransaction().add(R.id.RERE,chatFragment).commit();
        }else if("2".equals(status)){
            // Posting instead of showing the dialog directly defers it to a later pass of the main
            // looper, after onCreate has returned.
            handler.sendEmptyMessage(0x4b);
        }


    }
    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper and the dialog is built on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0x4b:
                    new AlertDialogBuilder(Live_MainActivity.this).create().setTitle("消息提示").setMessage("您好，当前直播室还未开播。").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Finishing alone could leave no screen behind, so MainActivity is
                            // started when it is not at the base of a running task.
                            finish();
                            if(!isActivityRunning(MainActivity.class)){
                                startActivity(new Intent(Live_MainActivity.this, MainActivity.class));
                            }

                        }
                    }).show();
                    break;
            }
        }
    };



    /**
     * Hiding the chat container is the signal onKeyDown uses to tell it is in landscape.
     */
    public void  switchToLandscape(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        chatLayout.setVisibility(View.GONE);
        setFullscreen(true);

    }
    public void switchToPortrait(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        chatLayout.setVisibility(View.VISIBLE);
        setFullscreen(false);
    }
    //设置全屏模式
    private void setFullscreen(boolean fullscreen) {
        // Only the FLAG_FULLSCREEN bit is set or cleared; OR and AND-NOT keep the other window
        // flags, such as FLAG_KEEP_SCREEN_ON added in onCreate, untouched.
        if (fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }
    //拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled, and only while a chat fragment exists. The keyboard is hidden
        // first, whichever branch follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && chatFragment != null) {
            chatFragment.hideKeyboard();
            // A GONE chat container means landscape, so back returns to portrait and posts
            // FullScreenEvent for subscribers to update. Any other visibility than GONE or VISIBLE
            // does nothing.
            if(chatLayout.getVisibility() == View.GONE){
                switchToPortrait();
                EventBus.getDefault().post(new FullScreenEvent());
            }else if(chatLayout.getVisibility() == View.VISIBLE){
                // panelState 1 makes back return the chat fragment to its chat list instead of
                // leaving; any other value exits the screen.
                if(chatFragment.panelState == 1){
                    chatFragment.showChatList();
                    LogUtils.logDebug("msgs",chatFragment.panelState+"");
                }else {
                    LogUtils.logDebug("msgs","关闭"+chatFragment.panelState);
                    finish();
                    if(!isActivityRunning(MainActivity.class)){
                        startActivity(new Intent(Live_MainActivity.this, MainActivity.class));
                    }
                }
            }
        }
        // Returns false for every key, so no key event is reported as consumed here.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outLive(LiveExitEvent liveExitEvent){
        // Another component can post LiveExitEvent to close this screen; it is handled on the main
        // thread and follows the same exit path as the dialog and back key.
        finish();
        if(!isActivityRunning(MainActivity.class)){
            startActivity(new Intent(Live_MainActivity.this, MainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep a reference to this destroyed activity and
        // still deliver events to it.
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setJPush(LaunchReminder jPush){

        // A switch on a null String throws NullPointerException, so a null types becomes "" and
        // matches no case. Any value other than "1.0" or "2.0" is likewise ignored.
        switch (types == null ? "" : types){
            case "1.0":
                // The event's clientversion decides the player. If it equals the current types,
                // the same kind is rebuilt for the new room; any other value swaps to the other
                // kind. Example: types "1.0" with clientversion "2.0" takes the else branch, shows
                // Live_jinshan_Fragment and sets types to "2.0", so the next event is matched
                // under the "2.0" case.
                if(types.equals(jPush.getClientversion())){
                    // This local shadows the piecesFragment field. chatFragment2 below is also stored
                    // in the chatFragment field, so onKeyDown uses the chat fragment now shown.
                    Live_pieces piecesFragment = new Live_pieces();
                    types = "1.0";
                    // The pieces player gets roomnumber, domain, roomid and the event's headimage
                    // under the key roomimage. The jinshan branches send url_roomid and
                    // getRoomimage instead.
                    Bundle sendBundle = new Bundle();
                    sendBundle.putString("roomnumber",jPush.getRoomnumber());
                    sendBundle.putString("domain",jPush.getDomain());
                    sendBundle.putString("roomimage",jPush.getHeadimage());
                    sendBundle.putString("roomid",jPush.getRoomid());
                    piecesFragment.setArguments(sendBundle);
                    // replace removes whatever fragment is in flmain. commitAllowingStateLoss lets
                    // the change proceed even if the event arrives after the activity saved its
                    // state, where commit would throw IllegalStateException, at the cost of the
                    // change not being kept in that saved state.
                    fragmentManager.beginTransaction().replace(R.id.flmain,piecesFragment).commitAllowingStateLoss();

                    Chat_system chatFragment2 = chatFragment = new Chat_system();
                    // These nine keys are the new chat fragment's only arguments. Nothing from the
                    // launching intent carries over, and types comes from the event's
                    // clientversion.
                    Bundle sendBundle2 = new Bundle();
                    sendBundle2.putString("roomid",jPush.getRoomid());
                    sendBundle2.putString("status",jPush.getStatus());
                    sendBundle2.putString("headimage",jPush.getHeadimage());
                    sendBundle2.putString("progname",jPush.getNickname());
                    sendBundle2.putString("fx_title",jPush.getFx_title());
                    sendBundle2.putString("types",jPush.getClientversion());
                    sendBundle2.putString("wsurl",jPush.getWsurl());
                    sendBundle2.putString("classifyid",jPush.getClassifyid());
                    sendBundle2.putString("shareimage",jPush.getShareimage());
                    chatFragment2.setArguments(sendBundle2);
                    fragmentManager.beginTransaction().replace(R.id.RERE,chatFragment2).commitAllowingStateLoss();
                }else{
                    Live_jinshan_Fragment jinshanFragment = new Live_jinshan_Fragment();
                    // Flipping types here keeps the next event's switch in step with the player
                    // now shown.
                    types = "2.0";
                    Bundle sendBundle = new Bundle();
                    sendBundle.putString("url_roomid",jPush.getUrl_roomid());
                    sendBundle.putString("roomimage",jPush.getRoomimage());
                    sendBundle.putString("roomid",jPush.getRoomid());//房间ID
                    jinshanFragment.setArguments(sendBundle);
                    fragmentManager.beginTransaction().replace(R.id.flmain,jinshanFragment).commitAllowingStateLoss();

                    Chat_system chatFragment2 = chatFragment = new Chat_system();
                    Bundle sendBundle2 = new Bundle();
                    sendBundle2.putString("roomid",jPush.getRoomid());
                    sendBundle2.putString("status",jPush.getStatus());
                    sendBundle2.putString("headimage",jPush.getHeadimage());
                    sendBundle2.putString("progname",jPush.getNickname());
                    sendBundle2.putString("fx_title",jPush.getFx_title());
                    sendBundle2.putString("types",jPush.getClientversion());
                    sendBundle2.putString("wsurl",jPush.getWsurl());
                    sendBundle2.putString("classifyid",jPush.getClassifyid());
                    sendBundle2.putString("shareimage",jPush.getShareimage());
                    chatFragment2.setArguments(sendBundle2);
                    fragmentManager.beginTransaction().replace(R.id.RERE,chatFragment2).commitAllowingStateLoss();
                }
                break;
            // Mirror of the "1.0" case. A matching clientversion rebuilds the jinshan player, and
            // any other value switches to the pieces player and sets types back to "1.0".
            case "2.0":
                //金山
                if(types.equals(jPush.getClientversion())){
                    Live_jinshan_Fragment jinshanFragment = new Live_jinshan_Fragment();
                    types = "2.0";
                    Bundle sendBundle = new Bundle();
                    sendBundle.putString("url_roomid",jPush.getUrl_roomid());
                    sendBundle.putString("roomimage",jPush.getRoomimage());
                    sendBundle.putString("roomid",jPush.getRoomid());//房间ID
                    jinshanFragment.setArguments(sendBundle);
                    fragmentManager.beginTransaction().replace(R.id.flmain,jinshanFragment).commitAllowingStateLoss();

                    Chat_system chatFragment2 = chatFragment = new Chat_system();
                    Bundle sendBundle2 = new Bundle();
                    sendBundle2.putString("roomid",jPush.getRoomid());
                    sendBundle2.putString("status",jPush.getStatus());
                    sendBundle2.putString("headimage",jPush.getHeadimage());
                    sendBundle2.putString("progname",jPush.getNickname());
                    sendBundle2.putString("fx_title",jPush.getFx_title());
                    sendBundle2.putString("types",jPush.getClientversion());
                    sendBundle2.putString("wsurl",jPush.getWsurl());
                    sendBundle2.putString("classifyid",jPush.getClassifyid());
                    sendBundle2.putString("shareimage",jPush.getShareimage());
                    chatFragment2.setArguments(sendBundle2);
                    fragmentManager.beginTransaction().replace(R.id.RERE,chatFragment2).commitAllowingStateLoss();
                }else{
                    Live_pieces piecesFragment = new Live_pieces();
                    types = "1.0";
                    Bundle sendBundle = new Bundle();
                    sendBundle.putString("roomnumber",jPush.getRoomnumber());
                    sendBundle.putString("domain",jPush.getDomain());
                    sendBundle.putString("roomimage",jPush.getHeadimage());
                    sendBundle.putString("roomid",jPush.getRoomid());
                    piecesFragment.setArguments(sendBundle);
                    fragmentManager.beginTransaction().replace(R.id.flmain,piecesFragment).commitAllowingStateLoss();

                    Chat_system chatFragment2 = chatFragment = new Chat_system();
                    Bundle sendBundle2 = new Bundle();
                    sendBundle2.putString("roomid",jPush.getRoomid());
                    sendBundle2.putString("status",jPush.getStatus());
                    sendBundle2.putString("headimage",jPush.getHeadimage());
                    sendBundle2.putString("progname",jPush.getNickname());
                    sendBundle2.putString("fx_title",jPush.getFx_title());
                    sendBundle2.putString("types",jPush.getClientversion());
                    sendBundle2.putString("wsurl",jPush.getWsurl());
                    sendBundle2.putString("classifyid",jPush.getClassifyid());
                    sendBundle2.putString("shareimage",jPush.getShareimage());
                    chatFragment2.setArguments(sendBundle2);
                    fragmentManager.beginTransaction().replace(R.id.RERE,chatFragment2).commitAllowingStateLoss();
                }
                break;

        }
    }

    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities launched through the share SDK reach it only through this
        // forwarding to the instance created in onCreate.
        shareApi.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug("第三方","aaaaaaaaa");
    }

    /**
     * Returns true only when activityClass resolves to a component and that component is the base
     * activity of one of the at most 10 tasks from getRunningTasks. An activity higher in a task's
     * stack, or in a task beyond the tenth, counts as not running.
     */
    private boolean isActivityRunning(Class<?> activityClass) {
        Intent intent = new Intent(Live_MainActivity.this, activityClass);
        // A null result means no activity matches the intent, and the method then returns false
        // without querying tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //获取运行的栈
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
