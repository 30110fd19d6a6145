/*
 * Builds the registry that maps each map designer element type to the persister for that type.
 * Seven types are registered: map, north arrow, text, legend, horizontal line, vertical line and
 * repository image. The URL provider given to the constructor is used only by the repository image
 * persister.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.persister.IRepositoryUrlProvider;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class PersisterRegistryFactory {

  /**
   * Kept so that each call to create() can hand it to a new repository image persister.
   */
  private final IRepositoryUrlProvider repositoryUrlProvider;

  public PersisterRegistryFactory(IRepositoryUrlProvider repositoryUrlProvider) {
    this.repositoryUrlProvider = repositoryUrlProvider;
  }

  /**
   * Each call builds a new registry with new persister instances, so registries from separate
   * calls share no persister objects. The only value they share is the URL provider.
   */
  public ReportElementPersisterRegistry<MapDesignLoadContext> create() {
    final ReportElementPersisterRegistry<MapDesignLoadContext> registry = new ReportElementPersisterRegistry<MapDesignLoadContext>();
    registry.register(MapDesignerReportElementType.TYPE_MAP, new MapDesignerMapReportElementPersister());
    registry.register(MapDesignerReportElementType.TYPE_NORTH_ARROW,
                      new MapDesignerNorthArrowElementPersister());
    registry.register(MapDesignerReportElementType.TYPE_TEXT, new MapDesignerStaticTextReportElementPersister());
    registry.register(MapDesignerReportElementType.TYPE_LEGEND, new MapDesignerLegendReportElementPersister());
    registry.register(MapDesignerReportElementType.TYPE_HORIZONTAL_LINE,
                      new MapDesignerHorizontalLineReportElementPersister());
    registry.register(MapDesignerReportElementType.TYPE_VERTICAL_LINE,
                      new MapDesignerVerticalLineReportElementPersister());
    // This is the only persister here that needs an outside dependency. It receives the provider
    // that was set in the constructor.
    registry.register(MapDesignerReportElementType.TYPE_REPOSITORY_IMAGE,
                      new MapDesignerRepositoryImageElementPersister(repositoryUrlProvider));
    return registry;
  }

}
