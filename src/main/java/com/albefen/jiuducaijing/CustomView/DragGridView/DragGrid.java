/*
 * Implements a grid whose items can be reordered by long press and drag. The dragged item is shown
 * as a floating, scaled snapshot under the finger. Each ACTION_DOWN in onInterceptTouchEvent
 * records the touch point and installs a long-click listener. The long press snapshots the item
 * into a WindowManager overlay, hides the real item and stops parents from intercepting. While the
 * overlay exists, onTouchEvent moves it and calls animateItemShift, which slides the items between
 * the drag and target positions by one cell each. When the target's animation ends,
 * DragGridAdapter swaps the two items. Releasing removes the overlay and refreshes the adapter.
 */
package com.albefen.jiuducaijing.CustomView.DragGridView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.MyAdapter.DragGridAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;

/**
 * 长按可拖动的 GridView
 */
public class DragGrid extends GridView {
    /**
     * Set together with touchStartX/Y on every down event, in grid-local pixels.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Reset to downPosition before each shift and set to targetPosition once the target animation
     * finishes.
     */
    public int dragPosition; //dragPosition 是本次拖动的起始位置
    /**
     * The finger's offset inside the pressed item. It is subtracted from raw screen coordinates so
     * the overlay keeps the same point of the item under the finger.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Non-null only from a successful long press until ACTION_UP or ACTION_CANCEL; onTouchEvent
     * uses it to tell drag mode from normal scrolling.
     */
    private View dragView = null; //拖着走的View， 即拖动时手指下的View
    private ViewGroup dragItem = null; //被拖动的原 item
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams dragLayoutParams = null; //DragView的布局
    private int itemWidth;
    private int itemHeight;
    private int columnCount = 4; //gridview的列数
    /**
     * Set true when any shift animation starts and cleared only when the target's animation ends
     * or a new long press begins, so ACTION_MOVE starts no new shift batch meanwhile.
     */
    private boolean isAnimating = false; //正在动画的标志
    /**
     * Scales the overlay size: for example, a 200x150 snapshot becomes a 240x180 window.
     */
    private double dragScale = 1.2; //手指上dragview放大的比例
    /**
     * Converted from dp to pixels in initView; verticalGap is used as a raw pixel value.
     */
    private int horizontalGap = 15; // item之间的水平间隔
    private int verticalGap = 15; //item之间的垂直间隔
    /**
     * Position of the neighbour animated in the current loop iteration of animateItemShift.
     */
    private int shiftPosition;
    private int itemCount;
    private int rowCount;
    private int lastRowItemCount;
    /**
     * Adapter position of the item being dragged; after each completed swap it becomes
     * targetPosition.
     */
    private int downPosition;

    public int touchStartX; //触摸按下时的坐标
    public int touchStartY;

    // 长按时按下点的屏幕坐标与控件内坐标之差
    // dragDeltaX 和 dragDeltaY 是这段距离的x,y分量
   int dragDeltaX;
    int dragDeltaY;

    private int targetPosition; //拖动时手指碰触到的 position
    private String targetAnimationTag; //目标位置上动画的标识

   /**
    * Gives a 50 ms pulse when a drag starts.
    */
   private Vibrator vibrator;

