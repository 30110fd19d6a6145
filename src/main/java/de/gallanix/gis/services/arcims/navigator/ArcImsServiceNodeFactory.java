/*
 * Plugs ArcIMS services into the GisTerm navigator by creating an ArcImsServiceNavigationNode for
 * each item. Just before the node is built, it gathers that node's dependencies from the Cadenza
 * model: the HTTP connection extension and, when available, the preferences. It holds the
 * feature-node registry given at construction and passes it to every node it creates.
 */
package de.gallanix.gis.services.arcims.navigator;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryExtension;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.geodata.GeoAdapterNodeData;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class ArcImsServiceNodeFactory extends GisTermNodeFactory {

    private final GisFeatureNodeFactoryRegistry featureSchemaNodeFactory;

    public ArcImsServiceNodeFactory(
            GisFeatureNodeFactoryRegistry featureSchemaNodeFactory,
            IImageRepresentationReader imageReader) {
        super(imageReader);
        Ensure.ensureArgumentNotNull(featureSchemaNodeFactory);
        this.featureSchemaNodeFactory = featureSchemaNodeFactory;
    }

    @Override
    protected String getPrintName(IItemNodeData nodeData,
            ICadenzaModel cadenzaModel) {
        // Assumes the item data is a GeoAdapterNodeData and takes the name from it directly; any
        // other item data type causes a ClassCastException here.
        return ((GeoAdapterNodeData) nodeData).getPrintName();
    }

    @Override
    protected INavigationNode createGisTermNode(ICadenzaModel cadenzaModel,
            IItemNodeData nodeData) {
        IHttpConnectionFactoryExtension connectionFactoryExtension = cadenzaModel
                .getExtensionProvider().getExtension(
                        IHttpConnectionFactoryExtension.class);
        ICadenzaPlatform platform = cadenzaModel.getPlatform();
        // Preferences exist only on the pro platform; on any other platform the node and the
        // reader it creates get null.
        ICadenzaPreferences preferences = null;
        if (platform instanceof IProPlatform) {
            preferences = ((IProPlatform) platform).getPreferences();
        }
        return new ArcImsServiceNavigationNode(nodeData,
                connectionFactoryExtension,
                preferences,
                featureSchemaNodeFactory);
    }

    @Override
    protected Icon getIcon() {
        // No icon is supplied for these nodes.
        return null;
    }

    @Override
    protected boolean isAllowsChildren() {
        // Service nodes hold feature-type children, which ArcImsServiceNavigationNode adds on
        // demand.
        return true;
    }
}
