/*
 * Base type for measurement graphics objects: each exposes a JTS geometry, can be shifted and
 * dispatches a visitor by its concrete kind.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.gisgraphics.IGisGraphicsObject;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

public abstract class AbstractMeasurementGraphicsObject implements IGisGraphicsObject {

  public AbstractMeasurementGraphicsObject() {
    super();
  }

  public abstract void accept(IMeasurementGraphicsObjectVisitor visitor);

  public abstract void translate(double deltaX, double deltaY);

  public abstract Geometry getGeometry();

  @Override
  public final IWorldBox getExtent() {
    // Built anew on each call from the current geometry's envelope, so it follows any earlier
    // translate.
    return new WorldBox(getGeometry().getEnvelopeInternal());
  }
}
