/*
 * Creates preview graphics objects for map designer elements. Every object made by one factory
 * instance shares the same preview data model and busy model. For each element block it gets an
 * updater bound to the element and those models, wraps the updater in a PreviewElementRenderer,
 * and builds a MapGraphicsObject that listens to both models. Finally it passes the document's
 * size provider, the element and the new object to the updater factory's connect method.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.smartgraphics.ReportGraphicsObjectFactoryUtilities;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObjectFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewDataUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewDataUpdaterFactory;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.smartgraphics.model.IGraphicsDocument;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.rendering.PhysicalRenderStrategy;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.renderer.IGraphicsObjectRenderer;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

public class PreviewGraphicsObjectFactory implements IReportGraphicsObjectFactory<MapDesignerReportElementType> {

  private final IPreviewDataUpdaterFactory<MapDesignerReportElementType> factory;
  private final ObjectModel<IElementPreviewData> previewDataModel;
  private final BooleanModel previewBusyModel;

  public PreviewGraphicsObjectFactory(
      IPreviewDataUpdaterFactory<MapDesignerReportElementType> factory,
      ObjectModel<IElementPreviewData> previewDataModel,
      BooleanModel previewBusyModel) {
    // All three collaborators are required; a null argument is rejected here, before any object is
    // created.
    Ensure.ensureArgumentNotNull(factory);
    Ensure.ensureArgumentNotNull(previewBusyModel);
    Ensure.ensureArgumentNotNull(previewDataModel);

    this.factory = factory;
    this.previewDataModel = previewDataModel;
    this.previewBusyModel = previewBusyModel;
  }

  @Override
  public IGraphicsObject create(
      IGraphicsDocument document,
      IElementBlock<MapDesignerReportElementType> elementBlock,
      IElementBlockContainer<MapDesignerReportElementType> blockContainer) {
    final IReportElement<MapDesignerReportElementType> reportElement = elementBlock.getReportElement();
    // Each created object gets its own updater, built for the element it shows.
    final IPreviewDataUpdater previewImageProvider = factory.create(
        reportElement,
        previewDataModel,
        previewBusyModel);
    final IGraphicsObjectRenderer renderer = new PreviewElementRenderer(previewImageProvider);
    final IGraphicsObjectType type = new ReportElementGraphicsObjectType(reportElement.getType());
    // The object is given the same two models as the updater, so results the updater publishes to
    // them lead to repaints.
    final MapGraphicsObject mapGraphicsObject = new MapGraphicsObject(
        new PhysicalRenderStrategy(renderer),
        type,
        elementBlock,
        blockContainer,
        ReportGraphicsObjectFactoryUtilities.getResizeType(elementBlock),
        previewDataModel,
        previewBusyModel);
    // connect is called only once the object exists, because it receives the object. The size
    // provider reads the document size on each call, so later size changes are seen.
    factory.connect(new DocumentSizeProvider(document), reportElement, mapGraphicsObject);
    return mapGraphicsObject;
  }
}
