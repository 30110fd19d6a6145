/*
 * Forwards every attribute customization query to a replaceable delegate. Until
 * setFactoryCollection is called, the delegate is a NullAttributeCustomizationFactory. Callers can
 * therefore hold this proxy from the start and get the null factory's answers before the real
 * collection is set. Each method returns the delegate's result and lets any IOException from it
 * pass through unchanged.
 */
package de.gallanix.gis.gisterm.pro.edit;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.IAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.NullAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation.IFieldPropertyProvider;

import java.io.IOException;

import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

public class ProxyAttributeCustomizationFactory implements IAttributeCustomizationFactory {

	/**
	 * Not final, because setFactoryCollection replaces it. Every method reads it afresh, so a
	 * replacement applies to all later calls.
	 */
	private IAttributeCustomizationFactory delegate = new NullAttributeCustomizationFactory();

	@Override
	public IFeatureAttributeValidator[] getValidators(String featureLayerId, RepositoryReference repositoryReference) {
		return delegate.getValidators(featureLayerId, repositoryReference);
	}

	/**
	 * Replaces the delegate for all subsequent queries, and the previous delegate is no longer
	 * used.
	 */
	public void setFactoryCollection(IAttributeCustomizationFactory factoryCollection) {
		this.delegate = factoryCollection;
	}

	@Override
	public IPresetValueListFactory getPresetValueListFactory(RepositoryReference repositoryReference, String collectionName,
			String attributeName) throws IOException {
		// Pure forwarding, as in the other methods: no caching, so the answer always comes from
		// whichever delegate is current at call time.
		return delegate.getPresetValueListFactory(repositoryReference, collectionName, attributeName);
	}

	@Override
	public IAttributeValueProvider getPresetValuesProvider(RepositoryReference repositoryReference, String collectionId)
			throws IOException {
		return delegate.getPresetValuesProvider(repositoryReference, collectionId);
	}

	@Override
	public IFieldPropertyProvider getMandatoryFields(RepositoryReference repositoryReference, String collectionId)
			throws IOException {
		return delegate.getMandatoryFields(repositoryReference, collectionId);
	}

	@Override
	public IFieldPropertyProvider getHiddenFields(RepositoryReference repositoryReference, String collectionId) throws IOException {
		return delegate.getHiddenFields(repositoryReference, collectionId);
	}
}
