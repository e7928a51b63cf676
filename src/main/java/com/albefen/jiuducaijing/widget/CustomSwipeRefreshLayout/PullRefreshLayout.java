/*
 * Wraps one content child and lets the user drag it down past its top to start a refresh, or up
 * past its bottom to start a load, with an indicator image view for each side.
 * onInterceptTouchEvent claims a gesture only when the child cannot scroll further in the pull
 * direction. onTouchEvent then moves the child through offsetTarget and, on release, calls
 * updateRefreshing or setLoading, or else starts the reset animation. Three Animations, hosted on
 * the indicator views, move the child to the refresh offset, the load offset or back to rest.
 * Their listeners start the indicators, notify listeners and re-read currentOffset, which the
 * touch code and the animations share with dragPercent and pullState.
 */
package com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;

public class PullRefreshLayout extends ViewGroup {
    private static String TAG = "PullRefreshLayout";
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Finger travel is halved before it becomes drag distance, so reaching the 72 dp threshold
     * takes 144 dp of finger movement.
     */
    private static final float DRAG_MULTIPLIER = 0.5f;
    private static final float DECELERATE_FACTOR = 2f;

    /**
     * The same distance is the trigger threshold for both the refresh pull and the load pull, and
     * the clamp for drags during a refresh.
     */
    private static final int DEFAULT_REFRESH_DISTANCE_DP = 72;

    private View contentView;
    private ImageView refreshView;
    private ImageView loadView;

    private LoadingDrawableBase refreshIndicator;
    private LoadingDrawableBase loadIndicator;

    private float initialMotionY;
    private float lastMotionY;
    private boolean isBeingDragged;

    private float dragPercent;
    public int refreshDuration;
    public int resetDuration;

    private float initialTouchX;
    /**
     * These are set at touch down from canChildScrollUp and canChildScrollDown, meaning whether
     * the child could then scroll each way.
     */
    private boolean wasAtTop, wasAtBottom;
    private int activePointerId;
    /**
     * This is the content child's top in px, re-read after every move, so it includes the layout's
     * top padding.
     */
    private int currentOffset;
    private int defaultRefreshOffset;
    private int finalOffset;
    private int touchSlop;
    /**
     * This holds currentOffset at touch down. During a refresh or load drag, the child is placed
     * at this value plus the finger travel.
     */
    private int touchStartOffset;
    /**
     * This is true while touches are being forwarded to the content child during a refresh or load
     * drag. The first forwarded event is turned into ACTION_DOWN, and an ACTION_CANCEL is sent
     * when the layout takes the gesture back.
     */
    private boolean childTouchDispatched;
    private boolean refreshing, loading;

    /**
     * updateRefreshing sets this for each refresh. Only a refresh started by a user release calls
     * refreshListener; setRefreshing passes false.
     */
    private boolean notifyListener;
    private Interpolator decelerateInterpolator;
    private RefreshListener refreshListener;
    private LoadListener loadListener;
    private RefreshStartListener refreshStartListener;

    private boolean pullStartEnabled = true;
    private RefreshMode currentMode = RefreshMode.getDefault();
    /**
     * This is the direction of a claimed gesture: PULL_FROM_START for a downward pull,
     * PULL_FROM_END for an upward one. Moves against it are ignored until it returns to DISABLED.
     */
    private RefreshMode pullState = RefreshMode.DISABLED;

