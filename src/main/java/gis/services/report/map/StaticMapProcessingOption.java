/*
 * A processing option that offers a fixed map as its Cadenza object, together with report-element
 * providers registered under one source id. One provider creates a StaticMapReportElement for the
 * model and the other a north arrow. If creating the north arrow throws, the error is logged and
 * the option is built without it. Display names are looked up in GIStermResources by key. dispose
 * releases the parent's resources first and then disposes the map, which drops its model.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.dataprocessing.AbstractProcessingOption;
import de.gallanix.cadenza.core.dataprocessing.DefaultProvider;
import de.gallanix.cadenza.core.dataprocessing.INamedReportElementProvider;
import de.gallanix.cadenza.core.information.ICadenzaObject;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermResources;
import gis.services.report.element.NorthArrowReportElement;
import gis.services.report.element.StaticMapReportElement;

public class StaticMapProcessingOption extends AbstractProcessingOption {

  /**
   * Each request creates a new StaticMapReportElement with the fixed name "currentMap" and the
   * default resolution.
   */
  private static final class StaticMapProvider implements INamedReportElementProvider {

    private final IMapModel mapModel;
    private final ImageResolution defaultResolution;

    public StaticMapProvider(IMapModel mapModel, ImageResolution defaultResolution) {
      super();
      this.mapModel = mapModel;
      this.defaultResolution = defaultResolution;
    }

    public Object getReportElement() {
      return new StaticMapReportElement(mapModel, "currentMap", defaultResolution);
    }

    public String getDisplayName() {
      return getMessage("PrintDialog.CurrentMapDescription");
    }
  }

  private static final Logger logger = Logging.getLogger(StaticMapProcessingOption.class);
  private static final String SOURCE_PROVIDER_ID = "disy.ReportElementSourceProvider";
  private final StaticMap map;

  public StaticMapProcessingOption(IMapModel mapModel, ImageResolution defaultResolution) {
    map = new StaticMap(mapModel);
    // Both providers use the same source id; the map provider is registered first.
    addProvider(SOURCE_PROVIDER_ID, new StaticMapProvider(mapModel, defaultResolution));
    try {
      addProvider(SOURCE_PROVIDER_ID,
          new DefaultProvider(new NorthArrowReportElement(), getMessage("PrintDialog.NorthArrowDescription")));
    }
    catch (Exception exception) {
      logger.error("Could not load north arrow.", exception);
    }
  }

  public ICadenzaObject getCadenzaObject() {
    return map;
  }

  private static String getMessage(String key) {
    return GIStermResources.getInstance()
        .getString(key);
  }

  @Override
  public void dispose() {
    // The parent is disposed before the map, and the map's dispose releases the model held by its
    // builder.
    super.dispose();
    map.dispose();
  }

}
