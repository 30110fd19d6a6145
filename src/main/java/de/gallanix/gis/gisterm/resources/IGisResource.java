/*
 * Contract for a serializable GIS resource. It exposes its normalized URL, that URL without
 * extension, an editable print name, the unresolved path and the resolved complete path.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

import java.io.Serializable;

public interface IGisResource extends Serializable {

  public String getUrlString();

  public String getPrintName();

  public void setPrintName(String printName);

  public String getUnextendedUrlString();

  public UnresolvedPath getUnresolvedResourcePath();

  public String getResolvedCompletePath();

}
