/*
 * Fixed default settings for the map designer: a default page size limitation, a snap
 * configuration with the grid shown, and a zoom of 75 percent.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.DefaultPageSizeLimitation;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.IPageSizeLimitation;

public class DefaultMapDesignerSettingsConfiguration implements IMapDesignerSettingsConfiguration {

  public static final boolean FILE_CHOOSER_ALLOWED = true;
  public static final int ZOOM_PERCENT = 75;

  /**
   * Each call returns a new limitation object, so callers do not share one instance.
   */
  @Override
  public IPageSizeLimitation getPageSizeLimitation() {
    return new DefaultPageSizeLimitation();
  }

  @Override
  public ISnapConfiguration getSnapConfiguration() {
    return new DefaultSnapConfiguration();
  }

  @Override
  public int getZoomPercent() {
    return ZOOM_PERCENT;
  }
}
