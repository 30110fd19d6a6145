/*
 * Deprecated contract for adding and removing DisplayNewPrimitiveListener instances on a display
 * control.
 */
package de.gallanix.gis.gisterm.display;

import gis.gisterm.gcore.DisplayNewPrimitiveListener;

@Deprecated
public interface INewGeometryControl {
  void addDisplayNewPrimitiveListener(DisplayNewPrimitiveListener listener);

  void removeDisplayNewPrimitiveListener(DisplayNewPrimitiveListener listener);
}
