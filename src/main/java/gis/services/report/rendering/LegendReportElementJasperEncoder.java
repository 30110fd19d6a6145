/*
 * Encodes a legend report element as an image whose layout depends on the map it belongs to. The
 * map's block is located in the same container, and its absolute size is handed to the legend
 * image factory.
 */
package gis.services.report.rendering;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.jasper.AbstractReportImageJasperEncoder;
import de.gallanix.cadenza.report.part.ElementBlockFinder;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.cadenza.report.rendering.IReportImageFactory;

import gis.services.report.legend.ILegendReportElement;

import org.dom4j.Element;

public class LegendReportElementJasperEncoder extends AbstractReportImageJasperEncoder {

  @Override
  protected IReportImageFactory createImageFactory(
      IElementBlockContainer container,
      IReportElement reportElement,
      AbsolutePositioning positioning) {
    // The element must be a legend element and its map block must use absolute positioning;
    // otherwise these casts throw ClassCastException.
    ILegendReportElement legendReportElement = (ILegendReportElement) reportElement;
    IReportElement mapReportElement = legendReportElement.getMapReportElement();
    IElementBlock mapElementBlock = new ElementBlockFinder().find(container, mapReportElement);
    AbsolutePositioning mapPositioning = (AbsolutePositioning) mapElementBlock.getPositioning();
    // The legend image factory receives the map's size, not the legend's own positioning.
    return new LegendReportImageFactory(legendReportElement, mapPositioning.getSize());
  }

  @Override
  public void addReportElementSpecials(Element element, IReportElement reportElement) {
    // no specials configured
  }
}
