/*
 * Connects legend report elements to preview updates driven by map and theme events. connect keeps
 * the element's graphics object inside the document whenever the shared map change model fires,
 * using ObjectAreaCalculator. create builds an asynchronous updater around a
 * LegendPreviewImageFactory and registers listeners that drive it. Map changes invalidate the
 * preview options and then update, while legend settings and layer content changes on each theme
 * only update.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.legend;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.IElementPreviewData;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.AsynchronousPreviewDataUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewDataUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewDataUpdaterFactory;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.ILegendUpdateListener;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.model.MapModelUtilities;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.IChangeableModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.IClosure;

public class LegendPreviewUpdaterFactory implements IPreviewDataUpdaterFactory<MapDesignerReportElementType> {

  /**
   * Shared change model that both connect and create observe. Each call to either method adds one
   * more listener to it.
   */
  private final IChangeableModel mapChangeModel;

  public LegendPreviewUpdaterFactory(final IChangeableModel mapChangeModel) {
    this.mapChangeModel = mapChangeModel;
  }

  @Override
  public void connect(
      final IDimensionProvider documentSizeProvider,
      final IReportElement reportElement,
      final IGraphicsObject graphicsObject) {
    mapChangeModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        PhysicalDimension documentSize = documentSizeProvider.getDimension();
        // The report element must implement IDimensionProvider, otherwise this cast throws
        // ClassCastException when the listener fires.
        PhysicalDimension dimension = ((IDimensionProvider) reportElement).getDimension();
        PhysicalPosition position = graphicsObject.getArea().getPosition();
        // The object's current position is kept unless the element would extend past a document
        // edge, in which case it is shifted back inside.
        graphicsObject.setArea(new ObjectAreaCalculator().calculate(documentSize, position, dimension));
      }
    });
  }

  @Override
  public IPreviewDataUpdater create(
      IReportElement<MapDesignerReportElementType> reportElement,
      ObjectModel<IElementPreviewData> previewDataModel,
      BooleanModel previewBusyModel) {
    // Throws ClassCastException if the element is not a LegendReportElement.
    final LegendReportElement legendReportElement = (LegendReportElement) reportElement;
    final AsynchronousPreviewDataUpdater updater = new AsynchronousPreviewDataUpdater(
        new LegendPreviewImageFactory(legendReportElement),
        previewDataModel,
        previewBusyModel);
    mapChangeModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // Options are invalidated before the update here, so a map change is handled differently
        // from the theme events below, which only call update.
        updater.invalidatePreviewOptions();
        updater.update();
      }
    });
    MapModelUtilities.forEachTheme(legendReportElement.getMapModel().getThemeModel(), new IClosure<ITheme>() {

      @Override
      public void execute(ITheme theme) {
        theme.addLegendSettingsChangeListener(new ILegendSettingsChangeListener() {
          @Override
          public void legendSettingsChanged(GenericLegendLayer[] legendLayers) {
            updater.update();
          }
        });
        theme.addLegendUpdateListener(new ILegendUpdateListener() {
          @Override
          public void legendMightHaveToBeChangedDueToLayerContentsChanged(
              LegendLayer legendLayer) {
            updater.update();
          }
        });
      }
    });
    return updater;
  }
}
