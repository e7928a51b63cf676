/*
 * Plays a frame animation on an ImageView by setting each frame's resource as the view's
 * background through a chain of delayed posts, where each posted task shows one frame and posts
 * the next. Each constructor picks one of four chains and starts it at frame 0: a fixed interval
 * or per-frame durations, combined with either a loop flag or a pause between rounds. pause only
 * sets a flag. The next pending task sees it, records its chain in pausedMode and its frame in
 * pausedFrame, and stops; resume restarts that chain from that frame.
 */
package com.albefen.jiuducaijing.utils;

import android.widget.ImageView;

public class FrameAnimator {

    private static final int MODE_DURATIONS = 1;
    private static final int MODE_INTERVAL = 2;
    private static final int MODE_DURATIONS_LOOP = 3;
    private static final int MODE_INTERVAL_LOOP = 4;
    private ImageView imageView;
    private int fixedInterval;//最后一轮动画播放完成后，下一轮动画开始前等待时间
    private int frameInterval;//所有帧固定间隔播放时间
    private int[] frameDurations;//每一帧播放时间
    private int[] frameIds;//每一帧图片的id
    /**
     * frameIds must not be empty: the index would be -1, and the first task's frameIds[0] would
     * throw.
     */
    private int lastFrameIndex;
    /**
     * Set after the last frame of a round so the next frame-0 post can use a different delay. The
     * two fixed-pause chains clear it whenever a frame runs.
     */
    private boolean cycleFinished;//一轮是否播放完毕
    private boolean paused;//是否被暂停
    private int pausedMode;//暂停播放前的模式
    private int pausedFrame;//被暂停时的帧
    private boolean loop;//循环标志
    private AnimationListener listener;//动画事件状态监听器

    /**
     * Overloads differ only in the type of the last argument. A boolean selects the loop-flag
     * chains, while an int sets the pause between rounds.
     */
    public FrameAnimator(ImageView imageView, int[] frameIds, int frameInterval, boolean loop) {
        this.imageView = imageView;
        this.frameIds = frameIds;
        this.frameInterval = frameInterval;
        lastFrameIndex = frameIds.length - 1;
        this.loop = loop;
        playIntervalWithLoopFlag(0);
    }

    /**
     * frameDurations is read with the same index as frameIds, so it needs at least as many
     * entries.
     */
    public FrameAnimator(ImageView imageView, int[] frameIds, int[] frameDurations, boolean loop) {
        this.imageView = imageView;
        this.frameIds = frameIds;
        this.frameDurations = frameDurations;
        lastFrameIndex = frameIds.length - 1;
        this.loop = loop;
        playDurationsWithLoopFlag(0);
    }

    /**
     * @param imageView 播放动画的View
     * @param frameIds 每一帧图片的resourceId
     * @param frameInterval 每一帧播放的时长（毫秒）
     * @param fixedInterval 最后一轮播放完成之后休息等待的时间（毫秒）
     */
    public FrameAnimator(ImageView imageView, int[] frameIds, int frameInterval, int fixedInterval) {
        this.imageView = imageView;
        this.frameIds = frameIds;
        this.frameInterval = frameInterval;
        this.fixedInterval = fixedInterval;//两轮动画的间隔时间
        lastFrameIndex = frameIds.length - 1;
        playInterval(0);
    }


    public FrameAnimator(ImageView imageView, int[] frameIds, int[] frameDurations, int fixedInterval) {
        this.imageView = imageView;
        this.frameIds = frameIds;
        this.frameDurations = frameDurations;
        this.fixedInterval = fixedInterval;
        lastFrameIndex = frameIds.length - 1;
        playDurations(0);
    }