    public DragGrid(Context context) {
        super(context);
        initView(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors.
     */
    public void initView(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        horizontalGap = ScreenUtils.dpToPx(context, horizontalGap);
    }

    /*
     * 记录按下时的坐标，并设置长按监听
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each press rebinds the long-click listener to this event, so a long press uses the
        // latest press coordinates.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = touchDownX = (int) ev.getX();
            touchStartY = touchDownY = (int) ev.getY();
            setOnItemClickListener(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no overlay or no valid drag position, the grid behaves as a plain GridView.
        if (dragView == null || dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        } else {
            super.onTouchEvent(ev);
            final int action = ev.getAction();
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:  // 按下的时候记录x，y坐标
                    touchDownX = (int) ev.getX();
                    touchStartX = (int) ev.getX();
                    touchDownY = (int) ev.getY();
                    touchStartY = (int) ev.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // 根据位置更新DragView
                    updateDragViewPosition(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    // A new shift batch starts only after the previous target animation has
                    // completed.
                    if (!isAnimating) animateItemShift(x, y);
                    if (pointToPosition(x, y) != -1) {
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Removes the overlay first, then beginDragMode records the drop position and
                    // refreshes the adapter, and finally lets parents intercept touches again.
                    removeDragView();
                    beginDragMode(x, y);
                    requestDisallowInterceptTouchEvent(false); // 允许父控件重新拦截触摸事件
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Moves the overlay window in screen coordinates so it follows the finger. Alpha is set here,
     * so the copy turns translucent on the first move.
     */
    private void updateDragViewPosition(int x, int y, int rawX, int rawY) {
        if (dragView != null) {
            dragLayoutParams.alpha = 0.6f;
            dragLayoutParams.x = rawX - offsetX;
            dragLayoutParams.y = rawY - offsetY;
            windowManager.updateViewLayout(dragView, dragLayoutParams);
        }
    }

    /**
     * Runs on release: it passes true to the adapter's setDropItemVisible and then notifies the
     * adapter so the grid rebinds its item views.
     */
    private void beginDragMode(int x, int y) {
        targetPosition = pointToPosition(x, y);
        DragGridAdapter adapter = (DragGridAdapter) getAdapter();
        adapter.setDropItemVisible(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Installs a long-click listener bound to the given down event; each call replaces the
     * previous listener.
     */
    public void setOnItemClickListener(final MotionEvent ev) {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 再次确定记录中x,y坐标
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                boolean flag = false;
                downPosition = position;
                dragPosition = position; // 第二次确定拖动的position
                // Positions 0 and 1 are fixed: returning false starts no drag and leaves the long
                // press unconsumed.
                if(downPosition<=1){
                    return false;
                }
                // getChildAt takes an index among visible children. For example, with first
                // visible position 4, position 6 is child 2.
                ViewGroup dragViewGroup = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                TextView mItemName = ((TextView) dragViewGroup.findViewById(R.id.text_item));
                mItemName.setSelected(true);
                mItemName.setEnabled(false);
                itemHeight = dragViewGroup.getHeight();
                itemWidth = dragViewGroup.getWidth();
                itemCount = getCount();
                // Rounds the row count up. For example, 10 items in 4 columns give 10/4 = 2 rows
                // with 2 left over, so 3 rows.
                rowCount = itemCount / columnCount;
                lastRowItemCount = itemCount % columnCount;
                if (lastRowItemCount != 0) {
                    rowCount = rowCount + 1;
                } else {
                    rowCount = rowCount;
                }
                if (dragPosition != AdapterView.INVALID_POSITION) {
                    offsetX = touchStartX - dragViewGroup.getLeft();
                    offsetY = touchStartY - dragViewGroup.getTop();
                    dragDeltaX = (int) (ev.getRawX() - x);
                    dragDeltaY = (int) (ev.getRawY() - y);
                    dragItem = dragViewGroup;
                    // Dropping the old cache first makes the snapshot reflect the item's current
                    // look, including the selected, disabled label.
                    dragViewGroup.destroyDrawingCache();
                    dragViewGroup.setDrawingCacheEnabled(true);
                    Bitmap bm = Bitmap.createBitmap(dragViewGroup.getDrawingCache());
                    //震动提示
                    vibrator.vibrate(50);
                    // The overlay is shown before the real item is hidden. Disallowing
                    // interception keeps a parent scroll container from taking the following move
                    // events.
                    createDragView(bm, (int) ev.getRawX(), (int) ev.getRawY());
                    endDragMode();
                    dragViewGroup.setVisibility(INVISIBLE);
                    isAnimating = false;
                    requestDisallowInterceptTouchEvent(true);
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Places a scaled ImageView of the snapshot in its own window at the finger position minus the
     * press offset. The window is neither focusable nor touchable, so touches keep reaching the
     * grid.
     */
    public void createDragView(Bitmap bm, int x, int y) {
        removeDragView(); // 再确保原来的DragView被去除 因为要创建一个新的
        dragLayoutParams = new WindowManager.LayoutParams();
        // With left/top gravity, x and y are absolute offsets from the screen's top-left corner,
        // matching getRawX/getRawY.
        dragLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        dragLayoutParams.x = x - offsetX;
        dragLayoutParams.y = y - offsetY;
        dragLayoutParams.width = (int) (dragScale * bm.getWidth());
        dragLayoutParams.height = (int) (dragScale * bm.getHeight());
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm); // DragView设置成了dragItemView的克隆
        // updateDragViewPosition and removeDragView use this reference, so they depend on
        // createDragView having run first.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, dragLayoutParams);
        dragView = iv; // 保存dragView的引用
    }

    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    /**
     * 让 GridView 在 ScrollView 中完整展开
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the MeasureSpec size bits.
        // Measuring AT_MOST that height lays out every row, so inside a ScrollView the grid shows
        // at full height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Runs at the start of a drag: it passes false to the adapter's setDropItemVisible without
     * notifying.
     */
    private void endDragMode() {
        DragGridAdapter adapter = (DragGridAdapter) getAdapter();
        adapter.setDropItemVisible(false);
    }

    /**
     * RELATIVE_TO_SELF makes 1.0 mean one full width or height of the animated view. fillAfter
     * keeps the view at its end point until the adapter swap rebinds the grid.
     */
    public Animation createTranslateAnimation(float x, float y) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, x,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, y);
        animation.setFillAfter(true);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Shifts every item between the dragged and hovered positions one cell toward the drag origin.
     * For example, dragging from 2 to 5 gives moveCount 3 and animates items 3, 4 and 5. Dragging
     * from 5 to 2 gives moveCount -3 and animates 4, 3 and 2.
     */
    public void animateItemShift(int x, int y) {
        int tempPosition = pointToPosition(x, y); // 当前位置
        if (tempPosition <= 1 || tempPosition == AdapterView.INVALID_POSITION || tempPosition == dragPosition)
            return;
        targetPosition = tempPosition;
        // Each batch is measured from downPosition, so moveCount is targetPosition minus
        // downPosition.
        if (dragPosition != downPosition) {
            dragPosition = downPosition;
        }
        int moveCount = 0;
        if (dragPosition == downPosition || dragPosition != targetPosition) {
            moveCount = targetPosition - dragPosition;
        }
        if (moveCount == 0) return;
        int absMoveCount = Math.abs(moveCount);
        if (tempPosition == dragPosition) return;
        // The dragged item's view is hidden again here, by passing its adapter position straight
        // to getChildAt.
        ViewGroup moveView = (ViewGroup) getChildAt(dragPosition);
        moveView.setVisibility(INVISIBLE);
        Animation resultAnimation;
        // 平移时item的偏移量
        float toX;
        float toY;
        for (int i = 0; i < absMoveCount; i++) {
            // 计算item平移偏移量
            toX = 1 + (float) horizontalGap / (float) itemWidth;
            toY = 1 + (float) verticalGap / (float) itemHeight;
            // 向前移
            if (moveCount > 0) {
                shiftPosition = dragPosition + i + 1;
                // Same row when integer division by the column count matches. With 4 columns,
                // positions 2 and 3 are both row 0, and 4 is row 1.
                if (dragPosition / columnCount == shiftPosition / columnCount) { // 是一行
                    toX = -toX; // 往左移
                    toY = 0;

                } else {
                    // A forward shift into position 4 wraps the item from column 0 to column 3 of
                    // the row above: toX becomes 3 × 1.15 = 3.45 widths, and toY is one row up.
                    if (shiftPosition % 4 == 0) {
                        toX = 3.0F * toX; // 移到上一行的最后一个位置
                        toY = -toY; // 往上移一行
                    } else {
                        toX = -toX; // 往左移
                        toY = 0;
                    }
                }
            }
            // 向后移
            else {
                shiftPosition = dragPosition - i - 1;
                if (dragPosition / columnCount == shiftPosition / columnCount) { // 是一行
                    toX = toX;
                    toY = 0;
                } else {
                    // A backward shift from position 3 ((3+1)%4 == 0) wraps the item to column 0
                    // of the next row: 3.45 widths left and one row down.
                    if ((shiftPosition + 1) % 4 == 0) {
                        toY = toY;
                        toX = -3.0F * toX; // 移到下一行的第0个位置
                    } else {
                        toX = toX; // 往右移
                        toY = 0;
                    }
                }
            }
            ViewGroup itemView = (ViewGroup) getChildAt(shiftPosition);
            resultAnimation = createTranslateAnimation(toX, toY);
            itemView.startAnimation(resultAnimation);
            // Only the animation at targetPosition is tagged, and only its end triggers the swap.
            if (shiftPosition == targetPosition) {
                targetAnimationTag = resultAnimation.toString();
            }
            resultAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 如果是targetPosition的target动画
                    // 同时调整要刷新GridView
                    if (animation.toString().equalsIgnoreCase(targetAnimationTag)) {
                        DragGridAdapter adapter = (DragGridAdapter) getAdapter();
                        // After the swap, the target becomes the new origin, so the next move is
                        // measured from it, and further shifts are unblocked.
                        adapter.swapItems(downPosition, targetPosition);
                        downPosition = targetPosition;
                        dragPosition = targetPosition;
                        isAnimating = false;
                    }
                }
            });
        }
    }

}
