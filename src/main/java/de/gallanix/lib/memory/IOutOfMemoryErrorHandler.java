package de.gallanix.lib.memory;

/**
 * Told when a memory intensive task ran out of memory (e.g. to tell the user).
 */
public interface IOutOfMemoryErrorHandler
{
  void outOfMemoryErrorOccured();
}
