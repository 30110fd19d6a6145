/*
 * Base for persisters that store a query as a fileQuery element holding a fileType tag and a URL.
 * A subclass names its type through getFileQueryType, and loading is accepted only when the stored
 * fileType matches that name. The helpers read the URL back, resolve environment properties in it
 * and turn it into a GIS resource through the module's URL resource root registry. Save and load
 * must agree on the element names fileQuery, fileType and URL.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.cadenza.core.config.BeanEnvironmentPropertyResolver;
import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.repository.persistence.AbstractRepositoryParser;
import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.gis.gisterm.resources.UrlResourceRootRegistry;

import gis.gisterm.GIStermModule;
import gis.gisterm.management.IFileQuery;

import org.dom4j.Element;

public abstract class AbstractFileQueryPersister extends AbstractQueryPersister {

  /**
   * Returns false when either fileQuery or fileType is missing; the stored type text is trimmed
   * before comparison, so surrounding whitespace still matches.
   */
  private final boolean isFileQueryForType(Element typeElement) {
    final Element fileQueryElement = typeElement.element("fileQuery");
    if (fileQueryElement == null) {
      return false;
    }
    final Element fileTypeElement = fileQueryElement.element("fileType");
    return fileTypeElement != null && getFileQueryType().equals(fileTypeElement.getTextTrim());
  }

  @Override
  public boolean isLoadSupported(Element typeElement) {
    return isFileQueryForType(typeElement);
  }

  protected final Element saveBasicFileQueryElement(IFileQuery query, Element typeElement) {
    final Element fileQueryElement = typeElement.addElement("fileQuery");
    final Element fileTypeElement = fileQueryElement.addElement("fileType");
    // Writes the subclass's type name so that isFileQueryForType can match it again on load.
    fileTypeElement.addText(getFileQueryType());
    final Element url = fileQueryElement.addElement("URL");
    // Stores the path string before any property resolution; resolution happens on each load
    // instead.
    url.addText(query.getUnresolvedPath().getPathString());
    return fileQueryElement;
  }

  protected final IGisResource createResource(UnresolvedPath unresolvedResourcePath, String resolvedResourcePath) {
    final UrlResourceRootRegistry registry = GIStermModule.getInstance().getModuleObject().getRegistries()
        .getUrlResourceRootRegistry();
    final String printName = "";
    // Only the second path is resolved against environment properties; the unresolved path is
    // passed on unchanged.
    return registry.readGisResource(unresolvedResourcePath, resolveEnvironmentProperties(resolvedResourcePath),
        printName);
  }

  protected final UnresolvedPath loadResourcePath(Element typeElement) {
    final Element fileQueryElement = typeElement.element("fileQuery");
    // Expects both fileQuery and its URL child to be present; isLoadSupported checks fileQuery and
    // fileType but not URL. The path text is trimmed.
    final String pathString = fileQueryElement.element("URL").getTextTrim();
    return new UnresolvedPath(pathString);
  }

  protected final String resolveEnvironmentProperties(String urlString) {
    final EnvironmentPropertyProvider dynamicPropertiesProvider = GIStermModule.getInstance().getPlatform()
        .getEnvironment().getPropertiesProvider();
    // A new resolver over the platform's environment properties is built on every call.
    final BeanEnvironmentPropertyResolver propertyResolver = AbstractRepositoryParser
        .createSystemPropertyResolver(dynamicPropertiesProvider);
    return propertyResolver.resolve(urlString);
  }

  protected abstract String getFileQueryType();
}
