/*
 * Offers the delete action only when exactly one GIS feature node is selected. Its feature type
 * must also be a FeatureType that SdoLayerEditHelper reports as deletable. In every other case it
 * returns null, so no delete action is offered for that selection.
 */
package de.gallanix.gis.sdo.edit.delete;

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

	public DeleteSdoThemeActionProvider(FeatureSchemaRegistry featureSchemaRegistry) {
		Ensure.ensureArgumentNotNull(featureSchemaRegistry);
		this.featureSchemaRegistry = featureSchemaRegistry;
	}
	
	@Override
	public INavigatorAction createAction(INavigationNode[] selectedNodes) {
		if (selectedNodes.length != 1) {
			return null;
		}
		if (!(selectedNodes[0] instanceof AbstractGisFeatureNode<?>)) {
			return null;
		}
		// The generic type is not checked at runtime; the instanceof test on the returned feature
		// type below checks the actual type.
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
