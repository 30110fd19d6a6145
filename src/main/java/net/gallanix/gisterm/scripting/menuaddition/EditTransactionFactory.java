/*
 * Defers creating an edit transaction for a fixed edit strategy and feature layer until
 * createInstance is called, so whoever holds the factory decides when a transaction is opened.
 */
package net.gallanix.gisterm.scripting.menuaddition;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureLayerEditTransaction;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditTransaction;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;

import net.gallanix.commons.core.creation.IFactory;

public class EditTransactionFactory implements IFactory<IFeatureLayerEditTransaction, TransactionFailedException> {
    private final IFeatureLayerEditStrategy strategy;
    private final IFeatureLayer featureLayer;

    public EditTransactionFactory(
            IFeatureLayerEditStrategy strategy,
            IFeatureLayer featureLayer) {
        this.strategy = strategy;
        this.featureLayer = featureLayer;
    }

    @Override
    public IFeatureLayerEditTransaction createInstance() throws TransactionFailedException {
        // Each call creates a new transaction, and a TransactionFailedException from create
        // reaches the caller unchanged.
        return FeatureLayerEditTransaction.create(strategy, featureLayer);
    }
}
