package de.gallanix.commons.animatedinterpolation;

/** Maps the elapsed part of an animation (0.0 to 1.0) to an interpolation factor (0.0 to 1.0). */
public interface IInterpolateFunction
{
  double getValue(double time);
}
