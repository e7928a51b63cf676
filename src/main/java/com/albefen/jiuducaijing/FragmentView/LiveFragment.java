/*
 * Shows the user's followed live rooms in a pull-to-refresh grid, where a room can be opened,
 * selected in an edit mode and unfollowed, or the whole list cleared. Every network call runs on
 * one single-thread executor. It parses the JSON reply and posts a numbered message to the
 * handler, which makes all view changes and starts activities. Code 404 from the fetching and
 * flush requests sends message 25, which asks TokenTime for a new access token. A pull-down
 * refresh arms an 8-second timer that reports failure unless a reply arrives first and clears
 * isScrollview.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.albefen.jiuducaijing.Class.Focus;
import com.albefen.jiuducaijing.Bean.Focuss;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Class.Popular;
import com.albefen.jiuducaijing.CustomView.CustomHead;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.SetHeight;
import com.albefen.jiuducaijing.MyAdapter.ChoiceGridAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**直播  我的关注**/
public class LiveFragment extends Fragment {

	/**
	 * True while a pull-down refresh waits for its reply. The timer task reports failure (message
	 * 67) only while this is true, and handler cases 2 and 66 set it false.
	 */
	boolean isScrollview = true;
	View contentView;
	ImageView not_attention;
	PullToRefreshScrollView info_scrollview;
	My_SQLiteToken my_sqLiteToken;
	/**
	 * A single thread runs the requests one at a time in the order they were submitted. The same
	 * executor is passed to TokenTime for the token refresh.
	 */
	private ExecutorService executorService = Executors.newSingleThreadExecutor();
	/**
	 * Backing list of the grid. Case 2 refills it in place, the delete button removes the selected
	 * rooms from it, and case 20 empties it.
	 */
	ArrayList<Popular> arrayList = new ArrayList<Popular>();
	/**
	 * Rooms toggled while in edit mode. The delete button joins their roomids into one
	 * comma-separated string.
	 */
	ArrayList<Popular> selectedList = new ArrayList<>();
	GridView attention_grid;
	LinearLayout history_edit_select;
	TextView clear_text,history_edit_text;
	LinearLayout imageViews;
	ImageView imageView1;
	CustomHead live_title;
	/**
	 * Static, so it is shared by every instance of the fragment. onCreateView resets it to false,
	 * entering edit mode sets it true, and cancel sets it false again.
	 */
	private static boolean isShow;

	/**
	 * Time in milliseconds of the last grid tap that was accepted. Taps that come within 3000 ms
	 * of it are ignored.
	 */
	long lastClick;
	/**
	 * Bound to the looper of the thread that builds the fragment, so the cases below run there.
	 * Codes: 0 nothing followed, 2 list ready, 23 and 24 open a room, 67 refresh timed out, 25
	 * refresh token, 66 reply received, 20 list flushed.
	 */
	Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					not_attention.setVisibility(View.VISIBLE);
					attention_grid.setVisibility(View.GONE);
					info_scrollview.onRefreshComplete();
					break;
				case 2:
					not_attention.setVisibility(View.GONE);
					attention_grid.setVisibility(View.VISIBLE);
					 //清除上一次的数据
					if (arrayList != null){

						// The list is cleared and refilled rather than replaced, so the listeners
						// and the delete code keep referring to the same object.
						arrayList.clear();
					}
					//数据准备好了，现在拿到popular
					ArrayList<Popular> arrayLists=(ArrayList<Popular>) msg.obj;
					for (int i=0;i<arrayLists.size();i++){

						arrayList.add(arrayLists.get(i));
					}
					live_title.setGones();
					// A fresh adapter is built on every delivery, so the selection and click
					// listeners below are bound to it again each time.
					adapter = new ChoiceGridAdapter(getActivity(),arrayList);

