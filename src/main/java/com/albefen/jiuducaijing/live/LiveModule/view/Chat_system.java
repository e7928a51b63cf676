/*
 * Runs the chat and interaction overlay of a live room. Room settings come from the fragment
 * arguments in loadArguments, or from a ReceiverJPushs event in outJPush. Either path starts quote
 * polling, requests live and account data through LivePresenter, and opens a WebSocket that logs
 * in and pings every 10 seconds. Each text frame goes to MessageDispatcher, which posts numbered
 * Messages to messageHandler; its switch updates the chat list, balance, viewer count, gift
 * animations and red-packet dialogs, or closes the room. socketClient, pollTimer,
 * heartbeatHandler, coins and loadingDialog are shared across these paths, and releaseResources
 * stops the socket, timer and heartbeat together.
 */
package com.albefen.jiuducaijing.Live.LiveModule.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.view.GSVideoView;
import com.google.gson.Gson;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.activity.userData.HYTopUpActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Class.Account;
import com.albefen.jiuducaijing.Bean.Focuss;
import com.albefen.jiuducaijing.Class.Headimg_name;
import com.albefen.jiuducaijing.bean.InLogin;
import com.albefen.jiuducaijing.Bean.ReceiverJPushs;
import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Live.Gift.GiftFragment01;
import com.albefen.jiuducaijing.Live.Gift.GiftFragment02;
import com.albefen.jiuducaijing.Live.GiftAnimator;
import com.albefen.jiuducaijing.Live.GiftDisplayInfo;
import com.albefen.jiuducaijing.Live.LiveModule.formatter.StockTextFormatter;
import com.albefen.jiuducaijing.Live.LiveModule.presenter.LivePresenter;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.Live.MessageItem;
import com.albefen.jiuducaijing.Live.adapter.MessageAdapter;
import com.albefen.jiuducaijing.Live.love.PeriscopeLayout;
import com.albefen.jiuducaijing.live.widget.xlistview.MsgListView;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.MessageDispatcher;
import com.albefen.jiuducaijing.Utils.KeyboardHelper;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.Utils.WebLauncher;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.SoftKeyboardWatcher;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.event.LiveExitEvent;
import com.ksyun.media.player.KSYTextureView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

/**
 * Implements LiveView so LivePresenter can call back into it for account, focus, stock and
 * recharge results; OnTouchListener is attached to the chat list, and the list's pull callbacks
 * are left empty because pull-to-load is disabled in bindListeners.
 */
