/*
 * Zooms the map outward. The point operation passes 1.5 to ZoomAlgorithm, where the zoom-in tool
 * passes a factor below one. The rectangle operation scales the current box by its size ratio to
 * the drawn rectangle and then centres the result on that rectangle.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorContext;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class GraphicsEditorMapZoomOutTool extends AbstractRectangleMapGraphicsEditorTool {

  @Override
  protected void performPointOperation(
      final IGraphicsEditorContext editorContext,
      final IMapEditorGraphicsObject map,
      final Point point) {
    final IWorldBox currentWorldBox = map.getCurrentWorldBox();
    final WorldBox newWorldBox = ZoomAlgorithm.createZoomCenteredWorldBox(
        currentWorldBox,
        point,
        1.5);
    map.zoomTo(newWorldBox);
  }

  @Override
  protected void performRectangleOperation(
      final IGraphicsEditorContext editorContext,
      final IMapEditorGraphicsObject map,
      final IWorldBox worldBox) {
    final IWorldBox currentWorldBox = map.getCurrentWorldBox();

    final double zoomScaleX = currentWorldBox.getWidth() / worldBox.getWidth();
    final double zoomScaleY = currentWorldBox.getHeight() / worldBox.getHeight();
    // The larger of the two ratios is used: a current box of 1000 by 500 and a selection of 250 by
    // 250 give ratios 4 and 2, so 4 is used.
    final double zoomScale = Math.max(zoomScaleX, zoomScaleY);
    final IWorldBox  scaledWorldBox = WorldBoxUtilities.createZoomedUp(currentWorldBox, zoomScale);
    // Only the scaled width and height are kept, and the position comes from the selection's
    // centre, so the drawn rectangle ends up in the middle of the new view.
    final IWorldBox  zoomBox = WorldBoxUtilities.createCentered(
    				worldBox.getCenter(),
    				scaledWorldBox.getWidth(), 
    				scaledWorldBox.getHeight());
    map.zoomTo(zoomBox);
  }

  @Override
  protected CursorId getActiveCursorid() {
    return CursorId.ZOOM_OUT;
  }
}
