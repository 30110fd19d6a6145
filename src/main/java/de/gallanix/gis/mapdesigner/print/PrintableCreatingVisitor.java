/*
 * Turns one element block into an IPrintable by visitor dispatch on the element's type. Each visit
 * method casts the block's report element to the class that type implies and builds a printable
 * for the block's page area. Map, legend, north arrow, text, horizontal line, vertical line,
 * repository image and in-memory image each get their own printable. One visitor serves one block:
 * a visit must run before finish. finish then adds a border around the printable when the block
 * asks for one.
 */
package de.gallanix.gis.mapdesigner.print;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.StaticTextReportElement;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.printer.layout.LegendPrintable;
import de.gallanix.gis.mapdesigner.element.IImageReportElement;
import de.gallanix.gis.mapdesigner.element.IMapDesignerReportElementTypeVisitor;
import de.gallanix.gis.mapdesigner.element.InMemoryGraphicReportElement;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerNorthArrowReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.gis.mapdesigner.print.printable.BorderedPrintable;
import de.gallanix.gis.mapdesigner.print.printable.HorizontalLinePrintable;
import de.gallanix.gis.mapdesigner.print.printable.ImageElementPrintable;
import de.gallanix.gis.mapdesigner.print.printable.MapPrintableFactory;
import de.gallanix.gis.mapdesigner.print.printable.TextElementPrintable;
import de.gallanix.gis.mapdesigner.print.printable.VerticalLinePrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import net.gallanix.commons.core.util.Ensure;

public class PrintableCreatingVisitor implements IMapDesignerReportElementTypeVisitor {

  /**
   * Set by whichever visit method runs; null until then, which finish rejects.
   */
  private IPrintable printable;
  private final IElementBlock block;
  private final PhysicalArea elementArea;
  /**
   * Used only when building the map printable; the other element types ignore this and
   * displaySize.
   */
  private final boolean printScaleValue;
  private final PhysicalDimension displaySize;

  public PrintableCreatingVisitor(IElementBlock block, PhysicalArea elementArea,
      PhysicalDimension displaySize, boolean printScaleValue) {
    this.block = block;
    this.elementArea = elementArea;
    this.displaySize = displaySize;
    this.printScaleValue = printScaleValue;
  }

  @Override
  public void visitMap(MapDesignerReportElementType mapDesignerReportElementType) {
    // The cast requires that a block of map type carries a MapReportElement; otherwise a
    // ClassCastException is thrown.
    MapReportElement mapElement = (MapReportElement) block.getReportElement();
    // The element itself is the rendering options provider, wrapped in a delegate, and its
    // coordinate border is read through a provider.
    printable = MapPrintableFactory.createMapPrintable(
        new MapCoordinateBorderProvider(mapElement),
        new DelegatingRenderingOptionsProvider(mapElement), mapElement, elementArea, displaySize,
        printScaleValue);
  }

  @Override
  public void visitLegend(MapDesignerReportElementType mapDesignerReportElementType) {
    LegendReportElement legendElement = (LegendReportElement) block.getReportElement();
    // Only the area's upper right corner is passed, not its size, so the legend is anchored at
    // that corner.
    printable = new LegendPrintable(elementArea.getUpperRightCorner(),
                        legendElement.getLegendConfiguration(),
                        legendElement.createAccurateToExtentMetrics());
  }

  @Override
  public void visitNorthArrow(MapDesignerReportElementType mapDesignerReportElementType) {
    MapDesignerNorthArrowReportElement northArrowElement = (MapDesignerNorthArrowReportElement) block
        .getReportElement();
    // North arrows reuse the image printable, with the element's image placed in the block area.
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
    // Lines are built from the area alone; the block's report element is not read.
    printable = new HorizontalLinePrintable(elementArea);
  }

  @Override
  public void visitVerticalLine(MapDesignerReportElementType mapDesignerReportElementType) {
    printable = new VerticalLinePrintable(elementArea);
  }

  @Override
  public void visitRepositoryImage(MapDesignerReportElementType mapDesignerReportElementType) {
    IImageReportElement graphicElement = (IImageReportElement) block.getReportElement();
    // Repository images are read through the IImageReportElement interface, while in-memory images
    // below use their concrete class. Both end in the same printable type.
    printable = new ImageElementPrintable(graphicElement.getImage(), elementArea);
  }

  @Override
  public void visitInMemoryImage(MapDesignerReportElementType mapDesignerReportElementType) {
    InMemoryGraphicReportElement graphicElement = (InMemoryGraphicReportElement) block.getReportElement();
    printable = new ImageElementPrintable(graphicElement.getImage(), elementArea);
  }

  public IPrintable finish() {
    // Fails if no visit method ran, for example when accept was never called on this visitor.
    Ensure.ensureNotNull(printable);
    if (!block.hasBorder()) {
      return printable;
    }
    // The border wraps the finished printable and shares its area.
    return new BorderedPrintable(printable, elementArea);
  }
}
