/*
 * Wraps the resource as GIS data of type "Layer" and keeps the given repository item key, which
 * may be null.
 */
package gis.gisterm.urlres;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.gis.gisterm.resources.GisDataResource;
import de.gallanix.gis.gisterm.resources.IGisResource;

public class LayerFile extends GisFile {

  public LayerFile(IGisResource resource, IRepositoryItemKey repositoryItemKey) {
    super(new GisDataResource(resource, "Layer"), repositoryItemKey);
  }

}
