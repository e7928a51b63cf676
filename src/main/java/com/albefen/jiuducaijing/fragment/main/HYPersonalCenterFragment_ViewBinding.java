/*
 * Connects the fragment's layout to its fields and routes clicks on fifteen rows to onViewClicked,
 * then undoes all of it in unbind. The constructor looks up each id in source. Views that are both
 * fields and click targets are fetched generically, cast into the fragment field and kept in a
 * private field. Click-only views are kept only privately. Every listener is a ButterKnife
 * DebouncingOnClickListener that forwards to the same handler. unbind clears the fragment fields,
 * detaches every listener and drops target, so the binding can only be cleared once.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HYPersonalCenterFragment_ViewBinding<T extends HYPersonalCenterFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's mUserHeadView refers to the
   * same view.
   */
  private View viewHead;

  private View viewCourseManager;

  private View viewUserBuyCourse;

  private View viewMyMsg;

  private View viewMyBz;

  private View viewMySet;

  private View viewMyPoint;

  private View viewAccount;

  private View viewMyTask;

  private View viewFocus;

  private View viewFans;

  private View viewGxqms;

  private View viewRewardQuest;

  private View viewFreeQa;

  private View viewUserCollection;

  /**
   * Must run on the main thread with source as the inflated root; any id missing from source, or
   * of the wrong type, throws here and binds nothing further.
   */
  @UiThread
  public HYPersonalCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception message when the view is absent or
    // of another type.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // Fetched as a plain View first because it serves both as a field and as a click target;
    // castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.head, "field 'mUserHeadView' and method 'onViewClicked'");
    target.mUserHeadView = Utils.castView(view, R.id.head, "field 'mUserHeadView'", CircleImageView.class);
    viewHead = view;
    // Repeat clicks are dropped until the debouncer re-enables itself on a later main-thread pass,
    // so a fast double tap launches one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", PullRefreshLayout.class);
    target.hostEarnings = Utils.findRequiredViewAsType(source, R.id.host_earnings, "field 'hostEarnings'", LinearLayout.class);
    target.specialLogo = Utils.findRequiredViewAsType(source, R.id.specialLogo, "field 'specialLogo'", LinearLayout.class);
    target.mRoomCodeTv = Utils.findRequiredViewAsType(source, R.id.room_code_tv, "field 'mRoomCodeTv'", TextView.class);
    target.mNewMsgImg = Utils.findRequiredViewAsType(source, R.id.new_msg_img, "field 'mNewMsgImg'", ImageView.class);
    target.mNewMsg = Utils.findRequiredViewAsType(source, R.id.NewMsg, "field 'mNewMsg'", ImageView.class);
    target.mFocusNumTv = Utils.findRequiredViewAsType(source, R.id.focus_num_tv, "field 'mFocusNumTv'", TextView.class);
    target.mFansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'mFansNumTv'", TextView.class);
    // The course manager row is a field, so the fragment can switch its visibility by role, and it
    // is also a click target.
    view = Utils.findRequiredView(source, R.id.courese_manager_ll, "field 'mCourseManagerLl' and method 'onViewClicked'");
    target.mCourseManagerLl = Utils.castView(view, R.id.courese_manager_ll, "field 'mCourseManagerLl'", LinearLayout.class);
    viewCourseManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bought-course row is likewise bound both ways, and its visibility is the opposite of the
    // course manager row.
    view = Utils.findRequiredView(source, R.id.user_buy_course_ll, "field 'mVipCourseLl' and method 'onViewClicked'");
    target.mVipCourseLl = Utils.castView(view, R.id.user_buy_course_ll, "field 'mVipCourseLl'", LinearLayout.class);
    viewUserBuyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTaskLableTv = Utils.findRequiredViewAsType(source, R.id.task_lable_tv, "field 'mTaskLableTv'", TextView.class);
    target.mTaskTipleTv = Utils.findRequiredViewAsType(source, R.id.task_tip_tv, "field 'mTaskTipleTv'", TextView.class);
    // This and the later click-only rows get no fragment field; their id alone tells onViewClicked
    // which action to take.
    view = Utils.findRequiredView(source, R.id.my_msg, "method 'onViewClicked'");
    viewMyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set, "method 'onViewClicked'");
    viewMySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bz, "method 'onViewClicked'");
    viewMyBz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task_ll, "method 'onViewClicked'");
    viewMyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_point_ll, "method 'onViewClicked'");
    viewMyPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_ll, "method 'onViewClicked'");
    viewFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_ll, "method 'onViewClicked'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gxqms row opens the user homepage using the fragment's userId, which bindUserInfo fills.
    view = Utils.findRequiredView(source, R.id.gxqms, "method 'onViewClicked'");
    viewGxqms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_ll, "method 'onViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_quest_ll, "method 'onViewClicked'");
    viewRewardQuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_collection_ll, "method 'onViewClicked'");
    viewUserCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the fifteen listeners; each id here must also be in the fragment's @OnClick list for
    // its switch to act on it.
    view = Utils.findRequiredView(source, R.id.free_qa_ll, "method 'onViewClicked'");
    viewFreeQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target has been nulled, throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the old view hierarchy, so any later
    // use of these fields in the fragment meets null.
    target.username = null;
    target.mUserHeadView = null;
    target.swipeRefresh = null;
    target.hostEarnings = null;
    target.specialLogo = null;
    target.mRoomCodeTv = null;
    target.mNewMsgImg = null;
    target.mNewMsg = null;
    target.mFocusNumTv = null;
    target.mFansNumTv = null;
    target.mCourseManagerLl = null;
    target.mVipCourseLl = null;
    target.mTaskLableTv = null;
    target.mTaskTipleTv = null;

    // Listeners are removed before the references are dropped, so a view still on screen no longer
    // calls into the fragment.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewCourseManager.setOnClickListener(null);
    viewCourseManager = null;
    viewUserBuyCourse.setOnClickListener(null);
    viewUserBuyCourse = null;
    viewMyMsg.setOnClickListener(null);
    viewMyMsg = null;
    viewMySet.setOnClickListener(null);
    viewMySet = null;
    viewMyBz.setOnClickListener(null);
    viewMyBz = null;
    viewMyTask.setOnClickListener(null);
    viewMyTask = null;
    viewMyPoint.setOnClickListener(null);
    viewMyPoint = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewGxqms.setOnClickListener(null);
    viewGxqms = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewRewardQuest.setOnClickListener(null);
    viewRewardQuest = null;
    viewUserCollection.setOnClickListener(null);
    viewUserCollection = null;
    viewFreeQa.setOnClickListener(null);
    viewFreeQa = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
