/*
 * Report graphics object for a map preview element. It fires a content-changed event whenever the
 * shared preview data model or the busy model changes. This makes the display repaint when a new
 * image, an error or a change in busy state arrives.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.smartgraphics.model.objects.rendering.IGraphicsObjectRenderStrategy;
import de.gallanix.smartgraphics.model.objects.resize.ResizeType;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

public final class MapGraphicsObject extends ReportGraphicsObject {

  public MapGraphicsObject(
      IGraphicsObjectRenderStrategy renderStrategy,
      IGraphicsObjectType type,
      IElementBlock blockComponent,
      IElementBlockContainer container,
      ResizeType resizeType,
      ObjectModel<IElementPreviewData> previewDataModel,
      BooleanModel previewBusyModel) {
    super(renderStrategy, type, blockComponent, container, resizeType);
    Ensure.ensureArgumentNotNull(previewDataModel);

    // A single listener is registered on both models, so changes to the data and to the busy flag
    // trigger the same content-changed notification.
    final IChangeListener contentChangeListener = new IChangeListener() {
      @Override
      public void stateChanged() {
        fireContentChangedEvent();
      }
    };
    // The listener is added during construction, so notifications start as soon as the object
    // exists.
    previewDataModel.addChangeListener(contentChangeListener);
    previewBusyModel.addChangeListener(contentChangeListener);
  }
}
