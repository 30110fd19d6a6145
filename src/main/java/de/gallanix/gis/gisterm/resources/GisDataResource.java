/*
 * Wraps another GIS resource as data of a given object type and makes sure its URL carries a file
 * extension. The unresolved path and print name are copied from the wrapped resource at
 * construction. The resolved complete path is taken from the wrapped resource on each call, so it
 * gets no added extension.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.lib.basics.net.UrlUtilities;

import gis.gisterm.GIStermModule;

import net.gallanix.commons.core.io.FileUtilities;

public class GisDataResource extends AbstractGisResource {

  private final String type;
  private final IGisResource resource;

  public GisDataResource(IGisResource resource, String type) {
    this(getExtendedUrlString(resource.getUrlString(), type), resource, type);
  }

  public GisDataResource(String extendedUrlString, IGisResource resource, String type) {
    super(resource.getUnresolvedResourcePath(), extendedUrlString, resource.getPrintName());
    this.type = type;
    this.resource = resource;
  }

  private static String getExtendedUrlString(String unextendedUrlString, String type) {
    // A URL that already has an extension is kept. Otherwise the extension registered for the type
    // is added by FileUtilities.addExtension, for example to "roads".
    if (UrlUtilities.hasExtension(unextendedUrlString)) {
      return unextendedUrlString;
    }
    IObjectTypeRegistry objectTypeRegistry = GIStermModule.getInstance().getPlatform()
        .getObjectTypeRegistry();
    String extension = objectTypeRegistry.getObjectType(type).getExtension();
    return FileUtilities.addExtension(unextendedUrlString, extension);
  }

  public String getType() {
    return type;
  }

  @Override
  public String getResolvedCompletePath() {
    return resource.getResolvedCompletePath();
  }

}
