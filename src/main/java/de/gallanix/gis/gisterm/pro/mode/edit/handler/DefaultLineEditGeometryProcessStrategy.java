/*
 * Takes the finished line from polyline input and stores it as the edited geometry in the edit
 * mode's model data. The constructor hands the input manager from that same model to the
 * superclass.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

import java.awt.Component;
import java.awt.Point;

public class DefaultLineEditGeometryProcessStrategy extends AbstractEditGeometryProcessStrategy {

  private final IEditDisplayMode editMode;

  public DefaultLineEditGeometryProcessStrategy(IEditDisplayMode editMode) {
    super(editMode.getModel().getInputManager());
    this.editMode = editMode;
  }

  public void processGeometry(Component parentComponent, Object geometry, Point screenPoint) {
    // The cast requires a LineString, and anything else throws ClassCastException; the parent
    // component and screen point are ignored.
    editMode.getModel().getData().setGeometry((LineString) geometry);
  }

}
