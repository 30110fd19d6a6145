package de.gallanix.commons.animatedinterpolation;

/** Computes a value between a start and an end value. */
public interface IInterpolator<T>
{
  /** @param t interpolation factor between 0.0 (start) and 1.0 (end) */
  T interpolate(T start, T end, double t);
}
