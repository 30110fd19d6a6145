package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Edit model of a style dialog. Setters of the subclasses change a working copy (the current
 * properties) and fire change events; {@link #applyChanges()} copies the working copy into the
 * original properties.
 */
public abstract class AbstractStyleEditModel extends AbstractChangeableModel {

  private final ISketchGraphicsProperties originalProperties;
  private final ISketchGraphicsProperties currentProperties;

  protected AbstractStyleEditModel(ISketchGraphicsProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.originalProperties = properties;
    this.currentProperties = properties.getClone();
  }

  /**
   * The properties the model was created for; changed only by {@link #applyChanges()}.
   */
  public ISketchGraphicsProperties getOriginalProperties() {
    return originalProperties;
  }

  /**
   * The working copy the setters change.
   */
  public ISketchGraphicsProperties getCurrentProperties() {
    return currentProperties;
  }

  /**
   * Copies the current properties into the original properties.
   */
  public abstract void applyChanges();
}
