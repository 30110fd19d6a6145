/*
 * Draws a repository image element by looking up its report element through the graphics object's
 * element block and painting the element's image into the given area.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.repositoryimage;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.AbstractReportGraphicsObjectRenderer;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapDesignerRepositoryImageReportElement;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

public class RepositoryImageGraphicsObjectRenderer extends AbstractReportGraphicsObjectRenderer {

  @Override
  public void render(
          IReportGraphicsObject object,
          PhysicalArea area,
          IPhysicalGraphics physicalGraphics) {
    // This cast throws ClassCastException for any IReportGraphicsObject that is not a
    // ReportGraphicsObject, such as those built by RepositoryImageGraphicsObjectFactory.
    ReportGraphicsObject reportGraphicsObject = (ReportGraphicsObject) object;
    IReportElement<MapDesignerReportElementType> reportElement =
            reportGraphicsObject.getElementBlock().getReportElement();
    // The detour through Object lets the compiler accept a cast between these two types. A report
    // element of another class fails here at run time.
    MapDesignerRepositoryImageReportElement imageElement =
            (MapDesignerRepositoryImageReportElement) (Object) reportElement;
    physicalGraphics.drawImage(imageElement.getImage(), area);
  }
}
