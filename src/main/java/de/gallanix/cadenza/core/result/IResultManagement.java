package de.gallanix.cadenza.core.result;

/**
 * Holds the table result the user works on.
 */
public interface IResultManagement
{
  /** Makes the result the current one and tells the listeners. */
  void setResult(ITableResult result);

  /** The current result, or null. */
  ITableResult getResult();

  void addResultListener(Runnable listener);
}
