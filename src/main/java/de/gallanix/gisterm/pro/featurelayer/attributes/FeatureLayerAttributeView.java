/*
 * Holds everything needed to build one feature layer's attribute dialog. It creates the dialog on
 * first display and reuses it afterwards. show and getVisualizableDialog share the single cached
 * dialog, and dispose closes it only if it was ever built.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import java.awt.Component;

import javax.swing.JDialog;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerAttributeView {

  private final IAttributeViewConfiguration configuration;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IMapSelectionContext selectionContext;
  private FeatureLayerTableViewDialog tableViewDialog;
  private final ICadenzaModel cadenzaModel;
  private final DataSourceCategory category;

  public FeatureLayerAttributeView(
      ICadenzaModel cadenzaModel,
      DataSourceCategory category,
      IAttributeViewConfiguration configuration,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapSelectionContext selectionContext) {
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(category);
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(featureLayerSelection);
    this.cadenzaModel = cadenzaModel;
    this.category = category;
    // Unlike the other arguments, selectionContext may be null; the dialog then attaches no
    // display-linked mouse listener.
    this.selectionContext = selectionContext;
    this.configuration = configuration;
    this.featureLayerSelection = featureLayerSelection;
  }

  /**
   * The reference is kept after closing, so a later show makes the same dialog visible again.
   */
  public void dispose() {
    if (tableViewDialog != null) {
      tableViewDialog.doClose();
    }
  }

  public void show(Component displayComponent) {
    JDialog dialog = getVisualizableDialog(displayComponent);
    dialog.setVisible(true);
  }

  public JDialog getVisualizableDialog(Component displayComponent) {
    // displayComponent is used only on the first call, as the dialog's parent; later calls return
    // the existing dialog whatever component is passed.
    if (tableViewDialog == null) {
      tableViewDialog = FeatureLayerTableViewDialogFactory.createTableViewDialog(
          displayComponent,
          cadenzaModel,
          category,
          configuration,
          featureLayerSelection,
          selectionContext);
    }
    return tableViewDialog.getDialog();
  }
}
