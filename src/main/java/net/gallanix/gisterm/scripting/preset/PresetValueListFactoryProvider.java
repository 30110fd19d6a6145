/*
 * Finds the preset value list configured for one attribute of a feature layer. It reads the
 * layer's presetValueLists.xml through LayerObjectProvider, then looks up the entry for the given
 * attribute. For that entry it returns a PresetValueListFactory bound to the layer's folder, and
 * null when there is no file content or no entry.
 */
package net.gallanix.gisterm.scripting.preset;

import de.gallanix.cadenza.core.repository.RepositoryReference;

import java.io.IOException;
import java.text.MessageFormat;

import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;
import net.gallanix.gisterm.scripting.GistermScriptingProMessages;
import net.gallanix.gisterm.scripting.preset.PresetValueLists.PresetValueList;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;
import net.gallanix.gisterm.scripting.util.LayerObjectProvider;

public class PresetValueListFactoryProvider {

  private final IScriptingRepository repository;

  private static final String PRESET_VALUE_LISTS_XML = "presetValueLists.xml";

  public PresetValueListFactoryProvider(IScriptingRepository repository) {
    this.repository = repository;
  }

  public IPresetValueListFactory getPresetValueListFactory(RepositoryReference repositoryReference, String featureLayerId,
      String attributeName) throws IOException {
    try {
      final LayerObjectProvider<PresetValueLists> presetValueListsProvider =
          new LayerObjectProvider<PresetValueLists>(PresetValueLists.class, repository);
      // A null result is treated as "no preset lists for this layer", not as an error.
      final PresetValueLists presetValueLists =
          presetValueListsProvider.get(featureLayerId, PRESET_VALUE_LISTS_XML, repositoryReference);
      if (presetValueLists == null) {
        return null;
      }
      // Entries are scanned in file order and the first one whose attribute name matches wins, so
      // later duplicates are ignored. The comparison is case-sensitive.
      for (final PresetValueList list : presetValueLists.getPresetValueList()) {
        if (list.getAttributeName().equals(attributeName)) {
          // The folder is looked up only after a match, so layers without a matching entry never
          // touch the folder mapping.
          final String targetFolderName = repository.getFolderFor(repositoryReference, featureLayerId);
          return new PresetValueListFactory(list, repositoryReference, repository, targetFolderName);
        }
      }
      return null;
    }
    catch (ConfigurationException e) {
      // This rewraps ConfigurationException from reading the XML and also from getFolderFor;
      // IOException passes through unchanged.
      final String format = GistermScriptingProMessages.PresetValueListFactoryProvider_Error_InvalidXml;
      throw new ConfigurationException(MessageFormat.format(format, featureLayerId), e);
    }
  }
}
