/*
 * Offers the delete action for a navigator selection. It returns null, meaning no action, unless
 * exactly one node is selected, that node is a GIS feature node whose feature type is a
 * FeatureType, and SdoLayerEditHelper reports the type as deletable.
 */
package de.gallanix.gis.sdo.management.layer.delete;

import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.view.navigator.extension.INavigatorNodeActionFactory;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import net.gallanix.commons.core.util.Ensure;

public class DeleteSdoThemeActionProvider implements INavigatorNodeActionFactory {

  private final FeatureSchemaRegistry featureSchemaRegistry;

  public DeleteSdoThemeActionProvider(final FeatureSchemaRegistry featureSchemaRegistry) {
    // The registry is required because it is passed to every action this provider creates.
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  @Override
  public INavigatorAction createAction(final INavigationNode[] selectedNodes) {
    // An empty selection or a selection of several nodes gets no action.
    if (selectedNodes.length != 1) {
      return null;
    }
    if (!(selectedNodes[0] instanceof AbstractGisFeatureNode<?>)) {
      return null;
    }
    // The type argument cannot be checked at runtime. The instanceof test below checks the feature
    // type that is actually returned.
    @SuppressWarnings("unchecked")
    AbstractGisFeatureNode<IFeatureType> featureNode = (AbstractGisFeatureNode<IFeatureType>) selectedNodes[0];
    IFeatureType featureType = featureNode.getFeatureType();
    if (!(featureType instanceof FeatureType)) {
      return null;
    }
    if (!SdoLayerEditHelper.isDeletable((FeatureType) featureType)) {
      return null;
    }
    return new DeleteSdoThemeAction(featureSchemaRegistry, (FeatureType) featureType);
  }
}
