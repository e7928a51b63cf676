/*
 * Plays a 300 ms particle burst over a badge. At construction it samples a 15×15 grid of colours
 * from the badge bitmap into 225 particles, each with its own random arc, end size, and start and
 * end delays. The animator's value runs from 0 to 1.4. Each draw call feeds the current value to
 * every particle, paints the visible ones as circles, and posts an invalidate of an enlarged area
 * around the badge. Drawing therefore repeats only while the host view keeps calling draw.
 */
package com.albefen.jiuducaijing.widget.BGABadgeView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.Random;

/**
 * 未读消息标记破裂动画
 */
public class BadgeBurstAnimator extends ValueAnimator {
  /** 动画时长为300毫秒 */
  public static final int DURATION = 300;
  /** 这是加速度插值器 */
  private static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(0.6f);
  /** 重绘区域相对标记尺寸向四周扩展的倍数 */
  private static final int EXPAND_FACTOR = 3;
  /** 缩放系数 */
  private static final float PROGRESS_SCALE = 1.4f;
  /**
   * Pixel sizes converted from dp are held in statics that every constructor overwrites, so all
   * live instances share the values of the most recently built one.
   */
  private static float SPREAD_DISTANCE;
  private static float MAX_RADIUS;
  private static float MIN_RADIUS;
  private static float SMALL_RADIUS;

  {
    // The value overshoots to 1.4 so particles travel past their landing point; update divides by
    // PROGRESS_SCALE to get a 0–1 progress.
    setFloatValues(new float[]{0.0f, PROGRESS_SCALE});
    setDuration(DURATION);
    setInterpolator(ACCELERATE_INTERPOLATOR);
  }

  private BadgeView badgeView;
  private Rect bounds;
  private Paint paint;
  private Particle[] particles;
  private Rect expandedBounds;

  public BadgeBurstAnimator(BadgeView badgeView, Rect bounds, Bitmap bitmap) {
    MAX_RADIUS = DensityUtil.dp2px(badgeView.getContext(), 5.0f);
    SPREAD_DISTANCE = DensityUtil.dp2px(badgeView.getContext(), 20.0f);
    MIN_RADIUS = DensityUtil.dp2px(badgeView.getContext(), 2.0f);
    SMALL_RADIUS = DensityUtil.dp2px(badgeView.getContext(), 1.0f);
    this.paint = new Paint();
    this.badgeView = badgeView;
    this.bounds = bounds;
    // The repaint area extends three badge widths and heights on every side. For example, a 20×10
    // bounds at (100,50) becomes (40,20)-(180,90), so particles flying off the badge are still
    // redrawn.
    expandedBounds = new Rect(this.bounds.left - this.bounds.width() * EXPAND_FACTOR, this.bounds.top - this.bounds.height() * EXPAND_FACTOR, this.bounds.right + this.bounds.width() * EXPAND_FACTOR, this.bounds.bottom + this.bounds.height() * EXPAND_FACTOR);
    particles = new Particle[225];

    Random random = new Random(System.currentTimeMillis());
    // The sample step is a seventeenth of the bitmap, and samples sit at steps 1..15, skipping the
    // border. For example, a 34 px wide bitmap gives w = 2 and sample x values 2, 4, ..., 30.
    int w = bitmap.getWidth() / 17;
    int h = bitmap.getHeight() / 17;
    // 按行存放红点,1-15 1-30 1-45......
    for (int row = 0; row < 15; ++row) {
      int rowOffset = row * 15;
      for (int col = 0; col < 15; ++col) {
        particles[rowOffset + col] = createParticle(bitmap.getPixel((col + 1) * w, (row + 1) * h), random);
      }
    }
  }

