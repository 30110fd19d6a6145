/*
 * Page size limits read from configuration, falling back to the default limit for each dimension
 * separately when its configured value is zero.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.MapDesignerConfigurationType;

public final class ConfiguredPageSizeLimitation implements IPageSizeLimitation {

  private final MapDesignerConfigurationType.IPageSizeLimitationConfiguration configuration;
  private final IPageSizeLimitation defaultPageSizeLimitation;

  public ConfiguredPageSizeLimitation(MapDesignerConfigurationType.IPageSizeLimitationConfiguration configuration) {
    // The default is built up front so either getter can fall back on its own, independent of the
    // other dimension.
    this.defaultPageSizeLimitation = new DefaultPageSizeLimitation();
    this.configuration = configuration;
  }

  @Override
  public double getMaximumPageWidthInMillimeters() {
    double width = configuration.getMaximumPageWidth();
    // Zero means unset. For example, a configured width of 0.0 and height of 600.0 give the
    // default width here but 600.0 mm from the height getter.
    return width == 0.0
        ? defaultPageSizeLimitation.getMaximumPageWidthInMillimeters()
        : width;
  }

  @Override
  public double getMaximumPageHeightInMillimeters() {
    double height = configuration.getMaximumPageHeight();
    return height == 0.0
        ? defaultPageSizeLimitation.getMaximumPageHeightInMillimeters()
        : height;
  }
}
