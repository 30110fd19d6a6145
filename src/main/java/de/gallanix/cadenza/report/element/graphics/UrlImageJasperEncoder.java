/*
 * Supplies the image factory for static graphic elements. The factory refuses an element without a
 * URL, and otherwise returns that URL itself as the print result, so no temporary file is written.
 * The element's description is added to the image instruction as an attribute.
 */
package de.gallanix.cadenza.report.element.graphics;

import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.jasper.AbstractReportImageJasperEncoder;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.rendering.IReportImageFactory;
import de.gallanix.cadenza.report.rendering.ReportImagePrintResult;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;

import org.dom4j.Element;

/**
 * Encodes a static graphic element as the image its URL points to.
 */
public class UrlImageJasperEncoder extends AbstractReportImageJasperEncoder
{
  @Override
  protected IReportImageFactory createImageFactory(IElementBlockContainer container, IReportElement reportElement,
      AbsolutePositioning positioning)
  {
    // StaticGraphicReportElement builds its type with this encoder; any other element passed here
    // fails with a ClassCastException.
    final StaticGraphicReportElement element = (StaticGraphicReportElement) reportElement;
    return new IReportImageFactory()
    {
      @Override
      public void checkPrecondition() throws PreconditionFailedException
      {
        // The encoder calls this before createReportImage, so a missing URL stops encoding with a
        // precondition failure.
        if (element.getUrl() == null)
        {
          throw new PreconditionFailedException("Kein Bild angegeben."); //$NON-NLS-1$
        }
      }

      @Override
      public ReportImagePrintResult createReportImage(IFileBuilder fileBuilder)
      {
        // The file builder goes unused: the image stays at its URL.
        return new ReportImagePrintResult(element.getUrl());
      }
    };
  }

  @Override
  public void addReportElementSpecials(Element imageElement, IReportElement reportElement)
  {
    imageElement.addAttribute("description", reportElement.getDescription()); //$NON-NLS-1$
  }
}
