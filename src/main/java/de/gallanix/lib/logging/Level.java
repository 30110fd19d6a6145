package de.gallanix.lib.logging;

/**
 * Level of a log message or a logger, mapped onto the levels of java.util.logging.
 */
public enum Level
{
  ALL(java.util.logging.Level.ALL),
  DEBUG(java.util.logging.Level.FINE),
  INFO(java.util.logging.Level.INFO),
  WARN(java.util.logging.Level.WARNING),
  ERROR(java.util.logging.Level.SEVERE),
  OFF(java.util.logging.Level.OFF);

  private final java.util.logging.Level julLevel;

  private Level(final java.util.logging.Level julLevel)
  {
    this.julLevel = julLevel;
  }

  /** @return the java.util.logging level this level stands for */
  public java.util.logging.Level toJulLevel()
  {
    return julLevel;
  }
}
