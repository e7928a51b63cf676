/*
 * Shows a quote list for one of four markets picked by tab. Creating the view binds the widgets,
 * marks the SC tab selected, requests its quotes and then wires the tab clicks. Each click
 * restyles the tabs and calls initRequest with that tab's code. The HTTP callback parses a JSON
 * array of Market and posts it to handler, which shows it on the main thread, and a sequence
 * number drops answers from superseded requests. init, when called, opens a WebSocket whose
 * per-stock updates are merged by name into markets1.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.albefen.jiuducaijing.Class.Market;
import com.albefen.jiuducaijing.MyAdapter.adapter_market;
import com.albefen.jiuducaijing.R;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class MarketDetailsFragment extends Fragment{
	private View contentView;
	private ExecutorService executorService = Executors.newSingleThreadExecutor();
	private TextView SCt,ZCt,DCt,SFt;//上面的标记
	private TextView SCtx,ZCtx,DCtx,SFtx;//文字内容
	/**
	 * Each tab has a clickable LinearLayout, a marker TextView and a label TextView; the label's
	 * color doubles as the tab's selected state.
	 */
	private LinearLayout SC,ZC,DC,SF;//点击切换事件
	private adapter_market adapter_Market;
	private PullToRefreshListView refreshLv;//刷新的listview
	private TextView market_pro_ex;
	private LinearLayout progress_market;
	private WebSocketClient client;
	private String content;
	private ProgressBar market_pro_pro;
	/**
	 * Raw body of the latest HTTP response, written on the OkHttp callback thread.
	 */
	public String marketData = "";
	/**
	 * Backing list for WebSocket updates; filled by handler case 1 and updataList, and shared with
	 * the adapter created there.
	 */
	private ArrayList<Market> markets1 = new ArrayList<Market>();
	/**
	 * Incremented by each initRequest; only a response whose sequence equals the current value is
	 * shown.
	 */
	private int requestSeq = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState){
		contentView = inflater.inflate(R.layout.fragment_market_details,container,false);
		// Order matters: initKey must bind the views before initDefault and ClickEvent touch them.
		initKey();
		initDefault();
		ClickEvent();
		return contentView;
	}
	public void initRequest(final String url) {
		// Captures this request's number. For example, clicking SF (seq 2) then ZC (seq 3) makes a
		// late SF reply carry arg1 2, which handler skips because requestSeq is now 3.
		final int seq = ++requestSeq;
		new Thread(new Runnable() {
			@Override
			public void run() {
				OkHttpClient client = new OkHttpClient();

				Request request = new Request.Builder()
						.url("http://db2015.wstock.cn/wsDB_API2/stock.php?"
								+"market="+url
								+"&query=Symbol,Name,NewPrice,LastClose,Volume"
								+"&r_type=2")
						.build();
				Call call = client.newCall(request);

				// enqueue runs these callbacks on OkHttp's own worker thread, so results reach the
				// views only through handler.
				call.enqueue(new Callback() {
					@Override
					public void onFailure(Request request, IOException e) {
						//异步失败用到的方法
						Message message = new Message();
						// what -1 makes handler hide the spinner and show market_pro_ex; no
						// sequence is attached, so a failure of any request shows it.
						message.what = -1;
						handler.sendMessage(message);
					}
					@Override
					public void onResponse(Response response) throws IOException {

						// The body can be read only once, so it is kept in marketData for the
						// checks and parsing below.
						marketData = response.body().string().toString();
						if(url.equals("SC")){
						}
						Message msg = new Message();
						msg.what = 0;
						msg.arg1 = seq;
						Gson gson = new Gson();
						java.lang.reflect.Type type = new TypeToken<List<Market>>() {
						}.getType();
						Log.d("TAG_MessageOld", marketData + "】");
						// Only a non-empty body ending in ']' is parsed as a List<Market>; any
						// other body sends no message, so the list view keeps what it had.
						if(marketData.length()>0) {
							if (marketData.substring(marketData.length() - 1, marketData.length()).equals("]")) {
								ArrayList<Market> messages = gson.fromJson(marketData, type);
								msg.obj = messages;
								handler.sendMessage(msg);
							}
						}
					}
				});
			}
		}).start();
	}
	/**
	 * 初始化控件
	 */
	public void initKey(){
		SC = (LinearLayout) contentView.findViewById(R.id.SC);
		SCt = (TextView) contentView.findViewById(R.id.market_1);
		SCtx = (TextView) contentView.findViewById(R.id.SCtx);
		SF = (LinearLayout) contentView.findViewById(R.id.SF);
		SFt = (TextView) contentView.findViewById(R.id.market_4);
		SFtx = (TextView) contentView.findViewById(R.id.SFtx);
		ZC = (LinearLayout) contentView.findViewById(R.id.ZC);
		ZCt = (TextView) contentView.findViewById(R.id.market_2);
		ZCtx = (TextView) contentView.findViewById(R.id.ZCtx);
		DC = (LinearLayout) contentView.findViewById(R.id.DC);
		DCt = (TextView) contentView.findViewById(R.id.market_3);
		DCtx = (TextView) contentView.findViewById(R.id.DCtx);
		progress_market = (LinearLayout) contentView.findViewById(R.id.progress_market);
		market_pro_ex = (TextView) contentView.findViewById(R.id.market_pro_ex);
		market_pro_pro = (ProgressBar) contentView.findViewById(R.id.market_pro_pro);
		refreshLv = (PullToRefreshListView) contentView.findViewById(
				R.id.refresh_market);
	}
	/**
	 * 对点击事件进行监听
	 */
	public void ClickEvent(){
		// All four listeners follow one pattern. A click does nothing if that label is already
		// #0066FF, which is the same value as Color.rgb(0,102,255). Otherwise it shows the
		// progress layout, marks this tab, resets the other three to black with hidden markers,
		// hides the error text and requests that market.
		SC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(SCtx.getCurrentTextColor() != Color.rgb(0,102,255)){
					progress_market.setVisibility(View.VISIBLE);
					SCt.setVisibility(View.VISIBLE);
					SCtx.setTextColor(Color.parseColor("#0066FF"));
					SFt.setVisibility(View.GONE);
					SFtx.setTextColor(Color.BLACK);
					ZCt.setVisibility(View.GONE);
					ZCtx.setTextColor(Color.BLACK);
					DCt.setVisibility(View.GONE);
					DCtx.setTextColor(Color.BLACK);
					market_pro_ex.setVisibility(View.GONE);
					initRequest("SC");
				}
			}
		});
		SF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(SFtx.getCurrentTextColor() != Color.rgb(0,102,255)){
					progress_market.setVisibility(View.VISIBLE);
					SFt.setVisibility(View.VISIBLE);
					SFtx.setTextColor(Color.parseColor("#0066FF"));
					SCt.setVisibility(View.GONE);
					SCtx.setTextColor(Color.BLACK);
					ZCt.setVisibility(View.GONE);
					ZCtx.setTextColor(Color.BLACK);
					DCt.setVisibility(View.GONE);
					DCtx.setTextColor(Color.BLACK);
					market_pro_ex.setVisibility(View.GONE);
					initRequest("SF");
				}
			}
		});
		ZC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(ZCtx.getCurrentTextColor() != Color.rgb(0,102,255)){
					progress_market.setVisibility(View.VISIBLE);
					ZCt.setVisibility(View.VISIBLE);
					ZCtx.setTextColor(Color.parseColor("#0066FF"));
					SCt.setVisibility(View.GONE);
					SCtx.setTextColor(Color.BLACK);
					SFt.setVisibility(View.GONE);
					SFtx.setTextColor(Color.BLACK);
					DCt.setVisibility(View.GONE);
					DCtx.setTextColor(Color.BLACK);
					market_pro_ex.setVisibility(View.GONE);
					initRequest("ZC");
				}
			}
		});
		DC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(DCtx.getCurrentTextColor() != Color.rgb(0,102,255)){
					progress_market.setVisibility(View.VISIBLE);
					DCt.setVisibility(View.VISIBLE);
					DCtx.setTextColor(Color.parseColor("#0066FF"));
					SCt.setVisibility(View.GONE);
					SCtx.setTextColor(Color.BLACK);
					ZCt.setVisibility(View.GONE);
					ZCtx.setTextColor(Color.BLACK);
					SFt.setVisibility(View.GONE);
					SFtx.setTextColor(Color.BLACK);
					market_pro_ex.setVisibility(View.GONE);
					initRequest("DC");
				}
			}
		});
	}
	/**
	 * 初始化默认的信息
	 */
	public void initDefault(){
		// Applies the same styling as the SC click handler but without the color check, so the
		// first load of SC always runs.
		progress_market.setVisibility(View.VISIBLE);
		SCt.setVisibility(View.VISIBLE);
		SCtx.setTextColor(Color.parseColor("#0066FF"));
		SFt.setVisibility(View.GONE);
		SFtx.setTextColor(Color.BLACK);
		ZCt.setVisibility(View.GONE);
		ZCtx.setTextColor(Color.BLACK);
		DCt.setVisibility(View.GONE);
		DCtx.setTextColor(Color.BLACK);
		market_pro_ex.setVisibility(View.GONE);
		initRequest("SC");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	public void init(){
		try{

			// The server URI comes from a system property, falling back to the default literal; a
			// malformed URI throws and is caught below.
			client = new WebSocketClient(new URI(System.getProperty("jiuducaijing.ws", "ws://203.0.113.1:8400")),new Draft_17()) {
				@Override
				public void onOpen(ServerHandshake serverHandshake) {//与服务器建立连接
					Log.d("TAG_onOpen","服务器连接成功");
				}
				@Override
				public void onMessage(String s) {
					//服务器回传的数据
					Log.d("TAG_onMessage",s+'\n');
					try {
						// Each text frame is one JSON object; a missing key makes getString throw,
						// and that frame is logged and dropped.
						JSONObject jsonObject = new JSONObject(s);
						Market market = new Market();
						market.setSymbol(jsonObject.getString("stockCode"));
						market.setName(jsonObject.getString("stockName"));
						market.setVolume(jsonObject.getString("fVolume"));
						market.setLastClose(jsonObject.getString("fLastClose"));
						market.setNewPrice(jsonObject.getString("fNewPrice"));
						Message message = new Message();
						message.what = 1;
						message.obj = market;
						// what 1 hands the Market to handler, which merges it on the main thread.
						handler.sendMessage(message);
					}catch (Exception e){
						e.printStackTrace();
					}

				}

				@Override
				public void onMessage(ByteBuffer bytes) {
				// Binary frames are only logged.
				Log.d("TAG_onMessage_byte",""+bytes);
				}
				@Override
				public void onClose(int i, String s, boolean b) {
					//已经关闭了
					Log.d("TAG_onClose","");
				}
				@Override
				public void onError(Exception e) {//服务器连接错误
					Log.d("TAG_onError",e.getMessage());
				}
			};
			client.connect();
		}catch(Exception e){
			Log.d("TAG_ex",e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This Handler is created as a field, so it binds to the Looper of the thread that constructs
	 * the fragment; every case below runs there and may touch views.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 0://接收到了message
					if(msg.arg1 != requestSeq){
						break;
					}
					// Each accepted reply gets a fresh adapter over its own list, replacing what
					// the list view showed.
					ArrayList<Market> markets = (ArrayList<Market>) msg.obj;
					progress_market.setVisibility(View.GONE);
					adapter_Market = new adapter_market(markets, getActivity());
					refreshLv.setAdapter(adapter_Market);
					break;
				case 33:
					refreshLv.onRefreshComplete();
					break;
				case 1://进行刷新
					progress_market.setVisibility(View.GONE);
					// The first update creates the adapter over markets1. Later ones change
					// markets1 in place and notify the current adapter.
					if(markets1.size() == 0){
						Market marketTest = (Market) msg.obj;
						markets1.add(marketTest);
						adapter_Market = new adapter_market(markets1, getActivity());
						refreshLv.setAdapter(adapter_Market);
					}else {
						Market marketTest = (Market) msg.obj;
						updataList(marketTest);
						adapter_Market.notifyDataSetChanged();
					}
					break;
				case -1:
					market_pro_pro.setVisibility(View.GONE);
					market_pro_ex.setVisibility(View.VISIBLE);
					break;
			}
		}
	};
	/**
	 * Merges one update by name with a linear scan. The first entry with an equal name takes the
	 * new volume, price and last close, and keeps its symbol; if none matches, the update is
	 * appended. For example, with [A, B], an update for B changes B in place, while an update for
	 * C gives [A, B, C].
	 */
	public void updataList(Market markets){
		Market temp = null;
		boolean isNew = true;
		for(int i = 0;i<markets1.size();i++){
			temp = markets1.get(i);
			if(temp.getName().equals(markets.getName())){
				markets1.get(i).setVolume(markets.getVolume());
				markets1.get(i).setNewPrice(markets.getNewPrice());
				markets1.get(i).setLastClose(markets.getLastClose());
				isNew = false;
				break;
			}
		}
		if(isNew){
			markets1.add(markets);
		}
		
	}
}
