/*
 * Shows a list of question items, each with a title, a follower count, a follow/unfollow button
 * and a reply icon, and toggles the follow state through a remote API. Binding a row attaches
 * listeners that either call requestFollow or open IssueActivity with a comment URL. requestFollow
 * sends a GET, and on a success code it posts a Message carrying the holder and its start position
 * to the adapter's Handler. The Handler then updates the row's label, the follower count and the
 * backing AnswerItem. Taps on the whole row go to an optional OnItemClickListener.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.adapter;

import android.app.Activity;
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
import com.albefen.jiuducaijing.Bean.AnswerItem;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {
    /**
     * Starts as a copy of the constructor's list, so later changes to the caller's list are not
     * seen until setItems swaps in a new reference.
     */
    private ArrayList<AnswerItem> items = new ArrayList<>();
    OnItemClickListener itemClickListener;
    Context context;

    /**
     * Reassigned by each new ViewHolder, so it holds the dialog made for the most recently created
     * row; requestFollow passes it to the token refresh.
     */
    public LoadingDialog dialog;

    public AnswerAdapter(ArrayList<AnswerItem> list, Context context){
        items.addAll(list);
        this.context = context;
    }

    /**
     * Replaces the backing list by reference without notifying the RecyclerView, so callers must
     * call a notify method themselves for the change to show.
     */
    public void setItems(ArrayList<AnswerItem> list){
        this.items = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer, parent,false),itemClickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            final AnswerItem item = items.get(position);

            if(item != null){

                LogUtils.logDebug("取消关注",position+"");

                holder.answerText.setText(item.getFcnmesgtitle());
                holder.attentions.setText(item.getFollow_num());

                // The follow URL carries the cached access token and the item's pro_id. The same
                // URL is sent whether the button reads follow or unfollow, and the response code
                // tells which of the two happened.
                holder.attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestFollow("http://api.newsfeed.example/Api/Appfinac/finac_focus?accesstoken=" + AppApplication.cachedName+"&type=15&pro_id=" +
                                item.getPro_id() +"&apptype=2&versionCode=2.2.4",holder);
                    }
                });

                holder.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, IssueActivity.class);
                        Bundle bundle = new Bundle();
                        // The token is appended with '&', so a_url must already carry its own
                        // query string for the result to be a well-formed URL.
                        bundle.putString("url", item.getA_url() + "&accesstoken="+ AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "评论");
                        bundle.putString("type","1");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // A total of "1" shows the unfollow label, and "0" or null shows the follow label.
                // Any other value leaves whatever label the recycled view last had.
                if(item.getTotals() != null){
                    if("0".equals(item.getTotals())){
                        holder.attention.setText("关注问题");
                    }else if("1".equals(item.getTotals())){
                        holder.attention.setText("取消关注");
                    }

                }else {
                    holder.attention.setText("关注问题");
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Built with the no-argument constructor, so it runs messages on the Looper of the thread that
     * creates the adapter. The network callback hands its results here, so view and list updates
     * happen on that thread.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ViewHolder holder = (ViewHolder)msg.obj;
            // Drops stale results. The holder may have been recycled for another row while the
            // request was in flight, so the update runs only if the holder is still at the
            // position captured when the request started. For example, a request sent from row 3
            // whose holder now shows row 7 is ignored.
            if(holder != null && msg.arg1 != RecyclerView.NO_POSITION && holder.getAdapterPosition() == msg.arg1){
                switch (msg.what){
                    // Follow succeeded: the shown count is read back from the TextView and
                    // incremented, so "12" becomes "13". That value and a total of "1" are written
                    // into the item, so a later rebind shows the same state.
                    case 1:
                        holder.attention.setText("取消关注");
                        holder.attentions.setText((Integer.parseInt(holder.attentions.getText().toString()) + 1) +"");
                        ToastUtils.show(context,"关注成功");
                        AnswerItem item = items.get(holder.getAdapterPosition());
                        item.setFollow_num("" + Integer.parseInt(holder.attentions.getText().toString()));
                        item.guan.setTotal("1");
                        items.set(holder.getAdapterPosition(),item);
                        break;
                    // Unfollow succeeded: the mirror of case 1. It decrements the shown count, for
                    // example from "13" to "12", and sets the item's total to "0".
                    case 2:
                        holder.attention.setText("关注问题");
                        holder.attentions.setText((Integer.parseInt(holder.attentions.getText().toString()) - 1) +"");
                        ToastUtils.show(context,"取消成功");
                        AnswerItem item1 = items.get(holder.getAdapterPosition());
                        item1.setFollow_num("" + Integer.parseInt(holder.attentions.getText().toString()));
                        item1.guan.setTotal("0");
                        items.set(holder.getAdapterPosition(),item1);
                        break;
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.answer_text)
        TextView answerText;
        @BindView(R.id.attentions)
        TextView attention;
        @BindView(R.id.attention)
        TextView attentions;
        @BindView(R.id.reply)
        ImageView reply;

        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Runs for each created holder and replaces the adapter-wide dialog. The holder can
            // reach the adapter's fields because ViewHolder is a non-static inner class.
            dialog = new LoadingDialog(context);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }



    }

    /**
     * The position is captured before the asynchronous call, so the handler can later tell whether
     * the holder still shows the same row.
     */
    public void requestFollow(String url, final ViewHolder viewHolder){

        final int position = viewHolder.getAdapterPosition();

        OkHttpUtils.get().url(url).build().execute(new StringCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(context,"请求失败，请稍后再试。");
                LogUtils.logDebug("请求失败，请稍后再试","请求失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    LogUtils.logDebug("msgs",response);

                    // "-301" means unfollowed and "301" means followed, and each is forwarded to
                    // the handler. "404" triggers a token refresh, "4000" is ignored, and any
                    // other code shows the server's msg text.
                    if ("-301".equals(code)) { //取消关注成功
                        Message message = new Message();
                        message.what = 2;
                        message.obj = viewHolder;
                        message.arg1 = position;
                        handler.sendMessage(message);

                    }else if ("301".equals(code)) { //点击关注成功
                        Message message = new Message();
                        message.what = 1;
                        message.obj = viewHolder;
                        message.arg1 = position;
                        handler.sendMessage(message);

                    }else if("404".equals(code)){  //请求失败，token无效

                        // The cast needs the adapter's context to be an Activity. Any other
                        // Context throws ClassCastException, which the surrounding catch prints.
                        new AccessTokenRequester().request((Activity)context,"http://api.newsfeed.example/Api/TAccount/accesstoken" +
                                "?versionCode=2.2.4&apptype=2", dialog);

                    }
                    else if (!"4000".equals(code)) {
                        String msg = jsonObject.getString("msg");

                        ToastUtils.show(context,msg + "");
                        LogUtils.logDebug("The_message",msg + "||" + code);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //单击回调的接口回调
    public static interface OnItemClickListener {
        /**
         * Receives the tapped row's view and its adapter position, which is
         * RecyclerView.NO_POSITION if the row was removed just before the tap.
         */
        void onItemClick(View view, int position);
    }

}