					info_scrollview.onRefreshComplete();
					// The list has arrived, so the pending timeout must neither fire nor stay
					// scheduled.
					isScrollview = false;
					stopTimer();
					adapter.setOnShowItemClickListener(new ChoiceGridAdapter.OnShowItemClickListener() {
                         @Override
                         public void onShowItemClick(Popular bean) {
							 // Toggles the room. remove returns false when the room is absent, so
							 // the first tap adds it and a second tap removes it.
							 if (!selectedList.remove(bean)) selectedList.add(bean);
						 }
					});
					//既然adapter有了，那么显示出来把
					attention_grid.setAdapter(adapter);
					//设置高度
					new SetHeight().setGridViewHeight(attention_grid);
					// Calls the flush endpoint. A 200 reply sends message 20, which empties the
					// grid.
					clear_text.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							Log.d("TAG_bodys","点击了1");
							initMarketss(MainActivity2.URL_NAME+"Api/Focus/usermarket_flush/accesstoken/"+MainActivity.token);
						}
					});
					// The header button enters edit mode. showMenu binds the select and delete
					// buttons and turns this button into "取消".
					live_title.setView("编辑", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							history_edit_text.setVisibility(View.VISIBLE);
							history_edit_select.setVisibility(View.VISIBLE);
							showMenu();
							isShow = true;
							selectedList.clear();
							for (Popular popular : arrayList) {
							}
							adapter.notifyDataSetChanged();
						}
					});
					// Opens the tapped room by its isrtype. Types 2 and 1 fetch the stream URL
					// through initMarket(url, roomid), which ends in message 23. Type 3 starts
					// HyLiveActivity directly, and any other value does nothing.
					attention_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							//解决二次连续点击的问题
							if (System.currentTimeMillis() - lastClick > 3000) {
								lastClick = System.currentTimeMillis();
								Popular focus=(Popular) adapter.getItem(position);
								if (focus.getIsrtype().equals("2")) {
									Log.e("asss", MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=***&roomid=" + focus.getRoomid());
									initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken=" + MainActivity.token + "&roomid=" + focus.getRoomid(), focus.getRoomid());
								}else if (focus.getIsrtype().equals("1")){
									Log.e("asss",MainActivity2.URL_NAME+"Api/liveDetail/getvideos?accesstoken=***&roomid="+focus.getRoomid());
									initMarket(MainActivity2.URL_NAME + "Api/liveDetail/getvideos?accesstoken="+MainActivity.token+"&roomid="+focus.getRoomid(), focus.getRoomid());
								}else if (focus.getIsrtype().equals("3")) {
									Log.e("asss",MainActivity2.URL_NAME+"Api/liveDetail/zsgetvideos/accesstoken/***/roomid/"+focus.getRoomid());
									Intent its = new Intent(getActivity(), HyLiveActivity.class);
									Bundle bundles = new Bundle();
									bundles.putString("roomid", focus.getRoomid());
									// status is an int, so it is turned into text before it is put
									// in the bundle.
									bundles.putString("status",focus.getStatus()+"");
									its.putExtras(bundles);
									startActivity(its);
								}
							}
						}
					});
					break;
				case 23:

					// Reply from initMarket(url, roomid), carrying the rtmp URL that was built
					// there.
					Focus focus=(Focus) msg.obj;
					Intent it = new Intent(getActivity(), HyLiveActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", focus.getUrl());
					bundle.putString("focus", focus.getFocus());
					bundle.putString("roomid", focus.getRoomid());
					bundle.putString("nickname", focus.getName());
					bundle.putString("headimage", focus.getHeadimage());
					it.putExtras(bundle);
					startActivity(it);
					break;
				case 24:
					// Reply from initMarketsss. The nickname falls back to the username when
					// nickname is null.
					Focuss focuss=(Focuss) msg.obj;
					Intent its = new Intent(getActivity(), HyLiveActivity.class);
					Bundle bundles = new Bundle();
					bundles.putString("focus", focuss.getFoucus());
					bundles.putString("roomid",focuss.getRoomid());
					if (focuss.getNickname() != null) {
						bundles.putString("nickname", focuss.getNickname());
					}else{
						bundles.putString("nickname", focuss.getUsername());}
					bundles.putString("headimage", focuss.getHeadimage());
					bundles.putString("domain",focuss.getDomain());
					bundles.putString("roomumber",focuss.getRoomumber());
					bundles.putString("wsurl",focuss.getWsurl());

					its.putExtras(bundles);
					startActivity(its);
					break;
				// Sent by the timer task when no reply ended the refresh within 8 seconds. It
				// stops the spinner, shows a toast and discards the timer.
				case 67:
					if (info_scrollview!=null) {
						info_scrollview.onRefreshComplete();
					}
					Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
					stopTimer();
					break;
				case 25:
					//获取Token时间的方法
					TokenTime timeins = new TokenTime();
					// The 404 path. TokenTime is given the executor and the token database so it
					// can fetch and store a new token.
					timeins.initMarket(MainActivity2.URL_NAME+"Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
					break;
				// Sent for a 200 or 300 reply. It ends the refresh and clears isScrollview so the
				// timeout stays quiet.
				case 66:
					if (info_scrollview!=null) {
						info_scrollview.onRefreshComplete();
						isScrollview = false;
					}
					stopTimer();
					break;
				// Flush succeeded: empties the list, hides the header button and shows the empty
				// image. It then runs on into default, which only breaks.
				case 20:
					arrayList.clear();
					adapter.notifyDataSetChanged();
					live_title.setGone();
					not_attention.setVisibility(View.VISIBLE);
					attention_grid.setVisibility(View.GONE);
				default:
					break;
			}
		};
	};
	ChoiceGridAdapter adapter;
	Timer timer2;
	TimerTask t ;
	/**
	 * Only creates the timer and task if they are missing; the caller schedules them. stopTimer
	 * nulls both, so each pull builds fresh ones, because a cancelled Timer or an already
	 * scheduled TimerTask cannot be scheduled again.
	 */
	private void startTimer() {
		if (timer2 == null) {
			timer2 = new Timer();
		}
		if (t == null) {
			t = new TimerTask() {

				@Override
				public void run() {
					// Runs on the timer's own thread, so it only posts a message and leaves the
					// views to the handler.
					if (isScrollview) {
						handler.sendEmptyMessage(67);
					}
				}
			};

		}
	}

	/**
	 * Does nothing when no timer or task exists. Cases 2, 66 and 67 all call it.
	 */
	private void stopTimer(){
		if (timer2 != null){
			timer2.cancel();
			timer2 = null;

		}
		if (t != null){
			t.cancel();
			t = null;
		}
	}
	int currentIndex = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_live , container,false);
		// Each new view starts outside edit mode, even though the flag is static.
		isShow = false;
		my_sqLiteToken = new My_SQLiteToken(getActivity());
		clear_text = (TextView)contentView.findViewById(R.id.clear_text);
		live_title = (CustomHead) contentView.findViewById(R.id.live_title);
		live_title.setTitle("关注动态");
		imageViews = (LinearLayout)contentView.findViewById(R.id.woDE);
		imageView1 = (ImageView)contentView.findViewById(R.id.imageView1);
		imageView1.setVisibility(View.GONE);
		// The drawer and its panel belong to the hosting activity. The woDE view opens that panel
		// when tapped.
		final DrawerLayout drawerLayout =(DrawerLayout)getActivity().findViewById(R.id.drlayout);
		final LinearLayout f=(LinearLayout)getActivity().findViewById(R.id.fgs);
		imageViews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.openDrawer(f);
			}
		});
		not_attention = (ImageView)contentView.findViewById(R.id.not_attention);
		attention_grid = (GridView)contentView.findViewById(R.id.attention_grid);
		history_edit_text = (TextView)contentView.findViewById(R.id.history_edit_text);
		history_edit_select = (LinearLayout)contentView.findViewById(R.id.history_edit_select);
		// First load of the followed list, before any pull.
		initMarket(MainActivity2.URL_NAME+"Api/Focus/usermarket/accesstoken/"+MainActivity.token);
		info_scrollview = (PullToRefreshScrollView)contentView.findViewById(R.id.info_scrollview);
		// Pull-down reloads page 1 and schedules the timeout. Pull-up does nothing.
		info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isScrollview = true;
				currentIndex = 1;
				initMarket(MainActivity2.URL_NAME+"Api/Focus/usermarket/accesstoken/"+MainActivity.token);
				startTimer();
				// If neither case 2 nor case 66 runs within 8000 ms, the task posts 67 and the
				// user sees "刷新失败".
				timer2.schedule(t, 8000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}
		});
		return contentView;
	}
	//自动下拉刷新
	public void AutomaticRefresh(){
		// Waits 1500 ms, then puts the scroll view into its refreshing state. This Handler is
		// bound to the thread calling this method.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				info_scrollview.setRefreshing();
			}
		},1500);
	}

	//关注数据
	public void initMarket(final String url){
		// The body is fetched with getAsString and parsed only when the response from getAsyn
		// reports success.
		executorService.execute(new Runnable() {
			@Override
			public void run() {

				try {
					com.squareup.okhttp.Response response = OkHttpMethod.getAsyn(url);
					if (response.isSuccessful()){
						String body=OkHttpMethod.getAsString(url);
						Log.d("TAG_body",body);
						JSONObject jsonObject=new JSONObject(body);
						String code=jsonObject.getString("code");
						// A 200 reply first sends 66 to end the refresh, then 0 or 2. A 300 reply
						// sends only 66, and a 404 reply sends 25. Any other code sends nothing,
						// so a pull-down ends by timeout.
						if (code.equals("200")){
							handler.sendEmptyMessage(66);
							String result=jsonObject.getString("result");
							// "0" means no followed rooms. Any other value is parsed as a JSON
							// array of rooms.
							if (result.equals("0")){
								handler.sendEmptyMessage(0);
							}else {
								//将很多数据变成Popular后加到集合wontu里面
								ArrayList<Popular> wontu=new ArrayList<>();
								JSONArray jsonArray=new JSONArray(result);
								for (int i=0;i<jsonArray.length();i++){
									JSONObject jsonObjects=jsonArray.getJSONObject(i);
									Popular popular=new Popular();
									popular.setRoomid(jsonObjects.getString("roomid"));
									popular.setCreatetime(jsonObjects.getString("createtime"));
									popular.setRoomcode(jsonObjects.getString("roomcode"));
									popular.setHeadimage(jsonObjects.getString("headimage"));
									popular.setWebcastkeyid(jsonObjects.getString("webcastkeyid"));
									popular.setRoomtitle(jsonObjects.getString("roomtitle"));
									popular.setTitle(jsonObjects.getString("title"));
									popular.setClassifyid(jsonObjects.getString("classifyid"));
									popular.setHits(jsonObjects.getString("hits"));
									popular.setIsrtype(jsonObjects.getString("isrtype"));
									// getString and getInt throw when a key is missing. The catch
									// below then drops the whole list.
									popular.setStatus(jsonObjects.getInt("status"));
									wontu.add(popular);
								}
								//数据准备好了，现在拿到
								Message message=new Message();
								message.what=2;
								message.obj=wontu;
								handler.sendMessage(message);
							}
						}else if (code.equals("300")) {
							handler.sendEmptyMessage(66);
						}else if (code.equals("404")) {
							handler.sendEmptyMessage(25);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	//根据roomid查询关注数据
	public void initMarket(final String url, final String roomid){
		executorService.execute(new Runnable() {
			@Override
			public void run() {

				try {
					com.squareup.okhttp.Response response = OkHttpMethod.getAsyn(url);
					if (response.isSuccessful()){
						String body=OkHttpMethod.getAsString(url);
						Log.d("asssssss",body);
						JSONObject jsonObject=new JSONObject(body);
						String code=jsonObject.getString("code");
						if (code.equals("200")){

							String result=jsonObject.getString("result");
							Log.d("asssssss",result);
							String focus=jsonObject.getString("foucus");
							Log.d("asssssss",focus);
							String nickname=jsonObject.getString("nickname");
							Log.d("asssssss",nickname);
							String headimage=jsonObject.getString("headimage");
							Log.d("asssssss",headimage);
							// result, hosts and play each hold JSON text, so each one is parsed
							// again before the next key is read.
							JSONObject jsonObjects=new JSONObject(result);
							String hosts=jsonObjects.getString("hosts");
							Log.d("asssssss",hosts);
							JSONObject jsonObject21=new JSONObject(hosts);
							String play=jsonObject21.getString("play");
							Log.d("asssssss",play);
							JSONObject jsonObject3=new JSONObject(play);
							String rtmp=jsonObject3.getString("rtmp");
							Log.d("asssssss",rtmp);
							final String urls="rtmp://"+rtmp+"/"+jsonObjects.getString("hub")+"/"+jsonObjects.getString("title");
							Focus focus1=new Focus();
							focus1.setFocus(focus);
							focus1.setRoomid(roomid);
							focus1.setName(nickname);
							focus1.setHeadimage(headimage);
							focus1.setUrl(urls);
							Message message=new Message();
							message.what=23;
							message.obj=focus1;
							handler.sendMessage(message);
						}else if (code.equals("300")) {

						}else if (code.equals("404")) {
							handler.sendEmptyMessage(25);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 请求直播课堂链接的数据
	 **/
	public void initMarketsss(final String url, final String roomid){
		// Reads domain, names, headimage, foucus, roomumber and wsurl from the result object. It
		// packs them with the passed roomid into a Focuss and sends message 24.
		executorService.execute(new Runnable() {
			@Override
			public void run() {

				try {
					com.squareup.okhttp.Response response = OkHttpMethod.getAsyn(url);
					if (response.isSuccessful()){
						String body=OkHttpMethod.getAsString(url);
						Log.d("asssssss",body);
						JSONObject jsonObject=new JSONObject(body);
						String code=jsonObject.getString("code");
						if (code.equals("200")){

							String result=jsonObject.getString("result");
							JSONObject jsonObjects=new JSONObject(result);
							String domain=jsonObjects.getString("domain");
							Log.d("asssssss",domain);
							String nickname=jsonObjects.getString("nickname");
							Log.d("asssssss",nickname);
							String username=jsonObjects.getString("username");
							Log.d("asssssss",username);
							String headimage=jsonObjects.getString("headimage");
							Log.d("asssssss",headimage);
							String focus=jsonObjects.getString("foucus");
							Log.d("asssssss",focus);
							String roomumber=jsonObjects.getString("roomumber");
							Log.d("asssssss",roomumber);
							String wsurl=jsonObjects.getString("wsurl");

							Focuss focus2 = new Focuss();
							focus2.setDomain(domain);
							focus2.setFoucus(focus);
							focus2.setHeadimage(headimage);
							focus2.setRoomid(roomid);
							focus2.setUsername(username);
							focus2.setNickname(nickname);
							focus2.setRoomumber(roomumber);
							focus2.setWsurl(wsurl);


							Message message=new Message();
							message.what=24;
							message.obj=focus2;
							handler.sendMessage(message);

						}else if (code.equals("300")) {

						}else if (code.equals("404")) {
							handler.sendEmptyMessage(25);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**显示菜单方法**/
	private void showMenu() {
		// Runs each time edit mode opens and replaces the earlier listeners on these buttons.
		final TextView sBtn = (TextView) contentView.findViewById(R.id.selectAll);
		final TextView dBtn=(TextView)contentView.findViewById(R.id.del_button);
		sBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label switches between "全选" and "反选" on each press, and the grid is redrawn.
				if ("全选".equals(sBtn.getText().toString())) {
					for (Popular popular : arrayList) {
					}
					adapter.notifyDataSetChanged();
					sBtn.setText("反选");
				}else if ("反选".equals(sBtn.getText().toString())) {
					for (Popular popular : arrayList) {
					}
					adapter.notifyDataSetChanged();
					sBtn.setText("全选");
				}
			}

		});
		dBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedList != null && selectedList.size() > 0) {
					// The selected rooms are removed from the grid before the server replies to
					// the unfollow request.
					arrayList.removeAll(selectedList);
					StringBuffer sb = new StringBuffer();
					// Puts a comma after every roomid except the last. For example, 5, 9 and 12
					// become "5,9,12".
					for (int i = 0; i < selectedList.size(); i++) {
						Popular popular = selectedList.get(i);
						String roomid = popular.getRoomid();
						if (i < selectedList.size() - 1) {
							sb.append(roomid + ",");
						} else {
							sb.append(roomid);
						}

					}
					// Sends the joined ids as a POST. The reply code is only logged.
					initMarkets(MainActivity2.URL_NAME+"Api/Focus/unfocus/accesstoken", sb.toString());
					//数据更新
					adapter.notifyDataSetChanged();
					/**清除集合selectedList**/
					selectedList.clear();

				} else {
					ToastUtils.showToast(getActivity(), "请选择条目");
				}

			}
		});


		// In edit mode the title button becomes "取消". Its click hides the selection bar, restores
		// the "编辑" button, and wraps the item listener so taps act on the selection while isShow
		// is true and open the room otherwise.
		live_title.setView("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				history_edit_select.setVisibility(View.GONE);
				history_edit_text.setVisibility(View.GONE);
				/**取消**/
				if (isShow){

					selectedList.clear();
					for (Popular popular : arrayList) {
				}adapter.notifyDataSetChanged();
				isShow = false;
			}
				live_title.setView("编辑", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						history_edit_text.setVisibility(View.VISIBLE);
						history_edit_select.setVisibility(View.VISIBLE);
						showMenu();
						isShow = true;
						selectedList.clear();
						for (Popular popular : arrayList) {
						}
						adapter.notifyDataSetChanged();
					}
				});
				// Read before it is replaced, so the wrapper can delegate to it. After case 2 has
				// bound it, this is the room-opening listener.
				final AdapterView.OnItemClickListener roomListener = attention_grid.getOnItemClickListener();
				attention_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Outside edit mode, taps go to the room-opening listener.
						if (isShow){
							Popular bean = arrayList.get(position);
							adapter.notifyDataSetChanged();
						} else if (roomListener != null) {
							roomListener.onItemClick(parent, view, position, id);
						}

					}
				});
			}
		});
	}


	//删除关注
	public void initMarkets(final String url, final String sb){
		// Posts accesstoken and the comma-joined roomid as form parameters, then parses the reply
		// for its code. The code is logged and no handler message is sent.
		executorService.execute(new Runnable() {
			@Override
			public void run() {

				try {
					OkHttpMethod.Param token1 = new OkHttpMethod.Param("accesstoken", MainActivity.token);
					OkHttpMethod.Param roomid = new OkHttpMethod.Param("roomid", sb);
					com.squareup.okhttp.Response response = OkHttpMethod.post(url, token1, roomid);
					String content = response.body().string();
					JSONObject jsonObject = new JSONObject(content);
					String code = jsonObject.getString("code");
					Log.d("TAG_code", code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	//刷新当前界面
	public void initMarketss(final String url){
		// Reads the flush reply directly with getAsString. A 200 reply sends 20 to empty the grid,
		// and a 404 reply sends 25.
		executorService.execute(new Runnable() {
			@Override
			public void run() {

				try {
					String body = OkHttpMethod.getAsString(url);
					Log.d("TAG_bodys", body);
					JSONObject jsonObject = new JSONObject(body);
					String code = jsonObject.getString("code");
					if (code.equals("200")) {

						Message message = new Message();
						message.what = 20;
						message.obj = arrayList;
						handler.sendMessage(message);

					} else if (code.equals("404")) {
						handler.sendEmptyMessage(25);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onResume() {
		// Every resume schedules the delayed automatic refresh again.
		AutomaticRefresh();
		super.onResume();
	}
}
