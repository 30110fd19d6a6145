/*
 * Supplies attribute customizations for editing a feature layer: a validator, preset value lists,
 * preset value providers, and mandatory or hidden field lists. Each call builds a fresh helper
 * from the layer id, the repository reference and a scripting repository wrapped around one
 * repository model. Nothing is cached between calls.
 */
package net.gallanix.gisterm.scripting;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.IAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation.IFieldPropertyProvider;
import de.gallanix.gis.gisterm.pro.edit.database.DatabaseContext;
import de.gallanix.gis.gisterm.pro.edit.database.IDatabaseContext;

import java.io.IOException;

import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;
import net.gallanix.gisterm.scripting.mandatory.FieldPropertyProvider;
import net.gallanix.gisterm.scripting.preset.PresetAttributeValueProviderProvider;
import net.gallanix.gisterm.scripting.preset.PresetValueListFactoryProvider;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;
import net.gallanix.gisterm.scripting.repository.ScriptingRepository;
import net.gallanix.gisterm.scripting.validators.ProxyValidator;

public class ProxybasedCustomizationFactory implements IAttributeCustomizationFactory {

	/**
	 * Shared by every helper this factory creates.
	 */
	private final IScriptingRepository model;
	private final IDatabaseContext databaseContext;

	private static final String MANDATORY_FIELDS_XML = "mandatoryFields.xml"; //$NON-NLS-1$
	private static final String HIDDEN_FIELDS_XML = "hiddenFields.xml"; //$NON-NLS-1$

	/**
	 * Both the scripting repository and the database context wrap the same repository model.
	 */
	public ProxybasedCustomizationFactory(ICadenzaRepositoryModel model) {
		this.model = new ScriptingRepository(model);
		this.databaseContext = new DatabaseContext(model);
	}

	@Override
	public IFeatureAttributeValidator[] getValidators(String featureLayerId, RepositoryReference repositoryReference) {
		// Always a single validator, bound to this layer and reference.
		return new IFeatureAttributeValidator[] { new ProxyValidator(repositoryReference, model, featureLayerId) };
	}

	@Override
	public IPresetValueListFactory getPresetValueListFactory(RepositoryReference repositoryReference,
			String featureLayerId, String attributeName) throws IOException {
		// A new provider is built per call, and any IOException from it goes straight to the
		// caller.
		return new PresetValueListFactoryProvider(model).getPresetValueListFactory(repositoryReference, featureLayerId,
				attributeName);
	}

	@Override
	public IAttributeValueProvider getPresetValuesProvider(RepositoryReference repositoryReference, String featureLayerId)
			throws IOException {
		// Only this method uses the database context.
		return new PresetAttributeValueProviderProvider(model, databaseContext).getPresetValuesProvider(
				repositoryReference, featureLayerId);
	}

	@Override
	public IFieldPropertyProvider getMandatoryFields(RepositoryReference repositoryReference, String featureLayerId)
			throws IOException {
		// Mandatory and hidden fields differ only in the resource name handed to
		// FieldPropertyProvider.
		return new FieldPropertyProvider(MANDATORY_FIELDS_XML, repositoryReference, featureLayerId, model);
	}

	@Override
	public IFieldPropertyProvider getHiddenFields(RepositoryReference reference, String layerId) throws IOException {
		return new FieldPropertyProvider(HIDDEN_FIELDS_XML, reference, layerId, model);
	}
}
