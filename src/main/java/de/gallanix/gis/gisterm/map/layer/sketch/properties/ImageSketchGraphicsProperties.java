package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.cadenza.core.resources.UrlResource;

import gis.gisterm.gcore.GraphicsContext;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Properties of an image sketch object: the resource the image is loaded from.
 */
public class ImageSketchGraphicsProperties extends AbstractChangeableModel
    implements ISketchGraphicsProperties {

  private final UrlResource urlResource;

  public ImageSketchGraphicsProperties(UrlResource urlResource) {
    Ensure.ensureArgumentNotNull(urlResource);
    this.urlResource = urlResource;
  }

  public UrlResource getUrlResource() {
    return urlResource;
  }

  /**
   * A graphics context holds no image of its own, so nothing is written.
   */
  @Override
  public void updateGraphicsContext(GraphicsContext graphicsContext) {
    // an image object has no graphics context representation
  }

  @Override
  public ISketchGraphicsProperties getClone() {
    return new ImageSketchGraphicsProperties(urlResource);
  }

  @Override
  public SketchGraphicsPropertiesType getPropertiesType() {
    return SketchGraphicsPropertiesType.IMAGE;
  }

  @Override
  public void accept(ISketchGraphicsPropertiesVisitor visitor) {
    visitor.visitImageProperties(this);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ImageSketchGraphicsProperties
        && urlResource.equals(((ImageSketchGraphicsProperties) obj).urlResource);
  }

  @Override
  public int hashCode() {
    return urlResource.hashCode();
  }
}
