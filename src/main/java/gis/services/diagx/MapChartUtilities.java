/*
 * Tells whether a property change event concerns the "offset" property.
 */
package gis.services.diagx;

import java.beans.PropertyChangeEvent;

public class MapChartUtilities {

  public static boolean isOffsetEvent(PropertyChangeEvent evt) {
    return "offset".equals(evt.getPropertyName());
  }
}
