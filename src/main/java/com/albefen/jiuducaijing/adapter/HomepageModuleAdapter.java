/*
 * Binds the homepage's list of modules: each module's item type picks one of the registered
 * layouts, and convert fills it by building a fresh nested adapter over the module's section data.
 * It then wires the nested taps to activities, web pages or RxBus events. The owner supplies data
 * through the base adapter's data methods, and convert runs each time a row is bound or rebound.
 * The live-show and recommended-video rows keep their nested adapters in fields, so
 * updateLiveShowData and updateLikeState act on whichever row of that type was bound last. Those
 * two methods only work after such a binding, and the live-row list field is also what the
 * auto-scroll timer scrolls. Likes are throttled by a flag that is set when a like event is posted
 * and cleared when updateLikeState reports the outcome.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.main.HYBigNewCoffeeActivity;
import com.albefen.jiuducaijing.activity.main.HYHotSearchActivity;
import com.albefen.jiuducaijing.activity.serach.HYFindMasterActiviy;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.HomepageBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.ItemBean;
import com.albefen.jiuducaijing.event.bean.LiveRoomEvent;
import com.albefen.jiuducaijing.fragment.main.attention.AttentionHelper;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.VideoHelper;
import com.albefen.jiuducaijing.widget.SmoothLinearLayoutManager;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows are typed by the bean's item type; the base class looks up the layout registered for that
 * number and hands the matching view type to convert through the holder.
 */
public class HomepageModuleAdapter extends BaseMultiItemQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean, BaseViewHolder> {

    /**
     * 区分布局的本质就是对不同的布局 加type
     */
    private boolean likeInProgress; // 点赞请求是否还在进行中
    /**
     * Nested adapter of the most recently bound live-show row (type 7); each bind replaces it, and
     * updateLiveShowData appends to it.
     */
    NewLiveShowAdapter liveShowAdapter;
    /**
     * Nested adapter of the most recently bound recommended-video row (type 11); updateLikeState
     * edits its items and views by position.
     */
    VideoAdapter likeVideoAdapter;

    private Context context;


