/*
 * Read-only flags saying which display tools are enabled, plus a theme selection model.
 * DefaultDisplayTools reads the flags in enableTools, and the one isNewEnabled flag covers every
 * sketch-object tool.
 */
package de.gallanix.gis.gisterm.pro.toolbar;

import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;

public interface IDisplayToolConfiguration {

	public boolean isView3dEnabled();

	public boolean isPanEnabled();

	public boolean isZoomInEnabled();

	public boolean isZoomOutEnabled();

	public boolean isZoomLastEnabled();

	public boolean isZoomAllEnabled();

	public boolean isSelboxEnabled();

	public boolean isPickEnabled();

	public boolean isInfoEnabled();

	public boolean isNewEnabled();

	public boolean isMapTipEnabled();

	public boolean isMeasurementEnabled();

	public IThemeSelectionModel getThemeSelectionModel();

}
