package net.gallanix.commons.core.logging;

/** Writes messages at the levels debug, info, warn and error. */
public interface ILogger
{
  boolean isDebugEnabled();

  boolean isInfoEnabled();

  void debug(Object message);

  void debug(Object message, Throwable throwable);

  void info(Object message);

  void info(Object message, Throwable throwable);

  void warn(Object message);

  void warn(Object message, Throwable throwable);

  void error(Object message);

  void error(Object message, Throwable throwable);
}
