/*
 * Builds a labelled group of radio buttons for choosing one of three database adapters, and turns
 * the choice into a new SpatialContent subtype. The constructor preselects the first installed
 * adapter, checking RIPS, then Oracle Spatial, then GServer. If none is installed, no button is
 * selected and getSelectedAdapter throws. setEnabled greys out buttons whose adapter is missing,
 * but initializeFromData can still select such a button from saved data, and
 * selectedAdapterNotAvailable reports that case.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adaptertype;

import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import gis.services.visualization.SpatialUtilities;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.gallanix.commons.swing.events.CheckInputValidListener;

public class SpatialAdapterTypePanel {

  private final JLabel label;
  private final JRadioButton rbRips = new JRadioButton("RIPS", false); //NON-NLS
  private final JRadioButton rbOracleSpatial = new JRadioButton("Oracle Spatial", false); //NON-NLS
  private final JRadioButton rbGServer = new JRadioButton("GServer", false); //NON-NLS

  private final JComponent content;

  public SpatialAdapterTypePanel() {

    // The ButtonGroup keeps the three choices mutually exclusive, so selecting one deselects
    // whichever was selected before.
    final ButtonGroup group = new ButtonGroup();
    group.add(rbRips);
    group.add(rbOracleSpatial);
    group.add(rbGServer);

    final JPanel panel = new JPanel();
    // Zero rows and one column stack the buttons vertically, one per row, with 2-pixel gaps.
    panel.setLayout(new GridLayout(0, 1, 2, 2));
    panel.add(rbRips);
    panel.add(rbOracleSpatial);
    panel.add(rbGServer);

    label = new JLabel("Adapter:");
    content = new IndentedHeaderPanel(label, panel);

    // This must run after the buttons are grouped, so that the preselection respects the group's
    // single-selection rule.
    selectFirstInstalledAdapter();
  }

  /**
   * The order of the checks sets the priority: with both RIPS and GServer installed, RIPS is
   * chosen. With none installed, nothing is selected.
   */
  private void selectFirstInstalledAdapter() {
    if (SpatialUtilities.isRipsAdapterInstalled()) {
      rbRips.setSelected(true);
    }
    else if (SpatialUtilities.isOracleSpatialAdapterInstalled()) {
      rbOracleSpatial.setSelected(true);
    }
    else if (SpatialUtilities.isGServerAdapterInstalled()) {
      rbGServer.setSelected(true);
    }
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * A button is enabled only when the panel is enabled and its adapter is installed. For example,
   * setEnabled(true) with only GServer installed leaves RIPS and Oracle Spatial greyed out. The
   * label follows the enabled flag alone.
   */
  public void setEnabled(boolean enabled) {
    rbRips.setEnabled(enabled && SpatialUtilities.isRipsAdapterInstalled());
    rbOracleSpatial.setEnabled(enabled && SpatialUtilities.isOracleSpatialAdapterInstalled());
    rbGServer.setEnabled(enabled && SpatialUtilities.isGServerAdapterInstalled());
    label.setEnabled(enabled);
  }

  /**
   * Each call returns a new object of the matching subtype. It throws when no button is selected,
   * which happens if no adapter was installed at construction and none was set since.
   */
  public SpatialContent getSelectedAdapter() {
    if (rbRips.isSelected()) {
      return new RipsDbContent();
    }
    else if (rbOracleSpatial.isSelected()) {
      return new OracleSpatialDbContent();
    }
    else if (rbGServer.isSelected()) {
      return new GServerDbContent();
    }
    else {
      throw new RuntimeException("Unsupported area content type."); //NON-NLS
    }
  }

  /**
   * The visitor dispatches on the concrete type. The three database contents select their button,
   * while point and theme contents throw IllegalStateException, because this panel covers only
   * database adapters.
   */
  public void initializeFromData(SpatialContent spatialContent) {
    spatialContent.accept(new ISpatialContentVisitor() {
      @Override
      public void visit(PointContent pointContent) {
        throw new IllegalStateException();
      }

      @Override
      public void visit(OracleSpatialDbContent oracleSpatialAreaContent) {
        rbOracleSpatial.setSelected(true);
      }

      @Override
      public void visit(GServerDbContent gServerAreaContent) {
        rbGServer.setSelected(true);
      }

      @Override
      public void visit(RipsDbContent ripsAreaContent) {
        rbRips.setSelected(true);
      }

      @Override
      public void visit(ThemeContent content) {
        throw new IllegalStateException();
      }
    });
  }

  /**
   * This is true when the selected button's adapter is not installed, for example after
   * initializeFromData selected Oracle Spatial on a system without it. It is false when nothing is
   * selected.
   */
  public boolean selectedAdapterNotAvailable() {
    return (rbOracleSpatial.isSelected() && !SpatialUtilities.isOracleSpatialAdapterInstalled()
        || rbRips.isSelected() && !SpatialUtilities.isRipsAdapterInstalled()
        || rbGServer.isSelected() && !SpatialUtilities.isGServerAdapterInstalled());
  }

  /**
   * Swing fires item events for both deselection and selection, so one change within the group can
   * notify the listener twice.
   */
  public void addCheckInputValidListener(CheckInputValidListener listener) {
    rbGServer.addItemListener(listener);
    rbRips.addItemListener(listener);
    rbOracleSpatial.addItemListener(listener);
  }

}
