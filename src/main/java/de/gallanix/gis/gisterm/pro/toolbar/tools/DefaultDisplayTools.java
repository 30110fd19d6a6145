/*
 * Creates and owns the standard display tools for one toolbar and sets their enabled state from a
 * tool configuration. enableTools either enables everything when GisTerm is not installed or
 * applies the stored configuration. setToolConfiguration replaces the configuration and reapplies
 * it at once. setSelboxEnabled and setView3dEnabled only change the stored flags, which take
 * effect at the next enableTools call. getDefaultDisplayTool maps toolbar mode constants to tools.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;
import de.gallanix.gis.gisterm.pro.toolbar.tools.sketch.NewSketchObjectTool;
import de.gallanix.gis.gisterm.pro.toolbar.tools.sketch.NewSketchObjectToolConfiguration;
import de.gallanix.gisterm.pro.display.toolbar.GisViewToolModel;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.ModifiableDisplayToolbarConfiguration;
import gis.services.ServiceUtilities;

import net.gallanix.commons.core.util.Ensure;

public class DefaultDisplayTools {

	/**
	 * Kept as the concrete type so getZoomOutValue can be read from it.
	 */
	private final ZoomOutTool zoomOutTool;

	private final IDisplayTool zoomInTool;

	private final IDisplayTool panTool;

	private final IDisplayTool view3dTool;

	private final IDisplayTool zoomLastTool;

	private final IDisplayTool zoomAllTool;

	private final IDisplayTool selBoxTool;

	private final IDisplayTool infoTool;

	private final IDisplayTool mapTipTool;

	private final IDisplayTool pickTool;

	private final IDisplayTool measurementTool;

	/**
	 * One tool per sketch shape configuration, eight in all; they are always enabled or disabled
	 * together.
	 */
	private final IDisplayTool[] newSketchObjectTools;

	/**
	 * Starts as a default configuration. setToolConfiguration replaces it, and the two setter
	 * methods change it in place.
	 */
	private ModifiableDisplayToolbarConfiguration buttonInformation = new ModifiableDisplayToolbarConfiguration();

	public DefaultDisplayTools(final DisplayToolbar toolbar) {
		// A null toolbar is rejected before any tool is built.
		Ensure.ensureArgumentNotNull(toolbar);
		zoomOutTool = new ZoomOutTool(toolbar);
		zoomInTool = new ZoomInTool(toolbar);
		panTool = new PanTool(toolbar);
		view3dTool = new View3dTool(toolbar);
		zoomLastTool = new ZoomLastTool(toolbar);
		zoomAllTool = new ZoomAllTool(toolbar);
		selBoxTool = new SelBoxTool(toolbar);
		infoTool = new InfoTool(toolbar);
		mapTipTool = new MapTipTool(toolbar);
		newSketchObjectTools = new IDisplayTool[] {
				new NewSketchObjectTool(toolbar, NewSketchObjectToolConfiguration.POINT_CONFIGURATION),
				new NewSketchObjectTool(toolbar, NewSketchObjectToolConfiguration.LINE_CONFIGURATION),
				new NewSketchObjectTool(toolbar, NewSketchObjectToolConfiguration.POLYLINE_CONFIGURATION),
				new NewSketchObjectTool(toolbar,
						NewSketchObjectToolConfiguration.RECTANGLE_CONFIGURATION),
				new NewSketchObjectTool(toolbar, NewSketchObjectToolConfiguration.OVAL_CONFIGURATION),
				new NewSketchObjectTool(toolbar, NewSketchObjectToolConfiguration.POLYGON_CONFIGURATION),
				new NewSketchObjectTool(toolbar, NewSketchObjectToolConfiguration.TEXT_CONFIGURATION),
				new NewSketchObjectTool(toolbar, NewSketchObjectToolConfiguration.IMAGE_CONFIGURATION) };
		pickTool = new PickTool(toolbar);
		measurementTool = new MeasurementTool(toolbar);

	}

	public void enableTools() {
		// Without GisTerm installed, every tool is enabled and the configuration flags are
		// ignored.
		boolean gisTermInstalled = ServiceUtilities.isGisTermInstalled();
		if (!gisTermInstalled) {
			enableTools(true);
		} else {
			enableTools(buttonInformation);
		}
	}

	private void enableTools(boolean value) {
		view3dTool.setEnabled(value);
		panTool.setEnabled(value);
		zoomInTool.setEnabled(value);
		zoomOutTool.setEnabled(value);
		zoomLastTool.setEnabled(value);
		zoomAllTool.setEnabled(value);
		selBoxTool.setEnabled(value);
		infoTool.setEnabled(value);
		mapTipTool.setEnabled(value);
		for (int i = 0; i < newSketchObjectTools.length; ++i) {
			newSketchObjectTools[i].setEnabled(value);
		}
		pickTool.setEnabled(value);
		measurementTool.setEnabled(value);
	}

	private void enableTools(IDisplayToolConfiguration bInf) {
		view3dTool.setEnabled(bInf.isView3dEnabled());
		panTool.setEnabled(bInf.isPanEnabled());
		zoomInTool.setEnabled(bInf.isZoomInEnabled());
		zoomOutTool.setEnabled(bInf.isZoomOutEnabled());
		zoomLastTool.setEnabled(bInf.isZoomLastEnabled());
		zoomAllTool.setEnabled(bInf.isZoomAllEnabled());
		selBoxTool.setEnabled(bInf.isSelboxEnabled());
		infoTool.setEnabled(bInf.isInfoEnabled());
		mapTipTool.setEnabled(bInf.isMapTipEnabled());
		for (int i = 0; i < newSketchObjectTools.length; ++i) {
			// A single isNewEnabled flag drives every sketch tool.
			newSketchObjectTools[i].setEnabled(bInf.isNewEnabled());
		}
		pickTool.setEnabled(bInf.isPickEnabled());
		measurementTool.setEnabled(bInf.isMeasurementEnabled());
	}

	public IDisplayToolConfiguration getToolConfiguration() {
		return buttonInformation;
	}

	public float getZoomOutValue() {
		return zoomOutTool.getZoomOutValue();
	}

	public void setToolConfiguration(IDisplayToolConfiguration toolConfiguration) {
		// Stores a new modifiable configuration built from the given one, then applies the enabled
		// states immediately.
		this.buttonInformation = new ModifiableDisplayToolbarConfiguration(toolConfiguration);
		enableTools();
	}

	public IDisplayTool getZoomInTool() {
		return zoomInTool;
	}

	public IDisplayTool getPanTool() {
		return panTool;
	}

	public IDisplayTool getZoomOutTool() {
		return zoomOutTool;
	}

	public IDisplayTool getSelBoxTool() {
		return selBoxTool;
	}

	public IDisplayTool getView3dTool() {
		return view3dTool;
	}

	public IDisplayTool getZoomAllTool() {
		return zoomAllTool;
	}

	public IDisplayTool getZoomLastTool() {
		return zoomLastTool;
	}

	public IDisplayTool getInfoTool() {
		return infoTool;
	}

	public IDisplayTool getMapTipTool() {
		return mapTipTool;
	}

	public IDisplayTool getPickTool() {
		return pickTool;
	}

	public IDisplayTool getMeasurementTool() {
		return measurementTool;
	}

	/**
	 * View3d and selbox return null when disabled in the configuration; the other modes return
	 * their tool even if it is disabled. MODE_NEW and unknown states return null, and both
	 * measurement modes share one tool.
	 */
	public IDisplayTool getDefaultDisplayTool(int state) {
		switch (state) {

		case DisplayToolbar.MODE_VIEW3D:
			if (buttonInformation.isView3dEnabled())
				return getView3dTool();
			else
				return null;

		case DisplayToolbar.MODE_PICK:
			return getPickTool();

		case DisplayToolbar.MODE_INFO:
			return getInfoTool();

		case DisplayToolbar.MODE_PAN:
			return getPanTool();

		case DisplayToolbar.MODE_ZOOM_IN:
			return getZoomInTool();

		case DisplayToolbar.MODE_ZOOM_OUT:
			return getZoomOutTool();

		case DisplayToolbar.MODE_SELBOX:
			if (buttonInformation.isSelboxEnabled())
				return getSelBoxTool();
			else
				return null;

		case DisplayToolbar.MODE_NEW:
			return null;

		case DisplayToolbar.MODE_LENGTH_MEASUREMENT:
			return measurementTool;

		case DisplayToolbar.MODE_AREA_MEASUREMENT:
			return measurementTool;

		default:
			return null;
		}
	}

	/**
	 * Changes the stored flag only; button states follow at the next enableTools call.
	 */
	public void setSelboxEnabled(boolean state) {
		buttonInformation.setSelboxEnabled(state);
	}

	public void setView3dEnabled(boolean state) {
		buttonInformation.setView3dEnabled(state);
	}

	public IDisplayTool[] getSketchLayerTools() {
		// Returns the internal array itself, so replacing its elements changes the tools this
		// object enables.
		return newSketchObjectTools;
	}

	/**
	 * First applies the configuration, then overrides zoom-last with whether zooming to the
	 * previous extent is possible. A null model leaves the configured value in place.
	 */
	public void enableTools(GisViewToolModel displayToolbarModel) {
		enableTools();
		if (displayToolbarModel != null) {
			zoomLastTool.setEnabled(displayToolbarModel.getWorldBoxToolModel()
					.isZoomToPreviousEnabled());
		}
	}
}
