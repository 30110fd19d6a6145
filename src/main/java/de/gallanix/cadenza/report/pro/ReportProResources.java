/*
 * One shared resource holder for the report designer, giving texts from the language files with
 * prefix ReportPro and images from this package's icons folder on the classpath.
 */
package de.gallanix.cadenza.report.pro;

import de.gallanix.lib.image.ImageProvider;
import de.gallanix.lib.resources.AbstractDisyResources;

import net.gallanix.commons.swing.image.IImageProvider;

/**
 * Texts (language file <code>ReportPro</code> of this package) and images of the report designer.
 */
public final class ReportProResources extends AbstractDisyResources
{
  private static final ReportProResources instance = new ReportProResources();

  /**
   * Private, so the instance created eagerly above is the only one.
   */
  private ReportProResources()
  {
  }

  public static ReportProResources getInstance()
  {
    return instance;
  }

  @Override
  protected String getLanguageFilePrefix()
  {
    return "ReportPro"; //$NON-NLS-1$
  }

  @Override
  protected IImageProvider createImageProvider()
  {
    return new ImageProvider("de/gallanix/cadenza/report/pro/icons", true); //$NON-NLS-1$
  }
}
