/*
 * Adapts a graphics object and its MapReportElement for the zoom tools. Reading and writing both
 * pass the world box through an isometric conversion against the element's inner area, which is
 * the graphics object's area reduced by the coordinate border. zoomTo stores the result as the
 * view's suggested world box. getCurrentWorldBox reads the display world box instead.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

public final class MapEditorGraphicsObject implements IMapEditorGraphicsObject {

  private final IGraphicsObject object;
  private final MapReportElement mapReportElement;

  public MapEditorGraphicsObject(final IGraphicsObject object, final MapReportElement mapReportElement) {
    this.object = object;
    this.mapReportElement = mapReportElement;
  }

  @Override
  public void zoomTo(final IWorldBox newWorldBox) {
    final IWorldBox isoMetricWorldBox = createIsoMetricWorldBox(newWorldBox);
    mapReportElement.getMapModel().getViewProperties().setSuggestedWorldBox(isoMetricWorldBox);
  }

  private final IWorldBox createIsoMetricWorldBox(final IWorldBox worldBox) {
    // The inner area is recomputed on each call, so the conversion always uses the element's
    // present size.
    return DisplayScaleUtilities.convertToIsometricBox(worldBox, getGraphicsElementArea().getSize());
  }

  @Override
  public PhysicalArea getGraphicsElementArea() {
    return mapReportElement.getCoordinateBorder().createInnerArea(object.getArea());
  }

  @Override
  public IWorldBox getCurrentWorldBox() {
    return createIsoMetricWorldBox(getElementWorldBox());
  }

  private IWorldBox getElementWorldBox() {
    return mapReportElement.getMapModel().getViewProperties().getDisplayWorldBox();
  }
}
