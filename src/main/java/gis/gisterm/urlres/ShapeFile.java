/*
 * Wraps the resource as GIS data of type "Shapefile", with no repository key.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.resources.GisDataResource;
import de.gallanix.gis.gisterm.resources.IGisResource;

public class ShapeFile extends GisFile {

  public ShapeFile(IGisResource resource) {
    super(new GisDataResource(resource, "Shapefile"));
  }

}
