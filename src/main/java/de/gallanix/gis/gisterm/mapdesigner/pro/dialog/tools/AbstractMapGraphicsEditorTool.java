/*
 * Serves as the base for editor tools that act on map elements in the graphics editor, turning
 * mouse positions into map world coordinates. getMapReportElementAt finds the object under the
 * transformed mouse point and returns a wrapper only if it is a MapGraphicsObject whose element
 * block holds a MapReportElement; otherwise it returns null. getWorldPoint converts a screen point
 * to a physical position and maps it through the element's area and current world box. getWorldBox
 * does the same for two opposite corners of a display rectangle.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.view.tool.AbstractGraphicsEditorTool;
import de.gallanix.smartgraphics.view.tool.GraphicsEditorMouseEvent;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorContext;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public abstract class AbstractMapGraphicsEditorTool extends AbstractGraphicsEditorTool {

  protected final boolean isInMapElement(GraphicsEditorMouseEvent mouseEvent,
      IGraphicsEditorContext editorContext) {
    // Performs the full lookup; subclasses that also need the wrapper call getMapReportElementAt
    // again.
    return getMapReportElementAt(mouseEvent, editorContext) != null;
  }

  protected final IMapEditorGraphicsObject getMapReportElementAt(GraphicsEditorMouseEvent mouseEvent,
      IGraphicsEditorContext editorContext) {
    IGraphicsObject graphicsObject = editorContext.getGraphicsObjectFinder().getObjectAt(
        mouseEvent.getTransformedPoint());
    // A null result and any other kind of graphics object both lead to null here.
    if (!(graphicsObject instanceof MapGraphicsObject)) {
      return null;
    }
    MapGraphicsObject mapGraphicsObject = (MapGraphicsObject) graphicsObject;
    IElementBlock elementBlock = mapGraphicsObject.getElementBlock();
    IReportElement reportElement = elementBlock.getReportElement();
    if (reportElement instanceof MapReportElement) {
      MapReportElement mapReportElement = (MapReportElement) reportElement;
      // A new wrapper is made on each call, so two lookups at the same point return distinct
      // objects.
      return new MapEditorGraphicsObject(graphicsObject, mapReportElement);
    }
    return null;
  }

  protected final IWorldBox getWorldBox(IGraphicsEditorContext editorContext,
      IMapEditorGraphicsObject map,
      SmartRectangle smartDisplayRectangle) {
    // The upper-left and lower-right display corners are each converted separately and become the
    // two corners of the world box.
    Point upperLeftAwtPoint = new Point(smartDisplayRectangle.getUlx(), smartDisplayRectangle.getUly());
    com.vividsolutions.jts.geom.Point upperLeftWorldPoint = getWorldPoint(editorContext, map, upperLeftAwtPoint);
    Point lowerRightAwtPoint = new Point(smartDisplayRectangle.getLrx(), smartDisplayRectangle.getLry());
    com.vividsolutions.jts.geom.Point lowerRightWorldPoint = getWorldPoint(editorContext, map, lowerRightAwtPoint);
    return new WorldBox(upperLeftWorldPoint, lowerRightWorldPoint);
  }

  protected final com.vividsolutions.jts.geom.Point getWorldPoint(IGraphicsEditorContext editorContext,
      IMapEditorGraphicsObject map, Point awtPoint) {
    PhysicalArea area = map.getGraphicsElementArea();
    PhysicalPosition displayPosition = editorContext.getGraphicsObjectFinder()
        .physicalPosition(awtPoint);
    IWorldBox worldBox = map.getCurrentWorldBox();
    // The physical position is placed within the element's area and mapped onto the map's current
    // world box, so the result depends on the map's present zoom and pan.
    return DisplayScaleUtilities.createWorldPointFromPositionInArea(worldBox, area, displayPosition);
  }
}
