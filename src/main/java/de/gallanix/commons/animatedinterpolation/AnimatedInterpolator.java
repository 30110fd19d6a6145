package de.gallanix.commons.animatedinterpolation;

import net.gallanix.commons.core.util.Ensure;

/**
 * Animates from a start to an end value over a duration. Each step shows the value for the time
 * elapsed; the next step is computed when the caller reports the previous one as finished (e.g.
 * painted). The last step shows the end value.
 */
public class AnimatedInterpolator<T>
{
  private final IInterpolator<T> interpolator;
  private final IInterpolatedStepExecuter<T> executer;
  private final IInterpolateFunction function;
  private T start;
  private T end;
  private long startTime;
  private long duration;
  private boolean animating;

  public AnimatedInterpolator(IInterpolator<T> interpolator, IInterpolatedStepExecuter<T> executer, IInterpolateFunction function)
  {
    Ensure.ensureArgumentNotNull(interpolator);
    Ensure.ensureArgumentNotNull(executer);
    Ensure.ensureArgumentNotNull(function);
    this.interpolator = interpolator;
    this.executer = executer;
    this.function = function;
  }

  /** Starts a new animation, replacing a running one, and executes its first step. */
  public void startAnimation(T startValue, T endValue, long durationMillis)
  {
    synchronized (this)
    {
      this.start = startValue;
      this.end = endValue;
      this.duration = Math.max(0, durationMillis);
      this.startTime = System.currentTimeMillis();
      this.animating = true;
    }
    performStep();
  }

  /** Executes the next step, if an animation is running. */
  public void animationStepFinished()
  {
    performStep();
  }

  public synchronized boolean isAnimating()
  {
    return animating;
  }

  private void performStep()
  {
    final T value;
    final boolean stillAnimating;
    synchronized (this)
    {
      if (!animating)
      {
        return;
      }
      final double elapsed = duration == 0 ? 1.0 : (double) (System.currentTimeMillis() - startTime) / duration;
      stillAnimating = elapsed < 1.0;
      value = stillAnimating ? interpolator.interpolate(start, end, function.getValue(elapsed)) : end;
      animating = stillAnimating;
    }
    executer.executeInterpolatedStep(value, stillAnimating);
  }
}
