/*
 * Base for edit dialog configurations that hold a layer lock during editing. Cancelling the dialog
 * and an abnormal exit from the edit mode both release the lock through the same strategy and
 * layer selection. Subclasses use releaseLock and the getters for their own completion handling.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.ReleaseLockPerformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.AbstractEditDialogConfiguration;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractLayerEditDialogConfiguration extends
    AbstractEditDialogConfiguration {

  private final IFeatureLayerEditStrategy strategy;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;

  public AbstractLayerEditDialogConfiguration(
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection) {
    Ensure.ensureArgumentNotNull(editStrategy);
    Ensure.ensureArgumentNotNull(featureLayerSelection);
    this.strategy = editStrategy;
    this.featureLayerSelection = featureLayerSelection;
  }

  @Override
  public final boolean handleCancel(Component parentComponent, EditData editData) {
    releaseLock(parentComponent);
    return true;
  }

  @Override
  public final void handleModeExitedAbnormally(Component parentComponent) {
    releaseLock(parentComponent);
  }

  /**
   * Returns the release performer's result, so that subclasses can react when the release does not
   * succeed.
   */
  protected final boolean releaseLock(Component parentComponent) {
    return new ReleaseLockPerformer(featureLayerSelection, strategy).perform(parentComponent);
  }

  protected final IFeatureLayerEditStrategy getEditStrategy() {
    return strategy;
  }

  protected final IFeatureLayer getFeatureLayer() {
    return featureLayerSelection.getFeatureLayer();
  }

  protected final IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    return featureLayerSelection;
  }
}
