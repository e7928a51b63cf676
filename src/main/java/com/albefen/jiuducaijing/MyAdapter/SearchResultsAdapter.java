/*
 * Feeds a RecyclerView with search results in up to three sections, hosts, opinions and videos,
 * each shown as a header row followed by its items and left out entirely when its list is empty.
 * getItemCount and getItemViewType derive the flat row layout from the three list sizes;
 * onCreateViewHolder builds a holder for the type, and onBindViewHolder maps the flat position
 * back to an index in the right list and fills the row, loading pictures with Picasso. Header
 * binds set flags that later item binds use for that mapping, so a header must be bound before the
 * items after it. Item holders report clicks with the flat position.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.SearchHostBean;
import com.albefen.jiuducaijing.Bean.SearchOpinionBean;
import com.albefen.jiuducaijing.Bean.SearchVideoBean;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 搜索结果适配器
 */

public class SearchResultsAdapter extends RecyclerView.Adapter {
    /**
     * Row view types returned by getItemViewType and switched on by buildViewHolder and
     * onBindViewHolder; all six are distinct and none is 0, the value the fallback at the end of
     * getItemViewType returns.
     */
    private static final int TYPE_HOST = 2;//达人
    private static final int TYPE_OPINION = 3;//观点
    private static final int TYPE_VIDEO = 5;//视频
    private static final int TYPE_HOST_TITLE = 1;//达人 分类标题头
    private static final int TYPE_OPINION_TITLE = 4;//观点 分类标题头
    private static final int TYPE_VIDEO_TITLE = 6;//视频 分类标题头
    /**
     * Each flag turns true when its header row is bound and nothing in this class sets it back;
     * onBindViewHolder reads hasHostTitle and hasOpinionTitle to work out how many rows sit above
     * an opinion or video item.
     */
    boolean hasHostTitle = false;
    boolean hasOpinionTitle = false;
    boolean hasVideoTitle = false;
    /**
     * Stored as passed; getItemCount and getItemViewType call size() on all three on every layout
     * pass, so none may be null, and an empty list stands for a missing section.
     */
    private ArrayList<SearchHostBean> hostList;
    private ArrayList<SearchOpinionBean> opinionList;
    private ArrayList<SearchVideoBean> videoList;
    private Context context;
    /**
     * Handed to each item holder when it is created, so set it before the RecyclerView builds
     * holders; holders made earlier keep the value they got, possibly null.
     */
    OnItemClickListener listener;