    /**
     * 异步播放帧动画
     * @param index 播放帧序列号
     */
    private void playDurations(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A paused task records where it stopped and ends the chain without posting again;
                // resume reposts from this frame.
                if (paused) {
                    pausedMode = MODE_DURATIONS;
                    pausedFrame = index;
                    return;
                }

                cycleFinished = false;
                if (index == 0 && listener != null) {
                    // 第一帧播放前，发出周期开始消息
                    listener.onCycleStart();
                }

                imageView.setBackgroundResource(frameIds[index]);
                if (index == lastFrameIndex) {
                    // 最后一帧播放完毕，发出周期结束消息
                    if (listener != null) {
                        listener.onCycleEnd();
                    }
                    cycleFinished = true;
                    playDurations(0);
                } else {
                    playDurations(index + 1);
                }
            }
        }, cycleFinished && fixedInterval > 0 ? fixedInterval : frameDurations[index]);
    }

    /**
     * 异步播放帧动画
     * @param index 播放帧序列号
     */
    private void playInterval(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pausedMode = MODE_INTERVAL;
                        pausedFrame = index;
                    }
                    return;
                }

                cycleFinished = false;
                if (index == 0 && listener != null) {
                    // 第一帧播放前，发出周期开始消息
                    listener.onCycleStart();
                }

                imageView.setBackgroundResource(frameIds[index]);
                if (index == lastFrameIndex) {
                    // 最后一帧播放完毕，发出周期结束消息
                    if (listener != null) {
                        listener.onCycleEnd();
                    }
                    cycleFinished = true;
                    playInterval(0);
                } else {
                    playInterval(index + 1);
                }
            }
        }, cycleFinished && fixedInterval > 0 ? fixedInterval : frameInterval);
    }

    /**
     * 异步播放帧动画
     * @param index 播放帧序列号
     */
    private void playDurationsWithLoopFlag(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pausedMode = MODE_DURATIONS_LOOP;
                        pausedFrame = index;
                    }
                    return;
                }

                if (index == 0 && listener != null) {
                    // 第一帧播放前，发出周期开始消息
                    listener.onCycleStart();
                }

                imageView.setBackgroundResource(frameIds[index]);
                if (index == lastFrameIndex) {
                    // 最后一帧播放完毕，循环时发出周期结束消息，否则发出动画结束消息
                    if (loop) {
                        if (listener != null) {
                            listener.onCycleEnd();
                        }
                        playDurationsWithLoopFlag(0);
                    } else {
                        // Without loop the chain ends right after the last frame is shown, and
                        // onStopped fires at once. The last frame stays as the background.
                        if (listener != null) {
                            listener.onStopped();
                        }
                    }
                } else {
                    playDurationsWithLoopFlag(index + 1);
                }
            }
        }, frameDurations[index]);
    }

    /**
     * 异步播放帧动画
     * @param index 播放帧序列号
     */
    private void playIntervalWithLoopFlag(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pausedMode = MODE_INTERVAL_LOOP;
                        pausedFrame = index;
                    }
                    return;
                }

                if (index == 0 && listener != null) {
                    // 第一帧播放前，发出周期开始消息
                    listener.onCycleStart();
                }

                imageView.setBackgroundResource(frameIds[index]);
                if (index == lastFrameIndex) {
                    // 最后一帧播放完毕，循环时发出周期结束消息，否则发出动画结束消息
                    if (loop) {
                        if (listener != null) {
                            listener.onCycleEnd();
                        }
                        // Marking the round done makes every later frame 0 wait frameInterval;
                        // only the very first frame 0 is shown without delay.
                        cycleFinished = true;
                        playIntervalWithLoopFlag(0);
                    } else {
                        if (listener != null) {
                            listener.onStopped();
                        }
                    }
                } else {
                    playIntervalWithLoopFlag(index + 1);
                }
            }
        }, index == 0 && !cycleFinished ? 0 : frameInterval);
    }

    /**
     * 为动画设置一个事件监听器
     *
     * @param listener 动画的事件监听器
     */
    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void pause() {
        markPaused();
    }

    public void markPaused() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * If resume comes before any pending task has noticed the pause, pausedMode is still 0.
     * Nothing is reposted, and the pending task simply carries on.
     */
    public void resume() {
        if (!paused) {
            return;
        }

        paused = false;

        switch (pausedMode) {
            case MODE_DURATIONS:
                playDurations(pausedFrame);
                break;
            case MODE_INTERVAL:
                playInterval(pausedFrame);
                break;
            case MODE_DURATIONS_LOOP:
                playDurationsWithLoopFlag(pausedFrame);
                break;
            case MODE_INTERVAL_LOOP:
                playIntervalWithLoopFlag(pausedFrame);
                break;
            default:
                break;
        }
        // Cleared so a later resume with no newly recorded stop does not repost a chain again.
        pausedMode = 0;
    }

    /**
     * Called from inside the posted tasks. onCycleStart comes before frame 0 is shown, and
     * onCycleEnd comes after the last frame is shown.
     */
    public interface AnimationListener {
        /**
         * 周期开始消息
         */
        void onCycleStart();

        /**
         * 周期结束消息
         */
        void onCycleEnd();

        /**
         * 动画结束
         */
        void onStopped();
    }

}
