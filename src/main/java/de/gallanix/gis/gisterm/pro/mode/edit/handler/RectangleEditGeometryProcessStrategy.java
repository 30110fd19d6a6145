/*
 * Completes rectangle input by storing the envelope the user dragged out as the edit geometry. The
 * caller must pass an Envelope, because the cast fails for any other object.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

import java.awt.Component;
import java.awt.Point;

public final class RectangleEditGeometryProcessStrategy extends AbstractEditGeometryProcessStrategy {

  private final EditModeModel model;

  public RectangleEditGeometryProcessStrategy(
      final IEditInputManager manager,
      final EditModeModel model) {
    super(manager);
    this.model = model;
  }

  @Override
  public void processGeometry(
      final Component parentComponent,
      final Object geometry,
      final Point screenPoint) {
    // The envelope replaces whatever geometry the edit data held before.
    model.getData().setGeometry((Envelope) geometry);
  }
}
