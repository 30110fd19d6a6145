/*
 * Carries the fixed settings of one report run: progress monitor, cancel handle, session, locale,
 * time zone, output format and temporary directory. A null locale or time zone is replaced by the
 * JVM default when the object is created. Every other value is returned exactly as given, null
 * included.
 */
package de.gallanix.cadenza.report;

import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.report.generic.IReportExecutionContext;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * Execution context from given values; a missing locale or time zone means the default one.
 */
public class DefaultReportExecutionContext implements IReportExecutionContext
{
  private final IProgressMonitor progressMonitor;
  private final ICancelable cancelable;
  private final ISession session;
  private final Locale locale;
  private final TimeZone timeZone;
  private final RenderFormat renderFormat;
  private final File temporaryDirectory;

  public DefaultReportExecutionContext(IProgressMonitor progressMonitor, ICancelable cancelable, ISession session,
      Locale locale, TimeZone timeZone, RenderFormat renderFormat, File temporaryDirectory)
  {
    this.progressMonitor = progressMonitor;
    this.cancelable = cancelable;
    this.session = session;
    // The default is taken at construction, so later changes to the JVM default do not affect this
    // context.
    this.locale = locale == null ? Locale.getDefault() : locale;
    // The same rule as for the locale: the default time zone is fixed at construction.
    this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    this.renderFormat = renderFormat;
    this.temporaryDirectory = temporaryDirectory;
  }

  @Override
  public IProgressMonitor getProgressMonitor()
  {
    return progressMonitor;
  }

  @Override
  public ICancelable getCancelable()
  {
    return cancelable;
  }

  @Override
  public ISession getSession()
  {
    return session;
  }

  @Override
  public Locale getLocale()
  {
    return locale;
  }

  @Override
  public TimeZone getTimeZone()
  {
    return timeZone;
  }

  @Override
  public RenderFormat getRenderFormat()
  {
    return renderFormat;
  }

  @Override
  public File getTemporaryDirectory()
  {
    return temporaryDirectory;
  }
}
