package de.gallanix.commons.animatedinterpolation;

/** Starts slowly, speeds up and slows down towards the end (a cosine ramp). */
public class SoftStartAndEndInterpolateFunction implements IInterpolateFunction
{
  @Override
  public double getValue(double time)
  {
    final double t = Math.max(0.0, Math.min(1.0, time));
    return (1.0 - Math.cos(Math.PI * t)) / 2.0;
  }
}
