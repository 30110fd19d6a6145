/*
 * Adapter that receives a geometry produced by a rectangle-defining input and uses it as the
 * selection area of an edit selection model.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.pro.mode.handler.AbstractGeometryProcessStrategy;

import java.awt.Component;
import java.awt.Point;

public class EditSelectionGeometryProcessStrategy extends AbstractGeometryProcessStrategy {

  private final IEditSelectionModel model;

  public EditSelectionGeometryProcessStrategy(IEditSelectionModel model) {
    this.model = model;
  }

  @Override
  public void processGeometry(Component parentComponent, Object geometry, Point screenPoint) {
    // The cast assumes the caller delivers an Envelope; any other type would raise a
    // ClassCastException. setSelectionArea then replaces the whole selection with the coordinates
    // inside it.
    model.setSelectionArea((Envelope) geometry);
  }
}
