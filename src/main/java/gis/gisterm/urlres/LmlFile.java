/*
 * Wraps the resource as GIS data of type "LML", with no repository key.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.resources.GisDataResource;
import de.gallanix.gis.gisterm.resources.IGisResource;

public class LmlFile extends GisFile {

  public LmlFile(IGisResource resource) {
    super(new GisDataResource(resource, "LML"));
  }

}
