/*
 * Builds a GIS resource from an unresolved base path plus a suffix: the joined string has its
 * properties resolved by the injected string resolver, and the registry then reads the resource
 * from the original unresolved path together with the resolved string.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.repository.persistence.AbstractRepositoryParser;
import de.gallanix.cadenza.core.resolve.IPropertyErrorHandler;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resolve.ResolveException;
import de.gallanix.cadenza.core.resources.UnresolvedPath;

public class GisResourceFactory {

  private final IUrlResourceRootRegistry registry;
  private final IStringResolver propertyResolver;

  public GisResourceFactory(IUrlResourceRootRegistry urlResourceRootRegistry, IStringResolver propertyResolver) {
    this.registry = urlResourceRootRegistry;
    this.propertyResolver = propertyResolver;
  }

  public final IGisResource createResource(UnresolvedPath unresolvedResourcePath, String resourcePathEnd) {
    // The suffix is appended by plain concatenation, so any separator must already be on one side;
    // a base of "maps/" plus "roads.shp" gives "maps/roads.shp".
    String pathString = unresolvedResourcePath.getPathString() + resourcePathEnd;

    // The error handler is created on every call, even though it is only used when resolution
    // fails.
    IPropertyErrorHandler errorHandler = AbstractRepositoryParser.createErrorHandler();
    String resolvedString;
    try {
      resolvedString = propertyResolver.resolve(pathString);
    }
    catch (ResolveException e) {
      // unresolvable properties are reported and the raw path is used instead
      errorHandler.systemPropertyAbsent(pathString);
      resolvedString = pathString;
    }
    return registry.readGisResource(unresolvedResourcePath, resolvedString, ""); //$NON-NLS-1$
  }

}
