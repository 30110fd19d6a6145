package de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration;

import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.IMapDesignerModuleConfiguration;
import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.predicate.IPredicate;

/*
 * A predicate that decides if a image resolution is allowed by check if a image resolution does not
 * exceed maximum in the module configuration.
 */
public class LegalImageResolutionPredicate implements IPredicate<ImageResolution> {

  private final IMapDesignerModuleConfiguration moduleConfiguration;

  public LegalImageResolutionPredicate(IMapDesignerModuleConfiguration moduleConfiguration) {
    this.moduleConfiguration = moduleConfiguration;
  }

  @Override
  public boolean evaluate(ImageResolution imageResolution) {
    // With no module configuration or no maximum set, every resolution is legal.
    if (moduleConfiguration == null || !moduleConfiguration.isSetMaximumResolution()) {
      return true;
    }
    // The maximum is inclusive, so 300 dpi passes a maximum of 300.
    return imageResolution.getDpi() <= moduleConfiguration.getMaximumResolution();
  }
}