    /**
     * Starts with no data, since the base adapter turns a null list into an empty one; rows arrive
     * later through the base class's data methods.
     */
    public HomepageModuleAdapter(Context context) {
        super(null);
        this.context = context;

        // Each type number maps to one layout. Types 7 to 11 share one layout, so convert must set
        // the header text, more button and inner list again for each of them.
        addItemType(1, R.layout.homep_askc);
        addItemType(3, R.layout.homep_hotsearch);//本周热搜
        addItemType(4, R.layout.homep_toptitle);//抬头
        addItemType(5, R.layout.homep_bigcoffee_old);//资深大咖
        addItemType(6, R.layout.homep_bigcoffee_new);//新晋大咖
        addItemType(7, R.layout.homep_liveshow);//直播中
        addItemType(8, R.layout.homep_liveshow);//快速问大咖
        addItemType(9, R.layout.homep_liveshow);//投资观点
        addItemType(11, R.layout.homep_liveshow);//推荐视频
        addItemType(10, R.layout.homep_liveshow);//VIP课程
        addItemType(2, R.layout.homep_fourn);//4个模块
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomepageBean.ResultBean.ModuleDataListBean item) {
        // The view type equals the registered type number, so the branches below line up one to
        // one with the addItemType calls.
        final int type = helper.getItemViewType();
        if (1 == type) {
            // The ask button's tap is routed to the outer adapter's item-child click listener,
            // which the owner of this adapter sets.
            helper.addOnClickListener(R.id.hp_iv_askc);
        } else if (3 == type) {////本周热搜
            // Every branch creates a new nested adapter on each bind, so a recycled row always
            // shows the current module's entries instead of the previous module's.
            BigCoffeeHotSearchAdapter bigCoffeeHeadLineAdapter = new BigCoffeeHotSearchAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView microBlogLineRV = (RecyclerView) helper.getView(R.id.big_coffee_hot_search);
            microBlogLineRV.setLayoutManager(linearLayoutManager);
            bigCoffeeHeadLineAdapter.bindToRecyclerView(microBlogLineRV);
            // The nested list holds the module's own section data list, so the click handler can
            // index item.getSectionData() with the nested position it receives.
            bigCoffeeHeadLineAdapter.setNewData(item.getSectionData());
            bigCoffeeHeadLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(mContext, HYHotSearchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getSectionData().get(i).getTitle());
                    bundle.putString("image", item.getSectionData().get(i).getImage());
                    // The hot search entry's sid travels to the search page under the key
                    // sourceId, next to its title and image.
                    bundle.putString("sourceId", item.getSectionData().get(i).getSid());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if (2 == type) {//四个模块
            FourNavAdapter fourNavAdapter = new FourNavAdapter();
            // Four navigation entries per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            RecyclerView microFourNavRV = (RecyclerView) helper.getView(R.id.rv_homep_fourn);
            microFourNavRV.setLayoutManager(gridLayoutManager);
            fourNavAdapter.bindToRecyclerView(microFourNavRV);
            microFourNavRV.setNestedScrollingEnabled(true);
            fourNavAdapter.setNewData(item.getSectionData());
            //四个模块事件
            fourNavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Entries of type 1 open an in-app web page; every other type treats the url
                    // field as an intent action name instead of an address.
                    if(item.getSectionData().get(i).getType()==1){
                        Intent intent = new Intent(mContext, HYWebActivity.class);
                        Bundle bundle = new Bundle();
                        // A URL that already has a query string is passed unchanged. Otherwise a
                        // query is appended with the user's token (empty when nobody is logged
                        // in), the device UUID, a fixed version code and appType=2. For example, a
                        // URL with no question mark becomes that URL followed by ?accesstoken= and
                        // the rest.
                        if (item.getSectionData().get(i).getUrl().indexOf("?")!=-1) {
                            bundle.putString("url", item.getSectionData().get(i).getUrl());
                        } else {
                            bundle.putString("url", item.getSectionData().get(i).getUrl()+"?accesstoken="+(UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())+"&sPhoneSystemUuid="+HYApplication.deviceUuid+"&versionCode=3.2.28&appType=2");
                        }
                        bundle.putString("title",
                                item.getSectionData().get(i).getTitle());
                        bundle.putBoolean("isShare", false);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else {
                        String className = item.getSectionData().get(i).getUrl();
                        // The action string builds an implicit intent; only the five action names
                        // matched below start an activity, and any other value does nothing on
                        // tap.
                        Intent intent = new Intent(className);
                        if (className.equals("HYMovableListActivity")) {
                            // Title and type extras are added only when present, so the target
                            // page must cope with either one missing.
                            if (item.getSectionData().get(i).getParams() !=  null) {
                                if (item.getSectionData().get(i).getParams().getTitle()!=null) {
                                    intent.putExtra("title",
                                            item.getSectionData().get(i).getParams().getTitle());
                                }
                                if (item.getSectionData().get(i).getParams().getType()!=null) {
                                    intent.putExtra("type", item.getSectionData().get(i).getParams().getType());
                                }
                            }
                            mContext.startActivity(intent);
                        } else if (className.equals("HYLiveHallActivity")) {
                            mContext.startActivity(intent);
                        } else if (className.equals("HyLiveActivity")) {
                            Bundle bundle = new Bundle();
                            // Without params the bundle stays empty and the live room is opened
                            // with no roomid extra.
                            if (item.getSectionData().get(i).getParams()!=null) {
                                bundle.putString("roomid", item.getSectionData().get(i).getParams().getRoomid());
                            }
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (className.equals("HYUserHomepageActivity")) {
                            //进入用户主页
                            Bundle bundle = new Bundle();
                            if (item.getSectionData().get(i).getParams() !=  null) {
                                // The user id is stored under the key useid, and isAnchor is
                                // always true for this entry.
                                bundle.putString("useid", item.getSectionData().get(i).getParams().getUserid());
                            }
                            bundle.putBoolean("isAnchor", true);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else if(className.equals("HYVideoActivity")){
                            mContext.startActivity(intent);
                        }
                    }

                }
            });
        }else if (4 == type) {
            //抬头
            VerticalMarqueeLayout<HomepageBean.ResultBean.ModuleDataListBean.sectionData> bullet =
                    (VerticalMarqueeLayout<HomepageBean.ResultBean.ModuleDataListBean.sectionData>) helper.getView(R.id.big_coffee_bulletin_vm);
            // The builder must be set before buildViews below, since building uses it to fill each
            // marquee line.
            bullet.setItemBuilder(bullet.new ItemBuilder() {
                @Override
                public void fillView(View v, HomepageBean.ResultBean.ModuleDataListBean.sectionData data) {
                    TextView title = (TextView) v.findViewById(R.id.big_coffee_headline_content);
                    CircleImageView header = (CircleImageView) v.findViewById(R.id.big_coffee_headline_header);

                    // A null entry leaves the line's views as they were, without new text or
                    // avatar.
                    if (data != null) {
                        title.setText(data.getCtitle());
                        if (!TextUtils.isEmpty(data.getImage())) {
                            // The avatar is decoded as RGB_565 and resized to a 70 dp square to
                            // keep the bitmap small; a failed load shows the default avatar.
                            Picasso.with(mContext).load(data.getImage()).config(Bitmap.Config.RGB_565).error(R.mipmap.default_avatar).resize(ScreenUtils.dpToPx(mContext,70f),ScreenUtils.dpToPx(mContext,70f)).into(header);
                            header.setVisibility(View.VISIBLE);
                        } else {
                            header.setVisibility(View.GONE);
                        }
                    }
                }
            });

            if(bullet != null) {
                // Scrolling is stopped before the data is replaced and the views rebuilt, then
                // restarted, so a rebind does not keep the old scroll running over views being
                // replaced.
                bullet.stopScroll();
                bullet.setData(item.getSectionData(),R.layout.big_coffee_headline).buildViews();
                bullet.startScroll();
            }

            bullet.setOnItemClickListener(new VerticalMarqueeLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The announcement type string picks the target: "1" a web viewpoint page, "2"
                    // video detail, "3" user homepage, "4" live room; any other value does
                    // nothing.
                    if (item.getSectionData().get(position).getAnnoceType().equals("1")) {

                        Intent intent = new Intent(mContext, HYViewWebActivity.class);
                        Bundle b = new Bundle();
                        // Parameters are joined with &, so the announcement URL is expected to
                        // carry its own query string already; the token is empty when logged out.
                        b.putString("url", item.getSectionData().get(position).getAnnoceUrl()
                                + "&accesstoken="
                                + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())
                                + "&appType=2&versionCode="
                                + "3.2.28");
                        b.putString("title", "观点");
                        b.putBoolean("isShare", true);
                        intent.putExtras(b);

                        mContext.startActivity(intent);
                    } else if (item.getSectionData().get(position).getAnnoceType().equals("2")) {
                        // Video announcements use the announcement's source id as the video id.
                        AttentionHelper.startVideoDetail(mContext,item.getSectionData().get(position).getAnnoceSourceId());

                    } else if (item.getSectionData().get(position).getAnnoceType().equals("3")) {
                        UserHomepageUtils.openUserHomepage(mContext,
                                item.getSectionData().get(position).getAnnoceSourceId(), true);
                    } else if (item.getSectionData().get(position).getAnnoceType().equals("4")){
                        // A live room opens only when a source id is present; an empty id leaves
                        // the tap without effect.
                        if(!TextUtils.isEmpty(item.getSectionData().get(position).getAnnoceSourceId())){
                            Intent intent = new Intent(mContext, HyLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("roomid", item.getSectionData().get(position).getAnnoceSourceId());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if(5 == type){
            //资深大咖
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            // Senior experts scroll horizontally in a single row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            HomepageCoffeeListAdapter mAdpter = new HomepageCoffeeListAdapter();
            RecyclerView microFourNavRV = (RecyclerView) helper.getView(R.id.big_coffee_old_rv);
            microFourNavRV.setLayoutManager(linearLayoutManager);
            mAdpter.bindToRecyclerView(microFourNavRV);
            microFourNavRV.setNestedScrollingEnabled(true);
            mAdpter.setNewData(item.getSectionData());
            //点击事件
            mAdpter.setOnItemClickListener((adapter, view, position) -> UserHomepageUtils.openUserHomepage(mContext,
                    item.getSectionData().get(position).getUserId(), true));

            helper.getView(R.id.ll_oldcoffee_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list page is shared with the new experts row; the type extra "7" versus
                    // "8" and the title tell it which list to show.
                    Intent intent = new Intent(mContext, HYBigNewCoffeeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "7");
                    bundle.putString("title", "资深大咖");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if (6 == type) {
            //新晋大咖
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // New experts use a different item adapter but the same horizontal layout, homepage
            // click and list page as the senior row.
            HomepageBigCoffeeAdapter mAdpter = new HomepageBigCoffeeAdapter();
            RecyclerView microFourNavRV = (RecyclerView) helper.getView(R.id.big_coffee_new_rv);
            microFourNavRV.setLayoutManager(linearLayoutManager);
            mAdpter.bindToRecyclerView(microFourNavRV);
            microFourNavRV.setNestedScrollingEnabled(true);
            mAdpter.setNewData(item.getSectionData());
            //点击事件
            mAdpter.setOnItemClickListener((adapter, view, position) -> UserHomepageUtils.openUserHomepage(mContext,
                    item.getSectionData().get(position).getUserId(), true));

            helper.getView(R.id.ll_bigcoffeenew_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HYBigNewCoffeeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "8");
                    bundle.putString("title", "新晋大咖");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if (7 == type) {
            helper.setVisible(R.id.ll_liveshow_more,true);
            helper.setText(R.id.tv_homep_livetext, item.getSectionName());
            // setGone shows the view when passed true, so a live list with fewer than 10 entries
            // hides the article link and one with 10 or more shows it; for example, 9 entries hide
            // it.
            if (item.getSectionData().size()<10) {
                helper.setGone(R.id.ll_teacp_article,false);
            }else {
                helper.setGone(R.id.ll_teacp_article,true);
            }
            // Kept in fields so updateLiveShowData and the auto-scroll timer can reach this row's
            // adapter and list after binding.
            liveShowAdapter = new NewLiveShowAdapter();
            liveShowRecycler = (RecyclerView) helper.getView(R.id.rv_homep_liveshow);
            // Two-column grid; fixed size lets the RecyclerView skip re-measuring itself when its
            // items change.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            liveShowRecycler.setLayoutManager(gridLayoutManager);
            liveShowRecycler.setHasFixedSize(true);

            liveShowAdapter.bindToRecyclerView(liveShowRecycler);
            liveShowAdapter.setNewData(item.getSectionData());
            helper.getView(R.id.ll_teacp_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts code 1229 with true; the item click below posts the same code with
                    // false, so subscribers tell the two apart by the boolean.
                    RxBus.getInstance().postWithCode(1229,true);
                }
            });
            liveShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // An entry whose rIsdelete is "1" does not open its room and instead posts
                    // code 1229 with false; a null flag counts as not deleted.
                    if (item.getSectionData().get(i).getrIsdelete()!=null && item.getSectionData().get(i).getrIsdelete().equals("1")) {
                        RxBus.getInstance().postWithCode(1229,false);
                    } else {
                        Intent intent = new Intent(mContext, HyLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", item.getSectionData().get(i).getRoomId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
            helper.getView(R.id.ll_liveshow_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxBus.getInstance().postWithCode(1225, true);
                }
            });

            liveShowRecycler.setNestedScrollingEnabled(false);
        } else if(8 == type){
            helper.setVisible(R.id.ll_liveshow_more,true);
            helper.setText(R.id.tv_homep_livetext, item.getSectionName());
            //非直播
            final QuestionAdapter liveShowListAdapter = new QuestionAdapter();
            // Questions scroll horizontally inside the shared layout.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView liveShowCRecycler = (RecyclerView) helper.getView(R.id.rv_homep_liveshow);
            liveShowCRecycler.setLayoutManager(linearLayoutManager);
            liveShowListAdapter.bindToRecyclerView(liveShowCRecycler);
            liveShowListAdapter.setNewData(item.getSectionData());
            liveShowCRecycler.setNestedScrollingEnabled(false);
            // The goto button id is also registered as a child click on the outer row, while the
            // nested adapter's listener below handles it for each question entry.
            helper.addOnClickListener(R.id.iv_hp_quGoto);
            liveShowListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both stay null unless the goto case fills them, so after the switch only
                    // that path starts an activity; taps on other child views start nothing.
                    Class className = null;
                    Bundle bundle = null;
                    switch (view.getId()) {
                        case R.id.iv_hp_quImage:
                            UserHomepageUtils.openUserHomepage(mContext,
                                    item.getSectionData().get(position).getUserId(), true);
                            return;
                        case R.id.iv_hp_quGoto:
                            // A user who is an anchor gets a toast pointing to the message center
                            // instead of a chat.
                            if (UserInfo.isAnchor()) {
                                ToastUtils.showToast("您已经是大咖，请前往消息中心回复您的用户！");
                                return;
                            }
                            // Teacher type "3" hands the room id and nickname to subscribers of
                            // code 1211 instead of opening a private chat.
                            if ("3".equals(item.getSectionData().get(position).getTeacherType())) {
                                RxBus.getInstance().postWithCode(1211,
                                        new LiveRoomEvent(item.getSectionData().get(position).getRoomId(),
                                                item.getSectionData().get(position).getNickname()));
                                return;
                            }
                            // Any other teacher opens a private chat carrying the teacher's id,
                            // name, head image and live room id.
                            bundle = new Bundle();
                            bundle.putString("to_user_id", item.getSectionData().get(position).getUserId());
                            bundle.putString("to_user_name", item.getSectionData().get(position)
                                    .getNickname());
                            bundle.putString("tacher_head_img", item.getSectionData().get(position)
                                    .getHeadImage());
                            //所属的直播间id
                            bundle.putString("roomid", item.getSectionData().get(position)
                                    .getRoomId());
                            className = HYPrivateChatActivity.class;
                            break;
                    }
                    Intent intent = new Intent();
                    if (bundle != null && className != null) {
                        intent.putExtras(bundle);
                        intent.setClass(mContext, className);
                        mContext.startActivity(intent);
                    }
                }
            });

            helper.getView(R.id.ll_liveshow_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More opens the expert search page with its title passed in the bundle.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "快速问大咖");
                    intent.setClass(mContext, HYFindMasterActiviy.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if(9 == type){
            helper.setVisible(R.id.ll_liveshow_more,true);
            helper.setText(R.id.tv_homep_livetext, item.getSectionName());
            //投资观点
            final InfoAdapter infoAdapter = new InfoAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            // Viewpoints list vertically inside the shared layout.
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerView infoRecycler = (RecyclerView) helper.getView(R.id.rv_homep_liveshow);
            infoRecycler.setLayoutManager(linearLayoutManager);
            infoAdapter.bindToRecyclerView(infoRecycler);

            infoAdapter.setNewData(item.getSectionData());
            infoRecycler.setNestedScrollingEnabled(false);
            //点击事件
            infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(mContext, HYViewWebActivity.class);
                    Bundle b = new Bundle();
                    // Same URL scheme as the viewpoint announcements: token (empty when logged
                    // out), appType and version code joined with &, opened with sharing enabled.
                    b.putString("url", item.getSectionData().get(i).getSourceUrl()
                            + "&accesstoken="
                            + (UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken())
                            + "&appType=2&versionCode="
                            + "3.2.28");
                    b.putString("title", "观点");
                    b.putBoolean("isShare", true);
                    intent.putExtras(b);

                    mContext.startActivity(intent);
                }
            });
            helper.getView(R.id.ll_liveshow_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewpoint row posts code 1223 with true and the VIP row posts it with
                    // false, so one subscriber can serve both more buttons.
                    RxBus.getInstance().postWithCode(1223, true);
                }
            });
        } else if(10 == type){
            helper.setVisible(R.id.ll_liveshow_more,true);
            helper.setText(R.id.tv_homep_livetext, item.getSectionName());
            //VIP课程
            final VipAdapter vipAdapter = new VipAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerView vipRecycler = (RecyclerView) helper.getView(R.id.rv_homep_liveshow);
            vipRecycler.setLayoutManager(linearLayoutManager);
            vipAdapter.bindToRecyclerView(vipRecycler);

            vipAdapter.setNewData(item.getSectionData());
            vipRecycler.setNestedScrollingEnabled(false);
            //点击事件
            vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(mContext, HYVipDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The entry's sourceId is sent as the course id the details page loads.
                    bundle.putString("courseId", item.getSectionData().get(i).getSourceId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            helper.getView(R.id.ll_liveshow_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.getInstance().postWithCode(1223, false);
                }
            });
        } else if(11 == type){
            helper.setVisible(R.id.ll_liveshow_more,true);
            helper.setText(R.id.tv_homep_livetext, item.getSectionName());
            //推荐视频
            likeVideoAdapter = new VideoAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerView videoRecycler = (RecyclerView) helper.getView(R.id.rv_homep_liveshow);
            videoRecycler.setLayoutManager(linearLayoutManager);
            likeVideoAdapter.bindToRecyclerView(videoRecycler);
            likeVideoAdapter.setNewData(item.getSectionData());
            videoRecycler.setNestedScrollingEnabled(false);
            //点击事件
            likeVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The source id is concatenated with an empty string to pass it as text.
                    VideoHelper.openVideoDetail(mContext, item.getSectionData().get(i).getSourceId()+"");
                }
            });
            helper.getView(R.id.ll_liveshow_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More uses the same HYVideoActivity action name as the navigation entries.
                    Intent intent = new Intent("HYVideoActivity");
                    mContext.startActivity(intent);
                }
            });
            likeVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_dianzan:
                            //点赞请求结束前不能重复提交
                            if(!likeInProgress) {
                                likeInProgress = true;
                                // The ItemBean carries the nested position, the current like count
                                // and the source id; the position is what the receiver must hand
                                // back to updateLikeState.
                                RxBus.getInstance().postWithCode(1217, new ItemBean(position,item.getSectionData().get(position).getLikeNum(),item.getSectionData().get(position).getSourceId()));
                            }
                            break;
                    }
                }
            });
        }
    }
    /**
     * Called with the result of a like request: clears the pending flag, writes the new counts and
     * like state into the entry at the given nested position, then updates that row's icon and
     * count if the row is on screen. It needs a recommended-video row bound first, since
     * likeVideoAdapter is only set there.
     */
    public void updateLikeState(String numFormat, String likeNum, int position, String isLike) {
        likeInProgress = false;
        likeVideoAdapter.getData().get(position).setLikeNumFormat(numFormat);
        likeVideoAdapter.getData().get(position).setLikeNum(likeNum);
        // Only "1" counts as liked; any other value, including null, stores "false". For example,
        // isLike "1" stores "true", shows point_praise and colors the count with noread_msg_red,
        // while "0" shows cancel_praise with text_128.
        if("1".equals(isLike)){
            likeVideoAdapter.getData().get(position).setIsLike("true");
        } else {
            likeVideoAdapter.getData().get(position).setIsLike("false");
        }
        // getViewByPosition gives null when the row is not laid out, so the view update is skipped
        // then, while the data entry above is still changed.
        ImageView praise = (ImageView) likeVideoAdapter.getViewByPosition(position,R.id.iv_praise);
        if(praise != null) {
            praise.setImageResource("1".equals(isLike) ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        }
        TextView praiseText = (TextView) likeVideoAdapter.getViewByPosition(position,R.id.tv_praise);
        if(praiseText != null) {
            praiseText.setTextColor("1".equals(isLike)? mContext.getResources().getColor(R.color.noread_msg_red):mContext.getResources().getColor(R.color.text_128));
            praiseText.setText(numFormat);
        }

    }
    /**
     * One timer and one task drive the live-row auto scroll; both are dropped in stopAutoScroll
     * and created again on the next start.
     */
    Timer scrollTimer = null;
    TimerTask scrollTask = null;
    private boolean autoScrollEnabled;
    private RecyclerView liveShowRecycler;
    private RelativeLayout headerLayout;
    private SmoothLinearLayoutManager scrollLayoutManager;
    /**
     * Schedules the task to run at once and then every 3000 ms on the timer's own thread, each
     * time asking the live list to scroll to the item after the first visible one. A TimerTask can
     * be scheduled only once, so stopAutoScroll must run between two starts.
     */
    private void startAutoScroll() {
        if (scrollTimer == null) {
            scrollTimer = new Timer();
        }
        if (scrollTask == null) {
            scrollTask = new TimerTask() {
                @Override
                public void run() {
                    // Exceptions are caught and printed inside the task, because an exception
                    // escaping a TimerTask ends the timer's thread and all later runs.
                    try {
                        liveShowRecycler.smoothScrollToPosition(scrollLayoutManager.findFirstVisibleItemPosition()+1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        if (scrollTimer != null && scrollTask != null) {
            scrollTimer.schedule(scrollTask, 0, 3000);
        }
    }

    /**
     * Cancelling the timer discards its scheduled tasks; the fields are nulled so the next start
     * builds a fresh timer and task, since a cancelled timer cannot schedule again.
     */
    private void stopAutoScroll() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /**
     * Appends the given entries to the bound live row's list rather than replacing it, then
     * redraws the whole list. It requires a live-show row to have been bound first, and the raw
     * Collection cast lets the list pass to addData unchecked.
     */
    public void updateLiveShowData(List<HomepageBean.ResultBean.ModuleDataListBean.sectionData> sectionDatas, int pgaeType){
        liveShowAdapter.addData((Collection) sectionDatas);
        liveShowAdapter.notifyDataSetChanged();
    }
}