    /**
     * This holds currentOffset captured when any of the three animations starts; each one
     * interpolates from it.
     */
    private int animationStartOffset;
    /**
     * Each frame computes the wanted top and moves the child by its difference from the actual
     * top, so frames do not accumulate error. The child ends at finalOffset.
     */
    private final Animation toRefreshAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int targetTop = animationStartOffset + (int) ((finalOffset - animationStartOffset) * interpolatedTime);
            int offset = targetTop - contentView.getTop();
            offsetTarget(offset, false);
        }
    };
    /**
     * This mirrors the refresh animation, but ends with the child moved up to -finalOffset.
     */
    private final Animation toLoadAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int targetTop = animationStartOffset + (int) ((-finalOffset - animationStartOffset) * interpolatedTime);
            int offset = targetTop - contentView.getTop();
            offsetTarget(offset, false);
        }
    };
    private final Animation resetAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            applyResetProgress(interpolatedTime);
        }
    };

    // ---------------------------------------------------------------------------------------------------

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both indicator views start hidden. Both durations default to the platform medium animation
     * time, and both the threshold and finalOffset default to 72 dp.
     */
    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decelerateInterpolator = new DecelerateInterpolator(DECELERATE_FACTOR);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        resetDuration = refreshDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        defaultRefreshOffset = dpToPx(DEFAULT_REFRESH_DISTANCE_DP);
        finalOffset = defaultRefreshOffset;

        refreshView = new ImageView(context);
        setRefreshDrawable(new LoadingFrameDrawable(getContext(), this));
        refreshView.setVisibility(GONE);
        addView(refreshView, 0);

        loadView = new ImageView(context);
        setLoadDrawable(new LoadingBottomDrawable(getContext(), this));
        loadView.setVisibility(GONE);
        // Both indicator views are inserted at index 0, so loadView ends up first, refreshView
        // second, and any inflated content child after them.
        addView(loadView, 0);

        setWillNotDraw(false);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    // ---------------------------------------------------------------------------------------------------

    public void setRefreshDrawable(LoadingDrawableBase loadingDrawable) {
        // If a refresh is running, this starts the reset animation before the drawable is
        // replaced; otherwise it does nothing.
        setRefreshing(false);
        this.refreshIndicator = loadingDrawable;
        refreshView.setImageDrawable(refreshIndicator);
    }

    /**
     * Sets the drawable for the loading phases.
     */
    public void setLoadDrawable(LoadingDrawableBase loadingDrawable) {
        setLoading(false);
        this.loadIndicator = loadingDrawable;
        loadView.setImageDrawable(loadIndicator);
    }

    /**
     * Gets the offset from the top of the view where the indicator will stop.
     *
     * @return The total offset
     */
    public int getFinalOffset() {
        return finalOffset;
    }

    // ---------------------------------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content child is found lazily, so it must be resolved before children are measured.
        ensureTarget();

        if (contentView != null) {
            int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
            int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            contentView.measure(width, height);
            refreshView.measure(width, height);
            loadView.measure(width, height);
        }
    }

    /**
     * Caches the content child once. Among the children that are not indicator views, the last in
     * child order wins.
     */
    private void ensureTarget() {
        if (contentView == null) {
            if (getChildCount() > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != refreshView && child != loadView)
                        contentView = child;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(TAG, ev.getAction() + "--->onInterceptTouchEvent");

        // in this method we check if we want to control the motions. At any sign of motion we will take control
        if (!isEnabled() || (canChildScrollUp() && canChildScrollDown() && !refreshing)) {
            // The view can still scroll in both directions
            return false;
        }

        // This path is reached only when the child cannot scroll both ways, or when a refresh is
        // showing.
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_DOWN:
                // The condition is true unless refreshing and loading are both set. A zero offset
                // moves nothing, but re-reads currentOffset and redraws on old platforms.
                if (!refreshing || !loading)
                    offsetTarget(0, true); // in case the indicator is animating
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isBeingDragged = false;
                float initialMotionY = getPointerY(ev, activePointerId);
                // getPointerY returns -1 when the active pointer is not in this event.
                if (initialMotionY == -1) {
                    return false;
                }
                this.initialMotionY = initialMotionY;
                this.touchStartOffset = currentOffset;

                // Resetting property before moving finger
                childTouchDispatched = false;
                dragPercent = 0;
                lastMotionY = this.initialMotionY;
                initialTouchX = ev.getX();
                wasAtTop = canChildScrollUp();
                wasAtBottom = canChildScrollDown();
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER_ID) {
                    return false;
                }

                final float y = getPointerY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                // The difference is measured from lastMotionY, not from the down position.
                final float yDiff = y - lastMotionY;

                // Checking if it's vertical scroll or horizontal. If it's horizontal scroll not sending event
                // to onTouch event. So on Horizontal scroll useless vertical move is prevented
                float xDiff = Math.abs(ev.getX() - initialTouchX);
                // xDiff is cumulative from touch down while yDiff is not, so sideways drift larger
                // than the vertical gap leaves the gesture with the child.
                if (xDiff > Math.abs(yDiff)) {
                    // Horizontal scroll in-progress, so not touching.
                    return false;
                }
                if ((pullState == RefreshMode.PULL_FROM_START && yDiff < 0) || (pullState == RefreshMode.PULL_FROM_END && yDiff > 0)) {
                    return false;
                }
                // While the child can still scroll in the move direction, lastMotionY follows the
                // finger and yDiff stays small. Once the child hits its edge, lastMotionY freezes
                // and yDiff grows. For example, over a list that reaches its top when the finger
                // is near y 300, the pull is claimed only past about 300 + touchSlop.
                if ((canChildScrollUp() && yDiff > 0) || (canChildScrollDown() && yDiff < 0)) {
                    lastMotionY = y;
                }

                if (yDiff > touchSlop) {
                    if (!pullStartEnabled) {
                        break;
                    }

                    // A downward pull is refused while the child can scroll up or the mode allows
                    // only the end pull.
                    if (canChildScrollUp() || currentMode == RefreshMode.PULL_FROM_END) {
                        isBeingDragged = false;
                        return false;
                    }

                    if (currentMode != RefreshMode.PULL_FROM_START && currentMode != RefreshMode.BOTH) {
                        break;
                    }
                    isBeingDragged = true;
                    pullState = RefreshMode.PULL_FROM_START;
                } else if (-yDiff > touchSlop) {
                    if (canChildScrollDown() || currentMode == RefreshMode.PULL_FROM_START) {
                        isBeingDragged = false;
                        return false;
                    } else if (wasAtTop || wasAtBottom) {
                        if (currentMode != RefreshMode.PULL_FROM_END && currentMode != RefreshMode.BOTH) {
                            break;
                        }
                        isBeingDragged = true;
                        pullState = RefreshMode.PULL_FROM_END;
                    } else {
                        isBeingDragged = false;
                        return false;
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A release always clears the claim and the active pointer.
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER_ID;
                pullState = RefreshMode.DISABLED;
                break;
        }

        return isBeingDragged;
    }

    public void setPullStartEnabled(boolean pullStartEnabled) {
        this.pullStartEnabled = pullStartEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e(TAG, ev.getAction() + "--->onTouchEvent");
        boolean movePerformed = false;

        if (!isBeingDragged) {
            // Without a claimed drag, the default ViewGroup handling applies.
            movePerformed = super.onTouchEvent(ev);
        } else {
            final int action = MotionEventCompat.getActionMasked(ev);

            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    final int index = MotionEventCompat.getActionIndex(ev);
                    // A newly pressed pointer becomes the one that drives the drag.
                    activePointerId = MotionEventCompat.getPointerId(ev, index);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    onSecondaryPointerUp(ev);
                    break;
                case MotionEvent.ACTION_DOWN:
                    initialMotionY = ev.getY();
                    activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    isBeingDragged = false;

                    // Resetting property before moving finger
                    dragPercent = 0;
                    lastMotionY = initialMotionY;
                    wasAtTop = canChildScrollUp();
                    wasAtBottom = canChildScrollDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }

                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    // lastMotionY is not advanced during the drag, so yDiff is the whole pull
                    // since the child reached its edge.
                    final float yDiff = y - lastMotionY;

                    // Checking if it's vertical scroll or horizontal. If it's horizontal scroll not sending event
                    // to onTouch event. So on Horizontal scroll useless vertical move is prevented
                    float xDiff = Math.abs(ev.getX() - initialTouchX);
                    if (xDiff > Math.abs(yDiff)) {
                        // Horizontal scroll in-progress, so not touching.
                        return false;
                    }
                    // Moves back against the claimed direction are consumed without moving the
                    // child.
                    if ((pullState == RefreshMode.PULL_FROM_START && yDiff < 0) || (pullState == RefreshMode.PULL_FROM_END && yDiff > 0)) {
                        return true;
                    }
                    if (!isBeingDragged && ((yDiff > 0 && pullState == RefreshMode.PULL_FROM_START) || (yDiff < 0 && pullState == RefreshMode.PULL_FROM_END))) {
                        isBeingDragged = true;
                    }

                    // While refreshing or loading, the child follows the finger from its
                    // touch-down offset. Scrolling is handed to the child when it can scroll or
                    // when the drag passes the rest position.
                    if (refreshing || loading) {
                        int offset;
                        offset = (int) (yDiff + touchStartOffset);

                        if (refreshing && canChildScrollUp() || loading && canChildScrollDown()) {
                            initialMotionY = y;
                            touchStartOffset = 0;

                            if (!childTouchDispatched) {
                                // The child has seen no down event for this gesture, so a copy of
                                // this move relabelled as ACTION_DOWN starts one.
                                MotionEvent childEvent = MotionEvent.obtain(ev);
                                childEvent.setAction(MotionEvent.ACTION_DOWN);
                                childTouchDispatched = true;
                                contentView.dispatchTouchEvent(childEvent);
                            } else {
                                contentView.dispatchTouchEvent(ev);
                            }
                            offset = -1;
                        } else if (offset < 0) {
                            if (!childTouchDispatched) {
                                MotionEvent childEvent = MotionEvent.obtain(ev);
                                childEvent.setAction(MotionEvent.ACTION_DOWN);
                                childTouchDispatched = true;
                                contentView.dispatchTouchEvent(childEvent);
                            } else {
                                contentView.dispatchTouchEvent(ev);
                            }
                            offset = 0;
                        } else if (offset > defaultRefreshOffset) {
                            // The child is not dragged beyond the threshold distance.
                            offset = defaultRefreshOffset;
                        } else if (childTouchDispatched) {
                            // The finger came back into range, so the child's forwarded gesture is
                            // cancelled and the layout moves the child again.
                            MotionEvent childEvent = MotionEvent.obtain(ev);
                            childEvent.setAction(MotionEvent.ACTION_CANCEL);
                            childTouchDispatched = false;
                            contentView.dispatchTouchEvent(childEvent);
                        }

                        // The target is absolute, so it is turned into a delta from the current
                        // top.
                        offsetTarget(offset - currentOffset, true);
                    } else {
                        // YAY! Time for some simulated physics!
                        float scrollTop = yDiff * DRAG_MULTIPLIER;
                        final float originalDragPercent = scrollTop / defaultRefreshOffset;
                        dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                        float extraOS = Math.abs(scrollTop) - defaultRefreshOffset;
                        float slingshotDist = finalOffset;
                        final float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                        final float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
                        final float extraMove = slingshotDist * tensionPercent * 1.5f;

                        // For example, with threshold and finalOffset both D and yDiff = 4D:
                        // scrollTop is 2D, dragPercent is 1, and tensionSlingshotPercent is 1.
                        // That gives tensionPercent = 0.375, extraMove = 0.5625D and targetY ≈
                        // 1.56D. Travel never exceeds 1.75D.
                        int targetY = (int) ((slingshotDist * dragPercent) + extraMove);

                        // A downward drag moves the content down, an upward drag moves it up
                        if (originalDragPercent >= 0) {
                            if (refreshView.getVisibility() != VISIBLE) {
                                refreshView.setVisibility(VISIBLE);
                            }
                            // The indicator grows only up to the threshold, then stays at full
                            // size.
                            if (scrollTop < defaultRefreshOffset) {
                                refreshIndicator.setScale(dragPercent);
                            }
                            offsetTarget(targetY - currentOffset, true);
                        } else {
                            if (loadView.getVisibility() != VISIBLE) {
                                loadView.setVisibility(VISIBLE);
                            }
                            if (-scrollTop < defaultRefreshOffset) {
                                loadIndicator.setScale(dragPercent);
                            }
                            // An upward pull mirrors the downward one: the same magnitude is
                            // applied as a negative offset.
                            offsetTarget(-targetY - currentOffset, true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (activePointerId == INVALID_POINTER_ID) {
                        return false;
                    }

                    // Releasing during a refresh or load only ends any forwarded child gesture;
                    // the state stays as it is.
                    if (refreshing || loading) {
                        if (childTouchDispatched) {
                            contentView.dispatchTouchEvent(ev);
                            childTouchDispatched = false;
                        }
                        return false;
                    }

                    // Both the halved travel since touch down and the child's top must pass the
                    // threshold. For example, with a 72 px threshold, 160 px of travel gives 80,
                    // which triggers only if the top is also past 72.
                    final float overScrollTop = (MotionEventCompat.getY(ev, MotionEventCompat.findPointerIndex(ev, activePointerId)) - initialMotionY) * DRAG_MULTIPLIER;
                    isBeingDragged = false;
                    if (overScrollTop > defaultRefreshOffset && currentOffset > defaultRefreshOffset) {
                        updateRefreshing(true, true);
                        pullState = RefreshMode.PULL_FROM_START;
                    } else if (Math.abs(overScrollTop) > defaultRefreshOffset && currentOffset < -defaultRefreshOffset) {
                        setLoading(true);
                        pullState = RefreshMode.PULL_FROM_END;
                    } else {
                        refreshing = false;
                        startResetAnimation();
                    }
                    activePointerId = INVALID_POINTER_ID;
                    // pullState is left DISABLED after every release, whichever branch ran.
                    pullState = RefreshMode.DISABLED;
                    return movePerformed;
            }
            movePerformed = true;
        }

        return movePerformed;
    }

    // ---------------------------------------------------------------------------------------------------

    public void setDurations(int resetDuration, int refreshDuration) {
        this.resetDuration = resetDuration;
        this.refreshDuration = refreshDuration;
    }

    /**
     * The animation only drives the child; refreshView merely hosts it. Clearing refreshView's
     * animation first means a refresh move and a reset never run together on that view.
     */
    private void startResetAnimation() {
        animationStartOffset = currentOffset;

        resetAnimation.reset();
        resetAnimation.setDuration(resetDuration);
        resetAnimation.setInterpolator(decelerateInterpolator);
        resetAnimation.setAnimationListener(resetAnimationListener);
        refreshView.clearAnimation();
        refreshView.startAnimation(resetAnimation);
    }

    private void startRefreshAnimation() {
        animationStartOffset = currentOffset;

        toRefreshAnimation.reset();
        toRefreshAnimation.setDuration(refreshDuration);
        toRefreshAnimation.setInterpolator(decelerateInterpolator);
        toRefreshAnimation.setAnimationListener(refreshAnimationListener);
        refreshView.clearAnimation();
        refreshView.startAnimation(toRefreshAnimation);
    }

    /**
     * The load move runs on loadView and uses refreshDuration.
     */
    private void startLoadAnimation() {
        animationStartOffset = currentOffset;

        toLoadAnimation.reset();
        toLoadAnimation.setDuration(refreshDuration);
        toLoadAnimation.setInterpolator(decelerateInterpolator);
        toLoadAnimation.setAnimationListener(loadAnimationListener);
        loadView.clearAnimation();
        loadView.startAnimation(toLoadAnimation);
    }

    private void applyResetProgress(float interpolatedTime) {
        // The top goes from animationStartOffset to 0; for example, a start of 100 at interpolated
        // time 0.25 gives 75.
        int targetTop = animationStartOffset - (int) (animationStartOffset * interpolatedTime);
        int offset = targetTop - contentView.getTop();
        offsetTarget(offset, false);
        // The indicator is chosen by the sign of this frame's step, and its scale shrinks from the
        // last dragPercent to 0.
        if (offset > 0) {
            refreshIndicator.setScale(dragPercent * (1 - interpolatedTime));
        } else {
            loadIndicator.setScale(dragPercent * (1 - interpolatedTime));
        }
    }

    private Animation.AnimationListener refreshAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (refreshStartListener != null)
                refreshStartListener.onStart();

            refreshView.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Refreshing may have been cleared while the move ran; in that case the layout goes
            // straight into a reset.
            if (refreshing) {
                refreshIndicator.start();
                if (notifyListener && refreshListener != null)
                    refreshListener.onRefresh();
            } else {
                refreshIndicator.stop();
                refreshView.setVisibility(GONE);
                startResetAnimation();
            }
            // Animations bypass the touch-side bookkeeping, so the offset is re-read once the move
            // completes.
            currentOffset = contentView.getTop();
            pullState = RefreshMode.DISABLED;
        }
    };
    private Animation.AnimationListener loadAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            loadView.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (loading) {
                loadIndicator.start();
                // Unlike refresh, every completed load notifies the listener, whether the load was
                // user-started or programmatic.
                if (loadListener != null)
                    loadListener.onLoad();
            } else {
                loadIndicator.stop();
                loadView.setVisibility(GONE);
                startResetAnimation();
            }
            currentOffset = contentView.getTop();
            pullState = RefreshMode.DISABLED;
        }
    };
    private Animation.AnimationListener resetAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // treating animation starting as stopping so its always stopped on reset
            refreshIndicator.stop();
            loadIndicator.stop();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            refreshView.setVisibility(GONE);
            loadView.setVisibility(GONE);
            // Touch code computes its next deltas from this value once the child is back at rest.
            currentOffset = contentView.getTop();
        }
    };

    /**
     * Sets the refreshing state
     */
    public void setRefreshing(boolean isRefreshing) {
        // Nothing happens if the state is unchanged. This path never calls refreshListener.
        if (refreshing != isRefreshing) {
            updateRefreshing(isRefreshing, false);
        }
    }

    /**
     * The guard repeats the check for the touch path, which calls this directly with
     * notifyListener true.
     */
    private void updateRefreshing(boolean isRefreshing, boolean notifyListener) {
        if (refreshing != isRefreshing) {
            this.notifyListener = notifyListener;
            ensureTarget();
            refreshing = isRefreshing;
            if (refreshing) {
                refreshIndicator.setScale(1f);
                startRefreshAnimation();
            } else {
                pullState = RefreshMode.DISABLED;
                startResetAnimation();
            }
        }
    }

    /**
     * Starting a load scales the indicator to full and animates the child to -finalOffset.
     * Stopping one resets the child to rest.
     */
    public void setLoading(boolean isLoading) {
        if (loading != isLoading) {
            ensureTarget();
            loading = isLoading;
            if (loading) {
                loadIndicator.setScale(1f);
                startLoadAnimation();
            } else {
                pullState = RefreshMode.DISABLED;
                startResetAnimation();
            }
        }
    }

    /**
     * If the active pointer lifts, whichever of the first two pointers remains takes over.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    private float getPointerY(MotionEvent ev, int pointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, pointerIndex);
    }

    /**
     * This moves the child by a delta, records its new top, and shifts both indicators by the same
     * delta. Before Honeycomb, a manual invalidate is needed when the caller asks for one.
     */
    private void offsetTarget(int offset, boolean requireInvalidate) {
        contentView.offsetTopAndBottom(offset);
        currentOffset = contentView.getTop();
        refreshIndicator.moveOffset(offset);
        loadIndicator.moveOffset(offset);
        if (requireInvalidate && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            invalidate();
        }
    }

    /**
     * Returns whether the content can still scroll toward its start. On API 14+ this asks
     * ViewCompat.canScrollVertically with direction -1. Earlier versions check an AbsListView's
     * first position and first child's top, or scrollY for other views.
     */
    private boolean canChildScrollUp() {
        boolean returnValue;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (contentView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) contentView;
                returnValue = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                returnValue = contentView.getScrollY() > 0;
            }
        } else {
            returnValue = ViewCompat.canScrollVertically(contentView, -1);
        }
        return returnValue;
    }

    /**
     * On API 14+ this is true while the content can scroll further toward its end, via
     * ViewCompat.canScrollVertically with direction 1.
     */
    public boolean canChildScrollDown() {

        boolean returnValue;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (contentView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) contentView;
                final View lastChild = absListView.getChildAt(absListView.getChildCount() - 1);
                if (lastChild != null) {
                    returnValue = absListView.getLastVisiblePosition() == absListView.getCount() - 1 && lastChild.getBottom() > absListView.getPaddingBottom();
                } else {
                    returnValue = false;
                }
            } else {
                returnValue = contentView.getHeight() - contentView.getScrollY() > 0;
            }
        } else {
            returnValue = ViewCompat.canScrollVertically(contentView, 1);
        }
        return returnValue;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ensureTarget();
        if (contentView == null) {
            return;
        }
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        // refreshView is always laid out at the top padding, so this is the child's current drag
        // displacement. Re-applying it keeps a pulled child in place across relayouts.
        final int contentOffset = contentView.getTop() - refreshView.getTop();

        contentView.layout(childLeft, childTop + contentOffset, childLeft + childWidth, childTop + childHeight + contentOffset);
        refreshView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        loadView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Running offset animations are stopped before detaching, so they stop moving the child.
        if (loadView.getAnimation() != null) {
            loadView.getAnimation().cancel();
            loadView.clearAnimation();
        }
        if (refreshView.getAnimation() != null) {
            refreshView.getAnimation().cancel();
            refreshView.clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    private int dpToPx(int dp) {
        // The pixel value is truncated, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshStart(RefreshStartListener refreshStartListener) {
        this.refreshStartListener = refreshStartListener;
    }

    /**
     * Called when a refresh started by a user release finishes its move animation;
     * setRefreshing(true) does not call it.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called when the load move ends while loading is still set.
     */
    public interface LoadListener {
        void onLoad();
    }

    /**
     * Called as the refresh move begins, for user-started and programmatic refreshes alike.
     */
    public interface RefreshStartListener {
        void onStart();
    }
}
