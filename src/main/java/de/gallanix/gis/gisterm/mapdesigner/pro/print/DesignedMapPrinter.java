/*
 * Draws every element block of a designer report part onto the given graphics, in the order
 * getElementBlocks returns them, so later blocks paint over earlier ones. For each block the
 * element type is cast to the designer type and the block's absolute area is shifted by the page
 * margins. A PrintableCreatingVisitor, dispatched by the element type, builds the printable for
 * that block, which is then printed at the given resolutions. Blocks whose type or positioning is
 * not of the expected class fail with a ClassCastException.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;

public class DesignedMapPrinter {

  private final IReportPart<MapDesignerReportElementType> designerPart;

  public DesignedMapPrinter(final IReportPart<MapDesignerReportElementType> designerPart) {
    this.designerPart = designerPart;
  }

  public void print(
      final ImageResolution renderResolution,
      final ImageResolution deviceResolution,
      final Graphics2D graphics,
      final boolean printScaleValue) throws AbstractMapRenderingException {

    for (final IElementBlock<MapDesignerReportElementType> block : designerPart.getElementBlocks()) {
      final IReportElementType elementType = block.getReportElement().getType();
      final MapDesignerReportElementType designerElementType = (MapDesignerReportElementType) elementType;
      final PhysicalArea elementArea = getPrintArea(block);
      final PrintableCreatingVisitor visitor = new PrintableCreatingVisitor(
          block,
          elementArea,
          printScaleValue);
      // The type calls back the visitor method for its own kind, so the visitor must be visited
      // before finish is called.
      designerElementType.accept(visitor);
      visitor.finish().print(
          graphics,
          renderResolution,
          deviceResolution,
          new NullCancelable());
    }
  }

  private PhysicalArea getPrintArea(final IElementBlock<MapDesignerReportElementType> mapBlock) {
    // Only absolute positioning is supported; any other positioning type fails at this cast.
    final AbsolutePositioning positioning = (AbsolutePositioning) mapBlock.getPositioning();
    final PageConfiguration pageConfiguration = designerPart.getPageConfigurationProvider().getPageConfiguration();
    // Converts the block's area from margin-relative coordinates to page coordinates.
    return new DesignedMapAreaCalculator().calculate(pageConfiguration, positioning.getArea());
  }
}
