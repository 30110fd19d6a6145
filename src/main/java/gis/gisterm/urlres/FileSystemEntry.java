/*
 * Base of the directory tree: wraps a non-null GIS resource, exposes its URL and print name, and
 * manages an optional properties-format def file beside it. Subclasses say where the def file
 * lives. The has-def flag must be set first; reads are then loaded lazily and cached.
 * initializeName combines both, taking the def file's Name entry or, failing that, the print name
 * without its last extension.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.ServiceUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import net.gallanix.commons.core.util.Ensure;

public abstract class FileSystemEntry implements Serializable {

  private static final String READING_DEF_FILE_MESSAGE = "FileSystemEntry.getDefData() (reading .def File) ";

  private static final Logger logger = Logging.getLogger(FileSystemEntry.class);

  private boolean hasDefFile = false;

  /**
   * Cached def file contents; null until a load succeeds, so a failed load is retried on the next
   * call.
   */
  private Properties properties;

  private final IGisResource resource;

  public FileSystemEntry(IGisResource resource) {
    Ensure.ensureArgumentNotNull(resource);
    this.resource = resource;
  }

  public URL getUrl() throws MalformedURLException {
    return new URL(getUrlString());
  }

  public final IGisResource getGisResource() {
    return resource;
  }

  public abstract boolean isDirectory();

  public boolean hasDefFile() {
    return hasDefFile;
  }

  public void setDefFileExists(boolean pHasDef) {
    hasDefFile = pHasDef;
  }

  public String getUrlString() {
    return resource.getUrlString();
  }

  public String getUrlStringWithoutExtension() {
    return UrlUtilities.removeExtension(getUrlString());
  }

  /**
   * Loads only when the def flag is set and nothing is cached yet; returns null when there is no
   * def file or reading fails.
   */
  public Properties getDefFileContents() {
    if (hasDefFile() && properties == null) {
      try {
        URL u = getDefFileUrl();
        properties = new Properties();
        try (InputStream in = ServiceUtilities.toInputStream(u)) {
          properties.load(in);
        }
      }
      catch (MalformedURLException e) {
        logger.warn(READING_DEF_FILE_MESSAGE, e);
        properties = null;
        return null;
      }
      catch (IOException e) {
        logger.warn(READING_DEF_FILE_MESSAGE, e);
        properties = null;
        return null;
      }
    }
    return properties;
  }

  protected abstract URL getDefFileUrl() throws MalformedURLException;

  public Properties getDefFileProperties() {
    if (properties == null) {
      getDefFileContents();
    }
    return properties;
  }

  // property-metods

  public String getNameFromDefFile() {
    String name = getEntryFromDefFile("Name");
    if (name == null) {
      name = getPrintName();
      // "roads.shp" becomes "roads" and "a.b.c" becomes "a.b"; a name without a dot is kept.
      int lendDot = name.lastIndexOf('.');
      if (lendDot != -1) {
        name = name.substring(0, lendDot);
      }
    }
    return name;
  }

  public String getEntryFromDefFile(String key) {
    if (properties == null) {
      getDefFileContents();
    }
    if (properties != null) {
      return properties.getProperty(key);
    }

    return null;
  }

  public final String getPrintName() {
    return resource.getPrintName();
  }

  /**
   * The name lives on the shared resource, so every holder of that resource sees the change.
   */
  public final void setPrintName(String name) {
    resource.setPrintName(name);
  }

  public void initializeName() {
    getDefFileContents();
    setPrintName(getNameFromDefFile());
  }

  public abstract void accept(IFileSystemEntryVisitor visitor);
}
