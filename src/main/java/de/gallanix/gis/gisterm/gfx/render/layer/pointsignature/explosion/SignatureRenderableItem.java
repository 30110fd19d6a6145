/*
 * Signature entry of an explosion box: it holds a point signature renderer and its selection
 * flags. It reports the signature's world extent for the current transformation and resolution,
 * and paints the signature so that its bounding box starts at the given position.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.IPointSignatureRenderer;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldDimension;

import net.gallanix.commons.core.util.Ensure;

public class SignatureRenderableItem {

  private final IPointSignatureRenderer signatureRenderer;
  private final boolean secondSelected;
  private final boolean selected;

  /**
   * Only the renderer is checked for null; the two flags are passed unchanged to paint.
   */
  public SignatureRenderableItem(IPointSignatureRenderer signatureRenderer, boolean selected, boolean secondSelected) {
    Ensure.ensureArgumentNotNull(signatureRenderer);
    this.signatureRenderer = signatureRenderer;
    this.selected = selected;
    this.secondSelected = secondSelected;
  }

  public WorldDimension getExtent(IWorldGraphics worldGraphics) {
    return signatureRenderer.getExtent(worldGraphics.getDeviceTransformation(), worldGraphics.getResolution());
  }

  /**
   * Measures the bounding box the signature would have at the position, then offsets the paint
   * point by the difference.
   */
  public void render(IWorldGraphics worldGraphics, BasicPoint position) {
    IWorldBox signaturWorldBox = signatureRenderer.getBoundingBox(worldGraphics.getDeviceTransformation(), worldGraphics
        .getResolution(), position);
    // shift the signature so that its box's upper left corner lies at the given position
    BasicPoint point = new BasicPoint(position.getX() + position.getX() - signaturWorldBox.getUlx(),
        position.getY() + position.getY() - signaturWorldBox.getUly());
    signatureRenderer.paint(worldGraphics, point, selected, secondSelected);
  }
}
