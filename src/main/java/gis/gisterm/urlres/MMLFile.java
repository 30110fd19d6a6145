/*
 * Wraps the resource as GIS data of type "MML", with no repository key.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.resources.GisDataResource;
import de.gallanix.gis.gisterm.resources.IGisResource;

public class MMLFile extends GisFile {

  public MMLFile(IGisResource resource) {
    super(new GisDataResource(resource, "MML"));
  }

}
