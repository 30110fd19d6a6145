package net.gallanix.commons.core.progress;

/** Tells whether an operation has been canceled. */
public interface ICancelable
{
  boolean isCanceled();
}
