/*
 * Reads an item of the configured object type from the repository into a Portable, and writes a
 * Portable back as a new item. Both paths go through the platform's current model and its object
 * type registry, looked up by the type name. A stored item is saved to the root repository and
 * then entered with an empty folder path in the repository tree.
 */
package de.gallanix.cadenza.pro.export.factory;

import java.io.IOException;
import java.io.InputStream;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.pro.export.IRepositoryItemPortableFactory;
import de.gallanix.cadenza.pro.export.Portable;

import net.gallanix.commons.core.util.Ensure;

/**
 * Carries items whose content is one repository file, of one registered object type, in the
 * session of the current login; stored items are added to the top of the repository tree.
 */
public class RepositoryFilePortableFactory implements IRepositoryItemPortableFactory
{
  private final ICadenzaPlatform platform;
  private final String type;

  public RepositoryFilePortableFactory(ICadenzaPlatform platform, String type)
  {
    Ensure.ensureArgumentNotNull(platform);
    Ensure.ensureArgumentNotNull(type);
    this.platform = platform;
    this.type = type;
  }

  private ICadenzaModel getCadenzaModel()
  {
    // The model is read from the platform on each call rather than kept, and a missing model fails
    // through Ensure.
    ICadenzaModel cadenzaModel = platform.getCadenzaModel();
    Ensure.ensureNotNull(cadenzaModel);
    return cadenzaModel;
  }

  @Override
  public Portable createPortable(IRepositoryItemKey itemKey) throws IOException
  {
    // Looks up the registered object type by name, which tells the repository model how to build
    // the item's URL.
    NavigatorObjectType objectType = platform.getObjectTypeRegistry().getObjectType(type);
    // The stream is closed by try-with-resources even when reading fails, and the whole content is
    // read into memory.
    try (InputStream in = getCadenzaModel().getRepositoryModel().createUrl(objectType, itemKey).openStream())
    {
      return new Portable(type, itemKey.getItemName(), in.readAllBytes());
    }
  }

  @Override
  public IRepositoryItemKey storePortable(Portable portable) throws IOException
  {
    // Only portables of this factory's type are accepted. Any other type fails through Ensure
    // before anything is written.
    Ensure.ensureTrue(type.equals(portable.getType()));
    ICadenzaModel cadenzaModel = getCadenzaModel();
    try
    {
      // The content is saved under the root repository name, and the returned key tells which
      // repository and item name the save produced.
      IRepositoryItemKey itemKey = cadenzaModel.getRepositoryModel().getRepositoryManagement().saveToRepository(
          cadenzaModel.getUserData(), 0, platform.getObjectTypeRegistry().getObjectType(type),
          ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, portable.getContent());
      // The empty path places the entry at the top of the repository tree, and the portable's item
      // name is passed along with the key's item name.
      cadenzaModel.getRepositoryPersistence().saveToRepositoryTree(new String[0], type,
          itemKey.getRepositoryReference().getRepositoryName(), itemKey.getItemName(), portable.getItemName());
      return itemKey;
    }
    catch (LoginLostException e)
    {
      // The login exception is wrapped so that callers only deal with the IOException the
      // interface declares.
      throw new IOException(e);
    }
  }
}
