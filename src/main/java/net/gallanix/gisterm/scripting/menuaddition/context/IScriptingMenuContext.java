/*
 * Operations a script menu entry may call: read the selected features, clone the single selected
 * feature after attribute editing, and add a raster catalog layer from a path string or a URL.
 */
package net.gallanix.gisterm.scripting.menuaddition.context;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;

import java.io.IOException;
import java.net.URL;

public interface IScriptingMenuContext {
  public IFeature[] getSelectedFeatures();

  public boolean cloneSelectedFeature() throws TransactionFailedException, IOException, GeometryValidationException;

  public void addRasterCatalogLayer(String string) throws IOException;
  
  public void addRasterCatalogLayer(URL catalogUrl) throws IOException;
}
