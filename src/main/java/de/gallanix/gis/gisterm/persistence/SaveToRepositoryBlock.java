/*
 * Turns a document written by a stream-save closure into bytes and stores it in the root
 * repository. The repository either uses a given internal name or picks one itself. The item is
 * then recorded at the root of the repository tree, and a node for it is added to each raw
 * navigator tree. execute() reads both names from the dialog model, builds the node factory and
 * calls the public saveToRepository overload. That overload picks a closure and hands over to the
 * private overload, which does the shared steps in a fixed order.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTreeList;
import de.gallanix.cadenza.core.navigator.ItemNodeData;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryManagement;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.IUserData;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveRepositoryDialogModel;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;

import net.gallanix.commons.core.util.IExceptionThrowingBlock;

/**
 * Runs a save as a block that throws no checked exception: IOException and LoginLostException are
 * logged and the save is dropped.
 */
public final class SaveToRepositoryBlock implements IExceptionThrowingBlock<RuntimeException> {

  private static final Logger logger = Logging.getLogger(SaveToRepositoryBlock.class);

  /**
   * The model's user data is the identity passed to the repository for every save made here.
   */
  private static IUserData getSaveUserData(ICadenzaModel cadenzaModel) {
    return cadenzaModel.getUserData();
  }

  /**
   * Overload for callers with no internal name: the repository chooses the item name, and the name
   * in the returned key is then used everywhere else.
   */
  public static void saveToRepository(
      NavigatorObjectType objectType,
      byte[] xmlBytes,
      String printName,
      IItemNodeDataFactory nodeDataFactory,
      ICadenzaModel cadenzaModel) throws IOException, LoginLostException {

    final ISaveToRepositoryClosure saveClosure = new SaveUnknownInternalNameRepositoryClosure();
    saveToRepository(cadenzaModel, nodeDataFactory, saveClosure, objectType, xmlBytes, printName);
  }

  /**
   * Overload that stores the item under the given internal name.
   */
  public static void saveToRepository(
      NavigatorObjectType objectType,
      byte[] xmlBytes,
      String internalName,
      String printName,
      IItemNodeDataFactory nodeDataFactory,
      ICadenzaModel cadenzaModel) throws IOException, LoginLostException {

    final ISaveToRepositoryClosure saveClosure = new SaveInternalNameRepositoryClosure(internalName);
    saveToRepository(cadenzaModel, nodeDataFactory, saveClosure, objectType, xmlBytes, printName);
  }

  /**
   * The steps must run in this order, because the item key returned by the repository save feeds
   * both the tree entry and the node data.
   */
  private static void saveToRepository(
      ICadenzaModel cadenzaModel,
      IItemNodeDataFactory nodeDataFactory,
      ISaveToRepositoryClosure saveClosure,
      NavigatorObjectType objectType,
      byte[] xmlBytes,
      String printName) throws RemoteException, IOException, LoginLostException {

    final IUserData saveUserData = getSaveUserData(cadenzaModel);
    final ICadenzaRepositoryManagement repManagement = cadenzaModel.getRepositoryModel().getRepositoryManagement();

    final IRepositoryItemKey itemKey = saveClosure.saveToRepository(objectType, xmlBytes, saveUserData, repManagement);

    // An empty path places the entry at the root; the same array is passed to addNode so the tree
    // entry and the navigator nodes sit at the same place.
    final String[] path = new String[] {};
    cadenzaModel.getRepositoryPersistence().saveToRepositoryTree(
        path,
        objectType.getName(),
        itemKey.getRepositoryReference().getRepositoryName(),
        itemKey.getItemName(),
        printName,
        null);

    final IRawNavigatorTreeList rawNavigatorTreeList = cadenzaModel.getRawNavigatorTreeList();
    // Every raw navigator tree gets its own node, built by the factory with that tree's data
    // source category.
    for (int i = 0; i < rawNavigatorTreeList.getRawNavigatorTreeCount(); i++) {
      final IRawNavigatorTree rawNavigatorTree = rawNavigatorTreeList.getRawNavigatorTree(i);
      rawNavigatorTree.addNode(path, nodeDataFactory.createNodeData(itemKey, rawNavigatorTree.getDataSourceCategory()));
    }
  }

