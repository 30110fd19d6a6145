/*
 * Turns one report element block into an IPrintable for map designer printing. The visit method
 * chosen by the element type casts the block's element to its concrete class and stores a
 * printable for the given area. finish then returns that printable, wrapped in a BorderedPrintable
 * when the block has a border. The block, area and scale flag are fixed for each instance, and
 * every visit call overwrites the stored printable, so one instance serves one element.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.StaticTextReportElement;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.printable.HorizontalLinePrintable;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.printable.ImageElementPrintable;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.printable.MapPrintableFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.printable.TextElementPrintable;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.printable.VerticalLinePrintable;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.printer.layout.LegendPrintable;
import de.gallanix.gis.mapdesigner.element.IImageReportElement;
import de.gallanix.gis.mapdesigner.element.IMapDesignerReportElementTypeVisitor;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerNorthArrowReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapDesignerRepositoryImageReportElement;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.PhysicalArea;

import net.gallanix.commons.core.util.Ensure;

public class PrintableCreatingVisitor implements IMapDesignerReportElementTypeVisitor {

  /**
   * Null until a visit method runs; finish checks it.
   */
  private IPrintable printable;
  private final IElementBlock block;
  private final PhysicalArea elementArea;
  /**
   * Passed only to the map printable factory; other element types ignore it.
   */
  private final boolean printScaleValue;

  public PrintableCreatingVisitor(IElementBlock block, PhysicalArea elementArea, boolean printScaleValue) {
    this.block = block;
    this.elementArea = elementArea;
    this.printScaleValue = printScaleValue;
  }

  @Override
  public void visitMap(MapDesignerReportElementType mapDesignerReportElementType) {
    // The cast assumes the block's element matches the visited type; a mismatch throws
    // ClassCastException.
    MapReportElement mapElement = (MapReportElement) block.getReportElement();
    // The coordinate border goes in through MapCoordinateBorderProvider, which reads it from the
    // element on each getObject call.
    printable = MapPrintableFactory.createMapPrintable(
        new MapCoordinateBorderProvider(mapElement),
        new DelegatingRenderingOptionsProvider(mapElement),
        mapElement,
        elementArea,
        printScaleValue);
  }

  @Override
  public void visitLegend(MapDesignerReportElementType mapDesignerReportElementType) {
    LegendReportElement legendElement = (LegendReportElement) block.getReportElement();
    // The legend gets only the area's upper right corner, not the rest of the area.
    printable = new LegendPrintable(
        elementArea.getUpperRightCorner(),
        legendElement.getLegendConfiguration(),
        legendElement.createAccurateToExtentMetrics());
  }

  @Override
  public void visitNorthArrow(MapDesignerReportElementType mapDesignerReportElementType) {
    MapDesignerNorthArrowReportElement northArrowElement = (MapDesignerNorthArrowReportElement) block.getReportElement();
    // North arrows and both image kinds share ImageElementPrintable, which stretches the element's
    // image over the area.
    printable = new ImageElementPrintable(northArrowElement.getImage(), elementArea);
  }

  @Override
  public void visitText(MapDesignerReportElementType mapDesignerReportElementType) {
    StaticTextReportElement textElement = (StaticTextReportElement) block.getReportElement();
    IReportText reportText = textElement.getReportText();
    printable = new TextElementPrintable(elementArea, reportText);
  }

  @Override
  public void visitHorizontalLine(MapDesignerReportElementType mapDesignerReportElementType) {
    // Line elements take no data from the report element, only the area.
    printable = new HorizontalLinePrintable(elementArea);
  }

  @Override
  public void visitVerticalLine(MapDesignerReportElementType mapDesignerReportElementType) {
    printable = new VerticalLinePrintable(elementArea);
  }

  @Override
  public void visitRepositoryImage(MapDesignerReportElementType mapDesignerReportElementType) {
    MapDesignerRepositoryImageReportElement graphicElement = (MapDesignerRepositoryImageReportElement) block
        .getReportElement();
    printable = new ImageElementPrintable(graphicElement.getImage(), elementArea);
  }

  /**
   * Accepts any element that implements IImageReportElement, not one concrete class.
   */
  public void visitInMemoryImage(MapDesignerReportElementType mapDesignerReportElementType) {
    IImageReportElement graphicElement = (IImageReportElement) block.getReportElement();
    printable = new ImageElementPrintable(graphicElement.getImage(), elementArea);
  }

  /**
   * With a border, the same area goes to BorderedPrintable, so the frame and the content share one
   * area.
   */
  public IPrintable finish() {
    Ensure.ensureNotNull(printable);
    if(!block.hasBorder()) {
      return printable;
    }
    return new BorderedPrintable(printable, elementArea);
  }
}
