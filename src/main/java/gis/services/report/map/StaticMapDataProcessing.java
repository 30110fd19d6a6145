/*
 * A data processing that offers at most one option: a StaticMapProcessingOption for a given map
 * model and resolution. The no-argument form offers none. The Cadenza model comes from GisTerm's
 * global model, and dispose disposes each option in turn.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.dataprocessing.IDataProcessing;
import de.gallanix.cadenza.core.dataprocessing.IProcessingOption;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.GisTerm;

public class StaticMapDataProcessing implements IDataProcessing {
  
  private final StaticMapProcessingOption[] options;

  public StaticMapDataProcessing() {
    super();
    // An empty array rather than null, so getOptions and dispose work without null checks.
    options = new StaticMapProcessingOption[0];
  }
  
  public StaticMapDataProcessing(IMapModel mapModel, ImageResolution defaultResolution) {
    options = new StaticMapProcessingOption[] {new StaticMapProcessingOption(mapModel, defaultResolution)};
  }

  public IProcessingOption[] getOptions() {
    // Returns the internal array itself, not a copy.
    return options;
  }

  public ICadenzaModel getCadenzaModel() {
    return GisTerm.getModel()
        .getCadenzaModel();
  }

  public void dispose() {
    for (int index = 0; index < options.length; index++) {
      options[index].dispose();
    }
  }
}
