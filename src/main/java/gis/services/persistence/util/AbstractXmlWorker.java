/*
 * Shared base for the XML serializers and handlers. A layer counts as a real feature layer only if
 * it is a FeatureLayer but neither an ISOSurfaceLayer nor a GridSurfaceLayer.
 */
package gis.services.persistence.util;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.services.gridaggregation.GridSurfaceLayer;
import gis.services.iso.surfaces.ISOSurfaceLayer;

/**
 * Basisklasse fuer de-/serializer
 */
public class AbstractXmlWorker {
  protected static boolean isRealFeatureLayer(GenericLayer layer) {
    return (layer instanceof FeatureLayer && !(layer instanceof ISOSurfaceLayer) && !(layer instanceof GridSurfaceLayer));

  }

}
