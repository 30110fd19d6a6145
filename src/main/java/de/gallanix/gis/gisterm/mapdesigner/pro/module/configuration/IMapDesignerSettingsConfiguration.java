/*
 * Contract for map designer settings: snap behaviour, page size limitation and initial zoom as a
 * percentage.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.IPageSizeLimitation;

public interface IMapDesignerSettingsConfiguration {

  public ISnapConfiguration getSnapConfiguration();

  public IPageSizeLimitation getPageSizeLimitation();

  public int getZoomPercent();

}
