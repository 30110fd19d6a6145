/*
 * Implements the scripting repository on top of a Cadenza repository model. URL creation is
 * delegated to it, existence checks go through its repository management, and folder lookup reads
 * the layerIdToFolderMappings.xml file.
 */
package net.gallanix.gisterm.scripting.repository;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.lib.io.IOUtilities;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.List;

import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.gisterm.scripting.mappings.LayerIdToFolderMappingList;
import net.gallanix.gisterm.scripting.mappings.LayerIdToFolderMappingList.Mapping;
import net.gallanix.lib.jaxb.JaxbReader;

public class ScriptingRepository implements IScriptingRepository {

  /**
   * One mapping file per repository, looked up under the GisScripting directory.
   */
  public static final String LAYER_ID_TO_FOLDER_MAPPING_FILE_NAME = "layerIdToFolderMappings.xml";

  private final ICadenzaRepositoryModel repositoryModel;

  public ScriptingRepository(ICadenzaRepositoryModel repositoryModel) {
    this.repositoryModel = repositoryModel;
  }

  @Override
  public URL createUrl(IRepositoryObjectType type, IRepositoryItemKey repositoryItemKey) {
    return repositoryModel.createUrl(type, repositoryItemKey);
  }

  @Override
  public URL getRepositoryUrl(IRepositoryItemKey itemKey) {
    return repositoryModel.getRepositoryUrl(itemKey);
  }

  /**
   * The declared RemoteException is narrower than the interface's IOException, which Java allows
   * for overriding methods.
   */
  @Override
  public boolean exists(IRepositoryItemKey repositoryItemKey) throws RemoteException {
    final RepositoryReference repositoryReference = repositoryItemKey.getRepositoryReference();
    // Checked against the extended object type, the same type used to build the mapping file
    // URL. A remote failure is propagated, so it is not mistaken for a missing item.
    return repositoryModel.getRepositoryManagement().exists(
        repositoryReference,
        new GisScriptingExtendedObjectType(),
        repositoryItemKey.getItemName());
  }

  @Override
  public String getFolderFor(RepositoryReference repositoryReference, String layerId) throws ConfigurationException,
      IOException {
    // The mapping file is read again on every call; nothing is cached.
    final URL mappingUrl =
        repositoryModel.createUrl(new GisScriptingExtendedObjectType(), new RepositoryItemKey(
            repositoryReference,
            LAYER_ID_TO_FOLDER_MAPPING_FILE_NAME));
    InputStream inputStream = null;
    try {
      inputStream = mappingUrl.openStream();
      final JaxbReader jaxbReader = new JaxbReader(LayerIdToFolderMappingList.class);
      final LayerIdToFolderMappingList layerIdToFolderMappingList =
          (LayerIdToFolderMappingList) jaxbReader.readJaxb(inputStream);

      final List<Mapping> mappingElements = layerIdToFolderMappingList.getMapping();
      // Mappings are checked in file order and the first one with an equal layer id wins. Mappings
      // without a layer id are skipped.
      for (final Mapping mappingElement : mappingElements) {
        final String layerIdAttributeValue = mappingElement.getLayerId();
        if (layerIdAttributeValue != null && layerIdAttributeValue.equals(layerId)) {
          return mappingElement.getFolder();
        }
      }
    }
    catch (final FileNotFoundException e) {
      // no mapping file: no layer has a folder
    }
    finally {
      // Runs on every path, including a missing file, where the stream is still null.
      IOUtilities.close(inputStream);
    }
    // Reached when the file is missing or no mapping matches the layer id.
    return null;
  }
}
