/*
 * Extends the layer-modify action base with a required theme model that subclasses use for
 * snapping. The rest of the lock and execute flow is taken unchanged from the base class.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;

import net.gallanix.commons.core.util.Ensure;

/**
 * An action that involves snapping (and therefore needs an instance of {@link IThemeModel}).
 */
public abstract class AbstractFeatureEditAction extends AbstractFeatureLayerModifyAction {

  private final IThemeModel snapThemeModel;

  public AbstractFeatureEditAction(
      String description,
      IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IThemeModel snapThemeModel,
      IMapDisplayContext displayContext) {
    super(description, strategy, featureLayerSelection, displayContext);
    // The theme model is checked only after the super constructor has checked the other arguments.
    // A null theme model throws here.
    Ensure.ensureArgumentNotNull(snapThemeModel);
    this.snapThemeModel = snapThemeModel;
  }

  /**
   * This getter is final, so subclasses always get the model passed in the constructor.
   */
  protected final IThemeModel getSnapThemeModel() {
    return snapThemeModel;
  }
}