    public SearchResultsAdapter(Context context, ArrayList<SearchHostBean> hostList, ArrayList<SearchOpinionBean> opinionList, ArrayList<SearchVideoBean> videoList) {
        this.hostList = hostList;
        this.opinionList = opinionList;
        this.videoList = videoList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        holder = buildViewHolder(parent, viewType);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the branch by the holder's view type, then turns the flat position into an index in
     * the matching list by subtracting every row above it. All work sits in a try block, so an
     * index or null error is only printed and the row keeps whatever a recycled holder last
     * showed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Object tag = new Object();
            switch (holder.getItemViewType()) {
                case TYPE_HOST_TITLE:
                    // Recorded for the opinion and video branches below; it only affects rows
                    // bound after this header.
                    hasHostTitle = true;
                    ViewHolder_Host_Title holder_host_title = (ViewHolder_Host_Title) holder;
                    holder_host_title.tvRelated.setText("相关人物");
                    break;
                case TYPE_HOST:
                    // The host header sits at position 0, so host i is at position i+1; for
                    // example position 1 reads hostList.get(0).
                    SearchHostBean bean = hostList.get(position - 1);
                    //head
                    if (bean.getHeadimage() != null && !"".equals(bean.getHeadimage())) {
                        String str = bean.getHeadimage();
                        // Decodes at RGB_565, two bytes per pixel, and skips both reading and
                        // writing Picasso's memory cache, so each bind fetches again from disk
                        // cache or network; resizes to ScreenUtils.dpToPx(context, 48) on both
                        // sides, shows default_avatar while loading and morentx on failure.
                        Picasso.with(context)
                                .load(str)
                                .config(Bitmap.Config.RGB_565)
                                .tag(tag)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .resize(ScreenUtils.dpToPx(context, 48.0F), ScreenUtils.dpToPx(context, 48.0F))
                                .error(R.mipmap.morentx).placeholder(R.mipmap.default_avatar)
                                .into(((ViewHolder_Host) holder).ivHostImage);
                    } else {
                        // Cancelling first stops a load still pending for this recycled holder's
                        // previous item from later replacing the default avatar.
                        Picasso.with(context).cancelRequest(((ViewHolder_Host) holder).ivHostImage);
                        ((ViewHolder_Host) holder).ivHostImage.setImageResource(R.mipmap.default_avatar);
                    }
                    //title
                    ((ViewHolder_Host) holder).tvHostName.setText(bean.getNickname());
                    break;
                case TYPE_OPINION_TITLE:
                    // Read by the video branch; like hasHostTitle it matters only for rows bound
                    // after this header.
                    hasOpinionTitle = true;
                    ViewHolder_Opinion_Title holder_opinion_title = (ViewHolder_Opinion_Title) holder;
                    holder_opinion_title.tvRelated.setText("相关观点");
                    break;
                case TYPE_OPINION:
                    SearchOpinionBean opinionBean;
                    if (hasHostTitle) {
                        // With a host section, the rows above opinion j are the host header, every
                        // host and the opinion header. Example: 2 hosts put the opinion header at
                        // 3, so position 4 gives 4-1-2-1 = index 0.
                        opinionBean = opinionList.get(position - 1 - hostList.size() - 1);
                    } else {// no host section
                        // Without hosts the opinion header is at 0, so position 1 maps to index 0.
                        opinionBean = opinionList.get(position - 1);
                    }
                    if (opinionBean.getFcnimgurl() != null && !"".equals(opinionBean.getFcnimgurl())) {
                        // a recycled holder may have had its image hidden
                        ((ViewHolder_Opinion) holder).ivSearchOpinion.setVisibility(View.VISIBLE);
                        // Same load settings as the avatar, but resized to the dpToPx values for
                        // 140 by 80, with placeholder shown on error and nothing shown while
                        // loading.
                        Picasso.with(context)
                                .load(opinionBean.getFcnimgurl())
                                .tag(tag)
                                .config(Bitmap.Config.RGB_565)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .resize(ScreenUtils.dpToPx(context, 140.0F), ScreenUtils.dpToPx(context, 80.0F)).error(R.mipmap.placeholder)
                                .into(((ViewHolder_Opinion) holder).ivSearchOpinion);
                    } else {
                        ((ViewHolder_Opinion) holder).ivSearchOpinion.setVisibility(View.GONE);
                    }
                    ((ViewHolder_Opinion) holder).tvOpinionTitle.setText(opinionBean.getFcnmesgtitle());
                    ((ViewHolder_Opinion) holder).tvOpinionSource.setText(opinionBean.getNickname());
                    ((ViewHolder_Opinion) holder).tvOpinionCreateTime.setText(opinionBean.getCreatetime());
                    break;
                case TYPE_VIDEO_TITLE:
                    hasVideoTitle = true;
                    ViewHolder_Video_Title holder_video_title = (ViewHolder_Video_Title) holder;
                    holder_video_title.tvRelated.setText("相关视频");
                    break;
                case TYPE_VIDEO:
                    SearchVideoBean videoBean = null;
                    // Subtracts one header plus all items for each earlier section present.
                    // Example: 2 hosts and 3 opinions put the video header at 7, so position 8
                    // gives 8-1-2-1-3-1 = index 0.
                    if (hasHostTitle && hasOpinionTitle) {
                        videoBean = videoList.get(position - 1 - hostList.size() - 1 - opinionList.size() - 1);
                    } else if (hasHostTitle && !hasOpinionTitle) {
                        // Hosts but no opinions: 2 hosts put the video header at 3, so position 4
                        // maps to index 0.
                        videoBean = videoList.get(position - 1 - hostList.size() - 1);
                    } else if (!hasHostTitle && hasOpinionTitle) {
                        LogUtils.logDebug("搜索适配位置", position + "");
                        // Opinions but no hosts: 3 opinions put the video header at 4, so position
                        // 5 gives 5-1-3-1 = index 0.
                        videoBean = videoList.get(position - 1 - opinionList.size() - 1);
                    } else if (!hasHostTitle && !hasOpinionTitle) {
                        // Only videos: the header is at 0 and video i is at position i+1.
                        videoBean = videoList.get(position - 1);
                    }
                    if (videoBean.getThumb() != null && !"".equals(videoBean.getThumb())) {
                        // a recycled holder may have had its image hidden
                        ((ViewHolder_Video) holder).ivSearchVideo.setVisibility(View.VISIBLE);
                        // Loaded with the same settings as the opinion picture; an empty or null
                        // thumb hides the image instead.
                        Picasso.with(context)
                                .load(videoBean.getThumb())
                                .tag(tag)
                                .config(Bitmap.Config.RGB_565)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .resize(ScreenUtils.dpToPx(context, 140.0F), ScreenUtils.dpToPx(context, 80.0F)).error(R.mipmap.placeholder)
                                .into(((ViewHolder_Video) holder).ivSearchVideo);
                    } else {
                        ((ViewHolder_Video) holder).ivSearchVideo.setVisibility(View.GONE);
                    }
                    ((ViewHolder_Video) holder).tvVideoTitle.setText(videoBean.getTitle());
                    ((ViewHolder_Video) holder).tvVideoSource.setText(videoBean.getKeywords());
                    ((ViewHolder_Video) holder).tvVideoClickCount.setText(videoBean.getClickcount());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds its items plus one header row, and an empty list adds nothing.
        // Example: 2 hosts, 3 opinions and no videos give 3 + 4 + 0 = 7 rows.
        int hostCount = hostList.size() != 0 ? hostList.size() + 1 : 0;
        int opinionCount = opinionList.size() != 0 ? opinionList.size() + 1 : 0;
        int videoCount = videoList.size() != 0 ? videoList.size() + 1 : 0;
        return hostCount + opinionCount + videoCount;
    }

    /**
     * Inflates all four row layouts against parent for layout params without attaching them, then
     * wraps only the one that matches viewType; the three header types share item_search_related.
     * Item holders receive the listener current at this moment.
     */
    private RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View viewTitle = LayoutInflater.from(context).inflate(R.layout.item_search_related, parent, false);
        View viewHost = LayoutInflater.from(context).inflate(R.layout.item_search_host, parent, false);
        View viewColumn = LayoutInflater.from(context).inflate(R.layout.item_search_opinion, parent, false);
        View viewVideo = LayoutInflater.from(context).inflate(R.layout.item_search_video, parent, false);
        // No case handles values other than the six constants, so for them holder stays null.
        switch (viewType) {
            case TYPE_HOST_TITLE:
                holder = new ViewHolder_Host_Title(viewTitle);
                break;
            case TYPE_HOST:
                holder = new ViewHolder_Host(viewHost, listener);
                break;
            case TYPE_OPINION_TITLE:
                holder = new ViewHolder_Opinion_Title(viewTitle);
                break;
            case TYPE_OPINION:
                holder = new ViewHolder_Opinion(viewColumn, listener);
                break;
            case TYPE_VIDEO_TITLE:
                holder = new ViewHolder_Video_Title(viewTitle);
                break;
            case TYPE_VIDEO:
                holder = new ViewHolder_Video(viewVideo, listener);
                break;
        }
        LogUtils.logDebug("搜索适配器holder", holder + "----" + viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Holds TYPE_HOST_TITLE for the position-0 returns below until the fallback overwrites it.
        int type = TYPE_HOST_TITLE;
        if (hostList.size() != 0 && opinionList.size() != 0 && videoList.size() != 0) {
            if (position == 0) { // host title position
                LogUtils.logDebug("搜索适配器222", position + "");
                return type;
            } else if (position > 0 && position <= hostList.size()) {
                LogUtils.logDebug("搜索适配器222", position + "");
                return TYPE_HOST;
            } else if (position == hostList.size() + 1) {// opinion title position
                return TYPE_OPINION_TITLE;
            } else if (position > (hostList.size() + 1) && position <= (hostList.size() + opinionList.size()) + 1) {
                LogUtils.logDebug("搜索适配器222", position + "");
                return TYPE_OPINION;
            } else if (position == hostList.size() + 1 + opinionList.size() + 1) {
                LogUtils.logDebug("搜索适配器222", position + "");
                return TYPE_VIDEO_TITLE;
            } else if (position > (hostList.size() + opinionList.size() + 1) + 1 && position <= (hostList.size() + 1 + opinionList.size() + 1) + videoList.size()) {
                LogUtils.logDebug("搜索适配器222", position + "");
                return TYPE_VIDEO;
            }
        }

        // Hosts and opinions only: the same boundaries as above without the video rows.
        if (hostList.size() != 0 && opinionList.size() != 0 && videoList.size() == 0) {
            if (position == 0) {
                return type;
            } else if (position > 0 && position <= hostList.size()) {
                return TYPE_HOST;
            } else if (position == hostList.size() + 1) {// opinion title position
                return TYPE_OPINION_TITLE;
            } else if (position > (hostList.size() + 1) && position <= (hostList.size() + opinionList.size()) + 1) {
                return TYPE_OPINION;
            }

        }
        if (hostList.size() != 0 && opinionList.size() == 0 && videoList.size() == 0) {
            if (position == 0) {
                return type;
            } else if (position > 0 && position <= hostList.size()) {
                return TYPE_HOST;
            }
        }
        // Hosts and videos only: the video header takes the slot right after the last host.
        if (hostList.size() != 0 && opinionList.size() == 0 && videoList.size() != 0) {
            if (position == 0) {
                return type;
            } else if (position > 0 && position <= hostList.size()) {
                return TYPE_HOST;
            } else if (position == hostList.size() + 1) {// video title position
                return TYPE_VIDEO_TITLE;
            } else if (position > (hostList.size() + 1) && position <= (hostList.size() + videoList.size()) + 1) {
                return TYPE_VIDEO;
            }
        }
        // Only videos: the header is at 0 and videos fill 1 through videoList.size().
        if (hostList.size() == 0 && opinionList.size() == 0 && videoList.size() != 0) {
            if (position == 0) {// video title position
                return TYPE_VIDEO_TITLE;
            } else if (position > 0 && position <= videoList.size()) {
                return TYPE_VIDEO;
            }
        }
        // All lists empty makes getItemCount 0, so RecyclerView asks for no position in this case.
        if (hostList.size() == 0 && opinionList.size() == 0 && videoList.size() == 0) {
            // 不做显示处理
        }
        // Opinions and videos without hosts: every boundary moves down by the missing host header
        // and host items.
        if (hostList.size() == 0 && opinionList.size() != 0 && videoList.size() != 0) {
            if (position == 0) {// opinion title position
                return TYPE_OPINION_TITLE;
            } else if (position > 0 && position <= opinionList.size()) {
                return TYPE_OPINION;
            } else if (position == opinionList.size() + 1) {
                return TYPE_VIDEO_TITLE;
            } else if (position > (opinionList.size() + 1) && position <= opinionList.size() + 1 + videoList.size()) {
                return TYPE_VIDEO;
            }
        }
        if (hostList.size() == 0 && opinionList.size() != 0 && videoList.size() == 0) {
            if (position == 0) {// opinion title position
                return TYPE_OPINION_TITLE;
            } else if (position > 0 && position <= opinionList.size()) {
                return TYPE_OPINION;
            }
        }
        // Reached only for a position outside every range for the current sizes;
        // super.getItemViewType returns 0, which matches no row type.
        LogUtils.logDebug("搜索适配器111", position + "");
        type = super.getItemViewType(position);
        return type;
    }

    /**
     * The position passed is the flat adapter position, header rows included, not an index into
     * any list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Header rows carry only a label and get no click listener.
     */
    public class ViewHolder_Host_Title extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_related)
        TextView tvRelated;
        public ViewHolder_Host_Title(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolder_Host extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_host_image)
        RoundViews ivHostImage;
        @BindView(R.id.tv_host_name)
        TextView tvHostName;
        private OnItemClickListener listener;

