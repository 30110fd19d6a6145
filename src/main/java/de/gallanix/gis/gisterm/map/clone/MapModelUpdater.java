package de.gallanix.gis.gisterm.map.clone;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.IOException;

/**
 * Replaces the themes of the original map model with cloned themes of the working model.
 */
public class MapModelUpdater {

  private final IMapModel originalMapModel;
  private final IMapModel actualMapModel;
  private final IMapModelCloner mapModelCloner;

  private static final Logger logger = Logging.getLogger(MapModelUpdater.class);

  public MapModelUpdater(
      IMapModelCloner mapModelCloner,
      IMapModel originalMapModel,
      IMapModel mapModel) {
    this.mapModelCloner = mapModelCloner;
    this.originalMapModel = originalMapModel;
    this.actualMapModel = mapModel;
  }

  public boolean update() {
    IThemeModel originalThemeModel = originalMapModel.getThemeModel();
    // Themes are removed only after cloning succeeded, so if cloning fails the original keeps its
    // themes. The failure is only logged and update still returns true, so a cancel still closes
    // the wizard.

    try {
      IMapModel clone = mapModelCloner.createClone(actualMapModel);
      originalThemeModel.removeAllThemes();
      for (ITheme theme : clone.getThemeModel()) {
        originalThemeModel.addTheme(theme);
      }
    }
    catch (IOException e) {
      logger.error("MapDesigner: Cloning of MapModel failed.", e);
    }
    return true;
  }

}
