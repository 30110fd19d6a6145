/*
 * Draws every visible element block of a map designer report part onto a given graphics context,
 * in the order the part returns its blocks. For each block, the block's absolute area is shifted
 * by the page's left and top margins. A PrintableCreatingVisitor then builds the printable that
 * matches the element's type. That printable is printed with both resolutions and a
 * NullCancelable.
 */
package de.gallanix.gis.mapdesigner.print;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.print.report.NullCancelable;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;
import java.util.Collection;

public class DesignedMapPrinter {

  /**
   * Device resolution used by the PDF path when it renders through the image printer; it is the
   * screen resolution.
   */
  public static final ImageResolution DEVICE_RESOLUTION = ImageResolution.SCREEN;

  private final IReportPart<MapDesignerReportElementType> designerPart;

  public DesignedMapPrinter(IReportPart<MapDesignerReportElementType> designerPart) {
    this.designerPart = designerPart;
  }

  public void print(ImageResolution renderResolution, ImageResolution deviceResolution,
      PhysicalDimension displaySize, Graphics2D graphics, boolean printScaleValue)
      throws AbstractMapRenderingException {
    Collection<IElementBlock<MapDesignerReportElementType>> blocks = designerPart.getElementBlocks();
    for (IElementBlock<MapDesignerReportElementType> mapBlock : blocks) {
      // Hidden blocks are skipped entirely: no printable is built for them and nothing is drawn.
      if (!mapBlock.isVisible()) {
        continue;
      }

      IReportElementType elementType = mapBlock.getReportElement().getType();
      // The cast assumes each block's element type is a map designer type; any other type would
      // throw ClassCastException.
      MapDesignerReportElementType designerElementType = (MapDesignerReportElementType) elementType;
      PhysicalArea elementArea = getPrintArea(mapBlock);
      PrintableCreatingVisitor visitor = new PrintableCreatingVisitor(mapBlock, elementArea,
          displaySize, printScaleValue);
      // accept dispatches to the visit method for this type, which stores the printable. finish
      // then returns that printable, wrapped in a border if the block has one.
      designerElementType.accept(visitor);
      IPrintable layoutPrintable = visitor.finish();
      layoutPrintable.print(graphics, renderResolution, deviceResolution, new NullCancelable());
    }
  }

  private PhysicalArea getPrintArea(IElementBlock<MapDesignerReportElementType> mapBlock) {
    // Only absolutely positioned blocks can be printed; the cast throws for any other positioning.
    AbsolutePositioning positioning = (AbsolutePositioning) mapBlock.getPositioning();
    PageConfiguration pageConfiguration = designerPart.getPageConfigurationProvider()
        .getPageConfiguration();
    // The calculator adds the left and top margins to the block's position and keeps its size.
    // Example: x = 20 mm with a 15 mm left margin prints at x = 35 mm.
    return new DesignedMapAreaCalculator().calculate(pageConfiguration, positioning.getArea());
  }
}