        public ViewHolder_Host(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            // Binding here fills ivHostImage and tvHostName before onBindViewHolder can use them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is null when none was set before this holder was built; clicks then do
            // nothing.
            if (listener != null) {
                // getLayoutPosition counts header rows, so the first host reports 1; the listener
                // must subtract headers to reach a list index.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public class ViewHolder_Opinion_Title extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_related)
        TextView tvRelated;
        public ViewHolder_Opinion_Title(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opinion item holder with the same binding and click scheme as the host holder.
     */
    public class ViewHolder_Opinion extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_search_opinion)
        ImageView ivSearchOpinion;
        @BindView(R.id.tv_opinion_title)
        TextView tvOpinionTitle;
        @BindView(R.id.tv_opinion_source)
        TextView tvOpinionSource;
        @BindView(R.id.tv_opinion_createTime)
        TextView tvOpinionCreateTime;
        @BindView(R.id.item_opinion_layout)
        LinearLayout itemOpinionLayout;
        private OnItemClickListener listener;

        public ViewHolder_Opinion(View v, OnItemClickListener listener) {
            super(v);
            this.listener = listener;
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // With 2 hosts, the first opinion reports position 4, since the host header, both
                // hosts and the opinion header come first.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public class ViewHolder_Video_Title extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_related)
        TextView tvRelated;
        public ViewHolder_Video_Title(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Video item holder with the same binding and click scheme as the host holder.
     */
    public class ViewHolder_Video extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_search_video)
        ImageView ivSearchVideo;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_source)
        TextView tvVideoSource;
        @BindView(R.id.tv_video_clickCount)
        TextView tvVideoClickCount;
        @BindView(R.id.item_video_layout)
        LinearLayout itemVideoLayout;
        private OnItemClickListener listener;

        public ViewHolder_Video(View v, OnItemClickListener listener) {
            super(v);
            this.listener = listener;
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // With 2 hosts and 3 opinions, the first video reports position 8.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
