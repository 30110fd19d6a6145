package de.gallanix.lib.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of logging: hands out loggers by class or name.
 */
public final class Logging
{
  /** Prefix of the loggers for internal (developer) messages. */
  private static final String INTERNAL_PREFIX = "internal.";

  private static final Map<String, Logger> LOGGERS = new ConcurrentHashMap<String, Logger>();
  private static final Ndc NDC = new Ndc();

  private Logging()
  {
  }

  public static Logger getLogger(final String name)
  {
    return LOGGERS.computeIfAbsent(name, Logger::new);
  }

  public static Logger getLogger(final Class<?> clazz)
  {
    return getLogger(clazz.getName());
  }

  /** @return a logger for messages meant for developers rather than users */
  public static Logger getInternalLogger(final Class<?> clazz)
  {
    return getLogger(INTERNAL_PREFIX + clazz.getName());
  }

  /** @return the nested diagnostic context shared by all loggers */
  public static Ndc getNdc()
  {
    return NDC;
  }
}
