/*
 * Common base for point symbol renderers. paint unwraps MultiPoints recursively into single
 * points. For each point it paints the signature through the subclass hook, then paints the
 * point's supporting points in the border colour through the strategy given at construction. The
 * extent is the size of the bounding box at the origin, which holds for subclasses whose box is
 * centred on the point and does not depend on where it lies.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.render.layer.AbstractGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldDimension;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractPointSignatureRenderer extends AbstractGeometryRenderer implements
    IPointSignatureRenderer {

  private final PointSketchGraphicsProperties graphicsProperties;
  private final ISupportingPointRenderingStrategy supportingPointRenderingStrategy;

  public AbstractPointSignatureRenderer(ISupportingPointRenderingStrategy supportingPointRenderingStrategy,
      PointSketchGraphicsProperties graphicsProperties) {
    // The supporting-point strategy must not be null; the graphics properties are stored without a
    // check.
    Ensure.ensureArgumentNotNull(supportingPointRenderingStrategy);
    this.supportingPointRenderingStrategy = supportingPointRenderingStrategy;
    this.graphicsProperties = graphicsProperties;
  }

  protected abstract void paintSignature(
      IWorldGraphics graphics,
      Point regionPoint,
      boolean selected,
      boolean secondSelected);

  protected final PointSketchGraphicsProperties getGraphicsProperties() {
    return graphicsProperties;
  }

  @Override
  public final void paint(
      final IWorldGraphics graphics,
      Geometry point,
      final boolean selected,
      final boolean secondSelected) {
    // Only MultiPoint is unpacked. Any other geometry that is not a Point throws
    // ClassCastException at the cast below.
    if (point instanceof MultiPoint) {
      MultiPoint multiPoint = (MultiPoint)point;
      for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
        paint(graphics, multiPoint.getGeometryN(i), selected, secondSelected);
      }
    }
    else {
      Point regionPoint = (Point)point;
      paintSignature(graphics, regionPoint, selected, secondSelected);
      // Supporting points are painted after the signature, so they lie on top of it.
      paintControlPoints(graphics, regionPoint);
    }
  }

  private void paintControlPoints(IWorldGraphics graphics, Point point) {
    supportingPointRenderingStrategy.paintSupportingPoints(graphics, point.getCoordinateSequence(), graphicsProperties
        .getBorderColor());
  }

  @Override
  public final WorldDimension getExtent(Transformation t, ImageResolution resolution) {
    // The origin serves only as a centre, since only the box size is returned.
    return getBoundingBox(t, resolution, new BasicPoint(0.0, 0.0)).getSize();
  }

}
