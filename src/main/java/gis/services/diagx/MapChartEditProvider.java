/*
 * Provides the editable graphics objects of one display, fixed at construction, by delegating to
 * EditObjectUtilities on each request instead of caching them.
 */
package gis.services.diagx;

import de.gallanix.gis.gisterm.map.layer.edit.EditObjectUtilities;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.pro.map.layer.popup.IEditableGraphicsObjectProvider;

import gis.gisterm.gcore.Display;

public class MapChartEditProvider implements IEditableGraphicsObjectProvider {
  private final Display display;

  public MapChartEditProvider(Display display) {
    this.display = display;
  }

  @Override
  public IEditableGraphicsObject[] getEditableGraphicsObjects() {
    return EditObjectUtilities.getEditableGraphicsObjects(display);
  }
}
