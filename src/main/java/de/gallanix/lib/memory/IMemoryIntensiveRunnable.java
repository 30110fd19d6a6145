package de.gallanix.lib.memory;

/**
 * A task that may run out of memory and can then free what it holds.
 */
public interface IMemoryIntensiveRunnable extends Runnable
{
  /** Frees what the task holds after it ran out of memory. */
  void recover();
}
