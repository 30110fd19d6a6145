/*
 * Owns the one theme navigator view of the application and picks its kind from the application
 * mode the first time it is shown. getInstance lazily creates the singleton. setVisible then
 * builds the view once, through a visitor over GisTermApplicationMode, and caches it, so later
 * calls, including setWaitCursor, go to that same view. The Cadenza modes get either a dialog or a
 * NavigatorThemeNavigatorView, depending on a platform view property. Embedded and standalone
 * modes get a dialog, and server mode is rejected. The other methods forward to the shared
 * GisTermView or the Cadenza workbench, and createMapDirectoryUrl builds a map URL from a
 * repository item key.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.navigator.module.NavigatorModule;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.view.CadenzaViewId;
import de.gallanix.cadenza.pro.view.ICadenzaWorkbenchViewExtension;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.IGisTermApplicationModeVisitor;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.navigator.IThemeNavigatorContext;
import de.gallanix.gis.gisterm.navigator.ThemeNavigatorContext;
import de.gallanix.gis.gisterm.navigator.view.DialogThemeNavigatorView;
import de.gallanix.gis.gisterm.navigator.view.IThemeNavigatorView;
import de.gallanix.gis.gisterm.navigator.view.NavigatorThemeNavigatorView;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.lib.basics.holder.ObjectHolder;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gisterm.map.IGisView;
import gis.gisterm.view.GisTermView;

import java.awt.Component;
import java.net.URL;

public class ThemeNavigator {

  public static final String RESOURCE_ROOT_TYPE = "gis.gisterm.urlresourceroot"; //$NON-NLS-1$
  public static final String MML_EXTENSION = GisFileType.MML_FILE.getExtension();
  public static final String LML_EXTENSION = "lml"; //$NON-NLS-1$
  public static final String LAYER_EXTENSION = GisFileType.LAYER_FILE.getExtension();
  public static final String SHAPE_FILE_EXTENSION = "shp"; //$NON-NLS-1$
  public static final String RASTER_CATALOG_EXTENSION = "icat"; //$NON-NLS-1$
  public static final String MAP_DIR = "Map/"; //$NON-NLS-1$

  private static ThemeNavigator instance = null;

  /**
   * Synchronized on the class, so concurrent first calls still create only one instance.
   */
  public synchronized static ThemeNavigator getInstance() {
    if (instance == null) {
      instance = new ThemeNavigator();
    }
    return instance;
  }

  /**
   * Taken once when the singleton is built; setActiveGisView and getGisViewContainer both delegate
   * to it.
   */
  private final GisTermView gisTermView = GisTermView.getInstance();
  /**
   * Null until the first setVisible call that shows the navigator. Once set it is never replaced,
   * so the view kind chosen from the mode at that moment stays for the rest of the run.
   */
  private IThemeNavigatorView view;

  private ThemeNavigator() {
    super();
  }
  /**
   * Returns true for any mode other than the two Cadenza modes; showGisterm uses it to decide
   * whether there is a Cadenza workbench view to bring to front.
   */
  private static boolean isExternalNavigatorView() {
    final GisTermApplicationMode mode = GisTerm.getModel().getApplicationMode();
    return mode != GisTermApplicationMode.CADENZA_EXTERNAL //
        && mode != GisTermApplicationMode.CADENZA_INTERNAL;
  }

  public void setActiveGisView(IGisView gv) {
    gisTermView.setSingleActiveGisView(gv);
  }

  public synchronized void setVisible(Component parentComponent, boolean visible) {
    // Hiding before anything was ever shown does nothing, so no view is built only to be hidden.
    if (!visible && view == null) {
      return;
    }
    // Built lazily under the instance lock, so concurrent callers still create the view only once.
    if (view == null) {
      final GisTermModel gisTermModel = GisTerm.getModel();
      final GisTermApplicationMode applicationMode = gisTermModel.getApplicationMode();
      final ICadenzaModel cadenzaModel = gisTermModel.getCadenzaModel();
      final IProPlatform proPlatform = (IProPlatform) cadenzaModel.getPlatform();
      final NavigatorModule navigatorModule = proPlatform.getModule(NavigatorModule.class);
      final NavigatorNodeInfoFactoryRegistry nodeInfoFactoryRegistry = navigatorModule.getModuleObject().getNodeInfoFactoryRegistry();
      final IThemeNavigatorContext navigatorContxt = new ThemeNavigatorContext(
                                                                               cadenzaModel,
                                                                               gisTermModel,
                                                                               nodeInfoFactoryRegistry);
      // Carries the view chosen inside the anonymous visitor back out to this method.
      final ObjectHolder<IThemeNavigatorView> holder = new ObjectHolder<IThemeNavigatorView>(IThemeNavigatorView.class);
      applicationMode.accept(new IGisTermApplicationModeVisitor() {

        @Override
        public void visitServer(GisTermApplicationMode mode) {
          // The exception leaves view null, so every later attempt to show the navigator in server
          // mode throws again.
          throw new UnsupportedOperationException("No theme navigator in server mode"); //$NON-NLS-1$
        }

        @Override
        public void visitCadenzaExternal(GisTermApplicationMode mode) {
          handleCadenzaMode();
        }

        @Override
        public void visitCadenzaInternal(GisTermApplicationMode mode) {
          handleCadenzaMode();
        }

        @Override
        public void visitEmbedded(GisTermApplicationMode mode) {
          handleGistermOnlyMode();
        }

        @Override
        public void visitStandalone(GisTermApplicationMode mode) {
          handleGistermOnlyMode();
        }

        private void handleGistermOnlyMode() {
          // Outside Cadenza the dialog shows the repository only if the platform properties report
          // that one is configured.
          final boolean showRepository = proPlatform.getProperties().getRepositoryProperties().hasRepository();
          holder.setValue(new DialogThemeNavigatorView(cadenzaModel, navigatorContxt, showRepository));
        }

        private void handleCadenzaMode() {
          // With an extra frame the navigator is a dialog that never shows the repository;
          // otherwise a NavigatorThemeNavigatorView is built on the platform.
          if (proPlatform.getProperties().getViewProperties().isExtraFrameForThemeNavigator()) {
            final boolean showRepository = false;
            holder.setValue(new DialogThemeNavigatorView(cadenzaModel, navigatorContxt, showRepository));
          } else {
            holder.setValue(new NavigatorThemeNavigatorView(proPlatform));
          }
        }
      });
      view = holder.getValue();
    }
    // Reached both on the first show and on every later show or hide of the cached view.
    view.setVisible(parentComponent, visible);
  }

  /**
   * Before any view exists there is nothing to update, so the request is dropped.
   */
  public synchronized void setWaitCursor(boolean waitCursor) {
    if (view != null) {
      view.setWaitCursor(waitCursor);
    }
  }

  /**
   * In the Cadenza modes this brings the GisTerm workbench view to the front; in any other mode it
   * does nothing.
   */
  public void showGisterm() {
    if (!isExternalNavigatorView()) {
      getWorkbenchViewExtension().bringToFront(CadenzaViewId.GISTERM);
    }
  }

  private ICadenzaWorkbenchViewExtension getWorkbenchViewExtension() {
    return GisTerm.getModel().getCadenzaModel().getPlatform().getExtensionProvider().getExtension(
                                                                                                                                   ICadenzaWorkbenchViewExtension.class);
  }

  /**
   * Resolves MAP_DIR against the repository URL of the key, then resolves the item name against
   * that result, so the item's location sits under the Map directory of its repository URL.
   */
  public static URL createMapDirectoryUrl(IUrlCreator urlCreator, IRepositoryItemKey itemKey) {
    final URL mapDirUrl = FileUtilities.createUrl(urlCreator.getRepositoryUrl(itemKey), MAP_DIR);
    return FileUtilities.createUrl(mapDirUrl, itemKey.getItemName());
  }

  public IGisViewContainer getGisViewContainer() {
    return gisTermView.getGisViewContainer();
  }
}
