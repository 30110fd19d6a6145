/*
 * Adapts a fair java.util.concurrent.Semaphore with a single permit to ISemaphore, with each
 * method delegating directly to it.
 */
package de.gallanix.cadenza.appsync.simple;

import de.gallanix.cadenza.appsync.executer.ISemaphore;

import java.util.concurrent.Semaphore;

/**
 * A semaphore of this program, with one right.
 */
public class SimpleSemaphore implements ISemaphore
{
  /**
   * With one permit this gives mutual exclusion, and fairness makes blocking acquire calls get the
   * permit in arrival order.
   */
  private final Semaphore semaphore = new Semaphore(1, true);

  public boolean tryAcquire()
  {
    return semaphore.tryAcquire();
  }

  public void acquire() throws InterruptedException
  {
    semaphore.acquire();
  }

  public void release()
  {
    semaphore.release();
  }
}
