/*
 * Holds the cache read location, cache write location and Cadenza user name and password for the
 * feature schema cache. Each value falls back to a default when given as null. All four are fixed
 * at construction and exposed through plain getters.
 */
package de.gallanix.gis.gisterm.featureschemacache;

import de.gallanix.cadenza.core.module.IModuleObject;

public class FeatureSchemaCacheModuleObject implements IModuleObject {

  private final String readFileFrom;
  private final String writeCacheTo;
  private final String cadenzaUserName;
  private final String cadenzaPassword;

  public FeatureSchemaCacheModuleObject(
      String readFileFrom,
      String writeCacheTo,
      String cadenzaUserName,
      String cadenzaPassword) {

    // Each null argument is replaced independently. For example, passing only a user name yields
    // "file:./" for both locations and "anonymous" for the password. Only null triggers a default;
    // an empty string is kept as given.
    if (readFileFrom == null) {
      this.readFileFrom = "file:./";
    } else {
      this.readFileFrom = readFileFrom;
    }

    if (writeCacheTo == null) {
      this.writeCacheTo = "file:./";
    } else {
      this.writeCacheTo = writeCacheTo;
    }

    if (cadenzaUserName == null) {
      this.cadenzaUserName = "anonymous";
    } else {
      this.cadenzaUserName = cadenzaUserName;
    }

    if (cadenzaPassword == null) {
      this.cadenzaPassword = "anonymous";
    } else {
      this.cadenzaPassword = cadenzaPassword;
    }
  }

  public String getCadenzaPassword() {
    return cadenzaPassword;
  }

  public String getCadenzaUserName() {
    return cadenzaUserName;
  }

  public String getReadFileFrom() {
    return readFileFrom;
  }

  public String getWriteCacheTo() {
    return writeCacheTo;
  }
}
