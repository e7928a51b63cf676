/*
 * Runs the app's chat connection over a Socket.IO-style WebSocket. init or getInstance lazily
 * builds one WsManager, attaches a SocketEventAdapter and connects, and every other member works
 * on that single static instance. On open the adapter sends a p2pChatLogin frame built from
 * UserInfo. Incoming text frames either start the ping loop (prefix "0") or are unwrapped into a
 * JSON payload that drives login state, notification sounds and re-login, and are then forwarded
 * as the raw frame on RxBus codes and EventBus. loggedIn, reconnectCount, clientId and the two
 * subscriptions are static state shared by the socket callbacks, the ping timer and disconnect,
 * and init or getInstance must run before sendMessage, exitRoom or disconnect, which use wsManager
 * directly.
 */
package com.albefen.jiuducaijing.socket;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocketListener;

import rx.Subscription;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.CrashBean;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.socket2.SocketEventAdapter;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImEngine
{
    private static final String TAG = "HYImEngine";//这文件的日志
	private static final String RECEIVER_TAG = TAG + "_Receiver";
	private static final String SEND_TAG = TAG + "_Send";
	public static final long TIMEOUT_MS = 5000;
	private static final String APP_TYPE = "2";
	private static final String PING_PACKET = "2";

	//用户登录后，底层返回的
	private static String clientId;
	private static final long DEFAULT_INTERVAL_MS = 10000;
	private static final long READ_TIMEOUT_MS = 8000;
	private static final long WRITE_TIMEOUT_MS = 8000;
	private static final int MAX_RETRY_COUNT = 3;
	private static ArrayMap<String, String> loginParams;
	private static Subscription pingSubscription,reconnectSubscription;
	private static Boolean loginPending = false;
	private static Boolean loggedIn = false;
	private static int reconnectCount = 0;
	private static WsManager wsManager;
	/**
	 * Shared client handed to WsManager. Its own connection retry is off, so lost connections are
	 * recovered only through WsManager.reconnect and the re-login in onFailure below.
	 */
	private static OkHttpClient httpClient = new OkHttpClient()
			.newBuilder()
			.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
			.retryOnConnectionFailure(false)
			.build();
	private static Context appContext;
	private WebSocketListener emptySocketListener = new WebSocketListener() {};

    /**
     * Package-level setter that stores the new flag and returns it.
     */
    static Boolean setLoggedIn(Boolean arg)
    {loggedIn=arg;return loggedIn;}

	private ImEngine(){}

//IM通讯引擎 初始化了
	public static void init(Context context)
	{
		// Only the application context is kept, so the static field never holds the Activity or
		// Service that was passed in.
		appContext = context.getApplicationContext();
		getInstance();
	}

	public static WsManager getInstance()
	{
		if (wsManager == null)
		{
			synchronized (ImEngine.class)
			{
				// Checked again inside the class lock so two threads racing on first use create
				// only one WsManager.
				if (wsManager == null)
				{
					createSocket();
				}
			}
		}

		return wsManager;
	}

	//创建socket并注册回调，然后连接
    private static void createSocket()
	{
		try
		{
			if (wsManager == null)
			{
				// Fallback for when getInstance is called before init.
				if (appContext == null) appContext = HYApplication.instance;
				wsManager = new WsManager.Builder(appContext)
							.setUrl("ws://chat.example/socket.io/?EIO=3&transport=websocket")
							.setAutoReconnect(true)
							.setClient(httpClient)
							.build();
				// These callbacks arrive on the main thread because WsManager re-posts its OkHttp
				// events through a main-looper Handler, which is why the plain new Handler() calls
				// below bind to the main looper.
				wsManager.setListener(new SocketEventAdapter()
				{
					@Override
					public void onOpen(Response response)
					{
						LogUtils.logVerbose(TAG, "onOpen");
						sendLogin();// 发送登陆信息
					}

					@Override
					public void onMessage(String text)
					{
						// Frames of one or two characters are ignored entirely.
						if (text.length() >= 3)
						{
							String messageType = text.substring(0, 1);

							if (messageType.equals("0")){
								// Drops the leading "0" and every backslash, reads pingInterval as
								// a string and parses it to a long. A missing key or non-numeric
								// value is only printed, and no ping loop starts.
								String str = text.substring(1, text.length()).replace("\\", "");
								String pingInterval = "";

								try
								{
									JSONObject jin = new JSONObject(str);
									pingInterval = jin.getString("pingInterval");
									startPing(Long.parseLong(pingInterval));
								}catch (Exception e) {
									e.printStackTrace();
								}
							}

							// 收到message
							else if (text.indexOf("42") != -1){
								// The two-character prefix is cut off and the remaining JSON array
								// is reduced to its second element, which is the message payload.
								String str = extractPayload(text.substring(2, text.length()));
								LogUtils.logJson(RECEIVER_TAG, str);
								String type="";
								try{
									JSONObject jin = new JSONObject(str);
									type = jin.getString("type");
									if ("p2pChatLogin".equals(type)){
										// Stored for getClientId.
										clientId = jin.getString("client_id");//返回登录信息
										if(HYPrivateChatActivity.class.getName().equals(SystemUtils.getTopActivityName())){
											RxBus.getInstance().postWithCode(13, Boolean.valueOf(false));
										}
										if (HyLiveActivity.class.getName().equals(SystemUtils.getTopActivityName())){
											RxBus.getInstance().postWithCode(1205, Boolean.valueOf(false));
										}
									}
									// Because && binds tighter than ||, this reads as: type is
									// p2pchat or groupChat, and the private chat screen is not on
									// top.
									if ("p2pchat".equals(type) && !SystemUtils.getTopActivityName().equals(HYPrivateChatActivity.class.getName()) ||
										"groupChat".equals(type) && !SystemUtils.getTopActivityName().equals(HYPrivateChatActivity.class.getName())){
										LogUtils.logVerbose("mMediaPlayer", "播放节点"+SystemUtils.getTopActivityName()+
												"包名"+appContext.getPackageName()+
												"当前进程"+ SystemUtils.getCurrentProcessName(appContext));
										if(!HYApplication.ringtonePlayer.isPlaying()) {
											if (appContext.getPackageName().equals(SystemUtils.getCurrentProcessName(appContext))) {//防止后台的音乐
												String apprenticetype = jin.getString("apprenticetype");
												String userid = jin.getString("userid");
												// Assistant or group messages ring only for
												// non-anchors. Every other message ring is decided
												// by the sender check below.
												if (apprenticetype.equals("3")||apprenticetype.equals("4")){//助理的消息或群组，如果不是主播，就提示
													if(!UserInfo.isAnchor()) {//不是主播，就提示
														HYApplication.ringtonePlayer.start();// 发出通知
													}
												}else {
													//是主播且屏蔽了用户消息，则不提示
													String is_shield = jin.getString("is_shield");
													// A non-anchor hears any sender except themself. An
													// anchor hears a sender other than themself only
													// when is_shield is "0".
													if(!UserInfo.isAnchor() && !userid.equals(UserInfo.getPerson().getUserid()) ||//非主播且用户id不是自己的，那就提示
														UserInfo.isAnchor() && "0".equals(is_shield) && !userid.equals(UserInfo.getPerson().getUserid())){
														HYApplication.ringtonePlayer.start();// 发出通知
													}

												}
											}
										}
									}

									// getString throws when the key is absent, so a frame without
									// code, or a chat frame without apprenticetype, userid or
									// is_shield, jumps to the catch and skips the checks below;
									// the forwarding after the try still runs.
									String code = jin.getString("code");
									if ("p2pMsgList".equals(type)){
										//收到历史消息
										if (code.equals("1")){
											// Both a p2pMsgList with code "1" and a p2pchat with
											// code "1212" make the client send its login again.
											sendLogin();
										}
									}	else if("p2pchat".equals(type) && "1212".equals(code)) {
										sendLogin();// 私聊房间隐式登陆
									}

									if("login".equals(type) && "99".equals(code)){
										Handler handler2=new Handler();
										Runnable runnable2 =new Runnable(){
											@Override
											public void run() {
												RxBus.getInstance().postWithCode(1204, Boolean.valueOf(false));
											}
										};
										handler2.postDelayed(runnable2,500);//500毫秒后执行一次runnable.
									}

									// On a successful login reply, after 500 ms on the main
									// thread, loggedIn is set and reconnectCount is reset, which
									// gives onFailure its five retries again.
									if ("p2pChatLogin".equals(type) &&  "1".equals(code)){
										Handler handler2=new Handler();
										Runnable runnable2 =new Runnable(){
											@Override
											public void run() {
												loggedIn=true;//登录后为true
												reconnectCount = 0;
												RxBus.getInstance().postWithCode(1221, Boolean.valueOf(false));
											}
										};
										handler2.postDelayed(runnable2,500);//500毫秒后执行一次runnable.

									}
								}catch (Exception e) {
									e.printStackTrace();
								}
								// Routing uses whatever type was read before any exception. Each
								// bean carries the whole raw frame, not the extracted payload. If
								// the payload could not be parsed, type stays "" and the frame
								// falls through to the final 1200 branch.
								if ("p2pchat".equals(type) || "groupChat".equals(type) || "p2pMsgList".equals(type) || "p2pMsgListPage".equals(type) ||
										"tecmsgtoall".equals(type) || "p2pchatsend".equals(type) || "isteacheronline".equals(type)){
									RxBus.getInstance().postWithCode(14, new TextBean(text));//没判断主播，让全部收到
								}else if(("roomOut").equals(type)){
									//退房消息不转发
								}else if(("passwordChange").equals(type)){//密码修改，重新登录
									RxBus.getInstance().postWithCode(1227, true);
								}else if(("delMsg").equals(type)){
									RxBus.getInstance().postWithCode(1200, new TextBean(text));//这个是收到消息的
									RxBus.getInstance().postWithCode(14, new TextBean(text));//没判断主播，让全部收到
								}else{
									RxBus.getInstance().postWithCode(1200, new TextBean(text));//这个是收到消息的
								}

								// These three types also go to the default EventBus, in addition
								// to the RxBus codes above.
								if("p2pchat".equals(type) || "groupChat".equals(type)||"delMsg".equals(type)) {
									org.greenrobot.eventbus.EventBus.getDefault().post(new TextBean(text));
								}


							}
						}
					}



//                  收到二进制数据的回调
					@Override
					public void onBinaryMessage(ByteString bytes)
					{
						LogUtils.logVerbose(TAG, "onMessage");
						super.onBinaryMessage(bytes);
					}


					@Override
					public void onReady()
					{
						LogUtils.logVerbose(TAG, "onReconnect");
						super.onReady();
					}

					@Override
					public void onClosing(int code, String reason)
					{
						LogUtils.logVerbose(TAG, "onClosing");
						super.onClosing(code, reason);
					}

					@Override
					public void onClosed(int code, String reason)
					{
						LogUtils.logVerbose(TAG, "onClosed");
						super.onClosed(code, reason);
					}

					@Override
					public void onFailure(final Throwable t, Response response)
					{
						LogUtils.logVerbose(TAG, "onFailure");

						//重连时 防止出现再次发送登陆失败
						loggedIn=false;

						// Pinging stops here and restarts only when the next connection delivers a
						// "0" frame.
						if (pingSubscription != null && !pingSubscription.isUnsubscribed())
						{
							pingSubscription.unsubscribe();
						}
						//没网络,则上报服务器
						if (!wsManager.isNetworkAvailable(appContext)) {

							// Without network, a CrashBean with device, OS and user fields plus
							// the stack trace is serialized with Gson and posted. Its subscription
							// is kept so disconnect can cancel it.
							CrashBean crashBean = new CrashBean(HYApplication.deviceUuid,
									"2", Build.VERSION.RELEASE, "3.2.28",
									UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getPhone(), "",
									Log.getStackTraceString(t), UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getUserid(),
									android.os.Build.FINGERPRINT);
							String crashJson = new Gson().toJson(crashBean);
							reconnectSubscription = MessageRepository.getInstance().requestWithParams("apprentice", crashJson);

						}

						RxBus.getInstance().postWithCode(1203, Boolean.valueOf(false));


						//隐式登陆没成功
						if(!loggedIn && reconnectCount < 5) {
							//再次登录
							RxBus.getInstance().postWithCode(1220,"私信重连中，请尝试检查网络或退出重新登录");
							// loggedIn was just cleared, so only reconnectCount limits this: each
							// failure schedules one login send a second later, up to five, until a
							// successful login resets the count. Sending while the socket is not
							// open makes WsManager.sendInternal start its own reconnect.
							if (wsManager != null) {
								CountdownTimer.delay(1000L, new RxSubscriber() {
									@Override
									public void onNext(Object o) {
										onTick((Long) o);
									}

									public void onTick(Long millisUntilFinished) {
										reconnectCount=reconnectCount+1;
										sendLogin();
									}
								});
							}
						}
					}
				});
			}

			// The listener is attached before connecting, so onOpen cannot fire without it.
			wsManager.connect();
		}catch (Exception e){
			// Any exception while building or connecting is reported to the UI with code 1220 and
			// a message.
			RxBus.getInstance().postWithCode(1220,"连接失败，请稍后再试");
			e.printStackTrace();
		}
	}

	private synchronized void reset()
	{
    }

	/**
	 * Returns the second array element as a string. For ["message","{\"type\":\"p2pchat\"}"] it
	 * returns {"type":"p2pchat"}. Malformed input yields "", which then fails JSONObject parsing
	 * in onMessage.
	 */
	private static String extractPayload(String body)
	{
		try
		{
			return new JSONArray(body).getString(1);
		}catch (JSONException e){
			e.printStackTrace();
			return "";
		}
	}

	//私信，群内信息发送
	public static void sendMessage(Map<String, String> params)
	{
		// The params become a JSON string that Gson encodes again as a string literal. So {type:x}
		// travels as 42["message","{\"type\":\"x\"}"], the same shape extractPayload reads back.
		JSONObject jsonAddN = new JSONObject(params);
		// Only the logged copy has its token masked; the frame that is sent keeps the real value.
		Map<String, String> logParams = new HashMap<>(params);
		if (logParams.containsKey("accesstoken"))
		{
			logParams.put("accesstoken", "***");
		}
		LogUtils.logJson(SEND_TAG, new JSONObject(logParams).toString());
		String sendStr = "42[\"" + "message" + "\"," + new Gson().toJson(jsonAddN.toString()).toString() + "]";
		// The send result is ignored. If the socket is not open, WsManager drops the frame and may
		// start reconnecting.
		wsManager.send(sendStr);
	}


	public static void setLoginPending(boolean isLoginPending)
	{
		// While true, every ping tick posts RxBus code 1201.
		loginPending = isLoginPending;
	}

	//退房
	public static void exitRoom(String roomId)
	{
		// Clears loginPending so ping ticks stop posting 1201. The frame is built like
		// sendMessage's but is not logged.
		loginPending = false;
		Map params = new HashMap();
		params.put("type", "roomOut");
		params.put("roomid", roomId);
		JSONObject jsonAddN = new JSONObject(params);
		String sendStr = "42[\"" + "message" + "\"," + new Gson().toJson(jsonAddN.toString()).toString() + "]";
		wsManager.send(sendStr);
	}

	//        fuserid	String		token对应的userid（Base64）
//        accesstoken	String		token
//        type	String		动作p2pChatLogin
	public static void sendLogin()
	{
		// Nothing is sent until UserInfo holds a person.
		if (UserInfo.getPerson() != null)
		{
			// The map is reused across calls, so a null userId leaves any fuserid stored by an
			// earlier call.
			if (loginParams == null)
			{
				loginParams = new ArrayMap<>();
			}
			loginParams.put("type", "p2pChatLogin");
			String userId = UserInfo.getPerson().getUserid();
			if (userId != null)
			{
				// Base64.DEFAULT ends its output with a newline, which trim removes.
				loginParams.put("fuserid", new String(Base64.encode(userId.getBytes(), Base64.DEFAULT)).trim());
			}
			loginParams.put("accesstoken", UserInfo.getPerson().getToken());
			loginParams.put("versionCode", "3.2.28");
			loginParams.put("app", APP_TYPE);
			sendMessage(loginParams);
		}
	}


	public static String getClientId()
	{
		// Returns "" until a p2pChatLogin reply has set clientId.
		return TextUtils.isEmpty(clientId) ? "" : clientId;
	}


	public static void disconnect(){
		// WsManager marks the close as manual, so later failures neither notify the adapter nor
		// reconnect.
		wsManager.disconnect();
		if (pingSubscription != null && !pingSubscription.isUnsubscribed())
		{
			pingSubscription.unsubscribe();
		}
		if (reconnectSubscription != null && !reconnectSubscription.isUnsubscribed()) {
			reconnectSubscription.unsubscribe();
        }

	}

	/**
	 * Each tick sends PING_PACKET. A refused send cancels the loop, and a timer error restarts it
	 * with the same interval only while the socket is OPEN.
	 */
	private static void startPing(final Long intervalMs)
	{
		pingSubscription = CountdownTimer.interval(intervalMs, new RxSubscriber()
		{
			@Override
			public void onNext(Object o)
			{
				onTick((Long) o);
			}

			@Override
			public void onError(Throwable e)
			{
				if (wsManager != null && wsManager.getState() == SocketState.STATE_OPEN)
				{
					startPing(intervalMs);
				}
			}

			public void onTick(Long millisUntilFinished)
			{
                LogUtils.logVerbose("Socket_Ping", "ping");
                // send returns false whenever the socket is not OPEN or OkHttp refuses the frame.
                if (!wsManager.send(PING_PACKET))
				{
					if (pingSubscription != null && !pingSubscription.isUnsubscribed())
					{
						pingSubscription.unsubscribe();
					}
				}
				if (loginPending)
				{
                    RxBus.getInstance().postWithCode(1201, Boolean.valueOf(false));// 发出通知
                }
            }
		});
	}

}
