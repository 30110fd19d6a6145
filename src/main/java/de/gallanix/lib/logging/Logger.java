/*
 * Wraps one java.util.logging logger per name and maps the library's Level onto its levels. Every
 * message goes through log(Level, Object, Throwable), which checks the level first and then
 * prefixes the thread's nested diagnostic context taken from Logging.getNdc(). The shortcut
 * methods only pick the level, and fatal and error both write at ERROR.
 */
package de.gallanix.lib.logging;

import net.gallanix.commons.core.logging.ILogger;

/**
 * A named logger; writes its messages through java.util.logging, prefixed with the current
 * nested diagnostic context.
 */
public class Logger implements ILogger
{
  private final java.util.logging.Logger delegate;

  /**
   * Package-private, because Logging creates one instance per name and caches it, so loggers are
   * obtained from there.
   */
  Logger(final String name)
  {
    this.delegate = java.util.logging.Logger.getLogger(name);
  }

  /** @return the name of this logger (usually a class name) */
  public String getName()
  {
    return delegate.getName();
  }

  /** Sets the lowest level this logger writes. */
  public void setLevel(final Level level)
  {
    delegate.setLevel(level.toJulLevel());
  }

  public boolean isEnabledFor(final Level level)
  {
    return delegate.isLoggable(level.toJulLevel());
  }

  public boolean isDebugEnabled()
  {
    return isEnabledFor(Level.DEBUG);
  }

  public boolean isInfoEnabled()
  {
    return isEnabledFor(Level.INFO);
  }

  public void log(final Level level, final Object message, final Throwable throwable)
  {
    // Checking the level first skips reading the context and building the text for messages that
    // would be dropped anyway.
    if (!isEnabledFor(level))
    {
      return;
    }
    final String ndc = Logging.getNdc().get();
    // With contexts "import" and then "row 5" pushed, get() returns "import row 5" and the text
    // becomes "[import row 5] message". An empty context adds nothing, and a null message yields
    // "null".
    final String text = (ndc.length() == 0 ? "" : "[" + ndc + "] ") + message;
    delegate.logp(level.toJulLevel(), delegate.getName(), null, text, throwable);
  }

  public void log(final Level level, final Object message)
  {
    log(level, message, null);
  }

  public void debug(final Object message)
  {
    log(Level.DEBUG, message, null);
  }

  public void debug(final Object message, final Throwable throwable)
  {
    log(Level.DEBUG, message, throwable);
  }

  public void info(final Object message)
  {
    log(Level.INFO, message, null);
  }

  public void info(final Object message, final Throwable throwable)
  {
    log(Level.INFO, message, throwable);
  }

  public void warn(final Object message)
  {
    log(Level.WARN, message, null);
  }

  public void warn(final Object message, final Throwable throwable)
  {
    log(Level.WARN, message, throwable);
  }

  public void fatal(final Object message, final Throwable throwable)
  {
    log(Level.ERROR, message, throwable);
  }

  public void error(final Object message)
  {
    log(Level.ERROR, message, null);
  }

  public void error(final Object message, final Throwable throwable)
  {
    log(Level.ERROR, message, throwable);
  }
}
