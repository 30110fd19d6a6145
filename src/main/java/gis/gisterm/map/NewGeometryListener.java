/*
 * Callback for geometries that a layer has just added from a drawing.
 */
package gis.gisterm.map;

import java.util.EventListener;

public interface NewGeometryListener extends EventListener {
  void newGeometryAdded(NewGeometryEvent event);
}
