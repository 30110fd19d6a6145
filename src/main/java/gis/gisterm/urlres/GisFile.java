/*
 * Base for typed GIS files: the type string comes from the GisDataResource and must be non-null,
 * and an optional repository item key can be attached.
 */
package gis.gisterm.urlres;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.gis.gisterm.resources.GisDataResource;

import net.gallanix.commons.core.util.Ensure;

public abstract class GisFile extends File {

  private String type;

  private final IRepositoryItemKey repositoryItemKey;

  public GisFile(GisDataResource resource) {
    // Leaves the repository item key null, as LmlFile, MMLFile and ShapeFile do.
    this(resource, null);
  }

  public GisFile(GisDataResource resource, IRepositoryItemKey repositoryItemKey) {
    super(resource);
    setType(resource.getType());
    this.repositoryItemKey = repositoryItemKey;
  }

  private void setType(String type) {
    Ensure.ensureArgumentNotNull(type);
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public IRepositoryItemKey getRepositoryItemKey() {
    return repositoryItemKey;
  }
}
