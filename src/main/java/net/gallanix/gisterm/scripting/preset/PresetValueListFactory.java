/*
 * Builds the list of allowed values for one attribute by running the Groovy script named in a
 * PresetValueList entry. The script name is resolved inside the layer's target folder, and the
 * attribute context is passed to the script as "context". The result is returned to the caller as
 * a list of strings.
 */
package net.gallanix.gisterm.scripting.preset;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryReference;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.gallanix.cadenza.groovy.GroovyRunner;
import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.commons.swing.dialog.input.text.IAttributeContext;
import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;
import net.gallanix.gisterm.scripting.GistermScriptingProMessages;
import net.gallanix.gisterm.scripting.preset.PresetValueLists.PresetValueList;
import net.gallanix.gisterm.scripting.repository.GisScriptingObjectType;

public class PresetValueListFactory implements IPresetValueListFactory {

	private static final IRepositoryObjectType SCRIPT_OBJECT_TYPE = new GisScriptingObjectType();

	private final PresetValueList list;
	private final String targetFolderName;
	/**
	 * Built once in the constructor and reused on every createList call, so the repository
	 * reference and URL creator are fixed per factory.
	 */
	private final GroovyRunner runner;

	public PresetValueListFactory(PresetValueList list,
			RepositoryReference repositoryReference, IUrlCreator urlCreator,
			String targetFolderName) {
		this.list = list;
		this.targetFolderName = targetFolderName;
		this.runner = new GroovyRunner(repositoryReference, urlCreator,
				SCRIPT_OBJECT_TYPE);
	}

	@Override
	public List<String> createList(IAttributeContext attributeContext)
			throws ConfigurationException {
		// For example, folder "roads" and script "types.groovy" with separator "/" give
		// "roads/types.groovy"; the path is rebuilt on each call.
		final String scriptName = new StringBuilder(String.valueOf(targetFolderName)).append(
				File.separator).append(list.getScript()).toString();
		try {
			return runScript(attributeContext, scriptName);
		} catch (Exception e) {
			final String text = GistermScriptingProMessages.PresetValueListFactory_Error_ExecutingScript;
			throw new ConfigurationException(MessageFormat.format(text,
					scriptName), e);
		}
	}

	/**
	 * The cast checks only that the result is a List; its elements are not checked to be strings.
	 */
	@SuppressWarnings("unchecked")
	private List<String> runScript(IAttributeContext attributeContext,
			String scriptName) throws Exception {
		final Map<String, IAttributeContext> parameters = Collections
				.singletonMap("context", attributeContext);
		return (List<String>) runner.run(scriptName, parameters);
	}

}
