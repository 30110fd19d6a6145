/*
 * Supplies preset attribute values by running a Groovy script from the scripting repository and
 * answering name lookups from the map it returns. The script runs at most once per instance once
 * it succeeds: the first getAttributeValue call triggers getPresetValues, and later calls reuse
 * the cached map.
 */
package net.gallanix.gisterm.scripting.preset;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.pro.edit.database.IDatabaseContext;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Map;

import net.gallanix.cadenza.groovy.GroovyRunner;
import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.gisterm.scripting.GistermScriptingProMessages;
import net.gallanix.gisterm.scripting.repository.GisScriptingObjectType;

public class PresetAttributeValueProvider implements IAttributeValueProvider {

	/**
	 * Shared by all instances; any GisScriptingObjectType equals any other, so a fresh instance
	 * would behave the same.
	 */
	private static final IRepositoryObjectType SCRIPT_OBJECT_TYPE = new GisScriptingObjectType();

	/**
	 * Null until the first successful script run; it is filled lazily rather than in the
	 * constructor.
	 */
	private Map<String, Object> presetValues;
	private final RepositoryReference reference;
	private final IUrlCreator urlCreator;
	private final String scriptPath;
	private final IDatabaseContext databaseContext;

	public PresetAttributeValueProvider(RepositoryReference reference,
			IUrlCreator urlCreator, String scriptPath,
			IDatabaseContext databaseContext) {
		this.reference = reference;
		this.urlCreator = urlCreator;
		this.scriptPath = scriptPath;
		this.databaseContext = databaseContext;
	}

	@Override
	public Object getAttributeValue(String attributeName) {
		// If the script fails, the exception leaves this field null, so the next lookup runs the
		// script again. Names the map lacks return null.
		if (presetValues == null) {
			presetValues = getPresetValues();
		}
		return presetValues.get(attributeName);
	}

	/**
	 * The script sees the database context under the name "context". The cast checks only that the
	 * result is a Map, not its key or value types; a non-map result throws inside the try and is
	 * wrapped like any other failure.
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> getPresetValues() {
		try {
			final Map<String, IDatabaseContext> parameters = Collections
					.singletonMap("context", databaseContext);
			return (Map<String, Object>) new GroovyRunner(reference, urlCreator,
					SCRIPT_OBJECT_TYPE).run(scriptPath, parameters);
		} catch (Exception e) {
			// The message names the script path so a broken preset script can be located.
			final String text = GistermScriptingProMessages.PresetValueListFactory_Error_ExecutingScript;
			throw new ConfigurationException(MessageFormat.format(text,
					scriptPath), e);
		}
	}
}
