/*
 * An attribute-table action that starts geometry editing on the map for the one selected feature.
 * Its enabled state comes from the selection count and from the state of the map display that the
 * table context links to. On execution it locks the feature, hides the attribute table, and zooms
 * the map to the feature's extent. It then hands the feature, the display, the toolbar and the
 * map's theme model (used for snapping) to a geometry edit performer.
 */
package de.gallanix.gis.gisterm.pro.edit.attributetable;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.action.EditGeometryButtonActionConfiguration;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.AcquireLockPerformer;
import de.gallanix.gis.gisterm.pro.edit.performer.EditGeometryPerformer;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gisterm.pro.featurelayer.attributes.IGisTermAttributeTableContext;

import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionEvent;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.IFeatureLayerSelectionListener;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class EditGeometryFromAttributeTableAction extends SmartAction {

  private final IFeatureLayerEditStrategy editStrategy;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IGisTermAttributeTableContext context;

  public EditGeometryFromAttributeTableAction(
      IFeatureLayerEditStrategy editStrategy,
      IGisTermAttributeTableContext context) {

    super(new EditGeometryButtonActionConfiguration());
    
    Ensure.ensureArgumentNotNull(editStrategy);
    Ensure.ensureArgumentNotNull(context);
    
    this.context = context;
    this.editStrategy = editStrategy;
    // The layer selection is read from the context once, here; the listener below is attached to
    // that layer's selection model.
    this.featureLayerSelection = context.getFeatureLayerSelection();

    final FeatureLayerSelectionModel selectionModel = featureLayerSelection.getFeatureLayer().getSelectionModel();
    selectionModel.addSelectionListener(new IFeatureLayerSelectionListener() {
      public void featureLayerSelectionChanged(FeatureLayerSelectionEvent event) {
        updateEnabled(selectionModel);
      };
    });
    updateEnabled(selectionModel);
  }

  private void updateEnabled(FeatureLayerSelectionModel selectionModel) {
    // If there is no map selection context, the action stays disabled, because a geometry edit
    // needs a map display.
    if (context.getMapSelectionContext() == null) {
      setEnabled(false);
      return;
    }
    final IMapDisplayContext displayContext = context.getMapSelectionContext().getDisplayContext();
    // If either the display or its toolbar is missing, the action is disabled, because both are
    // passed to the performer in execute.
    if (displayContext.getDisplay() == null || displayContext.getDisplayToolbar() == null) {
      setEnabled(false);
      return;
    }
    boolean acquisitionActive = displayContext.getDisplayToolbar().getModel().isAcquisitionToolAttached();
    // The action is enabled only when no acquisition tool is attached and exactly one feature is
    // selected. For example, one selected feature with an acquisition tool attached gives false.
    setEnabled(!acquisitionActive && selectionModel.getSelectedFeatureProxies().length == 1);
  }

  @Override
  protected void execute(Component parentComponent) {
    final IFeatureProxy featureProxy = featureLayerSelection.getFeatureLayer()
        .getSelectionModel().getSelectedFeatureProxies()[0];
    final boolean success = new AcquireLockPerformer(
        featureLayerSelection, editStrategy, new IFeatureProxy[] { featureProxy }).perform(parentComponent);
    // If the lock fails, the method returns before the table is hidden or the map is moved. This
    // method does not release the lock it took.
    if(!success) {
      return;
    }
    // The table is hidden before zooming and before the geometry edit begins on the map display.
    context.hideAttributeTable();
    zoomTo(featureProxy);
    final IMapRasterDisplay display = context.getMapSelectionContext().getDisplayContext().getDisplay();
    IDisplayToolbar displayToolbar = context.getMapSelectionContext().getDisplayContext().getDisplayToolbar();
    // The theme model of the map that the table context links to is used for snapping.
    final IThemeModel snappingThemeModel = context.getMapSelectionContext().getMapModel().getThemeModel();
    final EditGeometryPerformer performer = new EditGeometryPerformer(
            featureLayerSelection, featureProxy, editStrategy, snappingThemeModel, display, displayToolbar);
    performer.perform(parentComponent);
  }

  /**
   * Zooms the map's view properties to the feature's bounding extent using
   * ZoomAlgorithm.zoomToZoomedUp.
   */
  private void zoomTo(IFeatureProxy featureProxy) {
    IWorldBox extent = featureProxy.getExtent();
    ZoomAlgorithm.zoomToZoomedUp(context.getMapSelectionContext().getMapModel().getViewProperties(), extent);
  }
}
