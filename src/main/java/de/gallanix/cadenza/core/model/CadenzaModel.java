package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.model.repository.CadenzaRepositoryModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTreeList;
import de.gallanix.cadenza.core.navigator.IRawNodeGenerator;
import de.gallanix.cadenza.core.navigator.IRawNodeGeneratorContext;
import de.gallanix.cadenza.core.navigator.RawNavigatorTree;
import de.gallanix.cadenza.core.navigator.RawNavigatorTreeProviderList;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IFolderItemVisitor;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.IRepositoryTreeDescription;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.repository.repositories.NavigatorTreeType;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;
import de.gallanix.cadenza.core.result.IResultManagement;
import de.gallanix.cadenza.core.result.ResultManagement;
import de.gallanix.cadenza.core.usermanagement.UserData;
import de.gallanix.cadenza.core.util.data.AdditionalDataContainer;
import de.gallanix.cadenza.core.util.data.IAdditionalDataContainer;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

/**
 * The model of a logged in user: the repositories, the raw navigator trees built from the
 * repository trees by the raw node generators of the platform, the results and attached data.
 */
public class CadenzaModel implements ICadenzaModel
{
  private static final Logger logger = Logging.getLogger(CadenzaModel.class);

  private final ICadenzaPlatform platform;
  private final UserData userData;
  private final CadenzaRepositoryModel repositoryModel;
  private final RawNavigatorTreeProviderList navigatorTrees = new RawNavigatorTreeProviderList();
  private final IAdditionalDataContainer<IAdditionalSessionData> additionalData = new AdditionalDataContainer<IAdditionalSessionData>();
  private final ResultManagement resultManagement = new ResultManagement();

  public CadenzaModel(final ICadenzaPlatform platform, final UserData userData)
  {
    Ensure.ensureArgumentNotNull(platform);
    Ensure.ensureArgumentNotNull(userData);
    this.platform = platform;
    this.userData = userData;
    this.repositoryModel = new CadenzaRepositoryModel(
        platform.getEnvironment(),
        platform.getRepositoryItemDataPersisterRegistry(),
        platform.getProperties().isUserRegistryEnabled());
  }

  /** Builds the raw navigator trees anew: per data source category a repository and a theme navigator tree. */
  public void buildNavigatorTrees()
  {
    navigatorTrees.fireReloading();
    final ICadenzaRepository repository = repositoryModel.getCadenzaRepository(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME);
    final List<IRawNavigatorTree> trees = new ArrayList<IRawNavigatorTree>();
    for (final DataSourceCategory category : repositoryModel.getDataSourceCategories().getCategories())
    {
      trees.add(buildTree(NavigatorTreeType.REPOSITORY_TREE, category, repository.getRepositoryTree()));
      trees.add(buildTree(NavigatorTreeType.THEME_NAVIGATOR_TREE, category, repository.getThemeNavigatorTree()));
    }
    navigatorTrees.setRawNavigatorTrees(trees);
  }

  private IRawNavigatorTree buildTree(
      final NavigatorTreeType type,
      final DataSourceCategory category,
      final IRepositoryTreeDescription repositoryTree)
  {
    final RawNavigatorTree tree = new RawNavigatorTree(type, category);
    for (final IRawNodeGenerator generator : platform.getPlatformRawNodeGenerators())
    {
      final Set<String> types = new HashSet<String>(Arrays.asList(generator.getObjectTypes()));
      generator.addRawNodes(new IRawNodeGeneratorContext()
      {
        public ICadenzaModel getCadenzaModel()
        {
          return CadenzaModel.this;
        }

        public IObjectTypeRegistry getObjectTypeRegistry()
        {
          return platform.getObjectTypeRegistry();
        }

        public IRawNavigatorTree getRawNavigatorTree()
        {
          return tree;
        }

        public void walkRepository(final IRepositoryNodeHandler nodeHandler)
        {
          walk(repositoryTree.getRootFolder(), new String[0], types, nodeHandler);
        }
      });
    }
    return tree;
  }

  /** Hands the folders below the folder and the items of the types to the handler, depth first. */
  private static void walk(
      final IRepositoryFolderDescription folder,
      final String[] path,
      final Set<String> types,
      final IRepositoryNodeHandler handler)
  {
    final String repositoryName = ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME;
    for (final IFolderItem item : folder.getItems())
    {
      item.accept(new IFolderItemVisitor()
      {
        public void visit(final IRepositoryFolderDescription folderDesc)
        {
          final String[] subPath = Arrays.copyOf(path, path.length + 1);
          subPath[path.length] = folderDesc.getName();
          try
          {
            handler.handleRepositoryNode(repositoryName, subPath, subPath, folderDesc);
          }
          catch (final Exception e)
          {
            logger.error("Unable to show folder " + folderDesc.getName() + " in the navigator", e); //$NON-NLS-1$ //$NON-NLS-2$
          }
          walk(folderDesc, subPath, types, handler);
        }

        public void visit(final IRepositoryItemDescription itemDesc)
        {
          if (!types.contains(itemDesc.getType()))
          {
            return;
          }
          try
          {
            handler.handleRepositoryNode(repositoryName, path, path, itemDesc);
          }
          catch (final Exception e)
          {
            logger.error("Unable to show item " + itemDesc.getName() + " in the navigator", e); //$NON-NLS-1$ //$NON-NLS-2$
          }
        }
      });
    }
  }

  public ICadenzaPlatform getPlatform()
  {
    return platform;
  }

  public UserData getUserData()
  {
    return userData;
  }

  public ICadenzaRepositoryModel getRepositoryModel()
  {
    return repositoryModel;
  }

  public ICadenzaRepositoryPersistence getRepositoryPersistence()
  {
    return repositoryModel;
  }

  public IAdditionalDataContainer<IAdditionalSessionData> getAdditionalDataContainer()
  {
    return additionalData;
  }

  public IAdditionalSessionData getAdditionalCadenzaModelData(final Class<?> type)
  {
    return additionalData.getAdditionalData(type);
  }

  public IExtensionProvider<IPlatformExtension> getExtensionProvider()
  {
    return platform.getExtensionProvider();
  }

  public IRawNavigatorTreeList getRawNavigatorTreeList()
  {
    return navigatorTrees;
  }

  public RawNavigatorTreeProviderList getRawNavigatorTreeProviders()
  {
    return navigatorTrees;
  }

  public IResultManagement getResultManagement()
  {
    return resultManagement;
  }
}
