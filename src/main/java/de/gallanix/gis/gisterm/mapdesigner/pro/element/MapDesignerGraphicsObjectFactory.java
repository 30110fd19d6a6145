/*
 * Registers a graphics object factory for each map designer element type, keyed by that type's
 * edit type. This lets the inherited registry create editor objects for maps, legends, north
 * arrows, text, horizontal and vertical lines, and repository images. The map and legend entries
 * get preview factories, each with its own preview-data model and busy model. The map's
 * preview-data model is also handed to the legend updater factory.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element;

import de.gallanix.cadenza.report.pro.smartgraphics.object.CadenzaReportGraphicsObjectFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.HorizontalLineReportGraphicsObjectFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.cadenza.report.pro.smartgraphics.object.StaticTextGraphicsObjectFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.VerticalLineReportGraphicsObjectFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.northarrow.NorthArrowReportGraphicsObjectFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.IElementPreviewData;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.PreviewGraphicsObjectFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.legend.LegendPreviewUpdaterFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.map.MapPreviewUpdaterFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.repositoryimage.RepositoryImageGraphicsObjectFactory;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;

public class MapDesignerGraphicsObjectFactory extends CadenzaReportGraphicsObjectFactory<MapDesignerReportElementType> {

  public MapDesignerGraphicsObjectFactory() {
    // These models are created per factory instance, so previews are shared only between the map
    // and legend entries of this one factory, never across instances.
    final ObjectModel<IElementPreviewData> mapPreviewImageModel = new ObjectModel<>();
    // Both busy flags start at false. Each preview factory receives its flag together with the
    // matching preview-data model.
    final BooleanModel mapPreviewBusyModel = new BooleanModel(false);
    final ObjectModel<IElementPreviewData> legendPreviewImageModel = new ObjectModel<>();
    final BooleanModel legendPreviewBusyModel = new BooleanModel(false);

    registerFactory(
        MapDesignerReportElementType.TYPE_MAP.getEditType(),
        new PreviewGraphicsObjectFactory(
            new MapPreviewUpdaterFactory(),
            mapPreviewImageModel,
            mapPreviewBusyModel));

    registerFactory(
        MapDesignerReportElementType.TYPE_LEGEND.getEditType(),
        new PreviewGraphicsObjectFactory(
            new LegendPreviewUpdaterFactory(mapPreviewImageModel),
            legendPreviewImageModel,
            legendPreviewBusyModel));

    registerFactory(
        MapDesignerReportElementType.TYPE_NORTH_ARROW.getEditType(),
        new NorthArrowReportGraphicsObjectFactory());

    registerFactory(
        MapDesignerReportElementType.TYPE_TEXT.getEditType(),
        new StaticTextGraphicsObjectFactory(
            new ReportElementGraphicsObjectType(MapDesignerReportElementType.TYPE_TEXT)));

    registerFactory(
        MapDesignerReportElementType.TYPE_HORIZONTAL_LINE.getEditType(),
        new HorizontalLineReportGraphicsObjectFactory());

    registerFactory(
        MapDesignerReportElementType.TYPE_VERTICAL_LINE.getEditType(),
        new VerticalLineReportGraphicsObjectFactory());

    registerFactory(
        MapDesignerReportElementType.TYPE_REPOSITORY_IMAGE.getEditType(),
        new RepositoryImageGraphicsObjectFactory());
  }
}