  /**
   * Strategy for the repository write: each implementation decides how the item name is chosen and
   * returns the key of the stored item.
   */
  private interface ISaveToRepositoryClosure {
    public IRepositoryItemKey saveToRepository(
        NavigatorObjectType objectType,
        byte[] xmlBytes,
        IUserData saveUserData,
        ICadenzaRepositoryManagement repManagement)
        throws RemoteException, IOException, LoginLostException;
  }

  /**
   * Stores the bytes in the root repository under the internal name given at construction.
   */
  public static class SaveInternalNameRepositoryClosure implements ISaveToRepositoryClosure {
    private final String internalName;

    public SaveInternalNameRepositoryClosure(String internalName) {
      this.internalName = internalName;
    }

    @Override
    public IRepositoryItemKey saveToRepository(
        NavigatorObjectType objectType,
        byte[] xmlBytes,
        IUserData saveUserData,
        ICadenzaRepositoryManagement repManagement)
            throws RemoteException, IOException, LoginLostException {
      return repManagement.saveToRepositoryWithInternalName(
          saveUserData,
          0,
          objectType,
          ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME,
          internalName,
          xmlBytes);
    }
  }

  /**
   * Stores the bytes in the root repository and leaves the choice of item name to the repository
   * management.
   */
  public static class SaveUnknownInternalNameRepositoryClosure implements ISaveToRepositoryClosure {
    @Override
    public IRepositoryItemKey saveToRepository(
        NavigatorObjectType objectType,
        byte[] xmlBytes,
        IUserData saveUserData,
        ICadenzaRepositoryManagement repManagement)
            throws RemoteException, IOException, LoginLostException {
      return repManagement.saveToRepository(
          saveUserData,
          0,
          objectType,
          ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME,
          xmlBytes);
    }
  }

  /**
   * Writes the document to be saved into the stream that execute() supplies.
   */
  private final IStreamSaveClosure saveClosure;
  private final ICadenzaModel cadenzaModel;
  private final NavigatorObjectType objectType;
  /**
   * Source of the print name and the internal name, read when execute() runs.
   */
  private final SaveRepositoryDialogModel repositorySaveModel;

  public SaveToRepositoryBlock(
      IStreamSaveClosure saveClosure,
      SaveRepositoryDialogModel repositorySaveModel,
      ICadenzaModel cadenzaModel,
      NavigatorObjectType objectType) {
    this.saveClosure = saveClosure;
    this.repositorySaveModel = repositorySaveModel;
    this.cadenzaModel = cadenzaModel;
    this.objectType = objectType;
  }

  @Override
  public void execute() {
    ByteArrayOutputStream stream = null;
    byte[] xmlBytes = null;
    try {
      stream = new ByteArrayOutputStream();

      // The closure must finish writing before toByteArray(), which takes only the bytes written
      // so far.
      saveClosure.performSave(stream);
      xmlBytes = stream.toByteArray();

      // Both names are read at save time, so edits in the dialog model up to this point are used.
      final String printName = repositorySaveModel.getPrintNameModel().getValue();
      final String internalName = repositorySaveModel.getInternalNameModel().getValue();

      // The factory ignores the data source category, so every navigator tree gets an equal
      // ItemNodeData with the dialog's print name.
      final IItemNodeDataFactory itemNodeDataFactory = new IItemNodeDataFactory() {

        @Override
        public IItemNodeData createNodeData(IRepositoryItemKey itemKey, DataSourceCategory dataSourceCategory) {
          return new ItemNodeData(objectType, itemKey, printName, null);
        }
      };
      saveToRepository(objectType, xmlBytes, internalName, printName, itemNodeDataFactory, cadenzaModel);
    }
    catch (IOException exception) {
      // After logging, the return still passes through the finally block, so the stream is closed
      // on failure too.
      logger.error("An error occured while saving.", exception);
      return;
    }
    catch (LoginLostException exception) {
      logger.error("An error occured while saving.", exception);
      return;
    }
    finally {
      // Runs on success and on both logged failures.
      IOUtilities.close(stream);
    }
  }
}
