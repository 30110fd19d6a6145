/*
 * Supplies the title, confirm button, default message and callbacks of the edit dialog shown while
 * the user draws the cutting polygon. On confirm it runs SplitObjectProcessor on the drawn
 * geometry and releases the layer lock only when the split was saved. On cancel it releases the
 * lock straight away. featureProxy must not be null, and the other arguments are stored without
 * checks.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.ReleaseLockPerformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.AbstractEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;

public final class SplitObjectDialogConfiguration extends AbstractEditDialogConfiguration {

  private final IFeatureProxy featureProxy;
  private final IFeatureLayerEditStrategy editStrategy;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IAttributeCustomizations customizations;
  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public SplitObjectDialogConfiguration(IFeatureProxy featureProxy,
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IAttributeCustomizations customizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel) {
    // Only featureProxy is checked for null, and the check fails at construction rather than at
    // confirm time. Each confirm reads this feature's geometry.
    Ensure.ensureArgumentNotNull(featureProxy);
    this.editStrategy = editStrategy;
    this.featureLayerSelection = featureLayerSelection;
    this.customizations = customizations;
    this.featureProxy = featureProxy;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  @Override
  public boolean handleConfirmEditGeometry(Component parentComponent, EditGeometry editGeometry) {
    // Warnings and errors from the processor are shown relative to the parent component passed by
    // the dialog.
    IMessenger messenger = new DialogMessenger(parentComponent);
    // Returns the processor's result. It is false after a warning, a caught save error or a
    // cancelled attribute dialog; only a saved split ends the edit and releases the lock.
    boolean success = new SplitObjectProcessor(featureProxy, editStrategy,
        featureLayerSelection, customizations, cadenzaRepositoryModel)
        .process(messenger, editGeometry);
    // When the split is not saved, the lock is not released here. handleCancel still releases it
    // if the user abandons the edit.
    if (success) {
      new ReleaseLockPerformer(featureLayerSelection, editStrategy).perform(parentComponent);
    }
    return success;
  }

  @Override
  public String getTitle() {
    return "Objekt teilen"; //$NON-NLS-1$
  }

  @Override
  public IActionConfiguration getConfirmActionConfiguration() {
    return new ActionConfiguration("Teilen"); //$NON-NLS-1$
  }

  @Override
  public String getDefaultMessageText() {
    return "Erfassen Sie bitte ein Polygon. Der vom Polygon überdeckte Teil " //$NON-NLS-1$
        + "der Geometrie wird aus dem vorhandenen Objekt ausgeschnitten " //$NON-NLS-1$
        + "und als neues Objekt abgelegt."; //$NON-NLS-1$
  }

  @Override
  public boolean handleCancel(Component parentComponent, EditData editData) {
    // Cancelling never asks for confirmation, because nothing has been saved before the drawn
    // polygon is confirmed. The lock taken by the split action is released.
    new ReleaseLockPerformer(featureLayerSelection, editStrategy).perform(parentComponent);
    return true;
  }

}
