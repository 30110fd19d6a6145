/*
 * Holds twelve toolbar tool flags plus an optional theme selection model. The flags either keep
 * their defaults or are copied from another configuration, and the selection model reference is
 * null or taken from that configuration. View 3D and the selection box are the only flags with
 * setters, so every other flag is fixed after construction. The is-methods just return the stored
 * values.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;

/**
 * Modifiable version of DisplayToolbarConfiguration.
 */
public class ModifiableDisplayToolbarConfiguration implements IDisplayToolConfiguration {
  /**
   * Defaults: every flag is enabled except view 3D and the selection box.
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

  /**
   * Final, so it is fixed by the chosen constructor: null for the default one, or the source
   * configuration's model for the copy constructor.
   */
  private final IThemeSelectionModel selectionModel;

  /**
   * Creates a toolbar configuration with the default visible tools.
   */
  public ModifiableDisplayToolbarConfiguration() {
    // Leaves all flags at their field defaults and sets no selection model, so
    // getThemeSelectionModel returns null.
    this.selectionModel = null;
  }

  /**
   * @param toolConfiguration the configuration whose settings are copied
   */
  public ModifiableDisplayToolbarConfiguration(IDisplayToolConfiguration toolConfiguration) {
    // Copies every flag from the source, so the result starts out answering the same as the
    // source; later changes to the source are not seen here.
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

    // Shares the source's selection model reference; changes made through it are visible from both
    // configurations.
    this.selectionModel = toolConfiguration.getThemeSelectionModel();
  }

  /** {@inheritDoc} */
  public boolean isView3dEnabled() {
    return view3dEnabled;
  }

  /** {@inheritDoc} */
  public boolean isPanEnabled() {
    return panEnabled;
  }

  /** {@inheritDoc} */
  public boolean isZoomInEnabled() {
    return zoominEnabled;
  }

  /** {@inheritDoc} */
  public boolean isZoomOutEnabled() {
    return zoomoutEnabled;
  }

  /** {@inheritDoc} */
  public boolean isZoomLastEnabled() {
    return zoomlastEnabled;
  }

  /** {@inheritDoc} */
  public boolean isZoomAllEnabled() {
    return zoomallEnabled;
  }

  /** {@inheritDoc} */
  public boolean isSelboxEnabled() {
    return selboxEnabled;
  }

  /** {@inheritDoc} */
  public boolean isPickEnabled() {
    return pickEnabled;
  }

  /** {@inheritDoc} */
  public boolean isInfoEnabled() {
    return infoEnabled;
  }

  /** {@inheritDoc} */
  public boolean isNewEnabled() {
    return newEnabled;
  }

  /** {@inheritDoc} */
  public boolean isMapTipEnabled() {
    return mapTipsEnabled;
  }

  /**
   * One of only two setters; the other tools can be changed only by copying from another
   * configuration.
   */
  public void setView3dEnabled(final boolean enabled) {
    this.view3dEnabled = enabled;
  }

  public void setSelboxEnabled(final boolean state) {
    this.selboxEnabled = state;
  }

  /** {@inheritDoc} */
  public boolean isMeasurementEnabled() {
    return measurementEnabled;
  }

  /** {@inheritDoc} */
  public IThemeSelectionModel getThemeSelectionModel() {
    return selectionModel;
  }

}
