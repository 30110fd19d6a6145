/*
 * Converts single DXF entities into sketch objects through a visitor: DxfEntityUtilities picks the
 * visit method by entity type, that method builds a 2D geometry with default graphics properties
 * and stores it in the visitor's field, and convertToSketchObject reads it back. Points, lines,
 * polylines and light-weight polylines keep only x and y; text also gets anchor, rotation and
 * height. Any other type gives null.
 */
package de.gallanix.gis.integration.dxf.read.entity;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.caff.dxf.file.DxfEntity;
import de.caff.dxf.file.DxfEntitySet;
import de.caff.dxf.file.DxfLINE;
import de.caff.dxf.file.DxfLWPOLYLINE;
import de.caff.dxf.file.DxfPOINT;
import de.caff.dxf.file.DxfPOLYLINE;
import de.caff.dxf.file.DxfTEXT;
import de.caff.dxf.file.DxfVERTEX;
import de.caff.trafo.Point3D;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.LineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolylineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.LineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolylineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

public class DxfEntityConverter {

  /**
   * Holds the result of the last visit in one field, so each visit must be followed by reading its
   * result before the next visit.
   */
  private static class ConversionVisitor implements IDxfEntityVisitor {

    /**
     * Turns radians into degrees, e.g. a rotation of π/2 becomes π/2 × 180/π = 90.
     */
    private final double ROTATION_TRANSFORMATION_FACTOR = 180 / Math.PI;
    private static final Logger logger = Logging.getLogger(ConversionVisitor.class);
    /**
     * Overwritten by every visit method; null only after an unsupported entity.
     */
    private ISketchObject sketchObject;

    /**
     * Builds a polyline from the entity's vertex children in their stored order; the colour is
     * only printed to standard error, not stored in the sketch.
     */
    public void visitPolyLine(final DxfPOLYLINE polyLine) {
      final CoordinateSequence coordinateSequence = createCoordinateSequence(polyLine.getVertices());
      final LineString lineString = new BasicLineString(coordinateSequence);
      final PolylineSketchGeometry sketchGeometry = new PolylineSketchGeometry(lineString);
      this.sketchObject = new PolylineSketchObject(sketchGeometry, new LineSketchGraphicsProperties());
      System.err.println(polyLine.getColor());
    }

    public void visitLwPolyline(final DxfLWPOLYLINE lwPolyline) {
      final CoordinateSequence coordinateSequence = createCoordinateSequence(lwPolyline.getVertices());
      final LineString lineString = new BasicLineString(coordinateSequence);
      System.err.println(lwPolyline.getColor());
      final PolylineSketchGeometry sketchGeometry = new PolylineSketchGeometry(lineString);
      this.sketchObject = new PolylineSketchObject(sketchGeometry, new LineSketchGraphicsProperties());
    }

    /**
     * Start and end become the two ends of a line sketch; createPoint drops their z values.
     */
    public void visitLine(final DxfLINE line) {
      final Point3D startPoint = line.getStartPoint();
      final Point3D endPoint = line.getEndPoint();
      System.err.println(line.getColor());
      final LineSketchGeometry sketchGeometry = new LineSketchGeometry(createPoint(startPoint), createPoint(endPoint));
      this.sketchObject = new LineSketchObject(sketchGeometry, new LineSketchGraphicsProperties());
    }

    /**
     * Keeps x and y only, so any z value of the DXF point is lost.
     */
    private Point createPoint(final Point3D startPoint) {
      return new BasicPoint(startPoint.x, startPoint.y);
    }

    /**
     * The insertion point becomes the south-west anchor of the text, and the entity's text height
     * is passed unchanged as the world text height.
     */
    public void visitText(final DxfTEXT text) {
      final String textualContent = text.getText();
      final TextSketchGraphicsProperties properties = new TextSketchGraphicsProperties();
      properties.setTextLine(textualContent);
      properties.setAnchor(Anchor.SOUTH_WEST);
      properties.setRotation(text.getRotation() * ROTATION_TRANSFORMATION_FACTOR);
      properties.setWorldTextHeight(text.getTextHeight());
      final PointSketchGeometry geom = new PointSketchGeometry(createPoint(text.getInsertionPoint()));
      System.err.println(text.getColor());
      this.sketchObject = new TextSketchObject(geom, properties);
    }

    public void visitPoint(final DxfPOINT point) {
      final Point3D location = point.getPosition();
      final PointSketchGeometry geom = new PointSketchGeometry(createPoint(location));
      this.sketchObject = new PointSketchObject(geom, new PointSketchGraphicsProperties());
    }

    /**
     * Resetting to null matters: without it the previous entity's object would stay in the field
     * and be added to the list a second time.
     */
    public void visitUnsupportedEntity(final DxfEntity entity) {
      logger.warn("Unsupported dxf entity " + entity.getClass().getName());
      this.sketchObject = null;
    }

    /**
     * Every child must be a DxfVERTEX or the cast fails; for vertices (0,0), (1,0), (1,1) the
     * arrays become x = [0, 1, 1] and y = [0, 0, 1].
     */
    private CoordinateSequence createCoordinateSequence(final DxfEntitySet entities) {
      final double[] x = new double[entities.getNrOfEntities()];
      final double[] y = new double[entities.getNrOfEntities()];
      for (int j = 0; j < entities.getNrOfEntities(); j++) {
        final DxfVERTEX vertex = (DxfVERTEX) entities.getEntity(j);
        final Point3D position = vertex.getPosition();
        x[j] = position.x;
        y[j] = position.y;
      }
      return new BasicCoordinateSequence(x, y);
    }

    /**
     * Same layout as the vertex-set overload, read from the light-weight vertex array.
     */
    private CoordinateSequence createCoordinateSequence(final DxfLWPOLYLINE.LwVertex[] lwVertices) {
      final double[] x = new double[lwVertices.length];
      final double[] y = new double[lwVertices.length];
      for (int j = 0; j < lwVertices.length; j++) {
        final DxfLWPOLYLINE.LwVertex vertex = lwVertices[j];
        x[j] = vertex.getX();
        y[j] = vertex.getY();
      }
      return new BasicCoordinateSequence(x, y);
    }
  }

  /**
   * One visitor per converter, reused for every entity, so a converter must not serve two threads
   * at once.
   */
  private final ConversionVisitor visitor = new ConversionVisitor();

  /**
   * Returns a new sketch object for each supported entity, or null for any other type.
   */
  public ISketchObject convertToSketchObject(final DxfEntity entity) {
    DxfEntityUtilities.performVisit(entity, visitor);
    return visitor.sketchObject;
  }
}
