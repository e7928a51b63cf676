/*
 * Runs two stacked banner lanes over a live room: gift banners in one container and room-entry
 * rows in another, each kept to two rows. A row comes from its lane's pool or is inflated fresh,
 * then bound from a RecordBean or AddressBean2, tagged with the caller's key and slid in. A gift
 * key that is already shown updates that banner's count instead of adding a row. Each lane has its
 * own timer, started separately, that slides out a stale row; the out-animation's listener then
 * detaches it, which puts the view back in its pool. initGiftView must run before showGift,
 * startGiftTimer and release, and initEnterView before showEnter.
 */
package com.albefen.jiuducaijing.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Subscription;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.event.bean.AddressBean2;
import com.albefen.jiuducaijing.event.bean.RecordBean;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.widget.RoundViews;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain helper, not a View: it works on containers found inside a layout passed in by the
 * caller.
 */
public class GiftOverlay {

	/**
	 * Holds views waiting for reuse. The detach listener added at inflation puts a view here
	 * whenever it leaves its container, and the obtain methods take index 0 first.
	 */
	private List<View> giftViewPool = new ArrayList<>();
	private List<View> enterViewPool = new ArrayList<>();
	private LinearLayout giftContainer;
	private LinearLayout  enterContainer;


	/**
	 * Point at the head and gift image views of the banner bound most recently; showGift and
	 * obtainGiftView overwrite them on each call.
	 */
	RoundViews headImage;
	 RoundViews giftImage;

	/**
	 * Hold the animations loaded most recently. The show and remove methods replace them with
	 * fresh loads, so each field tracks the last one started and is not one shared instance.
	 */
	private TranslateAnimation giftInAnimation,enterInAnimation;
	private TranslateAnimation giftOutAnimation,enterOutAnimation;
	private ScaleAnimator scaleAnimator;

	/**
	 * Kept so that release can unsubscribe both timers.
	 */
	private Subscription giftSubscription;
	private Subscription enterSubscription;

	/**
	 * The listener of the latest gift out-animation; each removeGiftView call replaces it.
	 */
	private Animation.AnimationListener hideListener;

	private Context context;


	/**
	 * The context is used for Glide head loads and in-animation loads in the show methods until
	 * release sets it to null.
	 */
	public GiftOverlay(Context context) {
		this.context = context;
	}

	/**
	 * showGift, startGiftTimer and release use giftContainer, giftOutAnimation and scaleAnimator
	 * from here. Each cast requires the anim resource to define a translate animation.
	 */
	public void initGiftView(View view) {
		giftContainer = (LinearLayout) view.findViewById(R.id.llgiftcontent);
		giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(HYApplication.instance, R.anim.gift_in);
		giftOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(HYApplication.instance, R.anim.gift_out);
		scaleAnimator = new ScaleAnimator();
	}

	/**
	 * showEnter dereferences enterContainer without a check, so this must run first.
	 */
	public void initEnterView(View view) {
		enterContainer = (LinearLayout) view.findViewById(R.id.ing_llgiftcontent);
		enterInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(HYApplication.instance, R.anim.gift_ing);
		enterOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(HYApplication.instance, R.anim.gift_out);
	}


