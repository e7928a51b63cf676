/*
 * Hosts the live section: a ViewPager holding a follow page and four HYLivesChoiceFragment
 * channels, a MagicIndicator tab strip and a search button. The strip has six titles but the pager
 * has five pages. The first five titles switch pages, while the last asks ChoicePresenter for the
 * official room. That answer arrives in onChoiceItemInfo and opens HyLiveActivity, after a
 * recorded-video lookup for status "3" rooms. Both the pages and the strip are built from
 * initViews through dismissLoading.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.FragmentTabAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.SmallVideo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.view.ChoiceVideoView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.ChoicePresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleViewCopy;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewCopy;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HYLivesFragment extends BaseMvpFragment implements ChoiceVideoView {
  @BindView(R.id.indicator_lives)
  MagicIndicator mIndicatorLives;
  @BindView(R.id.vp_lives)
  CustomViewPager mViewPager;
  @BindView(R.id.ib_lives_search)
  ImageButton mIbSearch;

  ArrayList<Fragment> pages = new ArrayList<>();
  FragmentTabAdapter pagerAdapter = null;


  /**
   * Title i names pages.get(i) for i from 0 to 4; the sixth title has no page and is handled in
   * the title click.
   */
  private static final String[] TAB_TITLES = new String[]{"关注", "股票", "期货", "黄金", "外汇", "专栏"};
  private List<String> titles = Arrays.asList(TAB_TITLES);

  private boolean loaded;
  private boolean viewCreated;

  @Override
  protected BasePresenter createPresenter() {
    return createLivesPresenter();
  }

  protected ChoicePresenter createLivesPresenter() {
    return new ChoicePresenter(this, context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lives;
  }

  @Override
  protected void initViews() {
    dismissLoading();
    bindSearchButton();
  }

  private void bindSearchButton() {
    mIbSearch.setOnClickListener(v -> {
      Intent intent = new Intent(context, HYSeekActivity.class);
      startActivity(intent);
    });
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    viewCreated = true;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void dismissLoading() {
    // Pages are set on the pager before setupIndicator binds the tab strip to it.
    setupPages();
    setupIndicator();
  }

  private void requestOfficialRoom() {
    ((ChoicePresenter) presenter).loadChoiceItems();
  }

  /**
   * Page order must match TAB_TITLES: the follow page first, then channels 1, 2, 5 and 7.
   */
  private void setupPages() {
    mViewPager.setScanScroll(true);
    pages.add(new HyAttentionFragment());
    addChannel("1", "stock");
    addChannel("2", "futures");
    addChannel("5", "metal");
    addChannel("7", "foreginchange");
    pagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), pages);
    mViewPager.setAdapter(pagerAdapter);
    // A limit of 5 keeps all five page fragments and their views alive, so switching tabs does not
    // rebuild the lists.
    mViewPager.setOffscreenPageLimit(5);
  }

  /**
   * Each channel page gets its type id, sent with its list requests, and a key used in its log
   * messages.
   */
  public void addChannel(String type, String types) {
    HYLivesChoiceFragment fragment = new HYLivesChoiceFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    args.putString("types", types);
    fragment.setArguments(args);
    pages.add(fragment);
  }

  private void setupIndicator() {
    if (activity != null) {
      final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
      // Adjust mode spreads the six titles across the strip's width.
      commonNavigator.setAdjustMode(true);
      CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
          return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
          BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
          SimplePagerTitleViewCopy simplePagerTitleView = new ColorTransitionPagerTitleViewCopy(context);
          simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
          simplePagerTitleView.setSelectedColor(Color.parseColor("#be2632"));
          simplePagerTitleView.setText(titles.get(index));
          // The last title (index 5) opens the official room instead of switching pages, since the
          // pager has no page at that index.
          simplePagerTitleView.setOnClickListener(v -> {
            if (index == titles.size() - 1) {
              requestOfficialRoom();
            } else {
              mViewPager.setCurrentItem(index);
            }
          });
          badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
          return badgePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
          // No underline indicator is drawn; only the title colours show the selection.
          return null;
        }
      };
      commonNavigator.setAdapter(navigatorAdapter);
      mIndicatorLives.setNavigator(commonNavigator);
      LinearLayout titleContainer = commonNavigator.getTitleContainer();
      titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
      // Dividers between titles are transparent gaps 15 dp wide, taken from this intrinsic width.
      titleContainer.setDividerDrawable(new ColorDrawable() {
        @Override
        public int getIntrinsicWidth() {
          return ScreenUtils.dpToPx(getActivity(), 15.0F);
        }
      });

      // Keeps the strip's selection in step with pager swipes.
      ViewPagerHelper.bind(mIndicatorLives, mViewPager);
      navigatorAdapter.notifyDataSetChanged();
    }
  }

  /**
   * The last official room received; null when the presenter returned no result.
   */
  private ChoiceItemInfo.ResultBean pendingRoom;

  @Override
  public void showChoiceError(int chanelId, String message) {

  }

  @Override
  public void onChoiceItemInfo(ChoiceItemInfo data) {
    pendingRoom = data.getResult();
    // A null result logs an error and shows a toast instead of opening a room.
    if (pendingRoom == null) {
      LogUtils.logError(className, "获取官方直播间信息null");
      ToastUtils.showToast("获取官方直播间信息失败");
    } else {
      openRoom(pendingRoom);
    }
  }

  /**
   * Follows the same launch rules as a channel item tap: status "3" loads the video first through
   * the presenter, clientversion "2.0" opens HyLiveActivity directly, and anything else shows an
   * error dialog. The bundle carries the room title as progname and has no hits or liveType
   * entries.
   */
  private void openRoom(ChoiceItemInfo.ResultBean room) {
    if (room != null) {
      Bundle bundle = new Bundle();
      bundle.putString("roomid", room.getRoomid());
      bundle.putString("status", room.getStatus() + "");
      bundle.putString("headimage", room.getHeadimage());
      bundle.putString("roomnumber", room.getRoomnumber());
      bundle.putString("progname", room.getRoomtitle());
      bundle.putString("wsurl", room.getWsurl());
      bundle.putString("classifyid", room.getClassifyid());
      bundle.putString("domain", room.getDomain());
      bundle.putString("fx_title", room.getFx_title());
      bundle.putString("types", room.getClientversion());
      bundle.putString("roomimage", room.getRoomimage());
      bundle.putString("shareimage", room.getShareimage());
      bundle.putString("url_roomid", room.getUrl_roomid());
      bundle.putString("roomcode", room.getRoomcode());
      LogUtils.logInfo("timestamps", room.getWsurl());
      if ("3".equals(room.getStatus())) {
        ((ChoicePresenter) presenter).loadSmallVideo(room.getRoomid(), bundle);
      } else {
        if ("2.0".equals(room.getClientversion())) {
          Intent intent = new Intent(getContext(), HyLiveActivity.class);
          intent.putExtras(bundle);
          startActivity(intent);
        } else {
          new AlertDialogBuilder(getActivity()).create().setTitle("消息提示").setMessage("加载直播出错").setPositiveButton("确认", v -> {}).show();
        }
      }
    }
  }

  /**
   * Completes the status "3" path: adds the video url, id and click count to the bundle from
   * openRoom and starts HyLiveActivity; a null response does nothing.
   */
  @Override
  public void onChoiceVideo(SmallVideoBean data, Bundle roomInfo) {
    if (data != null) {
      SmallVideo video = data.getResult();
      roomInfo.putString("url", video.getVideourl());
      roomInfo.putString("video_id", video.getNid());
      roomInfo.putString("clickcount", video.getClickcount());
      Intent intent = new Intent(getActivity(), HyLiveActivity.class);
      intent.putExtras(roomInfo);
      startActivity(intent);
    }
  }
}
