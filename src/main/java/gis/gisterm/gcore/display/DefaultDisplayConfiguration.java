/*
 * Supplies a fixed map view configuration: demo mode, animated navigation and border navigation
 * are off, pan visualization is NONE, and images use screen resolution.
 */
package gis.gisterm.gcore.display;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.extension.NullGisFileTypeProvider;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;
import de.gallanix.gisterm.pro.map.view.configuration.IMapViewConfiguration;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.PanVisualizationType;

public class DefaultDisplayConfiguration implements IMapViewConfiguration{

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
		// Returns null instead of a registry, so any caller using the result must handle null.
		return null;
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
		// A shared null-object provider is returned here rather than null.
		return NullGisFileTypeProvider.INSTANCE;
	}

	@Override
	public boolean isBorderNavigationEnabled() {
		return false;
	}

}
