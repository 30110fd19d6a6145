/*
 * Zooms the map shown in a map designer element inward by implementing the point and rectangle
 * hooks of the rectangle tool base class. A point operation asks ZoomAlgorithm for a box centred
 * on the clicked point, derived from the current isometric world box. A rectangle operation hands
 * the selected box straight to the map.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorContext;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class GraphicsEditorMapZoomInTool extends AbstractRectangleMapGraphicsEditorTool {

  @Override
  protected void performPointOperation(
      final IGraphicsEditorContext editorContext,
      final IMapEditorGraphicsObject map,
      final Point point) {
    final IWorldBox currentWorldBox = map.getCurrentWorldBox();
    final WorldBox newWorldBox = ZoomAlgorithm.createZoomCenteredWorldBox(
        currentWorldBox,
        point,
        0.5882352941176471);
    map.zoomTo(newWorldBox);
  }

  @Override
  protected void performRectangleOperation(
      final IGraphicsEditorContext editorContext,
      final IMapEditorGraphicsObject map,
      final IWorldBox worldBox) {
    map.zoomTo(worldBox);
  }

  @Override
  protected CursorId getActiveCursorid() {
    return CursorId.ZOOM_IN;
  }
}
