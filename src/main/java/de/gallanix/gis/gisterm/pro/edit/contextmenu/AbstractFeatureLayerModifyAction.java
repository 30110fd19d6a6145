/*
 * Base for context-menu actions that change features of one layer. The final execute method runs a
 * fixed sequence. If the subclass says geometry is involved, it first checks that the layer's
 * geometry is compatible. It then acquires a lock on the features the subclass names, and only
 * then calls doExecute. Releasing the lock is left to subclasses through performReleaseLock.
 * Helpers give selection counts, the toolbar state and the collaborators stored at construction.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.NullAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.AcquireLockPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.CheckForCompatibleGemetryPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.ReleaseLockPerformer;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.IDisplayToolbar;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractFeatureLayerModifyAction extends SmartAction {

  private final IFeatureLayerEditStrategy editStrategy;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IMapDisplayContext displayContext;
  private final IAttributeCustomizations customizations;

  public AbstractFeatureLayerModifyAction(
      String description,
      IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapDisplayContext displayContext) {
    // Without explicit customizations, a NullAttributeCustomizations instance is used.
    this(description, strategy, featureLayerSelection, displayContext, new NullAttributeCustomizations());
  }

  public AbstractFeatureLayerModifyAction(
      String description,
      IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapDisplayContext displayContext,
      IAttributeCustomizations customizations) {
    super(description);
    Ensure.ensureArgumentNotNull(strategy);
    Ensure.ensureArgumentNotNull(featureLayerSelection);
    // The strategy, the selection and the display context must be non-null; customizations is
    // stored as given.
    Ensure.ensureArgumentNotNull(displayContext);
    this.editStrategy = strategy;
    this.featureLayerSelection = featureLayerSelection;
    this.displayContext = displayContext;
    this.customizations = customizations;
  }

  /**
   * Reads the toolbar from the display context without a null check, so this may be called only
   * when the context has a toolbar.
   */
  protected final boolean isAcquisitionActive() {
    return displayContext.getDisplayToolbar().getModel().isAcquisitionToolAttached();
  }
  
  protected final boolean isSingleFeatureSelected() {
    return getSingleSelectedFeatureProxy() != null;
  }
  
  /**
   * Returns null for zero or for two or more selected features. For example, a selection of 3
   * gives null, and so isSingleFeatureSelected is false.
   */
  protected final IFeatureProxy getSingleSelectedFeatureProxy() {
    IFeatureProxy[] selectedFeatureProxies = getFeatureLayer().getSelectionModel().getSelectedFeatureProxies();
    return selectedFeatureProxies.length == 1 ? selectedFeatureProxies[0] : null;
  }

  protected final boolean isAtLeastOneFeatureSelected() {
    return isNumberOfSelectedFeaturesGreaterThan(0);
  }

  /**
   * The selection is read fresh on each call. For example, with 2 selected features, a count of 1
   * gives true and a count of 2 gives false.
   */
  protected final boolean isNumberOfSelectedFeaturesGreaterThan(int count) {
    return getFeatureLayer().getSelectionModel().getSelectedFeatureProxies().length > count;
  }

  /**
   * Uses the strategy passed in, not necessarily the stored one. An I/O failure becomes an
   * unchecked IllegalStateException, so callers need not declare it.
   */
  protected final EditGeometryType getEditGeometryType(IFeatureLayerEditStrategy strategy) {
    try {
      return strategy.getEditGeometryType(getFeatureLayer());
    }
    catch (DisyIOException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected final void execute(Component parentComponent) {

    // The compatibility check runs only for geometry edits; if it fails, the method returns before
    // any lock is taken.
    if (isGeometryEditInvolved()) {
      boolean success = new CheckForCompatibleGemetryPerformer(featureLayerSelection, editStrategy).perform(parentComponent);
      if (!success) {
        return;
      }
    }

    // The lock covers exactly the proxies the subclass returns for this edit.
    final boolean success = new AcquireLockPerformer(
        featureLayerSelection,
        editStrategy, getFeatureProxiesForEdit()).perform(parentComponent);
    if (!success) {
      return;
    }
    // doExecute is reached only with the lock held. This method never releases the lock, so the
    // subclass or a later step must call performReleaseLock.
    doExecute(parentComponent);
  }

  /**
   * Override to return the features for which a lock should be acquired.
   */
  protected abstract IFeatureProxy[] getFeatureProxiesForEdit();

  protected abstract boolean isGeometryEditInvolved();

  /**
   * Releases the lock through the same selection and strategy that were used to acquire it.
   */
  protected final void performReleaseLock(Component parentComponent) {
    new ReleaseLockPerformer(featureLayerSelection, editStrategy).perform(parentComponent);
  }

  protected abstract void doExecute(Component parentComponent);

  protected final IDisplayToolbar getDisplayToolbar() {
    return displayContext.getDisplayToolbar();
  }

  protected final IFeatureLayerEditStrategy getEditStrategy() {
    return editStrategy;
  }

  protected final IFeatureLayer getFeatureLayer() {
    return featureLayerSelection.getFeatureLayer();
  }

  protected final IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    return featureLayerSelection;
  }

  protected final IAttributeCustomizations getCustomizations() {
    return customizations;
  }

  protected final IMapRasterDisplay getDisplay() {
    return displayContext.getDisplay();
  }

  /**
   * Returns the same field as getEditStrategy.
   */
  protected final IFeatureLayerEditStrategy getStrategy() {
    return editStrategy;
  }
}
