package de.gallanix.cadenza.core.model;

/**
 * Initializes each new session once it is complete; queued at the platform.
 */
public abstract class AbstractSessionInitializer
{
  public abstract void initialize(ISession session);
}
