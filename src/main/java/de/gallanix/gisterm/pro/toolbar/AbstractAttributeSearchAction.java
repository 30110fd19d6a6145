/*
 * Toolbar action for a two-step attribute search over feature layers: subclasses supply the
 * selected layers and the spatial reference system, and the final execute method runs the flow. It
 * warns and stops when no layers are selected. Otherwise it opens a search dialog with a fresh
 * search model. If that model then reports a hit, it opens a second dialog that shows the results
 * using the stored feature view configuration.
 */
package de.gallanix.gisterm.pro.toolbar;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContextProvider;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.dialog.FeatureLayerAttributeSearchDialog;
import gis.gisterm.dialog.FeatureLayerAttributeSearchModel;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.message.MessageDialogFactory;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public abstract class AbstractAttributeSearchAction extends SmartAction {

  private final IMapDisplayContextProvider graphicsObjectManagerProvider;
  private final FeatureViewDialogConfiguration configuration;

  public AbstractAttributeSearchAction(IMapDisplayContextProvider graphicsObjectManagerProvider, FeatureViewDialogConfiguration configuration) {
    super("Attributsuche...", BasicActionIconResources.SEARCH); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(graphicsObjectManagerProvider);
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
    this.graphicsObjectManagerProvider = graphicsObjectManagerProvider;
  }

  @Override
protected final void execute(Component parentComponent) {
    // Subclasses must return an array and never null, since its length is read right away; an
    // empty array ends the action with a warning.
    IFeatureLayerAndThemeLayerId[] featureLayers = getSelectedFeatureLayers();
    if (featureLayers.length == 0) {
      MessageDialogFactory.showMessageDialog(parentComponent, new Message("In der aktuellen Auswahl sind keine Vektorthemen enthalten.", MessageType.WARNING)); //$NON-NLS-1$
      return;
    }
    // The search dialog receives this model, and the outcome is read back from it below.
    FeatureLayerAttributeSearchModel searchModel = new FeatureLayerAttributeSearchModel();
    FeatureLayerAttributeSearchDialog globalSearch = new FeatureLayerAttributeSearchDialog(parentComponent, getSrsProvider(), featureLayers,
        searchModel, graphicsObjectManagerProvider.getMapDisplayContext());
    // The model is read as soon as this call returns, so a result is only seen here if the dialog
    // blocks until closed, as a modal dialog does.
    globalSearch.getDialog().setVisible(true);
    if (searchModel.isSearchResultFound()) {
      UserDialog searchResultDialog = new UserDialog(parentComponent, new AttributeSearchResultDialogPage(searchModel.getSearchResult(), configuration));
      searchResultDialog.show();
    }
  }

  protected abstract IFeatureLayerAndThemeLayerId[] getSelectedFeatureLayers();

  protected abstract ISrsProvider getSrsProvider();
}
