/*
 * Supplies a repository file chooser with the application model, the navigator node info factory
 * registry and the navigator tree to browse. The tree is found by scanning the model's raw
 * navigator trees for one bound to the repository's default data source category. A theme
 * navigator tree is preferred over a repository tree.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTreeList;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.repositories.NavigatorTreeType;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;

import net.gallanix.commons.core.util.Ensure;

public class GisRepositoryFileChooserContext implements IRepositoryFileChooserContext {

  private final ICadenzaModel cadenzaModel;
  private final NavigatorNodeInfoFactoryRegistry infoFactoryRegistry;

  public GisRepositoryFileChooserContext(ICadenzaModel cadenzaModel, NavigatorNodeInfoFactoryRegistry infoFactoryRegistry) {
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(infoFactoryRegistry);
    this.cadenzaModel = cadenzaModel;
    this.infoFactoryRegistry = infoFactoryRegistry;
  }

  @Override
  public final ICadenzaModel getCadenzaModel() {
    return cadenzaModel;
  }

  public final IRawNavigatorTree getRawNavigatorTree() {
    // Looked up again on every call, so the result reflects the tree list as it is at that moment.
    return getGeoRepositoryRawNavigatorTree(cadenzaModel);
  }

  /**
   * Static, so it can resolve the same tree without a context instance.
   */
  public static IRawNavigatorTree getGeoRepositoryRawNavigatorTree(ICadenzaModel cadenzaModel) {
    final IRawNavigatorTreeList treeList = cadenzaModel.getRawNavigatorTreeList();
    final DataSourceCategory defaultCategory = cadenzaModel.getRepositoryModel().getRepository().getDataSourceCategories()
        .getDefaultCategory();
    return getGeoRepositoryRawNavigatorTree(treeList, defaultCategory);
  }

  /**
   * Makes two passes. The first returns the first THEME_NAVIGATOR_TREE whose category equals the
   * default category. Only if there is none does the second return the first REPOSITORY_TREE in
   * that category. For example, trees [repository/default, theme/default] yield the theme tree
   * even though it comes second. Returns null when neither kind is found.
   */
  private static IRawNavigatorTree getGeoRepositoryRawNavigatorTree(IRawNavigatorTreeList treeList, DataSourceCategory defaultCategory) {
    for (int i = 0; i < treeList.getRawNavigatorTreeCount(); i++) {
      final IRawNavigatorTree tree = treeList.getRawNavigatorTree(i);
      // equals is called on the default category, so a tree whose category is null simply does not
      // match.
      if (tree.getTreeType() == NavigatorTreeType.THEME_NAVIGATOR_TREE && defaultCategory.equals(tree.getDataSourceCategory())) {
        return tree;
      }
    }
    for (int i = 0; i < treeList.getRawNavigatorTreeCount(); i++) {
      final IRawNavigatorTree tree = treeList.getRawNavigatorTree(i);
      if (tree.getTreeType() == NavigatorTreeType.REPOSITORY_TREE && defaultCategory.equals(tree.getDataSourceCategory())) {
        return tree;
      }
    }
    return null;
  }

  public final NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry() {
    return infoFactoryRegistry;
  }
}
