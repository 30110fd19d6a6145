/*
 * Connects map report elements to asynchronous preview updates. create builds an updater around a
 * MapPreviewImageFactory and triggers it on element content changes, on legend settings changes of
 * each theme in the map model, and on changes to the suggested world box of the map's view
 * properties. Content changes also copy the element's scale bar flag into the view properties and
 * invalidate the preview options before updating. connect registers nothing, so map previews are
 * not repositioned when the document changes.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.map;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.gisterm.map.InternalMapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.MapViewProperties;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.AbstractPreviewImageFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.IElementPreviewData;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.AsynchronousPreviewDataUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewDataUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewDataUpdaterFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.DelegatingRenderingOptionsProvider;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.MapCoordinateBorderProvider;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.model.MapModelUtilities;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.IClosure;

public class MapPreviewUpdaterFactory implements IPreviewDataUpdaterFactory<MapDesignerReportElementType> {

  @Override
  public void connect(
      final IDimensionProvider documentSizeProvider,
      final IReportElement reportElement,
      final IGraphicsObject graphicsObject) {
  }

  @Override
  public IPreviewDataUpdater create(
      IReportElement<MapDesignerReportElementType> reportElement,
      ObjectModel<IElementPreviewData> previewDataModel,
      BooleanModel previewBusyModel) {
    final AsynchronousPreviewDataUpdater updater = new AsynchronousPreviewDataUpdater(
        createPreviewImageFactory(reportElement),
        previewDataModel,
        previewBusyModel);
    // The cast inside createPreviewImageFactory has already run by this point, so an element that
    // is not a map element fails there first.
    final MapReportElement mapReportElement = (MapReportElement) reportElement;
    // Synced once up front so that the first preview reflects the element's scale bar setting, and
    // again on every content change below.
    updateScaleBarVisibility(mapReportElement);
    mapReportElement.addContentChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateScaleBarVisibility(mapReportElement);
        // Only content changes invalidate the preview options; the theme and world box events
        // below just call update.
        updater.invalidatePreviewOptions();
        updater.update();
      }
    });
    MapModelUtilities.forEachTheme(mapReportElement.getMapModel().getThemeModel(), new IClosure<ITheme>() {
      @Override
      public void execute(ITheme theme) {
        theme.addLegendSettingsChangeListener(new ILegendSettingsChangeListener() {
          @Override
          public void legendSettingsChanged(GenericLegendLayer[] legendLayers) {
            updater.update();
          }
        });
      }
    });
    // A change of the suggested world box requests an update without invalidating the options.
    mapReportElement.getMapModel().getViewProperties().addMapViewPropertiesListener(
        new InternalMapViewPropertiesAdapter() {

          @Override
          public void suggestedWorldBoxChanged(MapViewProperties mapViewProperties, boolean animate) {
            updater.update();
          }
        });
    return updater;
  }

  private void updateScaleBarVisibility(MapReportElement mapReportElement) {
    // The element's own flag is the source, and the view properties' value is overwritten on each
    // call.
    mapReportElement.getMapModel().getViewProperties().setScaleBarVisible(mapReportElement.isScaleBarVisible());
  }

  private AbstractPreviewImageFactory createPreviewImageFactory(IReportElement reportElement) {
    // The element itself serves as the map model provider, and the border and rendering options
    // providers wrap the same element.
    MapReportElement mapReportElement = (MapReportElement) reportElement;
    return new MapPreviewImageFactory(
        new MapCoordinateBorderProvider(mapReportElement),
        mapReportElement,
        new DelegatingRenderingOptionsProvider(mapReportElement));
  }
}
