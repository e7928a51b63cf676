/*
 * Shows answers in a RecyclerView, one row per AnswerItem with its title, a follow count, a follow
 * toggle and a reply icon that opens IssueActivity. Tapping the toggle sends a request on a pool
 * thread. The reply code becomes a Message for the adapter's Handler, which updates the row's
 * label and count and records the outcome per item in followStates and followCounts. bindItem
 * reads those maps back, so a row rebound after scrolling keeps the last known state instead of
 * the values the item carried.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Bean.AnswerItem;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AnswerAdapter extends RecyclerView.Adapter {
    /**
     * The constructor copies the given list into this one, while setItems swaps in the caller's
     * own list; neither notifies the RecyclerView.
     */
    private ArrayList<AnswerItem> items = new ArrayList<AnswerItem>();
    AnswerItemClickListener itemClickListener;
    Context context;

    public AnswerAdapter(ArrayList<AnswerItem> items , Context context){
        this.items.addAll(items);
        this.context =context;
    }

    public void setItems(ArrayList<AnswerItem> items) {
        this.items = items;
    }

    public void setItemClickListener(AnswerItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public AnswerAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false),
                itemClickListener);
    }


    /**
     * Shared by all rows, not per item: the last follow outcome (1 or 2) from any row, set by the
     * Handler and read in bindItem; it is 0 until the first reply.
     */
    int attentionState;

    /** Follow state (1 = followed, 2 = unfollowed) and count from the last reply for each item. */
    private final Map<AnswerItem, Integer> followStates = new IdentityHashMap<AnswerItem, Integer>();
    /**
     * Both maps compare keys by identity, so state sticks to the exact item objects; items in a
     * list passed to setItems match only if they are the same instances.
     */
    private final Map<AnswerItem, String> followCounts = new IdentityHashMap<AnswerItem, String>();

    /**
     * Stores the state and the count text now shown for the item the holder displays when the
     * reply is handled, found through its current adapter position. A position of -1, which
     * RecyclerView gives when the holder has no adapter position, or one outside the list stores
     * nothing.
     */
    private void rememberState(ViewHolder holder, int state) {
        int pos = holder.getAdapterPosition();
        if (pos >= 0 && pos < items.size()) {
            followStates.put(items.get(pos), state);
            followCounts.put(items.get(pos), holder.attentions.getText().toString());
        }
    }

    /**
     * Fills a row in two layers: first the item's own follow_num and totals, then any count and
     * state saved by rememberState, which win. The listeners are set again on each bind so they
     * capture this item and holder.
     */
    public void bindItem(final ViewHolder holder, int position) {
        final AnswerItem item = items.get(position);

        LogUtils.logDebug("取消关注",item.getTotals());
        holder.answerText.setText(item.getFcnmesgtitle());

        holder.attentions.setText(item.getFollow_num());
        // A saved count replaces follow_num. Example: an item loaded with "12" that the user then
        // followed shows the "13" saved by the handler.
        if (followCounts.containsKey(item)) {
            holder.attentions.setText(followCounts.get(item));
        }

        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the cached accesstoken, type 15 and the item's pro_id; the
                // reply's code decides whether the row shows followed or unfollowed.
                String url = StartMainActivity.baseUrl + "Api/Appfinac/finac_focus"+"?accesstoken="+ AppApplication.cachedName+"&type=15&pro_id="+ item.getPro_id();
                requestAttention(url,holder);
            }
        });

        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(context, IssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",item.getA_url());
                bundle.putString("title", "评论");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        // A label set here survives only when totals is non-null and is neither "0" nor "1", and no
        // follow reply was recorded for the item. The
        // block below sets the label in every other case.
        if (attentionState==1){
            holder.attention.setText("取消关注");
        }else if (attentionState==2){
            holder.attention.setText("问题关注");
        }

        if (item.getTotals()!=null){
            if ("0".equals(item.getTotals())){
                holder.attention.setText("关注问题");
            }else if ("1".equals(item.getTotals())){
                holder.attention.setText("取消关注");
            }
        }else {
            holder.attention.setText("关注问题");
        }
        // A saved state overrides both blocks above: 1 shows the unfollow label, and any other
        // saved value shows the follow label.
        if (followStates.containsKey(item)) {
            holder.attention.setText(followStates.get(item) == 1 ? "取消关注" : "关注问题");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields in the constructor, so
     * they are null before it runs. A tap anywhere on the row passes the holder's adapter
     * position, -1 while it has none, to the listener given at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.answer_text)
        TextView answerText;
        @BindView(R.id.attentions)
        TextView attention;
        @BindView(R.id.attention)
        TextView attentions;
        @BindView(R.id.reply)
        ImageView reply;

        private AnswerAdapter.AnswerItemClickListener listener;

        public ViewHolder(View itemView, AnswerAdapter.AnswerItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public static interface AnswerItemClickListener {

        void onItemClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem( (ViewHolder) holder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,  viewType);
    }

    /**
     * Created with no Looper argument, so handleMessage runs on the thread that built the adapter;
     * requestAttention relies on this to touch views from the network reply. what 1 means
     * followed, 2 means unfollowed, and msg.obj is the tapped holder.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    ViewHolder holder  = (ViewHolder)msg.obj;
                    holder.attention.setText("取消关注");
                    // Adds one to the count text, e.g. "12" becomes "13"; a text that is not a
                    // whole number makes parseInt throw NumberFormatException.
                    holder.attentions.setText((Integer.parseInt(holder.attentions.getText().toString())+1)+"");
                    attentionState = 1;
                    rememberState(holder, 1);
                    ToastUtils.show(context,"关注成功");
                    break;
                case 2 :
                    ViewHolder holder2  = (ViewHolder)msg.obj;
                    holder2.attention.setText("关注问题");
                    holder2.attentions.setText((Integer.parseInt(holder2.attentions.getText().toString())-1)+"");
                    attentionState =2;
                    rememberState(holder2, 2);
                    ToastUtils.show(context,"取消成功");
                    break;
            }
        }
    };

    /**
     * Runs the GET from the shared thread pool with a new OkHttpClient and enqueue, so the reply
     * arrives on an OkHttp thread and is forwarded to handler. Code "301" maps to what 1 and
     * "-301" to what 2. Any other code, a network failure or an unparseable body leaves the screen
     * unchanged.
     */
    public void requestAttention( final String url, final ViewHolder holder){
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                Request.Builder builder =  new Request.Builder();
                final Request request = builder.url(url).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment","请求失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String msgs = response.body().string();
                            JSONObject object = new JSONObject(msgs);
                            String code = object.getString("code");
                            LogUtils.logDebug("msgs",msgs);
                            if ("-301".equals(code) ){
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj =holder;
                                handler.sendMessage(msg);
                            }else if ("301".equals(code)){
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj =holder;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
    }
}