	/**
	 * On every tick the scan compares each banner's head-image tag, which showGift sets to the
	 * time of its last update, against the clock. Example: a banner stamped at 10000 ms is picked
	 * on the first tick at or after 15000. That tag must be a Long, so banners must come through
	 * showGift.
	 */
	public void startGiftTimer() {
		giftSubscription = CountdownTimer.interval(3000, new RxSubscriber() {
			@Override
			public void onNext(Object o) {
				removeExpiredGift((Long) o);
			}

			void removeExpiredGift(Long o) {
				// childCount is read once. Rows only leave when their out-animation ends, so the
				// container does not shrink during this loop.
				int childCount = giftContainer.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View v = giftContainer.getChildAt(i);
					RoundViews giftImage = (RoundViews) v.findViewById(R.id.crvheadimage);
					if (System.currentTimeMillis() - (long) giftImage.getTag() >= 5000) {
						// Only the first stale banner is handled per tick. The view itself leaves
						// when its out-animation ends.
						removeGiftView(i);
						return;
					}
				}
			}
		});
	}

	/**
	 * Runs the same scan for entry rows, keyed on the name label's tag from showEnter, with a 3000
	 * ms limit. Example: a row stamped at 20000 goes on the first tick at or after 23000. Rows
	 * without an ing_name view are skipped.
	 */
	public void startEnterTimer() {
		enterSubscription = CountdownTimer.interval(2000, new RxSubscriber() {
			@Override
			public void onNext(Object o) {
				removeExpiredEnter((Long) o);
			}

			void removeExpiredEnter(Long o) {
				// This timer may start before initEnterView; while the container is null, ticks do
				// nothing.
				if (enterContainer!=null) {
					int childCount = enterContainer.getChildCount();
					for (int i = 0; i < childCount; i++) {
						View v = enterContainer.getChildAt(i);
						TextView nameView = (TextView) v.findViewById(R.id.ing_name);
						if (nameView != null) {
							if (System.currentTimeMillis() - (long) nameView.getTag() >= 3000) {
								removeEnterView(i);
								return;
							}
						}
					}
				}
			}
		});
	}

	/**
	 * These fields point into the entry row bound most recently by showEnter or obtainEnterView,
	 * and each call rebinds them.
	 */
	private LinearLayout parentLayout;
	FrameLayout backgroundLayout;
	TextView nameView,nicknameView,contentView,specialNameView;
	private ConstraintLayout sharedLayout;
	public void showEnter( final String tag,AddressBean2 addressBean) {
		// Any exception in the body ends the call with nothing logged, such as a missing view or a
		// tag that is not a Long.
		try {
			// The phone value is used as the display name and the email value as the level text.
			String substring=addressBean.getPhone();
			String sub=addressBean.getEmail();
			LogUtils.logInfo("IntoRoomBean",substring+"||"+sub);
			// A null tag, or a tag already in the container, skips the add path. With two rows
			// present, the row with the smaller timestamp slides out. Example: row 0 at 5000 and
			// row 1 at 4000 gives removeEnterView(1). Removal waits for the animation, so the new
			// row is added while the old one is still attached.
			if (enterContainer.findViewWithTag(tag) == null && tag != null) {
				int childCount = enterContainer.getChildCount();
				if (childCount >= 2) {
					long currentTime = (long) ((TextView) enterContainer.getChildAt(0).findViewById(R.id.ing_name)).getTag();
					long time = (long) ((TextView) enterContainer.getChildAt(1).findViewById(R.id.ing_name)).getTag();
					if (currentTime > time)
						removeEnterView(1);
					else
						removeEnterView(0);
				}

				// This returns a row already bound with its name and style. The block below binds
				// those fields again and also chooses between the normal and the shared layout.
				View v = obtainEnterView(addressBean);




				v.setTag(tag);
				enterContainer.addView(v);
				parentLayout = v.findViewById(R.id.ll_rlparent);
				sharedLayout = v.findViewById(R.id.cl_shared);
				backgroundLayout=v.findViewById(R.id.fl_background);
				TextView zhuboImg = (TextView) v.findViewById(R.id.ing_dj);
				nameView = (TextView) v.findViewById(R.id.ing_name);
				nicknameView = v.findViewById(R.id.nickname_text);
				contentView = v.findViewById(R.id.content_text);
				specialNameView = (TextView) v.findViewById(R.id.ing_name_specal);

				// When zip is empty or "0", the row is styled by address: "1", "0" and "" each
				// pick their own text, badge and background.
				if (TextUtils.isEmpty(addressBean.getZip()) || "0".equals(addressBean.getZip())) {
					specialNameView.setVisibility(View.GONE);
					if("1".equals(addressBean.getAddress())){
						nameView.setText("lv." + sub +"   "+ substring +"  进入房间");
						zhuboImg.setVisibility(View.GONE);
						parentLayout.setBackgroundResource(R.mipmap.vipbs);
						nameView.setTextColor(Color.parseColor("#ffc000"));
					}else if("0".equals(addressBean.getAddress())){
						nameView.setText(substring + "  进入房间");
						backgroundLayout.setBackgroundResource(R.drawable.bkxs7img);
						zhuboImg.setVisibility(View.VISIBLE);
						zhuboImg.setText("lv." + sub);
					}else if("".equals(addressBean.getAddress())){
						nameView.setText(substring + "  进入房间");
						backgroundLayout.setBackgroundResource(R.drawable.bkxs8img);
						zhuboImg.setVisibility(View.VISIBLE);
						zhuboImg.setBackgroundResource(R.mipmap.img_yk);
						zhuboImg.setText("游客");
					}
				} else {
					// When zip is not empty or "0", the special name label is shown, and zip
					// values "1" to "5" each pick a background. Any other value keeps the
					// background the view already has.
					specialNameView.setVisibility(View.VISIBLE);
					specialNameView.setText(substring + "    进入房间");
					if (addressBean.getZip().equals("1")) {
						parentLayout.setBackgroundResource(R.mipmap.live_silver);
					} else if (addressBean.getZip().equals("2")) {
						parentLayout.setBackgroundResource(R.mipmap.live_gold);
					} else if (addressBean.getZip().equals("3")) {
						parentLayout.setBackgroundResource(R.mipmap.live_bojin);
					} else if (addressBean.getZip().equals("4")) {
						parentLayout.setBackgroundResource(R.mipmap.live_diamond);
					} else if (addressBean.getZip().equals("5")) {
						parentLayout.setBackgroundResource(R.mipmap.live_heika);
					}
					zhuboImg.setVisibility(View.GONE);
				}
				// The shared layout shows only when city is non-empty and zip is empty. Example:
				// city "50" with zip "" fills %s with 50, and Html.fromHtml renders the bold white
				// span. A non-empty zip keeps the normal layout even when city is set.
				if (TextUtils.isEmpty(addressBean.getCity()) || !TextUtils.isEmpty(addressBean.getZip())) {
					parentLayout.setVisibility(View.VISIBLE);
					sharedLayout.setVisibility(View.GONE);
                 }else {
                     parentLayout.setVisibility(View.GONE);
                     sharedLayout.setVisibility(View.VISIBLE);
                     String string="分享直播间成功获得  <strong><font color=\"#ffffff\">%s钻</font></strong>  奖励";
                    String substring1 = String.format(string, addressBean.getCity());
                    nicknameView.setText(addressBean.getPhone());
                    contentView.setText(Html.fromHtml(substring1));
                 }
				// startEnterTimer compares against this stamp, and the cap check above casts it to
				// long, so it must stay a Long.
				nameView.setTag(System.currentTimeMillis());

				// Loading per row keeps two rows that animate at once from sharing one Animation
				// object.
				enterInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_ing);
				enterContainer.invalidate();
				v.startAnimation(enterInAnimation);
			} else {
				// A repeated tag only restamps the nameView field, which is the name label of the
				// row bound most recently here.
				nameView.setTag(System.currentTimeMillis());
			}
		}catch (Exception e){
		}
	}

	/**
	 * Takes a row from enterViewPool, or inflates ing_item_gift, then binds its name, level and
	 * style. With a null phone the branch only fetches the view. The bind after the branches runs
	 * in both cases, so a null phone shows as "null" in the concatenated text.
	 */
	private View obtainEnterView(AddressBean2 addressBean){
		String substring=addressBean.getPhone();
		String sub=addressBean.getEmail();
		View v = null;
		if (null!=substring) {
			try {
				if (enterViewPool.size() <= 0) {
					v = LayoutInflater.from(HYApplication.instance).inflate(R.layout.ing_item_gift, null);
					// The listener is added only at inflation, so a reused view keeps its one
					// listener and never gets a second.
					v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
						@Override
						public void onViewAttachedToWindow(View v) {

						}

						@Override
						public void onViewDetachedFromWindow(View v) {
							enterViewPool.add(v);
						}
					});
				} else {
					// Views that detached first are reused first.
					v = enterViewPool.get(0);
					enterViewPool.remove(v);
				}
				parentLayout = v.findViewById(R.id.ll_rlparent);
				sharedLayout = v.findViewById(R.id.cl_shared);
				backgroundLayout=v.findViewById(R.id.fl_background);
				TextView zhuboImg = (TextView) v.findViewById(R.id.ing_dj);
				nameView = (TextView) v.findViewById(R.id.ing_name);
				specialNameView = (TextView) v.findViewById(R.id.ing_name_specal);
				if (TextUtils.isEmpty(addressBean.getZip()) || "0".equals(addressBean.getZip())) {
					specialNameView.setVisibility(View.GONE);
					if("1".equals(addressBean.getAddress())){
						nameView.setText("lv." + sub +"   "+ substring +"  进入房间");
						zhuboImg.setVisibility(View.GONE);
						parentLayout.setBackgroundResource(R.mipmap.vipbs);
						nameView.setTextColor(Color.parseColor("#ffc000"));
					}else if("0".equals(addressBean.getAddress())){
						nameView.setText(substring + "  进入房间");
						backgroundLayout.setBackgroundResource(R.drawable.bkxs7img);
						zhuboImg.setVisibility(View.VISIBLE);
						zhuboImg.setText("lv." + sub);
					}else if("".equals(addressBean.getAddress())){
						nameView.setText(substring + "  进入房间");
						backgroundLayout.setBackgroundResource(R.drawable.bkxs8img);
						zhuboImg.setVisibility(View.VISIBLE);
						zhuboImg.setBackgroundResource(R.mipmap.img_yk);
						zhuboImg.setText("游客");
					}
				} else {
					specialNameView.setVisibility(View.VISIBLE);
					specialNameView.setText(substring + "  进入房间");
					if (addressBean.getZip().equals("1")) {
						parentLayout.setBackgroundResource(R.mipmap.live_silver);
					} else if (addressBean.getZip().equals("2")) {
						parentLayout.setBackgroundResource(R.mipmap.live_gold);
					} else if (addressBean.getZip().equals("3")) {
						parentLayout.setBackgroundResource(R.mipmap.live_bojin);
					} else if (addressBean.getZip().equals("4")) {
						parentLayout.setBackgroundResource(R.mipmap.live_diamond);
					} else if (addressBean.getZip().equals("5")) {
						parentLayout.setBackgroundResource(R.mipmap.live_heika);
					}
					zhuboImg.setVisibility(View.GONE);
				}
			}catch (Exception e){}
		} else {
			try {
				if (enterViewPool.size() <= 0) {
					v = LayoutInflater.from(HYApplication.instance).inflate(R.layout.ing_item_gift, null);
					v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
						@Override
						public void onViewAttachedToWindow(View v) {

						}

						@Override
						public void onViewDetachedFromWindow(View v) {
							enterViewPool.add(v);
						}
					});
				} else {
					v = enterViewPool.get(0);
					enterViewPool.remove(v);
				}
			}catch (Exception e){}
		}
		// Runs for both branches. If the fetch above threw, v is null here and the exception
		// reaches showEnter's catch.
		TextView zhuboImg = v.findViewById(R.id.ing_dj);
		parentLayout = v.findViewById(R.id.ll_rlparent);
		backgroundLayout=v.findViewById(R.id.fl_background);
		nameView = v.findViewById(R.id.ing_name);
		specialNameView =  v.findViewById(R.id.ing_name_specal);
		if (TextUtils.isEmpty(addressBean.getZip()) || "0".equals(addressBean.getZip())) {
			specialNameView.setVisibility(View.GONE);
			if("1".equals(addressBean.getAddress())){
				nameView.setText("lv." + sub +"   "+ substring +"  进入房间");
				zhuboImg.setVisibility(View.GONE);
				parentLayout.setBackgroundResource(R.mipmap.vipbs);
				nameView.setTextColor(Color.parseColor("#ffc000"));
			}else if("0".equals(addressBean.getAddress())){
				nameView.setText(substring + "  进入房间");
				backgroundLayout.setBackgroundResource(R.drawable.bkxs7img);
				zhuboImg.setVisibility(View.VISIBLE);
				zhuboImg.setText("lv." + sub);
			}else if("".equals(addressBean.getAddress())){
				nameView.setText(substring + "  进入房间");
				backgroundLayout.setBackgroundResource(R.drawable.bkxs8img);
				zhuboImg.setVisibility(View.VISIBLE);
				zhuboImg.setBackgroundResource(R.mipmap.img_yk);
				zhuboImg.setText("游客");
			}
		} else {
			specialNameView.setVisibility(View.VISIBLE);
			specialNameView.setText(substring + "  进入房间");
			if (addressBean.getZip().equals("1")) {
				parentLayout.setBackgroundResource(R.mipmap.live_silver);
			} else if (addressBean.getZip().equals("2")) {
				parentLayout.setBackgroundResource(R.mipmap.live_gold);
			} else if (addressBean.getZip().equals("3")) {
				parentLayout.setBackgroundResource(R.mipmap.live_bojin);
			} else if (addressBean.getZip().equals("4")) {
				parentLayout.setBackgroundResource(R.mipmap.live_diamond);
			} else if (addressBean.getZip().equals("5")) {
				parentLayout.setBackgroundResource(R.mipmap.live_heika);
			}
			zhuboImg.setVisibility(View.GONE);
		}
		return v;
	}

	private void removeEnterView(final int i) {
		try {
			final View v = enterContainer.getChildAt(i);

			// Each call loads its own out-animation, and its listener removes this row when the
			// animation ends.
			final TranslateAnimation outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(HYApplication.instance, R.anim.gift_out);
			// Kept in the field so that enterOutAnimation always points at the latest slide-out.
			enterOutAnimation = outAnimation;
			outAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The row is removed here, not when the animation starts, so it stays drawn
					// while it slides. Its detach then returns it to enterViewPool.
					if (!"".equals("" + i) && enterContainer != null)
						enterContainer.removeView(v);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			// Posting runs the start on the view's UI queue. If index i has no child, v is null
			// and the catch absorbs the error.
			v.post(() -> v.startAnimation(outAnimation));
		}catch (Exception e){}
	}

	/**
	 * Shows or updates a gift banner keyed by tag. The record supplies the sender name, gift image
	 * resource, head URL, gift name and count.
	 */
	public void showGift(final String tag, RecordBean recordBean) {
		try {
			String nickN=recordBean.getUserName();
			int lipinImg = recordBean.getGiftImage();
			String headImg=recordBean.getHeadImage();
			String giftname=recordBean.getGiftName();
			int count=recordBean.getCount();
			final View giftView = giftContainer.findViewWithTag(tag);
			if (giftView == null && tag != null) {
				int borderCount = giftContainer.getChildCount();
				if (borderCount >= 2) { //最多只显示两层
					// Uses the same two-row rule as the entry lane, with head-image stamps.
					// Example: row 0 at 8000 and row 1 at 9000 gives removeGiftView(0).
					long currentTime = (long) ((RoundViews) giftContainer.getChildAt(0).findViewById(R.id.crvheadimage)).getTag();
					long time = (long) ((RoundViews) giftContainer.getChildAt(1).findViewById(R.id.crvheadimage)).getTag();

					if (currentTime > time)
						removeGiftView(1);
					else
						removeGiftView(0);
				}

				// obtainGiftView may bind a fallback icon. The lines below set the gift image from
				// getGiftImage again, and load the head only when its URL is non-empty.
				View v1 = obtainGiftView(recordBean);

				v1.setTag(tag);
				 headImage = (RoundViews) v1.findViewById(R.id.crvheadimage);
				 giftImage = (RoundViews) v1.findViewById(R.id.ivgift);
				TextView nameView = (TextView) v1.findViewById(R.id.name);
				TextView gift = (TextView) v1.findViewById(R.id.zengsong);
				giftImage.setBackgroundResource(lipinImg);

				// 设置头像
				if (headImg != null && !"".equals(headImg)) {
					// Glide skips both the memory and the disk cache and shows morentx if the load
					// fails.
					Glide.with(context).load(headImg).skipMemoryCache(true)
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.error(R.mipmap.morentx)
							.into(headImage);
				}
				nameView.setText(nickN);
				gift.setText("赠送了"+giftname);
				final MagicTextView giftNum = (MagicTextView) v1.findViewById(R.id.giftNum);
				giftNum.setText("x" + count);

				// startGiftTimer measures the 5000 ms age from this stamp.
				headImage.setTag(System.currentTimeMillis());
				// The running total lives in this tag. The label and the tag both start from
				// count.
				giftNum.setTag(count);
				giftContainer.addView(v1);
				// Loaded per banner. The listener set next makes the count pulse once the slide-in
				// ends.
				giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
				giftContainer.invalidate();
				v1.startAnimation(giftInAnimation);
				giftInAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						scaleAnimator.playScale(giftNum);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			} else {// 如果已经存在当前礼物，则在当前个数基础上累加
				//礼物个数
				MagicTextView giftNum = (MagicTextView) giftView.findViewById(R.id.giftNum);
				// Worked through: with a tag of 3 and a count of 2, num1 is 5. The label then
				// reads "x" plus 5 + 1, that is x6, and the tag stores 5. A tag that is not an
				// Integer throws into the catch below.
				int num = (int) giftNum.getTag();
				int num1=num+count;

				 headImage = (RoundViews) giftView.findViewById(R.id.crvheadimage);
				 giftImage = (RoundViews) giftView.findViewById(R.id.ivgift);
				TextView nameView = (TextView) giftView.findViewById(R.id.name);
				TextView gift = (TextView) giftView.findViewById(R.id.zengsong);
				giftImage.setBackgroundResource(lipinImg);
				nameView.setText(nickN);
				gift.setText("赠送了"+giftname);
				giftNum.setText("x" + (num1+(count-1)));
				giftNum.setTag(num1);
				// Restamping keeps an updated banner on screen for another 5000 ms counted from
				// now.
				headImage.setTag(System.currentTimeMillis());
				scaleAnimator.playScale(giftNum);
			}

		}catch (Exception e){
			// Exceptions are printed, unlike the silent catches in the entry lane.
			e.printStackTrace();
		}
	}

	/**
	 * Fetches a pooled or inflated item_gift view and binds the sender, head and gift name. If the
	 * user name, head URL or gift name is null, it binds the jdicon resource as both the gift
	 * image and the head. Concatenation then shows a null name as "null".
	 */
	private View obtainGiftView(RecordBean recordBean) {

		String nickN=recordBean.getUserName();
		int lipinImg = recordBean.getGiftImage();
		String headImg=recordBean.getHeadImage();
		String giftname=recordBean.getGiftName();

		View v=null;


		if (!"".equals("" + lipinImg) && nickN != null && headImg != null && giftname != null) {
			// Each inflated view gets a detach listener that feeds giftViewPool, as in the entry
			// lane.
			if (giftViewPool.size() <= 0) {
				v = LayoutInflater.from(HYApplication.instance).inflate(R.layout.item_gift, null);
				v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {

					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						giftViewPool.add(v);
					}
				});
			} else {
				v = giftViewPool.get(0);
				giftViewPool.remove(v);
			}
			headImage = (RoundViews) v.findViewById(R.id.crvheadimage);
			giftImage = (RoundViews) v.findViewById(R.id.ivgift);
			TextView nameView = (TextView) v.findViewById(R.id.name);
			TextView gift = (TextView) v.findViewById(R.id.zengsong);
			giftImage.setBackgroundResource(lipinImg);

			// 设置头像
			if (headImg != null && !"".equals(headImg)) {
				Glide.with(HYApplication.instance).load(headImg).skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.error(R.mipmap.morentx)
						.into(headImage);
			}
			nameView.setText(nickN);
			gift.setText("赠送了"+giftname);
		} else {
			if (giftViewPool.size() <= 0) {
				v = LayoutInflater.from(HYApplication.instance).inflate(R.layout.item_gift, null);
				v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {

					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						// Refers to the same pool field as the other branch, only written with an
						// explicit outer-instance qualifier.
						GiftOverlay.this.giftViewPool.add(v);
					}
				});
			} else {
				v = giftViewPool.get(0);
				giftViewPool.remove(v);
			}
			headImage = (RoundViews) v.findViewById(R.id.crvheadimage);
			giftImage = (RoundViews) v.findViewById(R.id.ivgift);
			TextView nameView = (TextView) v.findViewById(R.id.name);
			TextView gift = (TextView) v.findViewById(R.id.zengsong);
			giftImage.setBackgroundResource(R.mipmap.jdicon);
			Glide.with(HYApplication.instance).load(Integer.valueOf(R.mipmap.jdicon)).skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.morentx)
					.into(headImage);
			nameView.setText("" + nickN);
			gift.setText("赠送了"+giftname);
		}
		return v;
	}

	private void removeGiftView(final int index) {
		try {
			final View v = giftContainer.getChildAt(index);
			// A fresh out-animation and listener are built on each call, so the listener removes
			// this banner and no other.
			final TranslateAnimation outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(HYApplication.instance, R.anim.gift_out);
			// Stored so that release can clear this listener and cancel the latest slide-out.
			giftOutAnimation = outAnimation;
			hideListener = new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (!"".equals("" + index) && giftContainer != null) {
						try {
							// Removing the view detaches it, and its listener then returns it to
							// giftViewPool.
							giftContainer.removeView(v);
						}catch (NullPointerException ne){
							LogUtils.logVerbose("onAnimationEnd",ne.getMessage());
						}
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			};
			outAnimation.setAnimationListener(hideListener);

			// If index has no child, v is null and nothing animates.
			if (v != null) {
				v.post(() -> v.startAnimation(outAnimation));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 礼物数量变化动画
	 */
	public class ScaleAnimator {
		/**
		 * One set is shared by all banners, so a pulse on one banner stops any pulse still running
		 * on another.
		 */
		private AnimatorSet animatorSet;
		public Animator currentAnimator=null;
		public void playScale(View view) {
			// The listeners are removed first so that end() fires no stale callbacks. end() jumps
			// the interrupted pulse to scale 1.0, so its label is not left enlarged.
			if (currentAnimator != null) {
				currentAnimator.removeAllListeners();
				currentAnimator.end();
				currentAnimator.cancel();
			}
			// The label starts at 1.3 times its size and settles to 1.0 over 200 ms. The overshoot
			// interpolator carries it past 1.0 before it settles.
			ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f);
			ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f);

			animatorSet = new AnimatorSet();
			currentAnimator = animatorSet;

			animatorSet.setDuration(200);
			animatorSet.setInterpolator(new OvershootInterpolator());
			animatorSet.playTogether(animatorX, animatorY);
			animatorSet.start();

		}
		/**
		 * Cancelling stops the pulse at whatever scale it has reached.
		 */
		public void cancel() {
			if (animatorSet != null)
				animatorSet.cancel();
		}
	}

	/**
	 * This needs initGiftView to have run, since it dereferences scaleAnimator and
	 * giftOutAnimation. Clearing the latest gift out-animation's listener means that banner stays
	 * in the container if it is still sliding. The null checks cover timers that were never
	 * started.
	 */
	public void release() {
		scaleAnimator.cancel();
		giftOutAnimation.setAnimationListener(null);
		giftOutAnimation.cancel();
		if (scaleAnimator.currentAnimator != null) {
			scaleAnimator.currentAnimator.removeAllListeners();
			scaleAnimator.currentAnimator.cancel();
		}
		if (enterSubscription != null && !enterSubscription.isUnsubscribed()) {
			enterSubscription.unsubscribe();
		}
		if (giftSubscription != null && !giftSubscription.isUnsubscribed()) {
			giftSubscription.unsubscribe();
		}
		// After this, the show methods pass a null context to Glide and AnimationUtils.
		context = null;
	}

}
