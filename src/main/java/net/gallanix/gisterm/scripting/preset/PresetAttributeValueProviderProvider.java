/*
 * Chooses the preset value provider for a feature layer: it resolves the layer's folder, looks for
 * the fixed preset script in it, and returns a script-backed provider only if that file exists.
 * Otherwise callers get a NullAttributeValueProvider, so they need no null check.
 */
package net.gallanix.gisterm.scripting.preset;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.NullAttributeValueProvider;
import de.gallanix.gis.gisterm.pro.edit.database.IDatabaseContext;

import java.io.File;
import java.io.IOException;

import net.gallanix.gisterm.scripting.repository.IScriptingRepository;

public class PresetAttributeValueProviderProvider {

  /**
   * Every layer folder uses this same file name for its preset script.
   */
  public static final String PRESET_VALUES_GROOVY = "objectCreationPresets.groovy";
  private final IScriptingRepository repository;
  private final IDatabaseContext databaseContext;

  public PresetAttributeValueProviderProvider(IScriptingRepository repository,
      IDatabaseContext databaseContext) {
    this.repository = repository;
    this.databaseContext = databaseContext;
  }

  public IAttributeValueProvider getPresetValuesProvider(RepositoryReference repositoryReference, String featureLayerId)
      throws IOException {
    final String folder = repository.getFolderFor(repositoryReference, featureLayerId);
    // For example, folder "roads" with separator "/" gives "roads/objectCreationPresets.groovy";
    // String.valueOf turns a null folder into the text "null".
    final String scriptPath =
        new StringBuilder(String.valueOf(folder)).append(File.separator).append(PRESET_VALUES_GROOVY).toString();
    final RepositoryItemKey fileKey = new RepositoryItemKey(repositoryReference, scriptPath);
    // The repository also serves as the URL creator for the script-backed provider.
    if (repository.exists(fileKey)) {
      return new PresetAttributeValueProvider(repositoryReference, repository, scriptPath,
          databaseContext);
    }
    return new NullAttributeValueProvider();
  }
}
