/*
 * Reads optional view settings from the generated Pro configuration. A null configuration, a
 * missing view or tuning element, or an unset value all count as absent, so the frame title comes
 * back null and animated navigation false.
 */
package de.gallanix.gisterm.pro;

import de.gallanix.gis.gisterm.pro.config.generated.GistermProConfigurationType;
import de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration;

public class GisTermProProperties implements IGisTermProProperties {

  private final IGisTermProConfiguration configuration;

  public GisTermProProperties(IGisTermProConfiguration configuration) {
    this.configuration = configuration;

  }

  @Override
  public String getOptionalFrameTitle() {
    if (configuration == null) {
      return null;
    }
    if (configuration.getView() == null) {
      return null;
    }
    if (!configuration.getView().isSetFrameTitle()) {
      return null;
    }
    return configuration.getView().getFrameTitle();
  }

  @Override
  public boolean isAnimatedNavigationEnabled() {
    if (configuration == null) {
      return false;
    }
    if (configuration.getView() == null) {
      return false;
    }

    final GistermProConfigurationType.ViewType.TuningType tuning = configuration.getView().getTuning();
    if (tuning == null) {
      return false;
    }
    // Only an explicitly set flag is read; an unset one counts as disabled.
    if (!tuning.isSetAnimatedNavigation()) {
      return false;
    }
    return tuning.isAnimatedNavigation();
  }
}
