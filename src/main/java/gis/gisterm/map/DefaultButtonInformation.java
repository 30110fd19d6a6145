/*
 * Holds the enabled state of each map display tool plus a theme selection model. It is built
 * either with fixed defaults or as a snapshot of another tool configuration, and afterwards only
 * the 3D view and selection box flags can be changed.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;

public class DefaultButtonInformation implements ButtonInformation {
	
	/**
	 * Defaults used by the no-argument constructor: 3D view and selection box off, every other
	 * tool on.
	 */
	private boolean view3dEnabled = false;
	private boolean panEnabled = true;
	private boolean zoomoutEnabled = true;
	private boolean zoominEnabled = true;
	private boolean zoomlastEnabled = true;
	private boolean zoomallEnabled = true;
	private boolean selboxEnabled = false;
	private boolean pickEnabled = true;
	private boolean infoEnabled = true;
	private boolean mapTipsEnabled = true;
	private boolean newEnabled = true;
	private boolean measurementEnabled = true;
	
	private final IThemeSelectionModel selectionModel;
	
	/**
	 * No selection model is available here, so getThemeSelectionModel returns null for instances
	 * made this way.
	 */
	public DefaultButtonInformation() {
		this.selectionModel = null;
	}
	
	/**
	 * Copies every flag and the selection model once; later changes to the source configuration
	 * are not reflected here.
	 */
	public DefaultButtonInformation(IDisplayToolConfiguration toolConfiguration) {
		this.view3dEnabled = toolConfiguration.isView3dEnabled();
		this.panEnabled = toolConfiguration.isPanEnabled();
		this.zoomoutEnabled = toolConfiguration.isZoomOutEnabled();
		this.zoominEnabled = toolConfiguration.isZoomInEnabled();
		this.zoomlastEnabled = toolConfiguration.isZoomLastEnabled();
		this.zoomallEnabled = toolConfiguration.isZoomAllEnabled();
		this.selboxEnabled = toolConfiguration.isSelboxEnabled();
		this.pickEnabled = toolConfiguration.isPickEnabled();
		this.infoEnabled = toolConfiguration.isInfoEnabled();
		this.mapTipsEnabled = toolConfiguration.isMapTipEnabled();
		this.newEnabled = toolConfiguration.isNewEnabled();
		this.measurementEnabled = toolConfiguration.isMeasurementEnabled();
		this.selectionModel = toolConfiguration.getThemeSelectionModel();
	}	
	
	public boolean isView3dEnabled() {
		return view3dEnabled;
	}
	
	public boolean isPanEnabled() {
		return panEnabled;
	}
	
	public boolean isZoomInEnabled() {
		return zoominEnabled;
	}
	
	public boolean isZoomOutEnabled() {
		return zoomoutEnabled;
	}
	
	public boolean isZoomLastEnabled() {
		return zoomlastEnabled;
	}
	
	public boolean isZoomAllEnabled() {
		return zoomallEnabled;
	}
	
	public boolean isSelboxEnabled() {
		return selboxEnabled;
	}
	
	public boolean isPickEnabled() {
		return pickEnabled;
	}
	
	public boolean isInfoEnabled() {
		return infoEnabled;
	}
	
	public boolean isNewEnabled() {
		return newEnabled;
	}
	
	public boolean isMapTipEnabled() {
		return mapTipsEnabled;
	}
	
	/**
	 * Together with setSelboxEnabled, the only flags that can change after construction.
	 */
	public void setView3dEnabled(boolean enabled) {
		view3dEnabled = enabled;
	}

	public void setSelboxEnabled(boolean state) {
		selboxEnabled = state;
	}

	public boolean isMeasurementEnabled() {
		return measurementEnabled;
	}
	
	@Override
	public IThemeSelectionModel getThemeSelectionModel() {
		return this.selectionModel;
	}
}
