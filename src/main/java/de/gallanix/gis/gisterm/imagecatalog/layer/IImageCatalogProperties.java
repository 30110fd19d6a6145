/*
 * Read-only settings of an image catalog: where its image lives, its display name, initial scale
 * range and saved path.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

public interface IImageCatalogProperties {

  public String getAbsoluteImagePath();

  public String getCatalogName();

  public double getInitialMinScale();

  public double getInitialMaxScale();

  public UnresolvedPath getMmlSaveString();

}
