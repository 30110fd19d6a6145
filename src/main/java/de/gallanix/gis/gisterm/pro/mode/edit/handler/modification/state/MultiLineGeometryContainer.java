/*
 * Container for multi-line editing that forwards each geometry it receives to
 * MultiLineEditGeometryStrategy.addEditGeometry, together with the EditData held since
 * construction.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.MultiLineEditGeometryStrategy;

public class MultiLineGeometryContainer implements IGeometryContainer {

  private final EditData editData;

  public MultiLineGeometryContainer(EditData editData) {
    this.editData = editData;
  }

  @Override
  public void xOr(Geometry geometry) {
    MultiLineEditGeometryStrategy.addEditGeometry(geometry, editData);
  }

}