public class Chat_system extends Fragment implements OnClickListener, OnTouchListener,
		LiveView, MsgListView.IXListViewListener {
	TextView stockName;
	TextView stockPrice;
	TextView stockRange;
	TextView stockPercent;
	TextView coinBalanceView;
	ImageView rechargeButton;
	TextView closeChbView;
	NoTouchLinearLayout inputLayout;
	ImageView giftImageView;
	ImageView shareView;
	TextView giftButton;
	TextView sendButtonView;
	ImageView msgImageView;
	Button actionButton;
	MsgListView msgListView;
	PeriscopeLayout periscopeLayout;
	ViewPager giftPager;
	/**
	 * Replaced on every connectWebSocket call and set to null by releaseResources, setlogin and
	 * outJPush; the heartbeat, send and gift paths always read the current field, so they talk to
	 * whichever client is newest.
	 */
	private WebSocketClient socketClient;
	KeyboardHelper keyboardHelper;
	TextView personNumView;
	TextView redPacketDetailView;
	Live_MainActivity liveActivity;
	private EditText nameEditText;
	GSVideoView gsVideoView;
	FrameLayout rootFrame;
	public LinearLayoutManager layoutManager;
	MyRimPagerAdapter giftPagerAdapter;
	/**
	 * Handler bound to the thread that builds the fragment; it only runs heartbeatTask, so
	 * removeCallbacks on it stops the ping loop.
	 */
	private Handler heartbeatHandler = new Handler();
	/**
	 * Display size read in loadArguments and outJPush; screenHeight sizes the chat list and is
	 * passed to the keyboard and panel helpers.
	 */
	int screenWidth, screenHeight;
	TextView redPacketHint;
	LinearLayout msgLayout, giftLayout, frontLayout, backLayout, redPacketLayout, bottomLayout,
			giftContentLayout, managementLayout;
	private EditText amountEditText;
	ImageView exitLiveView, hongbaoImageView, redPacketIcon, shareWeiboIcon, shareWechatIcon,
			shareQqIcon, shareQzoneIcon, shareMomentsIcon;
	private RelativeLayout dialogContainer;
	UserDbHelper userDbHelper;
	/**
	 * Handed to AccessTokenRequester in requestAccessToken and released in onDestroy.
	 */
	LoadingDialog accountDbHelper;
	private EditText msgEditText;
	Dialog shareDialog;
	private AnimationDrawable giftAnimation;
	/**
	 * shareUrl stays null until onFocusInfo or refreshFocusButton stores the url they receive, and
	 * shareToPlatform builds its web link from it.
	 */
	String roomId, loginAccount, nickName, wsUrl, headImage, liveStatus, shareImage, progName,
			fxTitle, shareUrl = null, classifyId, cachedAccount, liveType, giftKey;
	TextView attentionView, anchorNameView;
	/**
	 * At most one timer is live: startPolling cancels the previous one, and case 71, the case 82
	 * confirm button and releaseResources cancel and null it.
	 */
	Timer pollTimer;
	RoundViews avatarView;
	UMShareAPI shareApi;
	/**
	 * Balance kept as text because it arrives as text; case 64, onAccountLoaded and the red-packet
	 * credit in case 1001 overwrite it, and the credit parses it as an int.
	 */
	String phone, coins = "0";
	/**
	 * Counter used both as the view id and as the giftViewMap key of each full-screen gift in case
	 * 12, incremented once per gift so concurrent gifts get distinct keys.
	 */
	int nextGiftId;
	VerticalMarqueeLayout<StockBean> stockMarquee;
	ArrayList<StockBean> stockList;
	LivePresenter presenter;
	WebLauncher webNavigator = new WebLauncher();
	/**
	 * Passed to presenter.showLoginDialog from every place that prompts a guest to log in.
	 */
	String thirdLoginUrl = "http://api.liveapp.example/Api/TAccount/thirdlogin";
	/**
	 * Share callbacks dismiss the share dialog (if one was stored) and report the outcome by
	 * toast; the favourite target is told apart from ordinary shares by its enum name.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				presenter.showToast(getActivity(), "收藏成功啦");
			} else {
				presenter.showToast(getActivity(), "分享成功啦");
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// The failure toast needs a live activity, so once the fragment is detached only the
			// log line below runs.
			if (getActivity() != null) {
				if (shareDialog != null) {
					shareDialog.dismiss();
				}
				ToastUtils.show(getActivity(), " 分享失败啦");
			}
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			presenter.showToast(getActivity(), "分享取消了");
		}
	};
	/**
	 * Both sets are loaded in showRedPacketDialog; flipInAnim locks the dialog against clicks when
	 * it starts, and case 1001 adds the listener to flipOutAnim that unlocks it and shows the
	 * result.
	 */
	private AnimatorSet flipInAnim;
	private AnimatorSet flipOutAnim;
	Gson gson = new Gson();
	/**
	 * showWifiWarning is cleared after the first warning so it appears once per fragment;
	 * isNotLogged stays true until setlogin runs and is reset to true by outJPush.
	 */
	boolean showWifiWarning = true, isNotLogged = true;
	
	StockTextFormatter stockTextFormatter = new StockTextFormatter();

	// Sends a ping every 10 seconds and warns once when the device is not on WIFI
	private Runnable heartbeatTask = new Runnable() {
		// Rescheduling comes first, so the 10-second loop keeps running even when the send below
		// throws and the rest of this run is skipped.
		public void run() {
			heartbeatHandler.postDelayed(this, 10000L);
			try {
				socketClient.send("{\"type\":\"ping\"}");
				WifiManager wifi = (WifiManager) AppApplication.appContext
						.getSystemService(Context.WIFI_SERVICE);
				// Once shown, the flag below is cleared, so later heartbeats skip the dialog even
				// if the condition still holds.
				if (!wifi.isWifiEnabled() && showWifiWarning) {
					new AlertDialogBuilder(getActivity())
							.create()
							.setTitle("消息提示")
							.setMessage("检查到当前未连接WIFI，是否继续观看？")
							.setPositiveButton("确认",
									new View.OnClickListener() {
										// Choosing to continue needs no action here; only the flag
										// cleared below keeps the warning from returning.
										public void onClick(View v) {

										}
									})
							.setNegativeButton("取消",
									new View.OnClickListener() {
										// Cancelling ends the room by finishing the host activity,
										// guarded because the heartbeat can fire after detach.
										public void onClick(View v) {
											if (getActivity() != null) {
												getActivity().finish();
											}
										}
									}).show();
					LogUtils.logInfo("执行", 1 + "");
					showWifiWarning = false;
				}
				LogUtils.logDebug("TAG_onMessagess", "pingg");
			} catch (WebsocketNotConnectedException e) {
				// Sending on a closed connection throws this exception; reconnection is left to
				// the presenter, which gets this fragment and the current client.
				presenter.reconnect(Chat_system.this, getActivity(), socketClient);
			}
		}
	};
	
	/**
	 * Default handler with no custom handling, passed to KeyboardHelper and the presenter so they
	 * can post work to this thread.
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Central UI dispatcher. MessageDispatcher posts server events here from the socket thread,
	 * the poll timer posts code 1000, and the red-packet flow posts code 64, so every view change
	 * below happens on the handler's thread. Each case expects a specific msg.obj type, listed per
	 * case.
	 */
	final Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 110:
					// Code 110 only reveals the management panel; nothing here hides it again
					// except the gift icon click and the presenter's panel closing.
					managementLayout.setVisibility(View.VISIBLE);
					break;
				// Code 71 means the broadcast ended: the socket, poll timer and heartbeat are
				// stopped before the activity finishes, so no callback posts into a finished
				// screen.
				case 71:
					if (socketClient != null) {
						socketClient.close();
					}
					if (pollTimer != null) {
						pollTimer.cancel();
						pollTimer = null;
					}
					heartbeatHandler.removeCallbacks(heartbeatTask);
					presenter.showToast(getActivity(), "主播已结束直播");
					getActivity().finish();
					// If no running task is rooted at MainActivity, it is started so leaving the
					// room does not close the app; the trim-memory call then asks the activity to
					// drop UI memory.
					if (!isActivityRunning(MainActivity.class)) {
						Intent intent = new Intent(getActivity(), MainActivity.class);
						startActivity(intent);
					}
					getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
					break;
				// Timer tick from startPolling: msg.obj is the base quote url, and the fixed
				// version and app-type query is appended before the presenter fetches it.
				case 1000:
					String Url = (String) msg.obj;
					if (Url != null) {
						presenter.requestStockData(gson,
								Url + "?versionCode=2.2.4&apptype=2");
					}
					break;
				case 1: {
					// 鲜花
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.xh, "鲜花");
					}
					break;
				}
				case 2: {
					// 赞
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.dz, "赞");
					}
					break;
				}
				case 3: {
					// 香槟
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.xb, "香槟");
					}
					break;
				}
				case 4: {
					// 金话筒
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.jht, "金话筒");
					}
					break;
				}
				case 5: {
					// 财气冲天
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.cqct, "财气冲天");
					}
					break;
				}
				case 6: {
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.ssz, "神算子");
					}
					break;
				}
				case 7: {
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.lh, "礼花");
					}
					break;
				}
				case 8: {
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.cs, "财神");
					}
					break;
				}
				case 9: {
					// 掌声
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.zs, "掌声");
					}
					break;
				}
				case 10: {
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.yt, "游艇");
					}
					break;
				}
				case 11: {
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						showGiftAnimation(headImageName, msg, R.mipmap.mt, "茅台");
					}
					break;
				}
				// Code 12 is the full-screen gift, built in code instead of through giftAnimator:
				// a vertical layout holding a caption with the parsed count and an 800x800 frame
				// animation, moved by translate_demo and removed when the move ends.
				case 12: {
					Headimg_name headImageName = (Headimg_name) msg.obj;
					if (headImageName != null) {
						LinearLayout.LayoutParams layoutParams = new LinearLayout
								.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						LinearLayout linearLayout = new LinearLayout(getActivity());
						linearLayout.setLayoutParams(layoutParams);
						linearLayout.setOrientation(LinearLayout.VERTICAL);
						TextView textView1 = new TextView(getActivity());
						textView1.setText(headImageName.getName() + "赠送了法拉利"
								+ Integer.parseInt(headImageName.getCount()) + "辆");
						textView1.setTextColor(Color.WHITE);
						textView1.setTextSize(20);
						textView1.setPadding(0, 1, 0, 0);
						textView1.setGravity(Gravity.CENTER_VERTICAL);
						ImageView imageView = new ImageView(getActivity());
						imageView.setImageResource(R.drawable.animation2);
						imageView.setLayoutParams(new ViewGroup.LayoutParams(800, 800));
						// The id set here is read back in onAnimationEnd to find the map entry to
						// remove.
						imageView.setId(nextGiftId);
						linearLayout.addView(textView1);
						linearLayout.addView(imageView);
						// giftViewMap holds each on-screen gift image by its id string only while
						// its animation runs.
						giftViewMap.put("" + nextGiftId, imageView);
						rootFrame.addView(linearLayout);
						giftAnimation = (AnimationDrawable) imageView.getDrawable();
						giftAnimation.start();
						Animation translateAnimation = AnimationUtils.loadAnimation(getActivity(),
								R.anim.translate_demo);
						linearLayout.startAnimation(translateAnimation);
						translateAnimation
								.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
									}

									@Override
									public void onAnimationEnd(Animation animation) {
										giftAnimCompleted++;
										giftViewMap.remove("" + imageView.getId());
										// Removal is posted so it runs after this animation
										// callback returns instead of changing the view tree from
										// inside the callback.
										rootFrame.post(new Runnable() {
											@Override
											public void run() {
												rootFrame.removeView(linearLayout);
											}
										});
									}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}
								});
						nextGiftId++;
					}
					break;
				}
				// Codes 21, 22 and 72 are outcomes of opening a red packet (all taken, login
				// needed, already taken); each closes the open-packet dialog, which is stored in
				// loadingDialog.
				case 21:
					presenter.showToast(getActivity(), "红包抢完了");
					if (loadingDialog != null) {
						loadingDialog.dismiss();
						loadingDialog = null;
					}
					break;
				case 22:
					presenter.showLoginDialog(getActivity(), isNotLogged, socketClient,
							Chat_system.this, roomId, phone, thirdLoginUrl, shareApi);
					if (loadingDialog != null) {
						loadingDialog.dismiss();
						loadingDialog = null;
					}
					break;
				case 72:
					presenter.showToast(getActivity(), "你以抢过红包");
					if (loadingDialog != null) {
						loadingDialog.dismiss();
						loadingDialog = null;
					}
					break;
				// Code 80 prompts login without touching any dialog; code 81 reports an
				// insufficient balance.
				case 80:
					presenter.showLoginDialog(getActivity(), isNotLogged, socketClient,
							Chat_system.this, roomId, phone, thirdLoginUrl, shareApi);
					break;
				case 81:
					presenter.showToast(getActivity(), "余额不足");
					break;
				// msg.obj is the balance text; null and the literal text "null" still overwrite
				// coins but leave the label unchanged.
				case 64:
					coins = (String) msg.obj;
					if (coins != null && !"null".equals(coins)) {
						coinBalanceView.setText(String.valueOf(coins));
					}
					break;
				// msg.obj must be a boxed Integer holding the viewer count.
				case 60:
					int peopleCount = (int) msg.obj;
					personNumView.setText(peopleCount + "");
					break;
				// Appends to the list shared with messageAdapter and then scrolls to the last row
				// so the newest chat line is visible.
				case 62:
					MessageItem item = (MessageItem) msg.obj;
					if (item != null) {
						if (messageItems != null) {
							messageItems.add(item);
							if (messageAdapter != null) {
								messageAdapter.notifyDataSetChanged();
								msgListView.setSelection(messageAdapter.getCount() - 1);
							}
						}
					}
					break;
				// Stores the user level; connectWebSocket passes it to MessageDispatcher with each
				// later frame.
				case 63:
					userLevel = (int) msg.obj;
					break;
				case 23:
					// Red-packet details are shown only if the user asked for them from the result
					// dialog; the flag is cleared either way, so a reply nobody asked for is
					// ignored.
					if (awaitingRedPacketDetail) {
						ArrayList<HashMap<String, String>> arrayList = (ArrayList<HashMap<String,
								String>>) msg.obj;
						LogUtils.logInfo("arrayListhashMaphb", arrayList.toString());
						if (arrayList != null) {
							presenter.showRedPacketDetail(arrayList, getActivity(), detailRootView,
									rankDialog, redPacketDialog, loadingDialog, layoutManager,
									bottomLayout, recyclerView);
						}
					}
					awaitingRedPacketDetail = false;
					break;
				// Code 1001 is a successful open. msg.obj lists amount, packet id, sender avatar
				// url and sender name, in that order. Nothing is shown at once: a listener on
				// flipOutAnim builds the result dialog when that animation ends, and any cast or
				// index error is caught and printed.
				case 1001:
					// 红包弹框
					ArrayList<String> successData = null;
					try {
						successData = (ArrayList<String>) msg.obj;
						if (successData != null) {
							String amount = successData.get(0);
							String packetId = successData.get(1);
							String avatarUrl = successData.get(2);
							String senderName = successData.get(3);
							flipOutAnim.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationStart(Animator animation) {
									// Unlocks the flip container that flipInAnim locked when it
									// started.
									dialogContainer.setClickable(true);
								}

								@Override
								public void onAnimationEnd(Animator animation) {
									// Any earlier result dialog is dismissed before a new one
									// replaces it in redPacketDialog.
									if (redPacketDialog != null) {
										redPacketDialog.dismiss();
									}
									redPacketDialog = new AlertDialog.Builder
											(getActivity(),
													R.style.MyDialogStyle).create();
									redPacketView = LayoutInflater.from(getActivity()).inflate
											(R
													.layout
													.activity_dkhong_bao, null);
									redPacketDialog.setView(redPacketView);
									redPacketLayout = (LinearLayout) redPacketView.findViewById
											(R.id
													.fhb3);
									TextView textView = (TextView) redPacketView.findViewById(R.id
											.text_money);
									RoundViews round = (RoundViews) redPacketView.findViewById(R
											.id.imageView);
									TextView nickName = (TextView) redPacketView.findViewById(R.id
											.linick_name);
									TextView clickMes = (TextView)redPacketView.findViewById(R.id
											.outdkhb);
									clickMes.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View view) {
											redPacketDialog.dismiss();
										}
									});
									if (senderName != null) {
										nickName.setText(senderName);
									}
									round.setBackgroundColor(Color.parseColor("#00000000"));
									// Avatar urls of four characters or fewer are skipped, leaving
									// the round view with its transparent background.
									if (avatarUrl != null) {
										if (avatarUrl.length() > 4) {
											Picasso.with(getActivity()).load(avatarUrl).transform
													(new ViewWidthTransformation(round))
													.error(R
															.mipmap.morentx).into(round);
										}
									}
									redPacketDetailView = (TextView) redPacketView.findViewById(R
											.id.ckhbxq);
									// Asks the server for this packet's details over the socket
									// and sets awaitingRedPacketDetail, so the code 23 reply opens
									// the detail view.
									redPacketDetailView.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											try {
												if (socketClient != null) {
													try {
														Map<String, String> hashMap = new HashMap<String,
																String>();
														hashMap.put("type", "redpacketdetail");
														hashMap.put("redpacketid", packetId);
														JSONObject jsonObject = new JSONObject(hashMap);
														socketClient.send(jsonObject.toString());
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
												awaitingRedPacketDetail = true;
											} catch (WebsocketNotConnectedException e) {
												presenter.showToast(getActivity(),
														"服务器以断开连接，请重新连接");
											}
										}
									});
									textView.setText(amount);
									try {
										// Adds the won amount to the local balance: coins "120"
										// plus amount "30" gives "150", posted back as code 64 to
										// update the label. If either text is not a whole number,
										// parseInt throws and the balance stays as it was.
										coins = String.valueOf(Integer.parseInt(coins) + Integer.parseInt(amount));
										messageHandler.obtainMessage(64, coins).sendToTarget();
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
									redPacketDialog.show();
									Window dialogWindow = redPacketDialog.getWindow();
									// Drops the decor padding and sets width to MATCH_PARENT so
									// the result dialog spans the screen width; the attributes are
									// applied after show().
									dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
									WindowManager.LayoutParams lp = dialogWindow.getAttributes();
									lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
									lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
									dialogWindow.setAttributes(lp);
									// The open-packet dialog from showRedPacketDialog is closed
									// only now that the result is on screen.
									loadingDialog.dismiss();
									loadingDialog = null;
									super.onAnimationEnd(animation);
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 82:
					// Code 82 means the user may not enter this room; confirming stops the
					// heartbeat, socket and timer, then posts LiveExitEvent so the exit is handled
					// by whoever subscribes to it.
					new AlertDialogBuilder(getContext())
							.create()
							.setTitle("消息提示")
							.setMessage("您好，你暂无访问该房间的权限，如有疑问，请联系客服！")
							.setPositiveButton("确认", new OnClickListener() {
								@Override
								public void onClick(View v) {
									heartbeatHandler.removeCallbacks(heartbeatTask);
									if (socketClient != null) {
										socketClient.close();
									}
									if (pollTimer != null) {
										pollTimer.cancel();
										pollTimer = null;
									}
									EventBus.getDefault().post(new LiveExitEvent());
								}
							}).show();
					break;
				case 79:
					presenter.showToast(getActivity(), "登录过期");
					break;
				case 909:
					// Code 909 announces a red packet; msg.obj is the text handed to
					// showRedPacketDialog and later to presenter.openRedPacket.
					String msgLevel = (String) msg.obj;
					if (msgLevel != null) {
						showRedPacketDialog(msgLevel);
					}
					break;
				// Code 66 adds one floating heart; 83 reports a room loading error; 65 closes the
				// open-packet dialog because the packet expired; 68 rejects sensitive words.
				case 66:
					periscopeLayout.addHeart();
					break;
				case 83:
					presenter.showToast(getActivity(), "加载房间出错，请退出重新加载");
					break;
				case 65:
					if (loadingDialog != null) {
						loadingDialog.dismiss();
						loadingDialog = null;
					}
					presenter.showToast(getActivity(), "红包以失效");
					break;
				case 68:
					presenter.showToast(getActivity(), "请不要输入敏感词语");
					break;
				default:
					break;
			}
		}
	};

	// Rejects emoji input
	InputFilter emojiFilter = new InputFilter() {
		Pattern emojiPatterns = Pattern.compile(
				"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
				Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
		
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int
				dstart, int dend) {
			Matcher matcher = emojiPatterns.matcher(source);
			if (matcher.find()) {
				presenter.showToast(getActivity(), "不支持输入表情");
				// By the InputFilter contract, returning an empty string discards the insertion
				// and returning null below keeps it unchanged.
				return "";
			}
			return null;
		}
	};
	/**
	 * recyclerView and the view fields below are handed to presenter calls, such as the red-packet
	 * detail call in case 23.
	 */
	RecyclerView recyclerView;
	View redPacketView, rootView, detailRootView;
	/**
	 * Backing list shared with messageAdapter; it is cleared on reconnect in outJPush and in
	 * releaseResources, and each change is followed by notifyDataSetChanged.
	 */
	List<MessageItem> messageItems = new ArrayList<>();
	ArrayList<Fragment> giftFragments = new ArrayList<>();
	/**
	 * Keys are nextGiftId values as strings.
	 */
	HashMap<String, ImageView> giftViewMap = new HashMap<>();
	GiftFragment01 giftFragment01 = null;
	GiftFragment02 giftFragment02 = null;
	private MessageAdapter messageAdapter;
	/**
	 * isChatListEnabled and isMsgAllowed are passed by value, to MessageDispatcher on each frame
	 * and to presenter.sendChatMessage on each click, so changing them affects only later calls.
	 */
	boolean isMsgAllowed = true, awaitingRedPacketDetail = false,
			isChatListEnabled = true;
	/**
	 * currentPageIndex is 1-based (page 0 becomes 1) and tells presenter.sendGift which gift
	 * fragment holds the selection.
	 */
	int giftAnimCompleted = 0, currentPageIndex = 1, userLevel = 0;
	/**
	 * loadingDialog holds the open-packet dialog from showRedPacketDialog, redPacketDialog the
	 * result dialog from case 1001, and rankDialog is only passed to
	 * presenter.showRedPacketDetail.
	 */
	public AlertDialog redPacketDialog, loadingDialog = null, rankDialog;
	KSYTextureView ksyVideoView = null;
	GiftDisplayInfo giftDisplayInfo;
	GiftAnimator giftAnimator;
	/**
	 * 1 while the gift panel is open and 0 after showChatList; passed to
	 * presenter.closeInputPanels.
	 */
	public int panelState;

	/**
	 * Switches the fragment to the room in a push event, on the main thread. It repeats the setup
	 * steps of loadArguments with the event's fields, then rebuilds the views and listeners, drops
	 * the old socket and chat history, and connects again. liveStatus and liveType keep their
	 * earlier values, so the video view choice in initViews does not change.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void outJPush(ReceiverJPushs jPushs) {
		shareImage = jPushs.getShareimage();
		rechargeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests (cached value "1") get the login dialog and phone-login users ("2") go to
				// recharge; for any other value the click does nothing.
				if ("1".equals(AppApplication.cachedValue)) {
					presenter.showLoginDialog(getActivity(), isNotLogged, socketClient, Chat_system.this
							, roomId, phone, thirdLoginUrl, shareApi);
				} else if ("2".equals(AppApplication.cachedValue)) {
					presenter.startRecharge();
				}
			}
		});
		liveActivity = (Live_MainActivity) getActivity();
		roomId = jPushs.getRoomid();
		headImage = jPushs.getHeadimage();
		progName = jPushs.getProgname();
		fxTitle = jPushs.getFx_title();
		wsUrl = "ws://" + jPushs.getWsurl();
		classifyId = jPushs.getClassifyid();
			LogUtils.logInfo("hitdata", classifyId);
			// Each known classify id picks one quote endpoint; for an id not listed, startPolling
			// is not called and the previous timer, if any, keeps polling its old url.
			switch (classifyId) {
				case "1":
					String url = "http://api.liveapp.example/Api/TDataApi/stock";
					startPolling(url);
					break;
				case "0":
					String hitUrl = "http://api.liveapp.example/Api/TDataApi/hitdata";
					startPolling(hitUrl);
					break;
				case "6":
					String spotUrl = "http://api.liveapp.example/Api/TDataApi/spots";
					startPolling(spotUrl);
					break;
				case "2":
					String urlft = "http://api.liveapp.example/Api/TDataApi/futures";
					startPolling(urlft);
					break;
				case "5":
					String metalUrl = "http://api.liveapp.example/Api/TDataApi/metal";
					startPolling(metalUrl);
					break;
				case "7":
					String foreignUrl =
							"http://api.liveapp.example/Api/TDataApi/foreginchange";
					startPolling(foreignUrl);
					break;
			}
			anchorNameView.setText(progName);
		if (headImage != null&&!"".equals(headImage)) {
			avatarView.setBackgroundColor(Color.parseColor("#00000000"));
			Picasso.with(getActivity()).load(headImage).transform(new
					ViewWidthTransformation(avatarView)).error(R.mipmap
					.morentx).into(avatarView);
		}
			LogUtils.logInfo("msgs", roomId+"|"+headImage+"|"+wsUrl+"|"+liveStatus+"|"+progName+"|"+classifyId);
		userDbHelper = new UserDbHelper(getContext());
		// The loop keeps overwriting, so the last row's columns 6 and 8 become loginAccount and
		// phone; an empty table leaves both as they were.
		Cursor cursor = userDbHelper.queryAll();
		while (cursor.moveToNext()) {
			loginAccount = cursor.getString(6);
			phone = cursor.getString(8);
		}
		cursor.close();
		// The live-info request (code 24) identifies phone-login users by phone and guests by
		// device uuid; with any other cached value no request is made.
		if (AppApplication.cachedValue != null) {
			if ("2".equals(AppApplication.cachedValue)) {
				String phoneUrl =
						"https://api.liveapp.example/Api/TLiveDetail/zsgetvideos?accesstoken=" + AppApplication
								.cachedName + "&" +
								"roomid=" + roomId + "&" +
								"phone=" + phone + "&" +
								"apptype=2&versionCode=2.2.4";
				presenter.requestLiveInfo(24, phoneUrl);
			} else if ("1".equals(AppApplication.cachedValue)) {
				String phoneUrl =
						"https://api.liveapp.example/Api/TLiveDetail/zsgetvideos?accesstoken=" + AppApplication
								.cachedName + "&" +
								"roomid=" + roomId + "&" +
								"uuid=" + AppApplication.getDeviceUuid() + "&" +
								"apptype=2&versionCode=2.2.4";
				presenter.requestLiveInfo(24, phoneUrl);
			}
		}
		accountDbHelper = new LoadingDialog(getContext());
		// Only the last row's column 2 survives the loop into cachedAccount.
		Cursor cursor2 = AppApplication.getLocalDbHelper().queryAll();
		while (cursor2.moveToNext()) {
			cachedAccount = cursor2.getString(2);
		}
		cursor2.close();
		String url = "https://api.liveapp.example/Api/TUser/getuseraccount?accesstoken=" + AppApplication
				.cachedName +
				"&apptype=2&versionCode=2.2.4";
		presenter.requestAccount(url);
		registerKeyboardListener();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		giftAnimator = new GiftAnimator();
		giftAnimator.init(rootView, getActivity());
		// initViews and bindListeners run again here, recreating the gift fragments, the message
		// adapter and every click listener for the new room.
		giftAnimator.prepare(getActivity());initViews();
		bindListeners();
		// Stopping the heartbeat and closing the old client first means the ping loop restarts
		// only from the new connection's onOpen.
		heartbeatHandler.removeCallbacks(heartbeatTask);
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
		}
		messageItems.clear();
		isNotLogged = true;
		if (messageAdapter != null && msgListView != null) {
			messageAdapter.notifyDataSetChanged();
			msgListView.setSelection(messageAdapter.getCount() - 1);
		}
		// A new connection logs in as a guest again, because isNotLogged was reset above.
		connectWebSocket();
	}

	/**
	 * Call order matters: findViews creates the presenter and finds the header views that
	 * loadArguments uses; loadArguments sets liveType and screenHeight, which initViews and
	 * bindListeners then read; the socket connects only after the views exist.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_w, container, false);
		findViews();
		loadArguments();
		initViews();
		bindListeners();
		connectWebSocket();
		return rootView;
	}

	/**
	 * Requires fragment arguments; a missing bundle fails on the first read. When classifyid is
	 * absent, quote polling is skipped rather than failing on the switch.
	 */
	public void loadArguments() {
		Bundle bundle = getArguments();
		liveActivity = (Live_MainActivity) getActivity();
		roomId = bundle.getString("roomid");
		liveStatus = bundle.getString("status");
		headImage = bundle.getString("headimage");
		progName = bundle.getString("progname");
		fxTitle = bundle.getString("fx_title");
		liveType = bundle.getString("types");
		wsUrl = "ws://" + bundle.getString("wsurl");
		classifyId = bundle.getString("classifyid");
		shareImage = bundle.getString("shareimage");
		if (classifyId != null) {
			LogUtils.logInfo("classifyid", classifyId);
			switch (classifyId) {
				case "1":
					String url = "http://api.liveapp.example/Api/TDataApi/stock";
					startPolling(url);
					break;
				case "0":
					String hitUrl = "http://api.liveapp.example/Api/TDataApi/hitdata";
					startPolling(hitUrl);
					break;
				case "6":
					String spotUrl = "http://api.liveapp.example/Api/TDataApi/spots";
					startPolling(spotUrl);
					break;
				case "2":
					String urlft = "http://api.liveapp.example/Api/TDataApi/futures";
					startPolling(urlft);
					break;
				case "5":
					String metalUrl = "http://api.liveapp.example/Api/TDataApi/metal";
					startPolling(metalUrl);
					break;
				case "7":
					String foreignUrl =
							"http://api.liveapp.example/Api/TDataApi/foreginchange";
					startPolling(foreignUrl);
					break;
			}
		}
		anchorNameView.setText(progName);
		if (headImage != null&&!"".equals(headImage)) {
			avatarView.setBackgroundColor(Color.parseColor("#00000000"));
			Picasso.with(getActivity()).load(headImage).transform(new
					ViewWidthTransformation(avatarView)).error(R.mipmap
					.morentx).into(avatarView);
		}
			LogUtils.logInfo("msgs", roomId+"|"+headImage+"|"+wsUrl+"|"+liveStatus+"|"+progName+"|"+classifyId);
		userDbHelper = new UserDbHelper(getContext());
		Cursor cursor = userDbHelper.queryAll();
		while (cursor.moveToNext()) {
			loginAccount = cursor.getString(6);
			phone = cursor.getString(8);
		}
		cursor.close();
		// As in outJPush, requests live info with code 24, adding the phone or the device uuid
		// depending on the login type.
		if (AppApplication.cachedValue != null) {
			if ("2".equals(AppApplication.cachedValue)) {
				LogUtils.logInfo("第三方", AppApplication.cachedValue);
				String phoneUrl =
						"https://api.liveapp.example/Api/TLiveDetail/zsgetvideos?accesstoken=" + AppApplication
								.cachedName + "&" +
								"roomid=" + roomId + "&" +
								"phone=" + phone + "&" +
								"apptype=2&versionCode=2.2.4";
				presenter.requestLiveInfo(24, phoneUrl);
			} else if ("1".equals(AppApplication.cachedValue)) {
				LogUtils.logInfo("第三方", AppApplication.cachedValue);
				String phoneUrl =
						"https://api.liveapp.example/Api/TLiveDetail/zsgetvideos?accesstoken=" + AppApplication
								.cachedName + "&" +
								"roomid=" + roomId + "&" +
								"uuid=" + AppApplication.getDeviceUuid() + "&" +
								"apptype=2&versionCode=2.2.4";
				presenter.requestLiveInfo(24, phoneUrl);
			}
		}
		accountDbHelper = new LoadingDialog(getContext());
		// Queries the local table and closes the cursor without reading any row.
		AppApplication.getLocalDbHelper().queryAll().close();
		String url = "https://api.liveapp.example/Api/TUser/getuseraccount?accesstoken=" + AppApplication.cachedName +
				"&" +
				"apptype=2&versionCode=2.2.4";
		// The account request reports back through onAccountLoaded or onAccountFailed, which set
		// the balance label.
		presenter.requestAccount(url);
		registerKeyboardListener();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		giftAnimator = new GiftAnimator();
		giftAnimator.init(rootView, getActivity());
		giftAnimator.prepare(getActivity());
	}

	/**
	 * Creates the presenter and registers for EventBus events before any other setup, so outJPush
	 * and setlogin can be delivered; onDestroy unregisters.
	 */
	public void findViews() {
		presenter = new LivePresenter(this);
		EventBus.getDefault().register(this);
		anchorNameView = (TextView) rootView.findViewById(R.id.anchor_name);
		avatarView = (RoundViews) rootView.findViewById(R.id.chlog2);
		shareApi = UMShareAPI.get(getActivity());
		attentionView = (TextView) rootView.findViewById(R.id.attention);
		managementLayout = (LinearLayout) rootView.findViewById(R.id.management);
		shareView = (ImageView) rootView.findViewById(R.id.share);
		coinBalanceView = (TextView) rootView.findViewById(R.id.woDEYE);
		rechargeButton = (ImageView) rootView.findViewById(R.id.chongzhi);
		rechargeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(AppApplication.cachedValue)) {
					presenter.showLoginDialog(getActivity(), isNotLogged, socketClient, Chat_system.this
							, roomId, phone, thirdLoginUrl, shareApi);
				} else if ("2".equals(AppApplication.cachedValue)) {
					presenter.startRecharge();
				}
			}
		});
	}

	// Polls the given quote url every 12 seconds through messageHandler
	public void startPolling(final String url) {
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1000;
				message.obj = url;
				messageHandler.sendMessage(message);
			}
		};
		// Cancelling first keeps a single poller alive when the room or category changes.
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
		pollTimer = new Timer();
		pollTimer.schedule(timerTask, 0, 12000);
	}

	/**
	 * On the first call the marquee view is found, given an item builder and started scrolling;
	 * later calls only replace its data. Each of the four columns gets one eighth of the screen
	 * width, so a 1080 px display gives 135 px per column.
	 */
	public void showStockMarquee(ArrayList stockList) {
		if (stockMarquee != null) {
			stockMarquee.setData(stockList, R.layout.item_stock);
		} else {
			stockMarquee = (VerticalMarqueeLayout) rootView.findViewById(R.id.vmLayout);
			stockMarquee.setData(stockList, R.layout.item_stock).setItemBuilder(Objects
					.requireNonNull(stockMarquee).new
					ItemBuilder() {
				@Override
				public void fillView(View view, StockBean marqueeItem) {
					stockName = (TextView) view.findViewById(R.id.stockName);
					stockPrice = (TextView) view.findViewById(R.id.stockPrice);
					stockRange = (TextView) view.findViewById(R.id.stockRange);
					stockPercent = (TextView) view.findViewById(R.id.stockPercent);
					// Items filled after detach keep their layout widths and text and stay hidden,
					// because all formatting needs the activity.
					if (getActivity() != null) {
						WindowManager windowManager = (WindowManager) getActivity().getSystemService
								(Context.WINDOW_SERVICE);
						int width = windowManager.getDefaultDisplay().getWidth() / 8;
						stockTextFormatter.setWidth(width, stockName);
						stockTextFormatter.setWidth(width, stockPrice);
						stockTextFormatter.setWidth(width, stockRange);
						stockTextFormatter.setWidth(width, stockPercent);
						stockTextFormatter.bindStock(marqueeItem, stockName, stockPercent, stockPrice,
								stockRange);
						stockMarquee.setVisibility(View.VISIBLE);
					}
				}
			}).buildViews();
			stockMarquee.startScroll();
		}
	}

	/**
	 * Shares shareUrl as a web link with the given thumbnail, a fixed title and fxTitle as
	 * description; results reach shareListener.
	 */
	public void shareToPlatform(SHARE_MEDIA share_media, UMImage imMlarge) {
		UMWeb umWeb = new UMWeb(shareUrl);
		umWeb.setThumb(imMlarge);
		umWeb.setTitle("星河资讯");
		umWeb.setDescription(fxTitle);
		new ShareAction(getActivity()).withMedia(umWeb).setPlatform(share_media)
				.setCallback(shareListener).share();
	}

	/**
	 * Runs when a login completes: marks the user logged in and replaces the socket, so the new
	 * onOpen sends a login frame with the current token, then refreshes live info with request
	 * code 25.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setlogin(InLogin msg) {
		LogUtils.logInfo("登录成功", "登录成功");
		presenter.showToast(getActivity(), "登录成功，拉取信息中。");
		isNotLogged = false;
		// Assumes a socket exists; it is closed and replaced rather than reused.
		socketClient.close();
		socketClient = null;
		connectWebSocket();
		String roomIdUrl =
				"https://api.liveapp.example/Api/TLiveDetail/zsgetvideos?accesstoken=" + AppApplication.cachedName + "&" +
						"roomid=" + roomId + "&" +
						"phone=" + phone + "&" +
						"apptype=2&versionCode=2.2.4";
		presenter.requestLiveInfo(25, roomIdUrl);
	}

	/**
	 * Formats an IPv4 address stored lowest byte first; shift binds tighter than the mask, so each
	 * term is one byte. Example: 0x0B01A8C0 gives 192.168.1.11. Masking with 0xFF also removes the
	 * sign extension of a negative int.
	 */
	public String intToIpAddress(int ipAddress) {
		return (ipAddress & 0xFF) + "." + (0xFF & ipAddress >> 8) + "." + (0xFF & ipAddress >> 16)
				+ "." + (0xFF & ipAddress >> 24);
	}

	/**
	 * Returns the first non-loopback address in interface enumeration order, which may be IPv6;
	 * returns null when none is found or the interface lookup throws SocketException.
	 */
	public String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> ifaces =
					NetworkInterface.getNetworkInterfaces();
			while (ifaces.hasMoreElements()) {
				Enumeration<InetAddress> iaddresses = ifaces.nextElement()
						.getInetAddresses();
				while (iaddresses.hasMoreElements()) {
					InetAddress iaddress = iaddresses.nextElement();
					if (!iaddress.isLoopbackAddress()) {
						return iaddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			LogUtils.logDebug("WifiPreference", ex.toString());
		}
		return null;
	}

	/**
	 * Builds a client for wsUrl and calls connect(), which returns without waiting; the callbacks
	 * below then run on the client's own thread. A malformed url is caught and logged, leaving
	 * socketClient unchanged.
	 */
	public void connectWebSocket() {
		try {
			socketClient = new WebSocketClient(new URI(wsUrl),
					new org.java_websocket.drafts.Draft_17()) {
				@Override
				public void onOpen(ServerHandshake serverHandshake) {
					LogUtils.logDebug("TAG_onOpen", "服务器连接成功");
					LogUtils.logInfo("TAG_onMessage", AppApplication.cachedName != null ? "accesstoken: ***" : "accesstoken: null");
					WifiManager wifi = (WifiManager) AppApplication.appContext.getSystemService
							(Context.WIFI_SERVICE);
					// Both branches send the same login frame with token, room, IP and device
					// uuid; with WiFi enabled the IP comes from the WiFi connection info,
					// otherwise from the first non-loopback interface address.
					if (!wifi.isWifiEnabled()) {
						Map<String, String> hashMap = new HashMap<>();
						hashMap.put("type", "login");
						hashMap.put("accesstoken", AppApplication.cachedName);
						hashMap.put("roomid", roomId);
						hashMap.put("ip", getLocalIpAddress());
						hashMap.put("uuid",
								AppApplication.getDeviceUuid());
						JSONObject jsonObject = new JSONObject(hashMap);
						socketClient.send(jsonObject.toString());
					} else {
						int ipAddress = wifi.getConnectionInfo().getIpAddress();
						String ip = intToIpAddress(ipAddress);
						Map<String, String> hashMap = new HashMap<>();
						hashMap.put("type", "login");
						hashMap.put("accesstoken", AppApplication
								.cachedName);
						hashMap.put("roomid", roomId);
						hashMap.put("ip", ip);
						hashMap.put("uuid", AppApplication
								.getDeviceUuid());
						JSONObject jsonObject = new JSONObject(hashMap);
						socketClient.send(jsonObject.toString());
					}
					// Remove-then-post means a second onOpen restarts the 10-second ping loop
					// instead of starting a second one.
					heartbeatHandler.removeCallbacks(heartbeatTask);
					heartbeatHandler.post(heartbeatTask);
				}

				@Override
				public void onMessage(String message) {
					LogUtils.logInfo("TAG_onMessage", message);
					// The flags and level are read at the moment each frame arrives;
					// MessageDispatcher parses the frame and posts the matching code to
					// messageHandler.
					MessageDispatcher.dispatch(message, messageHandler, isNotLogged, isChatListEnabled,
							userLevel, loadingDialog);
				}

				@Override
				public void onMessage(ByteBuffer bytes) {
					LogUtils.logDebug("TAG_onMessage_byte", bytes + "");
				}

				// A closed connection is only logged; reconnection happens when the heartbeat or a
				// list touch fails to send.
				@Override
				public void onClose(int code, String reason, boolean remote) {
					LogUtils.logDebug("TAG_onMessage_byte", reason + "");
				}

				@Override
				public void onError(Exception ex) {
					LogUtils.logDebug("TAG_onError", ex.getMessage());
				}
			};
			socketClient.connect();
		} catch (Exception ex) {
			LogUtils.logInfo("TAG_ex", ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Fills the shared giftDisplayInfo and asks giftAnimator to show it under a key that joins the
	 * info's label with the gift name; nothing is shown when the label is null. A non-numeric
	 * count, or the null info left after onDestroy, throws inside the try and is only printed.
	 */
	public void showGiftAnimation(Headimg_name headImageName, Message msg, int giftImage, String
			giftName) {
		if (headImageName.getName() != null) {
			try {
				giftDisplayInfo.setCount(Integer.parseInt(headImageName.getCount()));
				giftDisplayInfo.setGiftImage(giftImage);
				giftDisplayInfo.setGiftName(giftName);
				giftDisplayInfo.setName(headImageName.getName());
				giftDisplayInfo.setHeadImg(headImageName.getHeadimg());
				giftKey = giftDisplayInfo.getLabel() + giftName;
				if (giftDisplayInfo.getLabel() != null) {
					giftAnimator.showGift(giftKey, getActivity(), giftDisplayInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Binds the overlay views and creates a fresh GiftDisplayInfo and gift pager. For liveType
	 * "1.0" the player lookup is cast to GSVideoView and for "2.0" to KSYTextureView; both use the
	 * same view id in the host activity. Other values leave both players unset.
	 */
	public void initViews() {
		giftDisplayInfo = new GiftDisplayInfo();
		exitLiveView = (ImageView) rootView.findViewById(R.id.outLive);
		sendButtonView = (TextView) rootView.findViewById(R.id.send_btns);
		periscopeLayout = (PeriscopeLayout) rootView.findViewById(R.id.periscope);
		personNumView = (TextView) rootView.findViewById(R.id.person_num);
		periscopeLayout.getBackground().setAlpha(0);
		giftButton = (TextView) rootView.findViewById(R.id.fsliwu);
		rootFrame = (FrameLayout) rootView.findViewById(R.id.roota);
		hongbaoImageView = (ImageView) rootView.findViewById(R.id.Hongbao);
		keyboardHelper = new KeyboardHelper();
		giftImageView = (ImageView) rootView.findViewById(R.id.gift);
		giftFragment01 = new GiftFragment01();
		giftPager = (ViewPager) rootView.findViewById(R.id.GIFviewpager);
		giftFragment02 = new GiftFragment02();
		// Cleared first so calling initViews again from outJPush still leaves exactly two gift
		// pages.
		giftFragments.clear();
		giftFragments.add(giftFragment01);
		giftFragments.add(giftFragment02);
		giftPagerAdapter = new MyRimPagerAdapter(getFragmentManager(), giftFragments);
		giftPager.setAdapter(giftPagerAdapter);
		msgEditText = (EditText) rootView.findViewById(R.id.msg_et);
		msgEditText.setFilters(new InputFilter[]{emojiFilter});
		msgEditText.setFocusable(true);
		msgEditText.setHorizontallyScrolling(true);
		msgImageView = (ImageView) rootView.findViewById(R.id.msgImg);
		if ("1.0".equals(liveType)) {
			gsVideoView = (GSVideoView) liveActivity.findViewById(R.id.gsVideoView);
		} else if ("2.0".equals(liveType)) {
			ksyVideoView = (KSYTextureView) liveActivity.findViewById(R.id.gsVideoView);
		}
		msgListView = (MsgListView) rootView.findViewById(R.id.msg_listView);
		inputLayout = (NoTouchLinearLayout) rootView.findViewById(R.id.ll_chatmain_input);
		msgLayout = (LinearLayout) rootView.findViewById(R.id.msgLayout);
		giftLayout = (LinearLayout) rootView.findViewById(R.id.GIFT);
		// Background alpha 100 out of 255 keeps the gift panel partly transparent.
		giftLayout.getBackground().setAlpha(100);
		giftContentLayout = (LinearLayout) rootView.findViewById(R.id.llgiftcontent);
	}

	/**
	 * Sizes the chat list, attaches the adapter and wires every overlay click. The list height is
	 * half the screen minus 160 dp; on a 1920 px screen, and 480 px for 160 dp, that is 960 - 480
	 * = 480 px. Depends on initViews having run, and on screenHeight from loadArguments.
	 */
	public void bindListeners() {
		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) msgListView
				.getLayoutParams();
		layoutParam.height = screenHeight / 2 - keyboardHelper.dpToPx(getContext(), 160);
		msgListView.setLayoutParams(layoutParam);
		msgListView.setOnTouchListener(this);
		msgListView.setPullLoadEnable(false);
		msgListView.setXListViewListener(this);
		messageAdapter = new MessageAdapter(getContext(), messageItems);
		msgListView.setAdapter(messageAdapter);
		exitLiveView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new LiveExitEvent());
			}
		});
		giftContentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.closeInputPanels(keyboardHelper, getActivity
						(), msgEditText, inputLayout, msgLayout, uiHandler, screenHeight,
						msgListView, giftLayout, managementLayout, panelState);
			}
		});
		sendButtonView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.sendChatMessage(getActivity(), socketClient, isMsgAllowed, msgEditText);
			}
		});
		// Tapping the player closes the input and gift panels; for any other liveType no player
		// listener is set.
		if ("1.0".equals(liveType)) {
				gsVideoView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						presenter.closeInputPanels(keyboardHelper, getActivity
								(), msgEditText, inputLayout, msgLayout, uiHandler, screenHeight,
								msgListView, giftLayout, managementLayout, panelState);
					}
				});
		} else if ("2.0".equals(liveType)) {
				ksyVideoView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						presenter.closeInputPanels(keyboardHelper, getActivity
								(), msgEditText, inputLayout, msgLayout, uiHandler, screenHeight,
								msgListView, giftLayout, managementLayout, panelState);
					}
				});
		}
		// Opening the input shrinks the list to 300 px and scrolls to the end. If the input row
		// was hidden, it focuses the field, toggles the keyboard and installs a new send-action
		// listener, replacing the previous one.
		msgImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) msgListView
						.getLayoutParams();
				layoutParam.height = 300;
				msgListView.setLayoutParams(layoutParam);
				msgListView.requestFocusFromTouch();
				msgListView.setSelection(messageAdapter.getCount() - 1);
				if (inputLayout.getVisibility() == View.GONE) {
					msgEditText.requestFocus();
					keyboardHelper.toggleKeyboard(uiHandler, getContext(), msgEditText);
					msgEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView textView, int actionId,
						                              KeyEvent keyEvent) {
							boolean check = false;
							// Only the IME send action is handled, and it is always consumed. With
							// no cached login type nothing is sent and the text is kept; otherwise
							// blank text shows a toast and the field is cleared after every
							// attempt.
							if (actionId == EditorInfo.IME_ACTION_SEND) {
								String logType = AppApplication.cachedValue;
								try {
									if (logType != null) {
										String content = msgEditText.getText().toString();
										if (content.trim().length() > 0) {
											if (socketClient != null) {
												boolean isConnected = presenter.isNetworkAvailable(getActivity());
												if (isConnected) {
													// The flag is forced to true just before its check,
													// so connectivity and a non-null client are what
													// decide sending here.
													isMsgAllowed = true;
													if (isMsgAllowed && socketClient != null) {
														Map<String, String> hashMap = new HashMap<>();
														hashMap.put("type", "chat");
														hashMap.put("content", content);
														// Fixed routing fields; receiver id -1 with the
														// "everyone" nickname marks a message to the whole
														// room.
														hashMap.put("webadress", "203.0.113.54:7273");
														hashMap.put("jieshouuserid", "-1");
														hashMap.put("jieshounickname", "所有人");
														hashMap.put("app", "1");
														JSONObject jsonObject = new JSONObject
																(hashMap);
														socketClient.send(jsonObject.toString());
													}
												} else {
													presenter.showToast(getActivity(),
															"当前没有可用网络！");
												}
											}
										} else {
											presenter.showToast(getActivity(), "消息不能为空！");
										}
										msgEditText.setText("");
									}
								} catch (WebsocketNotConnectedException e) {
									presenter.showToast(getActivity(),
											"服务器以断开连接，请重新连接！");
								}
								check = true;
							}
							return check;
						}
					});
				}
				inputLayout.setVisibility(View.VISIBLE);
				msgLayout.setVisibility(View.GONE);
			}
		});
		giftPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Maps pager position 0 or 1 to page index 1 or 2 and highlights the matching dot;
				// other positions change nothing.
				if (position == 0) {
					currentPageIndex = 1;
					TextView dot02 = (TextView) rootView.findViewById(R.id.shlp_dot2);
					TextView dot01 = (TextView) rootView.findViewById(R.id.shlp_dot1);
					dot01.setBackgroundResource(R.drawable.dot_focused2);
					dot02.setBackgroundResource(R.drawable.dot_normal);
				} else if (position == 1) {
					currentPageIndex = 2;
					TextView dot02 = (TextView) rootView.findViewById(R.id.shlp_dot2);
					TextView dot01 = (TextView) rootView.findViewById(R.id.shlp_dot1);
					dot01.setBackgroundResource(R.drawable.dot_normal);
					dot02.setBackgroundResource(R.drawable.dot_focused2);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		giftImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refreshes the balance before the gift panel opens, so the shown balance is
				// current when choosing a gift.
				String url = "https://api.liveapp.example/Api/TUser/getuseraccount?accesstoken=" + AppApplication
						.cachedName +
						"&apptype=2&versionCode=2.2.4";
				presenter.requestAccount(url);
				msgListView.setVisibility(View.GONE);
				giftLayout.setVisibility(View.VISIBLE);
				managementLayout.setVisibility(View.GONE);
				panelState = 1;
				msgLayout.setVisibility(View.GONE);
			}
		});
		hongbaoImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logInfo("执行", AppApplication.cachedValue);
				// Guests are sent to login and phone-login users get the send-red-packet dialog,
				// which receives messageHandler for its replies; a null login type does nothing.
				if (AppApplication.cachedValue != null) {
					if ("1".equals(AppApplication.cachedValue)) {
						presenter.showLoginDialog(getActivity(), isNotLogged, socketClient, Chat_system
								.this, roomId, phone, thirdLoginUrl, shareApi);
					} else if ("2".equals(AppApplication.cachedValue)) {
						presenter.showSendRedPacketDialog(getActivity(), nameEditText, amountEditText,
								redPacketHint, actionButton, redPacketIcon, socketClient,
								messageHandler);
					}
				}
			}
		});
		giftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The presenter reads the selection from the fragment on currentPageIndex and
				// checks coins and login state before sending.
				presenter.sendGift(getActivity(), Chat_system.this, isNotLogged,
						socketClient, roomId, phone, thirdLoginUrl, shareApi, loginAccount,
						currentPageIndex, coins, giftFragment01, giftFragment02);
			}
		});
	}

	/**
	 * Shows the open-packet dialog for one announced packet, replacing any earlier one, and stores
	 * it in loadingDialog where the case 21, 22, 65, 72 and 1001 handlers close it. Tapping the
	 * card calls presenter.openRedPacket with the packet text and the flip animations.
	 */
	public void showRedPacketDialog(String heart_btn) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// The content view is set after show() because show() builds the dialog window; the dialog
		// is made non-cancelable so only the close text or a server outcome ends it.
		loadingDialog = new android.app.AlertDialog
				.Builder(Live_MainActivity.instance, R.style.MyDialogStyle)
				.show();
		View view = LayoutInflater.from(Live_MainActivity.instance).inflate(R.layout
				.activity_chong_bao, null);
		loadingDialog.setContentView(view);
		loadingDialog.setCancelable(false);
		dialogContainer = (RelativeLayout) view.findViewById(R.id.fl_container);
		frontLayout = (LinearLayout) view.findViewById(R.id.lly_front);
		backLayout = (LinearLayout) view.findViewById(R.id.lly_back);
		closeChbView = (TextView) view.findViewById(R.id.outchb);
		closeChbView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close view dismisses the dialog only while the host activity is not
				// finishing.
				if (!liveActivity.isFinishing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
		});
		dialogContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.openRedPacket(socketClient, heart_btn, getActivity(),
						flipInAnim, flipOutAnim, frontLayout, backLayout);
			}
		});
		flipInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator
				.anim_in);
		flipOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator
				.anim_out);
		// A large camera distance, scaled by screen density, keeps the 3D flip of the front and
		// back faces from being clipped.
		float distance = 6000 * (getResources().getDisplayMetrics().density);
		frontLayout.setCameraDistance(distance);
		backLayout.setCameraDistance(distance);
		flipInAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Locks the card against further taps when the flip starts, so one packet is not
				// opened twice; case 1001's flipOutAnim listener unlocks it.
				dialogContainer.setClickable(false);
			}
		});
		if (getActivity() != null) {
			loadingDialog.show();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Closes a share dialog still open when the fragment resumes, for example after another
		// app handled the share.
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Teardown order: the gift info is dropped, the socket, timer and heartbeat stop, EventBus
		// unregisters, then both helpers release. Assumes loadArguments ran so both helpers exist.
		super.onDestroy();
		giftDisplayInfo = null;
		avatarView.refreshDrawableState();
		releaseResources();
		EventBus.getDefault().unregister(this);
		userDbHelper.closeDatabase();
		accountDbHelper.release();
	}

	/**
	 * When the soft keyboard hides, the input row goes away, the message bar returns unless the
	 * gift panel is showing, and the chat list goes back to its normal height.
	 */
	private void registerKeyboardListener() {
		SoftKeyboardWatcher.setListener(getActivity(),
				new SoftKeyboardWatcher.KeyboardChangeListener() {
					@Override
					public void keyboardShown(int height) {
					}
					@Override
					public void keyboardHidden(int height) {
						if (giftLayout.getVisibility() == View.VISIBLE) {
							msgLayout.setVisibility(View.GONE);
						} else {
							msgLayout.setVisibility(View.VISIBLE);
						}
						inputLayout.setVisibility(View.GONE);
						keyboardHelper.resetListHeight(uiHandler, screenHeight, getContext(), msgListView);
					}
				});
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Only the chat list is handled. A press sends a heart frame, reconnecting if the socket is
	 * down; every touch event while a client exists collapses the input, restores the message bar
	 * if the gift panel is hidden and resets the list height. Returning false lets the list still
	 * scroll.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.msg_listView:
				if (socketClient != null) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						try {
							socketClient.send("{\"type\":\"heart\"}");
						} catch (WebsocketNotConnectedException e) {
							presenter.reconnect(this, getActivity(), socketClient);
						}
					}
					keyboardHelper.toggleKeyboard(uiHandler, getContext(), msgEditText);
					inputLayout.setVisibility(View.GONE);
					if (giftLayout.getVisibility() == View.GONE) {
						msgLayout.setVisibility(View.VISIBLE);
					}
					KeyboardHelper.resetListHeight(uiHandler, screenHeight, getContext(), msgListView);
					keyboardHelper.hideKeyboard(getContext(), msgEditText);
				}
				break;
		}
		return false;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Reverses the gift icon's panel switch and sets panelState back to 0.
	 */
	public void showChatList() {
		giftLayout.setVisibility(View.GONE);
		msgLayout.setVisibility(View.VISIBLE);
		msgListView.setVisibility(View.VISIBLE);
		panelState = 0;
	}

	/**
	 * Stops all background work and clears the shared lists; notifying the adapter afterwards
	 * keeps the list view in sync with the emptied data.
	 */
	public void releaseResources() {
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
		}
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
		heartbeatHandler.removeCallbacks(heartbeatTask);
		if (messageItems != null) {messageItems.clear();}
		if (giftFragments != null) {giftFragments.clear();}
		if (messageAdapter != null) {messageAdapter.notifyDataSetChanged();}
	}

	public void hideKeyboard() {
		if (getActivity() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the root view's window token, so it works whichever field holds focus.
			inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Resolves the activity to a component and compares it with the root activity of up to 10
	 * running tasks; false when it does not resolve. Since Android 5.0, getRunningTasks returns
	 * only the caller's own tasks.
	 */
	private boolean isActivityRunning(Class<?> activityClass) {
		Intent intent = new Intent(getActivity(), activityClass);
		ComponentName cn = intent.resolveActivity(getActivity().getPackageManager());
		boolean hasRunning = false;
		if (cn != null) {
			ActivityManager am = (ActivityManager) getActivity().getSystemService(Context
					.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo info : list) {
				if (info.baseActivity.equals(cn)) {
					hasRunning = true;
					break;
				}
			}
		}
		return hasRunning;
	}

	@Override
	public void onAccountLoaded(Account accountInfo) {
		// The "null" check looks at the current coins before it is replaced; a null balance from
		// the account shows "0".
		if (accountInfo != null && !"null".equals(coins)) {
			this.coins = accountInfo.getNinemoney();
			if (coins != null) {
				coinBalanceView.setText(coins);
			} else {
				coinBalanceView.setText("0");
			}
		} else {
			coinBalanceView.setText("0");
		}
	}

	@Override
	public void onAccountFailed() {
		coinBalanceView.setText("0");
	}

	/**
	 * Fetches a new access token through AccessTokenRequester, which is given accountDbHelper.
	 */
	@Override
	public void requestAccessToken() {
		String accessTokenUrl = "http://api.liveapp.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2";
		AccessTokenRequester requester = new AccessTokenRequester();
		requester.request(getActivity(), accessTokenUrl, accountDbHelper);
	}

	@Override
	public void refreshFocusState() {
		presenter.loadFocusState(this, getActivity(), socketClient, attentionView);
	}

	@Override
	public void showMessageToast(String msg) {
		ToastUtils.show(getActivity(), "" + msg);
	}

	/**
	 * Stores the share url and wires the header for the focus state. "0" makes the follow button
	 * send a follow request, "1" hides it, "2" makes it open login, and other values leave it as
	 * it was. When the state is null, neither the avatar nor the share button gets a listener.
	 */
	@Override
	public void onFocusInfo(String url, final Focuss focuss) {
		this.shareUrl = url;
		attentionView.setClickable(true);
		LogUtils.logInfo("第三方", focuss.toString());
		String isFocused = focuss.getFoucus();
		if (isFocused != null) {
			avatarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), HostDataActivity.class);
					Bundle bundle = new Bundle();
					// The host page reads the anchor id under the key "useid".
					bundle.putString("useid", focuss.getUserid());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			if ("0".equals(isFocused)) {
				attentionView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String att = "https://api.liveapp.example/Api/TLiveDetail/favoriterooms?accesstoken=" + AppApplication
								.cachedName + "&"
								+ "roomid=" + roomId + "&apptype=2&versionCode=2.2.4";
						presenter.followRoom(att);
					}
				});
			} else if ("1".equals(isFocused)) {
				attentionView.setVisibility(View.GONE);
			} else if ("2".equals(isFocused)) {
				attentionView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						presenter.showLoginDialog(getActivity(), isNotLogged, socketClient, Chat_system.this
								, roomId, phone, thirdLoginUrl, shareApi);
					}
				});
			}
			shareView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.showShareDialog(getActivity(), Chat_system.this, shareImage, shareDialog,
							shareWeiboIcon, shareWechatIcon, shareQqIcon, shareQzoneIcon,
							shareMomentsIcon);
				}
			});
		}
	}

	/**
	 * Keeps the new share url and lets the presenter restyle the follow button.
	 */
	@Override
	public void refreshFocusButton(String url, Focuss focuss) {
		this.shareUrl = url;
		presenter.updateFocusButton(focuss, nickName, attentionView, roomId);
	}

	@Override
	public void showWarningToast(String msg) {
		ToastUtils.show(getActivity(), "" + msg);
	}

	@Override
	public void onStocksReceived(ArrayList<StockBean> list) {
		// The presenter merges the new quotes into stockList and is expected to refresh the
		// marquee through showStockMarquee.
		presenter.updateStocks(this, stockList, list);
	}

	@Override
	public void openTopUp() {
		// Opens the top-up page in the web activity with the cached token and app parameters.
		webNavigator.open("https://www.liveapp.example/phonepay?accesstoken=" + AppApplication
						.cachedName + "&" +
						"apptype=2" + "&" +
						"versionCode=2.2.4",
				getActivity(), HYTopUpActivity.class, "我的账户");
	}

	@Override
	public void openRecharge() {
		// Opens the native recharge screen; presenter.startRecharge is what routes here.
		Intent intent = new Intent(getActivity(), HYRechargeActivity.class);
		startActivity(intent);
	}

	@Override
	public void showErrorToast(String msg) {
		ToastUtils.show(getActivity(), "" + msg);
	}
}
