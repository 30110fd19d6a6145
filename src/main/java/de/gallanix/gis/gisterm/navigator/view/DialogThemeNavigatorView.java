/*
 * Shows the theme navigator in a Swing dialog that is built lazily. The first setVisible call that
 * asks to show it creates a CadenzaProNavigator whose configuration and tree filter both depend on
 * showRepository. It then lays out a toolbar from a platform extension at the top, the navigator
 * tree in the centre and an insert-theme button at the bottom. Later calls only show or hide that
 * same dialog. Both public methods are synchronized, so the dialog is created at most once, and
 * hiding it or setting a wait cursor before it exists does nothing.
 */
package de.gallanix.gis.gisterm.navigator.view;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.repositories.NavigatorTreeType;
import de.gallanix.cadenza.navigator.module.NavigationNodeContextMenuActionFactoryRegistry;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.navigator.CadenzaProNavigator;
import de.gallanix.cadenza.pro.navigator.INavigatorConfiguration;
import de.gallanix.cadenza.pro.navigator.INavigatorTab;
import de.gallanix.cadenza.pro.navigator.access.NullAccessPanel;
import de.gallanix.cadenza.pro.view.navigator.ICadenzaProNavigator;
import de.gallanix.cadenza.pro.view.navigator.INavigatorTreeIdFilter;
import de.gallanix.gis.gisterm.navigator.IThemeNavigatorContext;
import de.gallanix.gis.gisterm.navigator.toolbar.IThemeNavigatorToolbarFactoryExtension;
import de.gallanix.gis.gisterm.navigator.toolbar.IToolbarFactory;
import de.gallanix.lfu.navigator.extension.INavigatorNodeActionProvider;
import de.gallanix.lfu.navigator.view.NavigatorMainView;
import de.gallanix.lfu.navigator.view.NavigatorTreeView;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.tree.TreeSelectionModel;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.util.GuiUtilities;
import net.gallanix.commons.swing.util.RelativePosition;

public class DialogThemeNavigatorView implements IThemeNavigatorView {

  /**
   * Null until the first call that shows the view; after that the same dialog is reused.
   */
  private JDialog dialog;
  private final ICadenzaModel cadenzaModel;
  private final boolean showRepository;
  private final IThemeNavigatorContext navigatorContext;

  public DialogThemeNavigatorView(ICadenzaModel cadenzaModel,
      IThemeNavigatorContext navigatorContext, boolean showRepository) {
    this.cadenzaModel = cadenzaModel;
    this.navigatorContext = navigatorContext;
    this.showRepository = showRepository;
  }

  @Override
  public synchronized void setVisible(Component parentComponent, boolean visible) {
    // Skips building the whole navigator just to hide a dialog that was never shown.
    if (visible == false && dialog == null)
      return;

    if (dialog == null) {
      dialog = GuiUtilities.createDialog(parentComponent, "Themennavigator"); //$NON-NLS-1$
      dialog.getContentPane().setLayout(new BorderLayout());

      // The context menu action registry comes from the model's additional data and serves as the
      // node action provider below; the cast requires the stored object to be of that type.
      final NavigationNodeContextMenuActionFactoryRegistry actionFactoryRegistry = (NavigationNodeContextMenuActionFactoryRegistry) cadenzaModel
          .getAdditionalDataContainer()
          .getAdditionalData(NavigationNodeContextMenuActionFactoryRegistry.class);

      INavigatorConfiguration configuration = new INavigatorConfiguration() {

        @Override
        public boolean isDefaultNavigator() {
          return showRepository;
        }

        @Override
        public int getTreeSelectionMode() {
          // Lets the user select several nodes, including ones that are not adjacent.
          return TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION;
        }

        @Override
        public boolean isPopupMenuEnabled() {
          return true;
        }

        @Override
        public boolean isDoubleClickActionEnabled() {
          return true;
        }

        @Override
        public INavigatorTab[] getAdditionalTabs() {
          return new INavigatorTab[0];
        }

        @Override
        public INavigatorNodeActionProvider getNodeActionProvider() {
          return actionFactoryRegistry;
        }

        @Override
        public NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry() {
          return navigatorContext.getNodeInfoFactoryRegistry();
        }
      };

      INavigatorTreeIdFilter treeIdFilter = new INavigatorTreeIdFilter() {

        @Override
        public boolean isActiveId(NavigatorTreeType id) {
          // With showRepository set, every tree except the theme navigator tree is active; without
          // it, only the theme navigator tree is. For example, with showRepository false,
          // THEME_NAVIGATOR_TREE gives true and any other id gives false.
          if (showRepository) {
            return (NavigatorTreeType.THEME_NAVIGATOR_TREE != id);
          }
          if (NavigatorTreeType.THEME_NAVIGATOR_TREE == id)
            return true;
          return false;
        }
      };
      // Casting the platform to IProPlatform requires a pro platform when the dialog is first
      // built.
      ICadenzaProNavigator navigator = new CadenzaProNavigator(cadenzaModel.getPlatform(),
          cadenzaModel, cadenzaModel.getRawNavigatorTreeProviders(),
          ((IProPlatform) cadenzaModel.getPlatform()).getNavigatorNodeFactoryRegistry(),
          treeIdFilter, configuration, new NullAccessPanel());
      NavigatorMainView navigatorMainView = navigator.getNavigatorMainView();
      NavigatorTreeView navigatorView = navigatorMainView.getNavigationSearchResultView()
          .getNavigatorTreeView();
      navigatorView.hideFilters();
      // The toolbar is built only after the navigator exists, because its factory needs the
      // navigator's selection model.
      dialog.getContentPane().add(createToolbarComponent(navigatorMainView), BorderLayout.NORTH);
      dialog.getContentPane().add(navigatorView.getContent(), BorderLayout.CENTER);
      SmartAction startDefaultServiceAction = navigatorMainView.getStartDefaultServiceAction();
      // The navigator's default service action is renamed "Thema einfügen" and becomes the button
      // at the bottom.
      startDefaultServiceAction.setName("Thema einfügen");
      dialog.getContentPane().add(new JButton(startDefaultServiceAction), BorderLayout.SOUTH);
      // Packing happens before positioning so the placement relative to the owner uses the
      // dialog's final size.
      dialog.pack();
      GuiUtilities.placeRelativeToOwner(dialog, RelativePosition.TOP_LEFT);

    }

    // Runs both right after creation and on every later call.
    dialog.setVisible(visible);
  }

  private JComponent createToolbarComponent(NavigatorMainView navigatorMainView) {
    // The returned extension is used without a null check, so an
    // IThemeNavigatorToolbarFactoryExtension must be registered whenever the dialog is built.
    IThemeNavigatorToolbarFactoryExtension extension = cadenzaModel
        .getPlatform()
        .getExtensionProvider()
        .getExtension(IThemeNavigatorToolbarFactoryExtension.class);
    IToolbarFactory factory = extension.createToolbarFactory(navigatorContext,
        navigatorMainView.getNavigationSelectionModel());
    return factory.createToolbar();
  }

  @Override
  public synchronized void setWaitCursor(boolean waitCursor) {
    if (dialog == null)
      return;
    // Fully qualified because the GuiUtilities imported at the top is a different class.
    de.gallanix.lib.gui.GuiUtilities.setWaitCursor(dialog, waitCursor);
  }

}
