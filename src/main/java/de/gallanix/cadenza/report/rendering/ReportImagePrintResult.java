package de.gallanix.cadenza.report.rendering;

import java.net.URL;

/**
 * An image rendered for a report element.
 */
public class ReportImagePrintResult
{
  private final URL imageUrl;

  public ReportImagePrintResult(URL imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public URL getImageUrl()
  {
    return imageUrl;
  }
}
