/*
 * Base for report element renderers. The generic render entry point casts the object to a report
 * graphics object and hands it to the subclass overload. After that, it draws the block's border
 * when the block has one.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.renderer.AbstractGraphicsObjectRenderer;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

public abstract class AbstractReportGraphicsObjectRenderer extends AbstractGraphicsObjectRenderer {

  @Override
  public void render(IGraphicsObject graphicsObject, PhysicalArea area, IPhysicalGraphics physicalGraphics) {
    // Objects passed to this renderer must be report graphics objects; any other type causes a
    // ClassCastException.
    final IReportGraphicsObject reportElementGraphicsObject = (IReportGraphicsObject) graphicsObject;
    render(reportElementGraphicsObject, area, physicalGraphics);
    // The border is drawn after the content, so it always lies on top of it.
    if (reportElementGraphicsObject.getElementBlock().hasBorder()) {
      renderBorder(area, physicalGraphics);
    }
  }

  protected abstract void render(IReportGraphicsObject graphicsObject, PhysicalArea area, IPhysicalGraphics physicalGraphics);
}
