package de.gallanix.cadenza.report.persistence;

import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.lib.image.ImageResolution;

import org.dom4j.Element;

/**
 * Base of persisters of elements rendered as images; stores their image resolution.
 */
public abstract class AbstractGraphicReportElementPersister implements
    IReportElementPersister<ReportLoadContext, IReportDesignerElementType>
{
  private static final String ATTRIB_DPI = "dpi"; //$NON-NLS-1$

  /** @return the stored resolution; the middle one when none or an unknown one is stored */
  protected ImageResolution restoreResolution(Element element)
  {
    String dpi = element.attributeValue(ATTRIB_DPI);
    if (dpi != null)
    {
      for (ImageResolution resolution : ImageResolution.getAll())
      {
        if (String.valueOf(resolution.getDpi()).equals(dpi.trim()))
        {
          return resolution;
        }
      }
    }
    return ImageResolution.MIDDLE;
  }

  protected void saveResolution(Element element, ImageResolution resolution)
  {
    element.addAttribute(ATTRIB_DPI, String.valueOf(resolution.getDpi()));
  }
}
