/*
 * Holds the state of one map design report: the element blocks inherited from the report part, a
 * map model, rendering options and a page configuration provider installed at construction.
 * Rendering options are created lazily with a default, the editable size is read from the body of
 * the current page configuration, and element queries filter the element blocks with a predicate.
 * Data provider caching is forwarded to the map model's theme model, so a map model must be set
 * before either caching call.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.cadenza.report.IConfigurablePageConfigurationProvider;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.AbstractReportPart;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.CollectionUtilities;

public final class MapDesign extends AbstractReportPart<MapDesignerReportElementType> implements IMapDesign {

  private IMapModel mapModel;
  private MapRenderingOptions mapRenderingOptions;

  public MapDesign() {
    setPageConfigurationProvider(new MapDesignerPageConfigurationProvider());
  }

  @Override
  public IConfigurablePageConfigurationProvider getPageConfigurationProvider() {
    // The cast holds for the provider installed in the constructor, which implements the
    // configurable interface; a provider of another type set later would make it throw
    // ClassCastException.
    return (IConfigurablePageConfigurationProvider) super.getPageConfigurationProvider();
  }

  @Override
  public MapRenderingOptions getRenderingOptions() {
    if (mapRenderingOptions == null) {
      // The default is created whenever the field is null, so passing null to setRenderingOptions
      // resets it to this default on the next read.
      mapRenderingOptions = new MapRenderingOptions(MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING, 10000.0);
    }
    return mapRenderingOptions;
  }

  @Override
  public void setRenderingOptions(MapRenderingOptions mapRenderingOptions) {
    this.mapRenderingOptions = mapRenderingOptions;
  }

  @Override
  public PhysicalDimension getEditableSize() {
    // Reads through the current provider each time, so a new page configuration set on the
    // provider changes the result at once.
    return getPageConfigurationProvider().getPageConfiguration().getBodySize();
  }

  @Override
  public void setMapModel(IMapModel mapModel) {
    this.mapModel = mapModel;
  }

  @Override
  public IMapModel getMapModel() {
    return mapModel;
  }

  @Override
  public boolean legendExists() {
    return hasElement(new IPredicate<IElementBlock<?>>() {

      @Override
      public boolean evaluate(IElementBlock<?> block) {
        // The instanceof test means subclasses of LegendReportElement also count as a legend.
        return block.getReportElement() instanceof LegendReportElement;
      }
    });
  }

  @Override
  public boolean hasElement(IPredicate<IElementBlock<?>> predicate) {
    // True when at least one element block satisfies the predicate; a design without element
    // blocks yields false.
    return !CollectionUtilities.filter(getElementBlocks(), predicate).isEmpty();
  }

  @Override
  public void startDataProviderCaching() {
    // Throws NullPointerException if no map model has been set; the same holds for
    // stopDataProviderCaching.
    mapModel.getThemeModel().startDataProviderCaching();
  }

  @Override
  public void stopDataProviderCaching() {
    mapModel.getThemeModel().stopDataProviderCaching();
  }
}
