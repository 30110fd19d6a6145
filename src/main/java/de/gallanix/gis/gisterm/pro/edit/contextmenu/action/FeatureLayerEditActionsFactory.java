/*
 * Builds the context-menu edit actions for one feature layer selection from collaborators handed
 * in once at construction. Each create method returns a new action instance and passes it only the
 * collaborators it takes. The new, geometry, attribute and remove actions get the strategy, the
 * selection and the display context, with the theme model added for new and geometry. Split and
 * merge also receive the editability predicate, the attribute customizations and the repository
 * model, and these three fields are used by no other action.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.FeatureEditAttributesAction;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.FeatureEditGeometryAction;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.FeatureNewAction;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.FeatureRemoveAction;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.enabled.SelectedFeaturesEditablePredicate;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;

import javax.swing.Action;

public class FeatureLayerEditActionsFactory implements IFeatureLayerEditActionsFactory {

  private final IFeatureLayerEditStrategy strategy;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IThemeModel themeModel;
  private final IMapDisplayContext displayContext;
  private final IAttributeCustomizations customizations;
  private final ICadenzaRepositoryModel cadenzaRepositoryModel;
  /**
   * Passed on as IPredicate<IFeatureLayer>; MergeObjectsAction evaluates it against the current
   * layer when deciding whether it is enabled.
   */
  private final SelectedFeaturesEditablePredicate featuresEditablePredicate;

  public FeatureLayerEditActionsFactory(
      IFeatureLayerEditStrategy strategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IThemeModel themeModel,
      IMapDisplayContext displayContext,
      IAttributeCustomizations customizations,
      ICadenzaRepositoryModel cadenzaRepositoryModel,
      SelectedFeaturesEditablePredicate featuresEditablePredicate) {
    this.strategy = strategy;
    this.featureLayerSelection = featureLayerSelection;
    this.themeModel = themeModel;
    this.displayContext = displayContext;
    this.customizations = customizations;
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
    this.featuresEditablePredicate = featuresEditablePredicate;
  }

  @Override
  public FeatureNewAction createFeatureNewAction() {
    // No editability predicate is passed here, unlike the split and merge actions.
    return new FeatureNewAction(
        strategy,
        featureLayerSelection,
        themeModel,
        displayContext);
  }

  @Override
  public FeatureEditGeometryAction createFeatureEditGeometryAction() {
    return new FeatureEditGeometryAction(
        strategy,
        featureLayerSelection,
        themeModel,
        displayContext);
  }

  @Override
  public FeatureEditAttributesAction createFeatureEditAttributesAction() {
    return new FeatureEditAttributesAction(
        strategy,
        featureLayerSelection,
        displayContext);
  }

  @Override
  public FeatureRemoveAction createFeatureRemoveAction() {
    return new FeatureRemoveAction(strategy, featureLayerSelection, displayContext);
  }

  @Override
  public Action createSplitObjectAction() {
    // Unlike merge, split also receives the theme model.
    return new SplitObjectAction(
        strategy,
        featuresEditablePredicate,
        featureLayerSelection,
        themeModel,
        displayContext,
        customizations,
        cadenzaRepositoryModel);
  }

  @Override
  public Action createMergeObjectsAction() {
    // MergeObjectsAction fixes its enabled state in its constructor. For enablement to follow a
    // changed selection, a new action must be created through this method.
    return new MergeObjectsAction(
        strategy,
        featuresEditablePredicate,
        featureLayerSelection,
        displayContext,
        customizations,
        cadenzaRepositoryModel);
  }
}
