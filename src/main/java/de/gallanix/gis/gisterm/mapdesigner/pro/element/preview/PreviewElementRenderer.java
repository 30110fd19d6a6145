/*
 * Renders a map preview element on each paint. It first asks the updater to bring the preview in
 * line with the current area size and zoom. It then draws the preview result that is currently
 * available, an image or an error icon. While a computation is running, it overlays a text saying
 * the preview is being computed.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObject;
import de.gallanix.cadenza.report.pro.smartgraphics.object.PhysicalGraphicsUtilities;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update.IPreviewDataUpdater;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.message.MessageTypeUi;

public class PreviewElementRenderer extends AbstractReportGraphicsObjectRenderer {

  /**
   * The updater supplies the current preview result and the busy state for this element.
   */
  private final IPreviewDataUpdater previewImageProvider;

  public PreviewElementRenderer(IPreviewDataUpdater previewImageProvider) {
    Ensure.ensureArgumentNotNull(previewImageProvider);
    this.previewImageProvider = previewImageProvider;
  }

  @Override
  public void render(IReportGraphicsObject graphicsObject, PhysicalArea area, IPhysicalGraphics physicalGraphics) {
    // This runs on every render, so a change in size or zoom is passed to the updater at the next
    // paint.
    previewImageProvider.updateTo(area.getSize(), physicalGraphics.getZoomFactor());

    final IElementPreviewData previewObject = previewImageProvider.getPreviewObject();
    // Before the first result exists the preview object is null, and nothing is drawn for it.
    if (previewObject != null) {
      renderPreviewObject(physicalGraphics, previewObject, area);
    }
    // The busy text is drawn after the preview, so it appears over the previous image while a new
    // one is computed.
    if (previewImageProvider.isBusy()) {
      renderBusyIndication(physicalGraphics, area);
    }
  }

  private void renderBusyIndication(IPhysicalGraphics graphics, PhysicalArea area) {
    PhysicalGraphicsUtilities.drawIndicatorText(graphics, "Vorschau wird berechnet...", area);
  }

  private void renderPreviewObject(
      final IPhysicalGraphics physicalGraphics,
      IElementPreviewData previewObject,
      final PhysicalArea area) {
    // Clipping to the area keeps the image or icon inside the element. restoreClip below undoes
    // this clip.
    physicalGraphics.setClipBounds(area);
    previewObject.accept(new IElementPreviewDataVisitor() {

      @Override
      public void visitError(ErrorElementPreviewData visitedObject) {
        // An error shows only the error icon, placed at the area's position, instead of an image.
        physicalGraphics.drawIcon(MessageTypeUi.errorIcon, area.getPosition());
      }

      @Override
      public void visitImage(ImageElementPreviewData visitedObject) {
        final BufferedImage image = visitedObject.getImage();
        // The image is drawn over the whole area.
        physicalGraphics.drawImage(image, area);
      }
    });
    physicalGraphics.restoreClip();
  }
}
