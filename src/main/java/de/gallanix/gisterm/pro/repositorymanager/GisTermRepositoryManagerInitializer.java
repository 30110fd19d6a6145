/*
 * Hooks the repository manager into GISterm when that module is installed, and does nothing when
 * it is missing. initFromPlatform adds a "GISterm/Navigator" main menu item and registers four
 * new-node choice factories. initFromCadenzaModel registers the default MML item action, but only
 * if changing the central repository is confirmed. The static createRepositoryManagerAction builds
 * the action that opens the manager, and the platform's view properties decide which repository
 * tree that action edits.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.features.ModifyCentralRepositoryCheck;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.IRepositoryTreeDescription;
import de.gallanix.cadenza.core.repository.management.DefaultRepositoryTreeContainer;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.core.repository.management.IRepositoryTreeContainer;
import de.gallanix.cadenza.repositorymanager.RepositoryManagerAction;
import de.gallanix.cadenza.repositorymanager.module.RepositoryManagerModule;
import de.gallanix.cadenza.repositorymanager.module.RepositoryManagerModuleObject;
import de.gallanix.cadenza.repositorymanager.module.RepositoryManagerResources;
import de.gallanix.cadenza.repositorymanager.newnode.RepositoryManagerNewNodeWizardChoiceFactoryRegistry;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.initialization.IGisTermProInitializer;
import de.gallanix.gisterm.pro.menu.GisTermMenuItem;
import de.gallanix.gisterm.pro.menu.IGisTermMenuFactoryRegistry;
import de.gallanix.gisterm.pro.menu.IGisTermMenuItemFactory;
import de.gallanix.gisterm.pro.repositorymanager.defaultmml.DefineDefaultMmlActionFactory;

import gis.services.ServiceUtilities;

import javax.swing.Icon;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;

public class GisTermRepositoryManagerInitializer implements IGisTermProInitializer {

  /**
   * Takes the Cadenza model as a provider rather than a value, so RepositoryManagerAction decides
   * when to fetch it.
   */
  public static SmartAction createRepositoryManagerAction(
      final ICadenzaPlatform platform,
      final IProvider<ICadenzaModel> cadenzaModelProvider) {
    // Fixed German tooltip and name, with the repository manager icon from the module's resources.
    final IActionConfiguration actionConfiguration = new IActionConfiguration() {
      @Override
      public String getToolTipText() {
        return "Navigatorbaum verwalten";
      }

      @Override
      public String getName() {
        return "Navigatorbaum verwalten...";
      }

      @Override
      public Icon getIcon() {
        return RepositoryManagerResources.REPOSITORY_MANAGER;
      }
    };

    final IRepositoryTreeContainer treeContainer;
    // With a separate theme navigator frame, the manager reads and writes the repository's theme
    // navigator tree and uses the file name themeNavigatorTree.xml. Otherwise
    // DefaultRepositoryTreeContainer decides which tree and file are used.
    if (platform.getProperties().getViewProperties().isExtraFrameForThemeNavigator()) {
      treeContainer = new IRepositoryTreeContainer() {
        @Override
        public IRepositoryTreeDescription getRepositoryTree(ICadenzaRepository repository) {
          return repository.getThemeNavigatorTree();
        }

        @Override
        public void setRepositoryTree(ICadenzaRepository repository, IRepositoryTreeDescription repositoryTree) {
          repository.setThemeNavigatorTree(repositoryTree);
        }

        @Override
        public String getRepositoryTreeFileName() {
          return "themeNavigatorTree.xml";
        }
      };
    }
    else {
      treeContainer = new DefaultRepositoryTreeContainer();
    }
    // The repository manager module is fetched without the isInstalled check that the instance
    // methods make, so callers must ensure that the module is present.
    final RepositoryManagerModuleObject repositoryManagerModuleObject = platform.getModule(RepositoryManagerModule.class)
        .getModuleObject();
    return new RepositoryManagerAction(
        cadenzaModelProvider,
        repositoryManagerModuleObject,
        treeContainer,
        actionConfiguration);

  }

  @Override
  public void initFromPlatform(
      final GisTermProModuleObject moduleObject,
      final ICadenzaPlatform platform) {
    // The registry is fetched before the install check, but nothing is added to it when the module
    // is missing.
    final IGisTermMenuFactoryRegistry menuRegistry = moduleObject.getMenuFactoryRegistry();

    if (!isModuleInstalled(platform)) {
      return;
    }

    addRepositoryManagerMenuItem(menuRegistry, platform);

    final RepositoryManagerModuleObject repositoryManagerModuleObject = getManagerModuleObject(platform);
    final RepositoryManagerNewNodeWizardChoiceFactoryRegistry newNodeWizardChoiceFactoryRegistry = repositoryManagerModuleObject
        .getNewNodeWizardChoiceFactoryRegistry();
    // The choice factories go into the manager module's own registry, separate from the GISterm
    // menu registry used above.
    addRepositoryManagerNewNodeChoiceFactories(newNodeWizardChoiceFactoryRegistry);

  }

  private RepositoryManagerModuleObject getManagerModuleObject(ICadenzaPlatform platform) {
    return platform.getModule(RepositoryManagerModule.class)
        .getModuleObject();
  }

  @Override
  public void initFromCadenzaModel(GisTermProModuleObject moduleObject, ICadenzaModel cadenzaModel) {
    final ICadenzaPlatform platform = cadenzaModel.getPlatform();
    // The confirmation check runs before the install test, so it is evaluated even when the module
    // is absent.
    final boolean modifyCentralRepository = new ModifyCentralRepositoryCheck(cadenzaModel).isConfirmed();
    if (isModuleInstalled(platform) && modifyCentralRepository) {
      final RepositoryManagerModuleObject managerModuleObject = getManagerModuleObject(platform);
      final ICadenzaRepositoryPersistence persistence = cadenzaModel.getRepositoryPersistence();
      // The action factory receives the manager's save processor registry and the model's
      // repository persistence.
      managerModuleObject.getItemActionFactoryRegistry().register(
          new DefineDefaultMmlActionFactory(managerModuleObject.getSaveProcessorRegistry(), persistence));
    }
  }

  private boolean isModuleInstalled(ICadenzaPlatform platform) {
    return platform.isInstalled(RepositoryManagerModule.class);
  }

  private void addRepositoryManagerMenuItem(IGisTermMenuFactoryRegistry menuRegistry, final ICadenzaPlatform platform) {
    menuRegistry.addMainMenuItemFactory(new IGisTermMenuItemFactory() {

      @Override
      public GisTermMenuItem createMenuItem(IGisViewContainer gisViewContainer) {
        // The provider looks up the current Cadenza model through the GISterm service each time
        // getObject is called, not when the menu item is made.
        final IProvider<ICadenzaModel> cadenzaModelProvider = new IProvider<ICadenzaModel>() {
          @Override
          public ICadenzaModel getObject() {
            return ServiceUtilities.getGisTerm().getGisTermModel().getCadenzaModel();
          }
        };
        final SmartAction action = createRepositoryManagerAction(platform, cadenzaModelProvider);
        return new GisTermMenuItem("GISterm/Navigator", action);
      }
    });
  }

  private void addRepositoryManagerNewNodeChoiceFactories(
      final RepositoryManagerNewNodeWizardChoiceFactoryRegistry newNodeWizardChoiceFactoryRegistry) {
    // Factories are added in this order: geodatabase, geodatabase placeholder, web map
    // placeholder, then URL resource root.
    newNodeWizardChoiceFactoryRegistry.addChoiceFactory(new GeoAdapterRepositoryManagerChoiceFactory());
    newNodeWizardChoiceFactoryRegistry.addChoiceFactory(new GeoAdapterDefaultRepositoryManagerChoiceFactory());
    newNodeWizardChoiceFactoryRegistry.addChoiceFactory(new WebMapAdapterDefaultRepositoryManagerChoiceFactory());
    newNodeWizardChoiceFactoryRegistry.addChoiceFactory(new UrlResourceRootRepositoryManagerChoiceFactory());
  }
}
