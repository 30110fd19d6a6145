/*
 * Immutable pairing of a feature info handler with the theme layer id it should be queried for.
 * Both values pass Ensure.ensureArgumentNotNull on construction, and FeatureInfoAlgorithm hands
 * the id back to the handler when it requests a result.
 */
package gis.gisterm.gcore.display.algorithm;

import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import net.gallanix.commons.core.util.Ensure;

public class FeatureInfoHandlerWithThemeLayerId {

  private final IFeatureInfoHandler handler;
  private final ThemeLayerId themeLayerId;

  public FeatureInfoHandlerWithThemeLayerId(IFeatureInfoHandler handler, ThemeLayerId themeLayerId) {
    Ensure.ensureArgumentNotNull(handler);
    Ensure.ensureArgumentNotNull(themeLayerId);
    this.handler = handler;
    this.themeLayerId = themeLayerId;
  }

  public IFeatureInfoHandler getHandler() {
    return this.handler;
  }

  public ThemeLayerId getThemeLayerId() {
    return this.themeLayerId;
  }

}
