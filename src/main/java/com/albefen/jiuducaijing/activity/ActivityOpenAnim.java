/*
 * Shows a blurred overlay with three option views that fan out from a central image, and folds
 * them back before the screen closes. Shortly after creation a pool thread posts an OpenBean
 * event, which onEventMainThread receives on the UI thread and turns into the opening animation.
 * isOpened records whether the options are spread, so opening and closing each start only from the
 * opposite state. Opening moves anim1 up-left, anim2 up and anim3 up-right, each scaled to 1.5, in
 * three staggered steps; closing plays the same values in reverse and calls finish() when its last
 * step ends. Taps on the options start other screens, while taps on the background or central
 * image, or the back key, start the closing animation.
 */
package com.albefen.jiuducaijing.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.OpenBean;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MySubjectvie.SubjectiveActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view.VideoSpageActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.BlurBehind;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;
import com.yuyh.library.imgsel.ImageLoader;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityOpenAnim extends AppCompatActivity {

    @BindView(R.id.anim1)
    LinearLayout anim1;
    @BindView(R.id.anim2)
    LinearLayout anim2;
    @BindView(R.id.anim3)
    LinearLayout anim3;
    /**
     * Set to true before the opening run and to false before any closing run, so a repeated
     * OpenBean, tap or back press cannot start a second run in the same direction.
     */
    boolean isOpened = false;
    @BindView(R.id.clickOut)
    LinearLayout clickOut;
    /**
     * Central image, which also acts as a close trigger; its clickability is switched around the
     * opening and closing runs as noted where it is set.
     */
    @BindView(R.id.boss)
    ImageView boss;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_openanim);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.black), 0);
        BlurBehind.getInstance().withAlpha(100).withFilterColor(Color.parseColor("#CCCCCC")).setBackground(this);
        // Registration comes before ButterKnife.bind, which still works because the OpenBean is
        // posted from another thread and MAIN mode queues its delivery to the UI thread, so it
        // runs after onCreate has returned and the views are bound.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The 200 ms sleep on a pool thread makes the opening run start about 200 ms after
        // creation instead of during onCreate.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    // The central image is made unclickable before the event is posted, and it
                    // becomes clickable again only when anim3's opening step ends.
                    boss.setClickable(false);
                    EventBus.getDefault().post(new OpenBean());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        t1.setVisibility(View.VISIBLE);
        t2.setVisibility(View.VISIBLE);
        t3.setVisibility(View.VISIBLE);
    }

    /**
     * One handler for the five bound clickable views, chosen by view id.
     */
    @OnClick({R.id.clickOut, R.id.anim1, R.id.anim2, R.id.anim3, R.id.boss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clickOut:
            // Background and central image both close the options, but only while they are open;
            // isOpened is cleared first, so a second tap during the closing run does nothing.
            case R.id.boss:
                if (isOpened) {
                    isOpened = !isOpened;
                    playCloseAnimation(anim1, anim2, anim3);
                }
                break;
            case R.id.anim1:
                // Only when AppApplication.cachedValue equals "2" does the first option open
                // SubjectiveActivity and finish this screen; any other value, null included, shows
                // a confirm/cancel dialog whose confirm button opens LoginActivity and finishes,
                // while the cancel listener has an empty body.
                if ("2".equals(AppApplication.cachedValue)) {
                    startActivity(new Intent(getApplicationContext(), SubjectiveActivity.class));
                    finish();
                } else {
                    new AlertDialogBuilder(this).create().setTitle("消息提示")
                            .setMessage("暂未登录，请登录后再试。")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ActivityOpenAnim.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
                break;
            // The second and third options finish this screen straight away, with no closing
            // animation; the third only shows a toast first.
            case R.id.anim2:
                startActivity(new Intent(getApplicationContext(), VideoSpageActivity.class));
                finish();
                break;
            case R.id.anim3:
                ToastUtils.showToast(getApplicationContext(),"暂没开通此功能");
                finish();
                break;
        }
    }

    /**
     * Receives the OpenBean posted from onCreate on the UI thread; the isOpened check turns any
     * later OpenBean into a no-op while the options are spread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenBean openBean) {
        if (!isOpened) {
            isOpened = !isOpened;
            playOpenAnimation(anim1, anim2, anim3);
        }
    }

    /**
     * 开启动画
     */
    public void playOpenAnimation(final View animCle1, final View animCle2, final View animCle3) {

        //动画集合
        final AnimatorSet set = new AnimatorSet();
        // Offsets scale with screen width: for 1080 px, anim1 ends at (-270, -360), anim2 at (0,
        // -540) and anim3 at (+270, -360), each at 1.5 times its size, and every animator runs for
        // 300 ms; anim3's vertical offset uses int division, so 1081 px gives -360 for it but
        // -360.33 for anim1.
        DisplayMetrics metrics = new DisplayMetrics();
        ActivityOpenAnim.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenWidth = metrics.widthPixels;
        //第一个圆圈THD 向上移动的动画
        ObjectAnimator animCleTran1 = ObjectAnimator.ofFloat(animCle1, "translationY", 0, -screenWidth / 3.0f).setDuration(300);
        //第一个圆圈THD 向左移动的动画
        ObjectAnimator animCleTran12 = ObjectAnimator.ofFloat(animCle1, "translationX", 0, -screenWidth / 4.0f).setDuration(300);

        //第二个圆圈向上移动的动画
        final ObjectAnimator animCleTran2 = ObjectAnimator.ofFloat(animCle2, "translationY", 0, -screenWidth / 2.0f).setDuration(300);

        //第一个圆圈的缩放动画 x
        ObjectAnimator animClsScale1 = ObjectAnimator.ofFloat(animCle1, "scaleX", 1.0f, 1.5f).setDuration(300);
        //第一个圆圈的缩放动画 y
        ObjectAnimator animClsScale2 = ObjectAnimator.ofFloat(animCle1, "scaleY", 1.0f, 1.5f).setDuration(300);


        //设置动画监听
        animCleTran2.addListener(new AnimatorListenerAdapter() {
            // Chained to the start of anim2's translation rather than to set, so anim3's step
            // begins 50 ms after anim2's delayed step begins, roughly 100 ms after anim1.
            @Override
            public void onAnimationStart(Animator animation) {
                //第三个圆圈THD 向上移动的动画
                final ObjectAnimator animCleTran3 = ObjectAnimator.ofFloat(animCle3, "translationY", 0, -screenWidth / 3).setDuration(300);
                //第三个圆圈THD 向向右移动的动画
                final ObjectAnimator animCleTran32 = ObjectAnimator.ofFloat(animCle3, "translationX", 0, screenWidth / 4.0f).setDuration(300);

                //第三个圆圈的缩放动画 x
                ObjectAnimator animClsScale3 = ObjectAnimator.ofFloat(animCle3, "scaleX", 1.0f, 1.5f).setDuration(300);
                //第三个圆圈的缩放动画 y
                ObjectAnimator animClsScale4 = ObjectAnimator.ofFloat(animCle3, "scaleY", 1.0f, 1.5f).setDuration(300);

                // OvershootInterpolator lets each option pass its target slightly before it
                // settles there.
                AnimatorSet set2 = new AnimatorSet();
                set2.setInterpolator(new OvershootInterpolator());
                set2.playTogether(animCleTran3, animCleTran32, animClsScale3, animClsScale4);
                set2.setStartDelay(50);
                set2.start();
                // anim3's step is the last of the chain to end, so the central image stays
                // unclickable for the whole opening.
                set2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        boss.setClickable(true);
                    }
                });
            }
        });

        //合并动画
        set.setInterpolator(new OvershootInterpolator());
        // anim1's four animators run together; the start listener below launches anim2's step,
        // which in turn triggers anim3's through the listener on animCleTran2.
        set.playTogether(animCleTran1, animCleTran12, animClsScale1, animClsScale2);
        //监听动画
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                //第二个圆圈的缩放动画 x
                ObjectAnimator animClsScaleX = ObjectAnimator.ofFloat(animCle2, "scaleX", 1.0f, 1.5f).setDuration(300);
                //第二个圆圈的缩放动画 y
                ObjectAnimator animClsScaleY = ObjectAnimator.ofFloat(animCle2, "scaleY", 1.0f, 1.5f).setDuration(300);

                // animCleTran2 is created outside this listener so that its own start listener,
                // attached above, can chain the third step.
                AnimatorSet set2 = new AnimatorSet();
                set2.setInterpolator(new OvershootInterpolator());
                set2.playTogether(animCleTran2, animClsScaleX, animClsScaleY);
                set2.setStartDelay(50);
                set2.start();
            }
        });
        set.start();

    }


    /**
     * 关闭动画
     */
    public void playCloseAnimation(View animCle1, final View animCle2, final View animCle3) {

        //-----------------------------关闭动画都和开启动画的顺序相反-----------------------------------------------------------------------------
        //动画集合
        final AnimatorSet set = new AnimatorSet();
        // Uses the same width-based offsets as the opening; the start values are fixed rather than
        // read from the views, so a close begun before the opening finishes first jumps each
        // option to its fully spread position.
        DisplayMetrics metrics = new DisplayMetrics();
        ActivityOpenAnim.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenWidth = metrics.widthPixels;
        //第一个圆圈THD 向下移动的动画
        ObjectAnimator animCleTran1 = ObjectAnimator.ofFloat(animCle1, "translationY", -screenWidth / 3.0f, 0).setDuration(300);
        //第一个圆圈THD 向右移动的动画
        ObjectAnimator animCleTran12 = ObjectAnimator.ofFloat(animCle1, "translationX", -screenWidth / 4.0f, 0).setDuration(300);

        //第二个圆圈向下移动的动画
        final ObjectAnimator animCleTran2 = ObjectAnimator.ofFloat(animCle2, "translationY", -screenWidth / 2.0f, 0).setDuration(300);

        //第一个圆圈的缩放动画 x
        ObjectAnimator animClsScale1 = ObjectAnimator.ofFloat(animCle1, "scaleX", 1.5f, 1.0f).setDuration(300);
        //第一个圆圈的缩放动画 y
        ObjectAnimator animClsScale2 = ObjectAnimator.ofFloat(animCle1, "scaleY", 1.5f, 1.0f).setDuration(300);


        //设置动画监听
        animCleTran2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                //第三个圆圈THD 向下移动的动画
                final ObjectAnimator animCleTran3 = ObjectAnimator.ofFloat(animCle3, "translationY", -screenWidth / 3, 0).setDuration(300);
                //第三个圆圈THD 向左移动的动画
                final ObjectAnimator animCleTran32 = ObjectAnimator.ofFloat(animCle3, "translationX", screenWidth / 4.0f, 0).setDuration(300);

                //第三个圆圈的缩放动画 x
                ObjectAnimator animClsScale3 = ObjectAnimator.ofFloat(animCle3, "scaleX", 1.5f, 1.0f).setDuration(300);
                //第三个圆圈的缩放动画 y
                ObjectAnimator animClsScale4 = ObjectAnimator.ofFloat(animCle3, "scaleY", 1.5f, 1.0f).setDuration(300);

                AnimatorSet set2 = new AnimatorSet();
                // DecelerateInterpolator lets the options slow into their origin without passing
                // it.
                set2.setInterpolator(new DecelerateInterpolator());
                set2.playTogether(animCleTran3, animCleTran32, animClsScale3, animClsScale4);
                set2.setStartDelay(50);
                set2.start();
                // finish() runs only when anim3's return step ends, the last of the chain, so the
                // whole closing run is shown before the screen goes away.
                set2.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                });

            }
        });

        //合并动画
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(animCleTran1, animCleTran12, animClsScale1, animClsScale2);
        //监听动画
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                //第二个圆圈的缩放动画 x
                ObjectAnimator animClsScaleX = ObjectAnimator.ofFloat(animCle2, "scaleX", 1.5f, 1.0f).setDuration(300);
                //第二个圆圈的缩放动画 y
                ObjectAnimator animClsScaleY = ObjectAnimator.ofFloat(animCle2, "scaleY", 1.5f, 1.0f).setDuration(300);

                AnimatorSet set2 = new AnimatorSet();
                set2.setInterpolator(new DecelerateInterpolator());
                set2.playTogether(animCleTran2, animClsScaleX, animClsScaleY);
                set2.setStartDelay(50);
                set2.start();
            }
        });
        set.start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press while the options are open clears isOpened, makes the central image
        // unclickable and starts the closing run, which finishes the activity when it ends; when
        // they are closed, nothing happens here.
        if (keyCode == KeyEvent.KEYCODE_BACK && isOpened == true) {
            isOpened = !isOpened;
            boss.setClickable(false);
            playCloseAnimation(anim1, anim2, anim3);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with EventBus.getDefault().register(this) in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
