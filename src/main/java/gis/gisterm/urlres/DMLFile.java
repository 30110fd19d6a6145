/*
 * A plain File that also carries a full-name string, set and read by callers; nothing here uses it
 * itself.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.resources.IGisResource;

public class DMLFile extends File {

  private String fullName;

  public DMLFile(IGisResource resource) {
    super(resource);
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public String getFullName() {
    return fullName;
  }

}
