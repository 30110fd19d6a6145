package de.gallanix.cadenza.report.rendering;

import de.gallanix.cadenza.report.rendering.output.RenderFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a rendered report goes and how it is shown afterwards.
 */
public interface IReportBrowsingOutputFormat
{
  RenderFormat getRenderFormat();

  /** @return a new stream that the report is written to; the caller closes it */
  OutputStream createOutputStream() throws IOException;

  /** Shows the written report, e.g. in a browser. */
  void startBrowsing();
}
