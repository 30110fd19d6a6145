/*
 * Jasper encoder for printable map report elements: the base class does the image encoding, this
 * class only supplies a map image factory for the element's absolute position and adds no extra
 * attributes to the image element.
 */
package gis.services.report.rendering;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.jasper.AbstractReportImageJasperEncoder;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.rendering.IReportImageFactory;

import gis.services.report.element.PrintableMapReportElement;

import org.dom4j.Element;

public class PrintableMapReportElementJasperEncoder extends AbstractReportImageJasperEncoder {

  @Override
  protected IReportImageFactory createImageFactory(IElementBlockContainer container, IReportElement reportElement, AbsolutePositioning positioning) {
    // Any element of another type fails here with a ClassCastException.
    PrintableMapReportElement mapElement = (PrintableMapReportElement) reportElement;
    return new MapReportImageFactory(mapElement, positioning);
  }

  @Override
  public void addReportElementSpecials(Element imageElement, IReportElement reportElement) {
  }

}
