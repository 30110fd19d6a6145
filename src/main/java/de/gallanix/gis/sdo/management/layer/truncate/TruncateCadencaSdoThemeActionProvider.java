/*
 * Offers the truncate action in the navigator only for a single selected GIS feature node whose
 * feature type is a concrete FeatureType that SdoLayerEditHelper reports as deletable. For any
 * other selection createAction returns null, so no action is shown. The registry given to the
 * constructor, which rejects null, is handed unchanged to every action created.
 */
package de.gallanix.gis.sdo.management.layer.truncate;

import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.view.navigator.extension.INavigatorNodeActionFactory;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import net.gallanix.commons.core.util.Ensure;

public class TruncateCadencaSdoThemeActionProvider implements INavigatorNodeActionFactory {

	private final FeatureSchemaRegistry featureSchemaRegistry;

	public TruncateCadencaSdoThemeActionProvider(final FeatureSchemaRegistry featureSchemaRegistry) {
		Ensure.ensureArgumentNotNull(featureSchemaRegistry);
		this.featureSchemaRegistry = featureSchemaRegistry;
	}

	@Override
	public INavigatorAction createAction(final INavigationNode[] selectedNodes) {
		if (selectedNodes.length != 1)
			return null;
		if (!(selectedNodes[0] instanceof AbstractGisFeatureNode<?>))
			return null;

		// Unchecked cast: only the raw node class was tested above, and the feature type is
		// checked separately below.
		final AbstractGisFeatureNode<IFeatureType> featureNode = (AbstractGisFeatureNode<IFeatureType>) selectedNodes[0];
		final IFeatureType featureType = featureNode.getFeatureType();
		if (!(featureType instanceof FeatureType))
			return null;

		if (!SdoLayerEditHelper.isDeletable((FeatureType) featureType))
			return null;
		return new TruncateCadenzaSdoThemeAction(featureSchemaRegistry, (FeatureType) featureType);
	}

}
