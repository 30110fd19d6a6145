/*
 * Properties-dialog page for a raster's color palette. Each time the page is shown, it rebuilds
 * its content from the raster manager. With no lookup table it shows only a notice; otherwise it
 * shows the transparency chooser and a ColorLookupTableView working on a clone of the current
 * modification table, so edits stay local. Apply and OK build fresh RasterOptions from the chooser
 * and the edited clone and hand them to the raster manager. Cancel does nothing, so unapplied
 * edits are simply dropped.
 */
package de.gallanix.gisterm.pro.layer.dialog.raster;

import de.gallanix.cadenza.core.gui.color.GlobalTransparencyChooser;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.raster.RasterOptions;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;
import de.gallanix.tools.imaging.colormodel.IColorLookupTable;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.map.layer.datasource.RasterManager;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class ColorPalettePropertiesPanel implements IPropertiesPanel {

  private final JPanel panel;
  private final RasterManager rasterManager;
  /**
   * Not final because every rebuild with a lookup table replaces it with a new clone. It stays
   * null until a lookup table has been found.
   */
  private ColorLookupTableModificationModel colorModificationModel;
  private final GlobalTransparencyChooser globalTransparencyChooser;

  public ColorPalettePropertiesPanel(RasterManager rasterManager) {
    Ensure.ensureArgumentNotNull(rasterManager);
    this.rasterManager = rasterManager;
    final GridDialogLayout layout = new GridDialogLayout(1, false);
    layout.setVerticalSpacing(LayoutUtilities.getComponentGroupsSpacing());
    JPanel panel = new JPanel(layout);
    panel.setBorder(new EmptyBorder(12, 12, 11, 11));
    this.panel = panel;
    // Created once and reused across rebuilds; only its value is reset.
    globalTransparencyChooser = new GlobalTransparencyChooser();
    updatePanel();
  }

  private void updatePanel() {
    // Reloads the transparency before the lookup-table check, so the value shown matches the
    // current options in both branches.
    globalTransparencyChooser.setValue(rasterManager.getRasterOptions().getGlobalTransparency());
    // Clears the previous content before rebuilding; the revalidate at the end lays the new
    // components out.
    panel.removeAll();
    final IColorLookupTable colorLookupTable = rasterManager.getColorLookupTable();
    if (colorLookupTable == null) {
      panel.add(new JLabel(
          GIStermProResources
              .getInstance()
              .getString("ColorPalettePropertiesPanel.noIndexColorModelAvailable.text"))); //$NON-NLS-1$
    }
    else {
      panel.add(globalTransparencyChooser.getContent());
      // Works on a clone so edits in the dialog do not touch the manager's options before
      // performApply.
      colorModificationModel = rasterManager.getRasterOptions().getColorModificationTable().getClone();
      final ColorLookupTableView colorLookupTableView = new ColorLookupTableView(
          colorLookupTable,
          colorModificationModel);
      panel.add(colorLookupTableView.getContent(), GridDialogLayoutData.FILL_BOTH);
    }
    panel.revalidate();
  }

  @Override
  public JComponent getContent() {
    return panel;
  }

  @Override
  public void performCancel() {
    // Do nothing
  }

  @Override
  public void performOk() {
    performApply();
  }

  @Override
  public void performApply() {
    // Starts from a new RasterOptions instead of editing the current one. Only transparency and,
    // if present, the color table are set, and anything else keeps its fresh default.
    final RasterOptions newRasterOptions = new RasterOptions();
    newRasterOptions.setGlobalTransparency(globalTransparencyChooser.getValue());
    if (colorModificationModel != null) {
      // Clones again, so further edits in the still-open dialog do not change options that were
      // already applied.
      newRasterOptions.setColorModificationTable(colorModificationModel.getClone());
    }
    rasterManager.setRasterOptions(newRasterOptions);
  }

  @Override
  public String getPanelName() {
    return GIStermProResources.getInstance().getString("ColorPalettePropertiesPanel.title"); //$NON-NLS-1$
  }

  @Override
  public void setMapModel(IMapModel mapModel) { // Do nothing
  }

  /**
   * Rebuilding takes a new clone, so edits not yet applied are lost when the page is shown again.
   */
  @Override
  public void panelShowing() {
    updatePanel();
  }

  @Override
  public void panelHiding() { // Do nothing
  }
}
