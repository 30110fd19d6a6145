package de.gallanix.cadenza.appsync.executer;

/**
 * Grants one holder at a time the right to run something.
 */
public interface ISemaphore
{
  /** Takes the right if it is free; true if it was taken. */
  boolean tryAcquire();

  /** Waits until the right is free and takes it. */
  void acquire() throws InterruptedException;

  void release();
}
