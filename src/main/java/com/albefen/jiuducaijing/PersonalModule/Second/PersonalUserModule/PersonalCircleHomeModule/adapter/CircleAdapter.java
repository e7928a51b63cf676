/*
 * Feeds a RecyclerView with one row per CirclePage, loading the row picture and the avatar with
 * Picasso and offering deletion of each row. onCreateViewHolder inflates item_gridview_circle into
 * a ViewHolder that ButterKnife binds. onBindViewHolder fills that holder from the list and
 * attaches a delete handler: it confirms in a dialog, calls the delete endpoint and, on success,
 * removes the row and posts RefreshCircle on EventBus. The adapter keeps the very list object its
 * caller passes, so changes the caller makes to that list appear here once the matching notify
 * call is made.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<CirclePage> circlePages;
    private View headerView;
    OnItemClickListener itemClickListener;
    /**
     * Shared with the rows: each ViewHolder constructor replaces it with a new LoadingDialog, and
     * the token refresh in deleteCircle receives whichever one was created last.
     */
    public LoadingDialog loadingDialog;
    /**
     * Screen size in pixels, read once at construction; screenWidth fixes the size of the row
     * picture.
     */
    int screenWidth;
    int screenHeight;

    /**
     * context is cast to Activity in deleteCircle's token-refresh branch, so it must be an
     * Activity for that path to work.
     */
    public CircleAdapter(ArrayList<CirclePage> circlePages, Context context) {
        this.circlePages = circlePages;
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    /**
     * Only swaps the reference and sends no change notification, so the caller must notify, as
     * CircleFragment.appendCircles does with notifyItemRangeInserted.
     */
    public void setCirclePages(ArrayList<CirclePage> circlePages) {
        this.circlePages = circlePages;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, so circlePages must be non-null whenever the
        // RecyclerView asks.
        return circlePages.size();
    }

    @Override
    public void onBindViewHolder(CircleAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public CircleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType
    ) {
        return createItemHolder(parent, itemType);
    }

    /**
     * Every row uses the same layout and itemType is not read. A holder keeps the listener set at
     * the moment it is created, so setOnItemClickListener must run before rows are created for
     * those rows to report clicks.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int itemType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_gridview_circle, parent, false);
        return new ViewHolder(layout, itemClickListener);
    }

    /**
     * Any exception while binding, such as a position outside the list, is printed and swallowed,
     * and the recycled row keeps whatever it showed before.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        try {
            final CirclePage circlePage = circlePages.get(position);
            if (circlePage != null) {
                holder.title.setText(circlePage.getContent());
                // tvExamin is shown only when getShenhe() is exactly "0"; any other value, null
                // included, hides it.
                if ("0".equals(circlePages.get(position).getShenhe())) {
                    holder.tvExamin.setVisibility(View.VISIBLE);
                } else {
                    holder.tvExamin.setVisibility(View.GONE);
                }
                if (position == 0) {
                    holder.tvDivide.setVisibility(View.VISIBLE);
                }
                if (circlePage.getImgurl() != null && !"".equals(circlePage.getImgurl())) {
                    // The picture is scaled and cropped to a 16:9 box as wide as the screen. A
                    // 1080 px wide screen gives 1080 x 607, since 9720 / 16 is truncated. RGB_565
                    // stores two bytes per pixel instead of four.
                    Picasso.with(context).load(circlePage.getImgurl()).config(Bitmap.Config.RGB_565).resize(screenWidth, (screenWidth * 9) / 16).centerCrop().into(holder.circleImg);
                } else {
                    // Cancelling matters for recycled holders: a load started for an earlier item
                    // could finish later and put its picture into this row.
                    Picasso.with(context).cancelRequest(holder.circleImg);
                    holder.circleImg.setImageDrawable(null);
                }
                holder.circleTime.setText(circlePage.getStart());
                holder.circleName.setText(circlePage.getUsername());
                holder.tvDianZan.setText(circlePage.getFcnagreennum() + " 赞");
                if (circlePage.getHeadimage() != null && !"".equals(circlePage.getHeadimage())) {
                    // The avatar is decoded as a square of 40 dp, converted to pixels by
                    // ScreenUtils.dpToPx. default_avatar stands in while the image loads and after
                    // a failed load.
                    Picasso.with(context).load(circlePage.getHeadimage())
                            .config(Bitmap.Config.RGB_565)
                            .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 40.0F))
                            .placeholder(R.mipmap.default_avatar)
                            .error(R.mipmap.default_avatar)
                            .centerCrop().into(holder.circlePhoto);
                } else {
                    Picasso.with(context).cancelRequest(holder.circlePhoto);
                    holder.circlePhoto.setImageResource(R.mipmap.default_avatar);
                }
                // This replaces the listener the ViewHolder constructor put on ivDelete, so once a
                // row is bound, a tap on the icon opens the confirmation dialog instead of
                // reaching OnItemClickListener. The position captured here is the one this row was
                // bound at.
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCircle(position);
                    }
                });
                LogUtils.logDebug("msgs", "\n" + circlePage.getFcnagreennum() + "\n" + circlePage.getContent() + "\n" + circlePage.getImgurl() + "\n" + circlePage.getStart() + "\n" + circlePage.getTitleid() + "\n" + circlePage.getType() + "\n" + circlePage.getUsername());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks for confirmation, then deletes the item on the server and removes it from the list.
    private void deleteCircle(final int position) {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context).create().setTitle("消息提示")
                .setMessage("圈子删除后不能恢复，确定要删除吗？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title id and type are read from circlePages when the user confirms,
                        // using the position from the last bind; the access token is
                        // AppApplication.cachedName.
                        OkHttpUtils.get().url("https://api.finance-app.example/Api/Tpersonal/deleteCircle")
                                .addParams("accesstoken", AppApplication.cachedName)
                                .addParams("id", circlePages.get(position).getTitleid())
                                .addParams("type", circlePages.get(position).getType())
                                .addParams("versionCode", "2.2.4")
                                .addParams("apptype", "2")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.show(context, "请求失败，请稍后再试。");
                                        LogUtils.logDebug("请求失败，请稍后再试", "请求失败，请稍后再试");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String code = jsonObject.getString("code");
                                            // Success needs both code "200" and msg "success".
                                            // After the removal, every row is rebound so each
                                            // remaining delete listener captures its shifted
                                            // position. For example, deleting position 2 of 5
                                            // leaves 4 rows, and the former row 3 is rebound as
                                            // position 2. RefreshCircle then makes
                                            // CircleFragment.getCircle reload the list.
                                            if ("200".equals(code) && "success".equals(jsonObject.getString("msg"))) {
                                                circlePages.remove(position);
                                                CircleAdapter.this.notifyItemRemoved(position);
                                                CircleAdapter.this.notifyItemRangeChanged(0, circlePages.size());
                                                EventBus.getDefault().post(new RefreshCircle());
                                            } else if ("404".equals(code)) {
                                                // Code "404" asks AccessTokenRequester for a new
                                                // token; the delete itself is not sent again.
                                                new AccessTokenRequester().request((Activity) context, "http://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
                                            } else if (!"4000".equals(code)) {
                                                String message = jsonObject.getString("msg");
                                                ToastUtils.show(context, "" + message);
                                                LogUtils.logDebug("The_message", message + "||" + code);
                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialogBuilder.show();
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills its fields through
     * CircleAdapter$ViewHolder_ViewBinding, which is why they are package-visible rather than
     * private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.circle_photo)
        RoundViews circlePhoto;
        @BindView(R.id.circle_name)
        TextView circleName;
        @BindView(R.id.circle_img)
        ImageView circleImg;
        @BindView(R.id.circle_time)
        TextView circleTime;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_DianZan)
        TextView tvDianZan;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_examine_state)
        TextView tvExamin;
        @BindView(R.id.tv_divide)
        TextView tvDivide;

        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            // Each new holder replaces the adapter's loadingDialog, so the adapter keeps only the
            // dialog of the most recently created holder.
            loadingDialog = new LoadingDialog(context);
            itemView.setOnClickListener(this);
            // This listener on ivDelete lasts only until bindItem sets its own delete listener.
            ivDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition is negative (NO_POSITION) once the holder has been removed or
                // while its position is unknown after a change, so such taps are dropped.
                int position = getAdapterPosition();
                if (position >= 0) {
                    listener.onItemClick(v, position);
                }
            }
        }

    }

    /**
     * CircleFragment implements this to open the detail page of the tapped row; position is the
     * adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
