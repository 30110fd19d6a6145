/*
 * Shows a preview of a spatial visualization model in a GIS view, with a minimal display toolbar
 * and a single close button. The base dialog calls the create methods. createGisView converts the
 * model into a new GisView and attaches the supplied tool configuration. createButtonPanel builds
 * the close button that getDefaultButton later returns.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.preview;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.visualizer.map.generation.pro.converter.ProSpatialVisualizationModelConverter;
import de.gallanix.cadenza.visualizer.pro.gispreview.AbstractGisViewPreviewDialog;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;
import de.gallanix.lib.gui.layout.LayoutUtilities;

import gis.gisterm.GisTermUtilities;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.GisView;
import gis.gisterm.map.IGisView;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;

public class PreviewDialog extends AbstractGisViewPreviewDialog {

  private final SpatialVisualizationModel model;

  /**
   * Set only in createButtonPanel, so getDefaultButton returns null if it is asked before the
   * button panel exists.
   */
  private JButton closeButton;

  public PreviewDialog(JComponent parentComponent, SpatialVisualizationModel model) {
    super(parentComponent);
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }

  @Override
  protected IGisView createGisView(Component parentComponent,
      IDisplayToolConfiguration toolConfiguration) throws ExecutionFailedException {
    final GisView gisView;
    try {
      gisView = new ProSpatialVisualizationModelConverter(model).convertToNewGisView();
    }
    catch (final Exception exception) {
      throw new ExecutionFailedException(exception);
    }
    // The tool configuration is applied only after conversion succeeded, and only to the newly
    // created view.
    gisView.setToolConfiguration(toolConfiguration);
    return gisView;
  }

  @Override
  protected DisplayToolbar createToolBar(IGisView gisView) {
    return GisTermUtilities.createMinimalDisplayToolBar(gisView);
  }

  @Override
  protected JButton getDefaultButton() {
    return closeButton;
  }

  @Override
  protected Component createButtonPanel() {
    closeButton = new JButton(new SmartAction(BasicDialogResources.CLOSE_TEXT_SMART) {
      @Override
      protected void execute(Component parentComponent) {
        performClose();
      }
    });
    return LayoutUtilities.buildButtonPanel(closeButton);
  }
}
