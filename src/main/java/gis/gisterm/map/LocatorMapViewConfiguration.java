/*
 * Fixed view configuration for the locator map: no demo mode, no animated or border navigation, no
 * pan visualization, screen resolution, and a file type provider that supplies no file types.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.extension.NullGisFileTypeProvider;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;
import de.gallanix.gisterm.pro.map.popupmenu.MenuItemFactoryRegistry;
import de.gallanix.gisterm.pro.map.view.configuration.IMapViewConfiguration;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.PanVisualizationType;

public class LocatorMapViewConfiguration implements IMapViewConfiguration {

	@Override
	public boolean isDemo() {
		return false;
	}

	@Override
	public boolean isAnimatedNavigationEnabled() {
		return false;
	}

	@Override
	public IMenuItemFactoryRegistry getContextMenuItemFactoryRegistry() {
		// A new empty registry is built on each call, so menu factories added to one returned
		// registry are not seen by later callers.
		return new MenuItemFactoryRegistry();
	}

	@Override
	public ImageResolution getScreenResolution() {
		return ImageResolution.SCREEN;
	}

	@Override
	public PanVisualizationType isRestrictedPanVisualization() {
		return PanVisualizationType.NONE;
	}

	@Override
	public IGisFileTypeProvider getGisFileProvider() {
		return NullGisFileTypeProvider.INSTANCE;
	}

	@Override
	public boolean isBorderNavigationEnabled() {
		return false;
	}

}
