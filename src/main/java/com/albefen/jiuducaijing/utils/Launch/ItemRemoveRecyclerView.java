/*
 * A RecyclerView whose rows can be swiped left to reveal a delete button behind each row's
 * content. A touch-down picks the row under the finger and caches its content layout, delete view,
 * delete width and adapter position in fields. Moves scroll that content sideways within
 * 0..deleteWidth. On lift, the code picks open or closed and starts a Scroller animation, which
 * computeScroll plays out frame by frame. swipeState links the steps: only a closed list starts a
 * new swipe, a down on an open row closes it, and downs during an animation are ignored.
 */
package com.albefen.jiuducaijing.utils.Launch;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.albefen.jiuducaijing.R;

public class ItemRemoveRecyclerView extends RecyclerView {
    // 删除按钮已收起
    private static final int SWIPE_STATE_NONE = 0;
    // 正在收回删除按钮
    private static final int SWIPE_STATE_CLOSING = 1;
    // 正在展开删除按钮
    private static final int SWIPE_STATE_OPENING = 2;
    // 删除按钮已展开
    private static final int SWIPE_STATE_OPEN = 3;

    private Context context;
    /**
     * Position of the previous touch event in view coordinates. ACTION_MOVE subtracts the current
     * position from it, so a finger moving left gives a positive dx.
     */
    private int downX, downY;
    private Scroller scroller;
    private LinearLayout contentView;
    private VelocityTracker velocityTracker;
    /**
     * Adapter position of the row touched at the last accepted down. The delete click listener
     * reads this field when clicked, not when it was created.
     */
    private int position;
    private LinearLayout deleteView;
    /**
     * Width of the delete view, measured at the last down. It bounds the content's horizontal
     * scroll and sets the half-way threshold.
     */
    private int deleteWidth;
    private boolean isScrolling;
    private boolean isDragging;
    /**
     * Set when ACTION_UP starts a settle animation, and cleared by computeScroll once the scroller
     * finishes.
     */
    private boolean isSettling;
    private int swipeState;
    private OnItemClickListener listener;
    private PointF downPoint = new PointF();

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }


    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        scroller = new Scroller(context, new LinearInterpolator()); // 设置滑动时的动画，move变化的快慢等
        // The tracker receives every event of a gesture and is cleared on ACTION_UP. It is
        // recycled on detach and obtained again on attach.
        velocityTracker = VelocityTracker.obtain();//获取滑动速度，velocityTracker即为用于获取滑动的速率
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev); //由于我们不知道往哪边打算，所以ACTION_DOWN和ACTION_MOVE时都要判断一下
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (swipeState) {
                    case SWIPE_STATE_NONE:
                        // A down on empty space returns false, so no row is cached and the rest of
                        // that gesture is not handled here.
                        View view = findChildViewUnder(x, y);
                        if (view != null) {
                            downPoint.set(ev.getRawX(), ev.getRawY());
                            ItemViewHolder holder = (ItemViewHolder) getChildViewHolder(view);
                            contentView = holder.contentLayout;
                            position = holder.getAdapterPosition();
                            // item_delete is looked up inside contentLayout, so the delete button
                            // must be a descendant of that layout.
                            deleteView = (LinearLayout) contentView.findViewById(R.id.item_delete);//这就是控制滑动消除的view对象
                            deleteWidth = deleteView.getWidth();
                            deleteView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reports the position cached at down, then snaps the row
                                    // closed without animation.
                                    listener.onDeleteClick(position);//检测到删除按钮点击后，回调onDeleteClick方法并传入该位置
                                    contentView.scrollTo(0, 0);
                                    swipeState = SWIPE_STATE_NONE;
                                }
                            });
                        } else {
                            return false;
                        }
                        break;
                    case SWIPE_STATE_OPEN://删除按钮已展开时，按下则收回
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Animates from the current scroll back by deleteWidth, for example from
                        // 200 to 0 over 200 ms. The state becomes NONE at once, and returning
                        // false leaves the rest of this gesture unhandled.
                        scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                        invalidate();
                        swipeState = SWIPE_STATE_NONE;
                        return false;
                    default:
                        return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = downX - x;
                int dy = downY - y;
                // downPoint is reset on every move, so this compares each event's raw movement, or
                // the list's own horizontal scroll, against 10 pixels.
                if (Math.abs(downPoint.x - ev.getRawX()) > 10 || Math.abs(getScrollX()) > 10) {
                    //当手指拖动时候，不允许父布局拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int scollX = contentView.getScrollX();
                if (Math.abs(dx) > Math.abs(dy)) {
                    isDragging = true;
                    // Clamps the scroll to 0..deleteWidth. The early return skips the downX/downY
                    // update at the end, so the next move measures from the last unclamped point.
                    // With deleteWidth 200, scrollX 180 and dx 40 give 220, so the row is pinned
                    // at 200.
                    if (scollX + dx <= 0) {  //没有向左滑动
                        contentView.scrollTo(0, 0);

                        return true;
                    } else if (scollX + dx >= deleteWidth) { //移动距离超过特定值
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    }
                    contentView.scrollBy(dx, 0);//移动的距离
                }
                //change the down point's value
                downPoint.set(ev.getRawX(), ev.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                // A lift counts as a click only if no horizontal drag happened and the list was
                // not in its dragging state.
                if (!isDragging && !isScrolling && listener != null)
                    listener.onItemClick(contentView, position);
                isDragging = false;
                // 计算我们想要滑到的位置，与要离开该位置的速度
                velocityTracker.computeCurrentVelocity(1000);  // 以每秒像素为单位计算速率
                float xVelocity = velocityTracker.getXVelocity();  //获得x轴方向的速率
                float yVelocity = velocityTracker.getYVelocity();
                int endX;
                // action_up 时决定划出来还是缩回去
                int scrollX = contentView.getScrollX();
                //使其具有惯性，只要向左就是删除
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {  //存在速度并且在水平方向速度大于竖直方向速度
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (xVelocity <= -100) {
                        endX = deleteWidth - scrollX;
                        swipeState = SWIPE_STATE_OPENING;
                    } else if (xVelocity > 100) {  //向右滑动，收回删除按钮
                        endX = -scrollX;
                        swipeState = SWIPE_STATE_CLOSING;
                    } else {//不理会
                        endX = 0;
                    }
                } else if (scrollX >= deleteWidth / 2) {  //一般情况就是向左滑超过一半长度就完全露出，否则就隐藏，按照行为方式的一般情况做的设置
                    endX = deleteWidth - scrollX;
                    swipeState = SWIPE_STATE_OPENING;
                } else if (scrollX < deleteWidth / 2) {
                    endX = -scrollX;
                    swipeState = SWIPE_STATE_CLOSING;
                } else {
                    endX = 0;
                }
                // 开始滑动
                scroller.startScroll(scrollX, 0, endX, 0, 200);
                isSettling = true;//设置其在滑动
                invalidate();
                velocityTracker.clear();//清除速度记录
                break;
        }
        downX = x;
        downY = y;
        // Passing every event on lets the RecyclerView keep its normal vertical scrolling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Called during drawing. While the scroller runs, each frame moves the content and
        // invalidates again to request the next frame.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (isSettling){//滑动完成
            isSettling = false;
            if (swipeState == SWIPE_STATE_CLOSING) {
                swipeState = SWIPE_STATE_NONE;
            }
            if (swipeState == SWIPE_STATE_OPENING) {
                swipeState = SWIPE_STATE_OPEN;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        velocityTracker.recycle();
        velocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // isScrolling is true only in SCROLL_STATE_DRAGGING, which is what suppresses the item
        // click on ACTION_UP.
        isScrolling = state == SCROLL_STATE_DRAGGING;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
