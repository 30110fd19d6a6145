/*
 * Read-only settings a map view consults: demo mode, navigation behaviour, context menu factories,
 * screen resolution, pan visualization and GIS file types.
 */
package de.gallanix.gisterm.pro.map.view.configuration;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.PanVisualizationType;

public interface IMapViewConfiguration {

  boolean isDemo();

  boolean isAnimatedNavigationEnabled();

  IMenuItemFactoryRegistry getContextMenuItemFactoryRegistry();

  ImageResolution getScreenResolution();

  /**
   * Despite the is prefix, returns the pan visualization type, not a boolean.
   */
  PanVisualizationType isRestrictedPanVisualization();

  IGisFileTypeProvider getGisFileProvider();

  boolean isBorderNavigationEnabled();

}
