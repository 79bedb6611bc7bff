/*
 * Animates a point whose x and y come from two separate float keyframe animations instead of from
 * keyframes of its own. setProgress moves both child animations to the same progress, caches their
 * values in point, then notifies listeners. getValue builds the returned point from that cache,
 * and an optional callback per axis can replace either coordinate using that child's current
 * keyframe. The returned PointF is one reused instance.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import java.util.Collections;

import value.Keyframe;
import value.ValueCallback;

public class SplitDimensionPointAnimation extends KeyframeAnimation<PointF, PointF> {
  /**
   * Latest x and y read from the child animations in setProgress; getValue falls back to these
   * when an axis has no callback or its callback gives null.
   */
  private final PointF point = new PointF();
  /**
   * Reused for every getValue result, so a caller holding the returned point sees it change on the
   * next call.
   */
  private final PointF resultPoint = new PointF();

  private final KeyframeAnimation<Float, Float> xAnimation;
  private final KeyframeAnimation<Float, Float> yAnimation;

  /**
   * When set, this callback is asked for x instead of the child's interpolated value; set it
   * through setXValueCallback so it is attached to this animation.
   */
  protected ValueCallback<Float> xValueCallback;

  protected ValueCallback<Float> yValueCallback;

  public SplitDimensionPointAnimation(
      KeyframeAnimation<Float, Float> xAnimation, KeyframeAnimation<Float, Float> yAnimation) {
    // No keyframes are passed, since values come from the two child animations.
    super(Collections.<Keyframe<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Fills point at once so getValue has a valid value before any outside progress update.
    setProgress(getProgress());
  }

  @Override public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    // Runs only after both children are updated, so x and y always come from the same progress.
    point.set(xAnimation.getValue(), yAnimation.getValue());
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public PointF getValue() {
    // Keyframe progress is passed as 0f here.
    return getValue(null, 0f);
  }

  @Override PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    Float x = null;
    Float y = null;
    if (xValueCallback != null) {
      // Without a current keyframe there are no frame bounds to give the callback, so x stays null
      // and the cached value is used.
      Keyframe<Float> xKeyframe = xAnimation.getCurrentKeyframe();
      if (xKeyframe != null) {
        float xCurrentProgress = xAnimation.getCurrentProgress();
        Float endFrame = xKeyframe.endFrame;
        float startFrame = xKeyframe.startFrame;
        // A keyframe with no end frame is treated as zero-length, with startFrame used for both
        // bounds.
        x = xValueCallback.getValue(startFrame, endFrame == null ? startFrame : endFrame,
            xKeyframe.startValue, xKeyframe.endValue, keyframeProgress,
            keyframeProgress, xCurrentProgress);
      }
    }
    if (yValueCallback != null) {
      Keyframe<Float> yKeyframe = yAnimation.getCurrentKeyframe();
      if (yKeyframe != null) {
        float yCurrentProgress = yAnimation.getCurrentProgress();
        Float endFrame = yKeyframe.endFrame;
        float startFrame = yKeyframe.startFrame;
        y = yValueCallback.getValue(startFrame, endFrame == null ? startFrame : endFrame,
            yKeyframe.startValue, yKeyframe.endValue, keyframeProgress,
            keyframeProgress, yCurrentProgress);
      }
    }

    // Each axis is settled on its own: with point at (3, 8) and only the y callback returning 5f,
    // the result is (3, 5).
    if (x == null) {
      resultPoint.set(point.x, 0f);
    } else {
      resultPoint.set(x, 0f);
    }
    if (y == null) {
      resultPoint.set(resultPoint.x, point.y);
    } else {
      resultPoint.set(resultPoint.x, y);
    }
    return resultPoint;
  }

  public void setXValueCallback(ValueCallback<Float> valueCallback) {
    // The old callback is detached first so it no longer points at this animation; passing null
    // just clears the override.
    if (this.xValueCallback != null) {
      this.xValueCallback.setAnimation(null);
    }

    this.xValueCallback = valueCallback;

    if (valueCallback != null) {
      valueCallback.setAnimation(this);
    }
  }

  public void setYValueCallback(ValueCallback<Float> valueCallback) {
    if (this.yValueCallback != null) {
      this.yValueCallback.setAnimation(null);
    }

    this.yValueCallback = valueCallback;

    if (valueCallback != null) {
      valueCallback.setAnimation(this);
    }
  }
}
