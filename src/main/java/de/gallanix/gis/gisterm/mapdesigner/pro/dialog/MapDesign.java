/*
 * Report part holding one map design: its page configuration provider, the map model it shows,
 * lazily defaulted rendering options, and queries over its element blocks. Legend detection is
 * built on the general predicate scan in hasElement. Data provider caching is forwarded to the map
 * model's theme model, so a map model must be set before those calls.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.report.IConfigurablePageConfigurationProvider;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.AbstractReportPart;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.mapdesigner.pro.page.MapDesignerPageConfigurationProvider;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import net.gallanix.commons.core.predicate.IPredicate;

public final class MapDesign extends AbstractReportPart<MapDesignerReportElementType> implements IMapDesign {

  private IMapModel mapModel;
  private MapRenderingOptions mapRenderingOptions;

  public MapDesign() {
    // Installs the map designer provider, which is what lets getPageConfigurationProvider cast to
    // the configurable type; a provider of another type set later would make that cast fail.
    setPageConfigurationProvider(new MapDesignerPageConfigurationProvider());
  }

  @Override
  public IConfigurablePageConfigurationProvider getPageConfigurationProvider() {
    return (IConfigurablePageConfigurationProvider) super.getPageConfigurationProvider();
  }

  @Override
  public MapRenderingOptions getRenderingOptions() {
    // Built on first access with the accurate-to-extent-expanding strategy. Setting null through
    // setRenderingOptions brings this default back on the next get.
    if (mapRenderingOptions == null) {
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
    // Follows the current page configuration, so the editable area changes whenever page setup
    // changes the body size.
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
    // True as soon as any element block holds a LegendReportElement.
    return hasElement(new IPredicate<IElementBlock<?>>() {

      @Override
      public boolean evaluate(IElementBlock<?> block) {
        return block.getReportElement() instanceof LegendReportElement;
      }
    });
  }

  @Override
  public boolean hasElement(IPredicate<IElementBlock<?>> predicate) {
    // Returns at the first match; with no element blocks the result is false.
    for (IElementBlock<MapDesignerReportElementType> block : getElementBlocks()) {
      if (predicate.evaluate(block)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void startDataProviderCaching() {
    // Throws NullPointerException if setMapModel has not been called with a model.
    mapModel.getThemeModel().startDataProviderCaching();
  }

  @Override
  public void stopDataProviderCaching() {
    mapModel.getThemeModel().stopDataProviderCaching();
  }
}
