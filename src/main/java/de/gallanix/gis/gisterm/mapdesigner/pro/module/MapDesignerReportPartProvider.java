/*
 * Gives back the map design for a map model. It clones the model and looks up a design stored in
 * the original model's additional data. If no design is stored, it loads the persisted default
 * design, or builds an A4 landscape layout with a map, legend and north arrow when loading fails.
 * A newly made design is saved on the original model so later calls reuse it, and the design is
 * bound to the new clone before it is returned.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.cadenza.core.util.data.IAdditionalDataContainer;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageFormat;
import de.gallanix.cadenza.report.page.PageOrientation;
import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapModelAdditionalData;
import de.gallanix.gis.gisterm.map.clone.IMapModelCloner;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesign;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.LegendReportElementContext;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerNorthArrowReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.MapDesignLoadContext;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public class MapDesignerReportPartProvider implements IReportPartProvider {

  private final IMapModelCloner cloner;
  private final IDefaultMapDesignPersister defaultDesignPersister;

  /**
   * Both collaborators are required; Ensure rejects null for either.
   */
  public MapDesignerReportPartProvider(final IMapModelCloner cloner, final IDefaultMapDesignPersister mapDesignPersister) {
    Ensure.ensureArgumentNotNull(cloner);
    Ensure.ensureArgumentNotNull(mapDesignPersister);
    this.cloner = cloner;
    this.defaultDesignPersister = mapDesignPersister;
  }

  @Override
  public IMapDesign getPart(final IMapModel mapModel) throws IOException {
    Ensure.ensureArgumentNotNull(mapModel);
    // The data container is taken from the caller's model before cloning, so the cached design is
    // stored on the original model, not on the clone.
    final IAdditionalDataContainer<IMapModelAdditionalData> dataContainer = mapModel.getAdditionalDataContainer();
    final IMapModel clonedMapModel = cloner.createClone(mapModel);
    return getPart(clonedMapModel, dataContainer);
  }

  private IMapDesign getPart(IMapModel mapModel, final IAdditionalDataContainer<IMapModelAdditionalData> dataContainer) {
    final MapDesignAdditionalData mapDesignData = (MapDesignAdditionalData) dataContainer
        .getAdditionalData(MapDesignAdditionalData.class);
    IMapDesign mapDesign;
    // First request for this model: any exception from loading, not only an I/O failure, falls
    // back to the built-in layout.
    if (mapDesignData == null) {
      try {
        mapDesign = loadDefaultDesign();
      }
      catch (Exception e) {
        mapDesign = createDefaultDesign();
      }

      // Caching the design here means the next getPart for the same model skips both loading and
      // building.
      dataContainer.setAdditionalData(MapDesignAdditionalData.class, new MapDesignAdditionalData(mapDesign));
    }
    else {
      mapDesign = mapDesignData.getMapDesign();
    }

    // A reused design is rebound to the clone made for this call, so a cached design always points
    // at the latest clone.
    mapDesign.setMapModel(mapModel);
    return mapDesign;
  }

  private IMapDesign loadDefaultDesign() throws DisyIOException {
    final IMapDesign mapDesign = new MapDesign();
    // The new MapDesign is passed as both arguments of the load context, and the persister fills
    // in that same instance.
    final MapDesignLoadContext mapDesignLoadContext = new MapDesignLoadContext(mapDesign, mapDesign);
    defaultDesignPersister.load(mapDesign, mapDesignLoadContext);
    return mapDesign;
  }

  private IMapDesign createDefaultDesign() {
    final IMapDesign mapDesign = new MapDesign();

    // The body size is read after the format is set, so all the positions below are computed from
    // the A4 landscape body.
    final PageConfiguration pageConfiguration = mapDesign.getPageConfigurationProvider()
        .getPageConfiguration();
    pageConfiguration.setPageFormat(new PageFormat(DinPageFormat.A4, PageOrientation.LANDSCAPE));
    final PhysicalDimension pageBodySize = pageConfiguration.getBodySize();

    // The map element is added first because the legend's context needs both the map element and
    // the block it was placed in.
    final MapReportElement mapReportElement = new MapReportElement(mapDesign, mapDesign);
    final IElementBlock<MapDesignerReportElementType> mapElementBlock = mapDesign.addReportElement(mapReportElement);
    setMapPosition(pageBodySize, mapElementBlock);

    final LegendReportElement legendReportElement = new LegendReportElement(
        new LegendReportElementContext(
            mapReportElement,
            mapElementBlock,
            new PhysicalPosition(0.0, 0.0, Unit.CENTIMETER)));
    final IElementBlock legendBlock = mapDesign.addReportElement(legendReportElement);
    setLegendPosition(pageBodySize, legendBlock);

    final IElementBlock<MapDesignerReportElementType> northArrowBlock = mapDesign
        .addReportElement(new MapDesignerNorthArrowReportElement());
    setNorthArrowPosition(pageBodySize, northArrowBlock);
    return mapDesign;
  }

  private void setNorthArrowPosition(final PhysicalDimension pageBodySize,
                                     final IElementBlock<MapDesignerReportElementType> elementBlock) {
    // The cast assumes each added block uses absolute positioning; any other positioning would
    // throw ClassCastException. The arrow goes in the bottom-right corner: for a 28 × 19 cm body
    // and a 2 × 2 cm arrow, the position is (26, 17).
    final AbsolutePositioning positioning = (AbsolutePositioning) elementBlock.getPositioning();
    final PhysicalDimension size = positioning.getSize();
    final Quantity xPosition = pageBodySize.getWidth().minus(size.getWidth());
    final Quantity yPosition = pageBodySize.getHeight().minus(size.getHeight());
    positioning.setPosition(new PhysicalPosition(xPosition, yPosition));
  }

  private void setLegendPosition(final PhysicalDimension pageBodySize,
                                 final IElementBlock<MapDesignerReportElementType> elementBlock) {
    // The legend sits at the top-right, flush with the right edge of the body. With a 28 cm wide
    // body the map takes 22.4 cm, so a legend up to 5.6 cm wide stays clear of it.
    final AbsolutePositioning positioning = (AbsolutePositioning) elementBlock.getPositioning();
    final PhysicalDimension size = positioning.getSize();
    final Quantity xPosition = pageBodySize.getWidth().minus(size.getWidth());
    positioning.setPosition(new PhysicalPosition(xPosition, Quantity.ZERO));
  }

  private void setMapPosition(final PhysicalDimension pageBodySize,
                              final IElementBlock<MapDesignerReportElementType> elementBlock) {
    final AbsolutePositioning mapPositioning = (AbsolutePositioning) elementBlock.getPositioning();
    mapPositioning.setPosition(new PhysicalPosition(Quantity.ZERO, Quantity.ZERO));

    // The map fills the left 80 percent of the body at full height; a 28 × 19 cm body gives a map
    // of 22.4 × 19 cm at the origin.
    final Quantity width = pageBodySize.getWidth().times(0.8);
    mapPositioning.setSize(new PhysicalDimension(width, pageBodySize.getHeight()));
  }

}
