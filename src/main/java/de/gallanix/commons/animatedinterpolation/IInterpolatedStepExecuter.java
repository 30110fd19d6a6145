package de.gallanix.commons.animatedinterpolation;

/** Shows one step of an animation. */
public interface IInterpolatedStepExecuter<T>
{
  /** @param isAnimating false for the final step, which shows the end value */
  void executeInterpolatedStep(T value, boolean isAnimating);
}
