package de.gallanix.commons.animatedinterpolation;

/** Base class for interpolators, with linear interpolation of numbers. */
public abstract class AbstractInterpolator<T> implements IInterpolator<T>
{
  protected double interpolate(double start, double end, double t)
  {
    return start + (end - start) * t;
  }
}
