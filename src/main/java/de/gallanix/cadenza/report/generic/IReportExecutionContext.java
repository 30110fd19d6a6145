package de.gallanix.cadenza.report.generic;

import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * What a report run needs besides the report: progress, cancelling, session, locale and where
 * intermediate files go.
 */
public interface IReportExecutionContext
{
  IProgressMonitor getProgressMonitor();

  ICancelable getCancelable();

  /** @return the session, or null when the report runs without one */
  ISession getSession();

  Locale getLocale();

  TimeZone getTimeZone();

  RenderFormat getRenderFormat();

  /** @return the directory for intermediate files */
  File getTemporaryDirectory();
}
