/*
 * Context-menu action that starts splitting one selected feature. The user draws a multi-polygon
 * on the map, and the drawn shape goes to SplitObjectDialogConfiguration, which cuts it out of the
 * feature. The action is enabled only when the edit strategy supports transactions, a single
 * feature is selected, the layer's edit geometry type is a multi-geometry, no acquisition is
 * active, and the layer passes the editable predicate.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.AbstractFeatureLayerModifyAction;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.NewGeometryPerformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;

import java.awt.Component;

import net.gallanix.commons.core.predicate.IPredicate;

public class SplitObjectAction extends AbstractFeatureLayerModifyAction {

  /**
   * Passed unchanged to NewGeometryPerformer.
   */
  private final IThemeModel snapThemeModel;
  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public SplitObjectAction(IFeatureLayerEditStrategy strategy,
      IPredicate<IFeatureLayer> selectedFeaturesEditablePredicate,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IThemeModel snapThemeModel, IMapDisplayContext displayContext,
      IAttributeCustomizations customizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel) {
    super("Objekt teilen...", strategy, featureLayerSelection, displayContext, customizations); //$NON-NLS-1$
    this.snapThemeModel = snapThemeModel;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
    setIcon(EditIconResources.SPLIT);
    // The enabled state is computed once, in the constructor, from the selection and strategy at
    // that moment. The conditions are checked left to right, and checking stops at the first false
    // one.
    setEnabled(strategy.supportsTransactions()
        && isSingleFeatureSelected()
        && new EditGeometryArbitrator().isMultiGeometry(getEditGeometryType(strategy))
        && !isAcquisitionActive()
        && selectedFeaturesEditablePredicate.evaluate(getFeatureLayer()));
  }

  @Override
  protected void doExecute(Component parentComponent) {
    // Drawing always uses MULTI_POLYGON mode, whatever the layer's own geometry type is. The
    // configuration handles the drawn shape on confirm.
    NewGeometryPerformer performer = new NewGeometryPerformer(getFeatureLayerSelection(),
        getStrategy(),
        snapThemeModel,
        getDisplay(), getDisplayToolbar());
    // The feature selected now is stored in the configuration, so it is the one that is split.
    IFeatureProxy featureProxy = getSingleSelectedFeatureProxy();
    SplitObjectDialogConfiguration dialogConfiguration = new SplitObjectDialogConfiguration(
        featureProxy,
        getStrategy(),
        getFeatureLayerSelection(),
        getCustomizations(),
        cadenzaRepositoryModel);
    performer.perform(parentComponent, EditGeometryType.MULTI_POLYGON, dialogConfiguration);
  }

  @Override
  protected IFeatureProxy[] getFeatureProxiesForEdit() {
    return new IFeatureProxy[] { getSingleSelectedFeatureProxy() };
  }

  /**
   * Reported as false, even though a successful split later replaces the feature's geometry
   * through applyGeometryChanges.
   */
  @Override
  protected boolean isGeometryEditInvolved() {
    return false;
  }

}
