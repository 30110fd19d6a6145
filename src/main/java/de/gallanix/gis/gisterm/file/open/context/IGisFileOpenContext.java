/*
 * Read-only view of the settings passed to each file-open handler.
 */
package de.gallanix.gis.gisterm.file.open.context;

public interface IGisFileOpenContext {

  public LayerMetaDataHints getLayerMetaDataHints();

  public IThemeProcessor getThemeProcessor();

  public boolean hasToActivateShapefile();
}
