/*
 * Read access to a raster catalog: image path, source URL, scale range and catalog name.
 */
package gis.gisterm.urlres;

import java.net.MalformedURLException;
import java.net.URL;

public interface IRasterCatalogFile {

  public String getImagePath();

  public URL getUrl() throws MalformedURLException;

  public double getMinScale();

  public double getMaxScale();

  public String getCatalogName();

}
