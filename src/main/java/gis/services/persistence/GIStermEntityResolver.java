/*
 * SAX entity resolver that serves the known DTDs from the class path instead of fetching them by
 * system ID. Each request is matched against the IDtdDefinition identifiers and mapped to a
 * resource under the persistence package directory. If that resource is missing, or the request
 * matches nothing, it falls back to an input source for the given system ID and logs the case.
 */
package gis.services.persistence;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class GIStermEntityResolver implements EntityResolver, IDtdDefinition {

  private final static String BASE_DIR = "gis/services/persistence/";
  
  private final static Logger logger = Logging.getLogger(GIStermEntityResolver.class);

  private InputSource getInputSource(String name, String systemId) {
    return getInputSource(name, BASE_DIR, systemId);
  }

  private InputSource getInputSource(String name, String baseDir, String systemId) {
    // E.g. name LML.dtd loads the resource gis/services/persistence/LML.dtd.
    URL resource = getClass().getClassLoader().getResource(BASE_DIR + name);
    if (resource == null) {
      logger.error("Couldnot find System resource " + name);
    }
    return resource == null ? new InputSource(systemId) : new InputSource(resource
        .toExternalForm());
  }

  @Override
  public InputSource resolveEntity(String publicId, String systemId) {
    // Null IDs become empty strings so the equals and endsWith checks below never dereference
    // null.
    publicId = publicId == null ? "" : publicId;
    systemId = systemId == null ? "" : systemId;

    // Checks run in order and the first match wins; only MML is also recognised by a public ID
    // ending in the file name.
    if (MML_PUBLIC_ID.equals(publicId) || systemId.endsWith(MML_DTD)
        || publicId.endsWith(MML_DTD)) {
      return getInputSource(MML_DTD, systemId);
    }
    else if (LML_PUBLIC_ID.equals(publicId) || systemId.endsWith(LML_DTD)) {
      return getInputSource(LML_DTD, systemId);
    }
    else if (systemId.endsWith(TABLE_DTD)) {
      return getInputSource(TABLE_DTD, systemId);
    }
    else if (SVG_PUBLIC_ID.equals(publicId) || systemId.endsWith(SVG_DTD)) {
      return getInputSource(SVG_DTD, systemId);
    }
    else if (systemId.endsWith(MAP_CLIENT_DTD)) {
      return getInputSource(MAP_CLIENT_DTD, BASE_DIR, systemId);
    }
    logger.warn("Unknown input source. Public ID: " + publicId + " System ID:" + systemId);
    return systemId == null ? null : new InputSource(systemId);
  }
}