  private Particle createParticle(int color, Random random) {
    Particle particle = new Particle();
    particle.color = color;
    particle.radius = MIN_RADIUS;
    // About one particle in five grows to between MIN and MAX; the rest end between SMALL and MIN,
    // so they shrink.
    if (random.nextFloat() < 0.2f) {
      particle.endRadius = MIN_RADIUS + (MAX_RADIUS - MIN_RADIUS) * random.nextFloat();
    } else {
      particle.endRadius = SMALL_RADIUS + (MIN_RADIUS - SMALL_RADIUS) * random.nextFloat();
    }
    // One draw picks a band for both height and range. Below 0.2 the particle keeps base height
    // and full range. From 0.2 to 0.8 its height rises up to 20% and it keeps 60% of its range.
    // From 0.8 up it keeps 30% of its range.
    float randomFloat = random.nextFloat();
    particle.riseHeight = bounds.height() * (0.2f + 0.18f * random.nextFloat());
    particle.riseHeight = randomFloat < 0.2f ? particle.riseHeight : particle.riseHeight + particle.riseHeight * 0.2f * random.nextFloat();
    particle.horizontalRange = bounds.height() * (random.nextFloat() - 0.5f) * 1.8f;
    particle.horizontalRange = randomFloat < 0.2f ? particle.horizontalRange : randomFloat < 0.8f ? particle.horizontalRange * 0.6f : particle.horizontalRange * 0.3f;
    // These are the coefficients of offset(s) = arcCurvature·s² + arcLinear·s over horizontal
    // travel s. The offset is 0 at s = 0 and at s = horizontalRange, and peaks at riseHeight at
    // the midpoint. For example, range 10 and rise 5 give arcLinear 2, arcCurvature -0.2, and
    // offset(5) = -5 + 10 = 5.
    particle.arcLinear = 4 * particle.riseHeight / particle.horizontalRange;
    particle.arcCurvature = -particle.arcLinear / particle.horizontalRange;
    // 计算红点的起始位置，目前的规则是：以bounds的中心点向左(右)扩散，扩散50%，然后因为是增长动画，所以还要加上bounds的长度的一半
    particle.originX = bounds.centerX() + SPREAD_DISTANCE * (random.nextFloat() - 0.5f) + bounds.width() / 2;
    particle.x = particle.originX;
    particle.y = particle.originY = bounds.centerY() + SPREAD_DISTANCE * (random.nextFloat() - 0.5f);
    // Delays are fractions of the overall 0–1 progress, so each particle appears and vanishes at
    // its own time.
    particle.startDelay = 0.14f * random.nextFloat();
    particle.endDelay = 0.4f * random.nextFloat();
    particle.alpha = 1.0f;
    return particle;
  }

  public void draw(Canvas canvas) {
    if (isStarted()) {
      // 更新所有的红点的中心坐标、半径、透明度和起始结束的延迟时间等信息
      for (Particle particle : particles) {
        particle.update((Float) getAnimatedValue());
        // 因为在更新坐标、半径、透明度等信息的同时也已经把红点的透明度大于0的也已经更新
        if (particle.alpha > 0) {
          paint.setColor(particle.color);
          paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
          // 根据新的坐标、半径和透明度，重新绘制所有红点
          canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
        }
      }
      // A repaint is requested on every frame, so the next draw follows while the animator runs.
      invalidateBounds();
    }
  }

  @Override
  public void start() {
    super.start();
    // This first invalidate makes the host view start drawing the burst.
    invalidateBounds();
  }

  private void invalidateBounds() {
    badgeView.postInvalidate(expandedBounds.left, expandedBounds.top, expandedBounds.right, expandedBounds.bottom);
  }

  private class Particle {
    float x;
    float y;
    float originX;
    float originY;
    /** 每个红点展开前的半径 */
    float radius;
    /** 每个红点展开后的半径 */
    float endRadius;
    /** 每个红点的当前颜色 */
    int color;
    float alpha;
    // 最佳上升高度
    float riseHeight;
    // 水平范围
    float horizontalRange;
    // 弧度坐标点中的x^2的系数
    float arcCurvature;
    // 弧度坐标点中的x的系数
    float arcLinear;
    // 开始结束的延迟时间
    float startDelay;
    float endDelay;

    public void update(float antiProgress) {
      float progress = antiProgress / PROGRESS_SCALE;
      // Outside the particle's own window it is hidden.
      if (progress < startDelay || progress > 1.0f - endDelay) {
        alpha = 0.0f;
        return;
      }
      // 当前动画执行的进度
      float t = (progress - startDelay) / (1.0f - startDelay - endDelay);
      float animProgress = t * PROGRESS_SCALE;
      // Alpha stays full for the first 70% of t, then falls linearly to 0.
      float alphaProgress = t < 0.7f ? 0.0f : (t - 0.7f) / 0.3f;
      alpha = 1.0f - alphaProgress;
      // This local holds the horizontal travel s. At t = 1 it reaches 1.4·horizontalRange, where
      // offset = -2.24·riseHeight, so the particle ends below originY.
      float riseHeight = horizontalRange * animProgress;
      x = originX + riseHeight;
      y = (float) (originY - (arcCurvature * Math.pow(riseHeight, 2.0)) - riseHeight * arcLinear);
      // The radius is extrapolated past endRadius, reaching MIN + 1.4·(endRadius - MIN) at t = 1.
      radius = MIN_RADIUS + (endRadius - MIN_RADIUS) * animProgress;
    }
  }
}
