/*
 * Holds the settings a map view reads, filled in through the four-argument constructor. Most
 * values are fixed at construction. The demo flag is instead read from the GIS module singleton on
 * every call, while the screen resolution and border navigation are constants.
 */
package de.gallanix.gisterm.pro.map.view.configuration;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.extension.NullGisFileTypeProvider;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;
import de.gallanix.gisterm.pro.map.popupmenu.MenuItemFactoryRegistry;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.GIStermModule;
import gis.gisterm.PanVisualizationType;

import net.gallanix.commons.core.util.Ensure;

public final class MapViewConfiguration implements IMapViewConfiguration {

  private final IMenuItemFactoryRegistry contextMenuItemFactoryRegistry;

  private final PanVisualizationType panVisualizationType;

  private final IGisFileTypeProvider gisFileTypeProvider;

  private final boolean animatedNavigationEnabled;

  /**
   * Defaults to a new menu item factory registry, the null file type provider, full pan
   * visualization and no animated navigation.
   */
  @Deprecated
  public MapViewConfiguration() {
    this(new MenuItemFactoryRegistry(), NullGisFileTypeProvider.INSTANCE, PanVisualizationType.FULL, false);
  }

  public MapViewConfiguration(
      IMenuItemFactoryRegistry contextMenuItemFactoryRegistry,
      IGisFileTypeProvider gisFileTypeProvider,
      PanVisualizationType panVisualizationType, boolean animatedNavigationEnabled) {
    // Registry and file type provider must not be null; the pan visualization type is not checked
    // and may be stored as null.
    Ensure.ensureArgumentNotNull(contextMenuItemFactoryRegistry);
    Ensure.ensureArgumentNotNull(gisFileTypeProvider);
    this.gisFileTypeProvider = gisFileTypeProvider;
    this.contextMenuItemFactoryRegistry = contextMenuItemFactoryRegistry;
    this.panVisualizationType = panVisualizationType;
    this.animatedNavigationEnabled = animatedNavigationEnabled;
  }

  @Override
  public boolean isDemo() {
    // Read live from the module singleton rather than stored, so it reflects the module's state at
    // call time.
    return GIStermModule.getInstance().isDemo();
  }

  @Override
  public boolean isAnimatedNavigationEnabled() {
    return animatedNavigationEnabled;
  }

  @Override
  public ImageResolution getScreenResolution() {
    return ImageResolution.SCREEN;
  }

  @Override
  public IMenuItemFactoryRegistry getContextMenuItemFactoryRegistry() {
    return contextMenuItemFactoryRegistry;
  }

  @Override
  public PanVisualizationType isRestrictedPanVisualization() {
    return panVisualizationType;
  }

  @Override
  public IGisFileTypeProvider getGisFileProvider() {
    return gisFileTypeProvider;
  }

  @Override
  public boolean isBorderNavigationEnabled() {
    return true;
  }
}
