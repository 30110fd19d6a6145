/*
 * Builds a non-modal dialog around an attribute table view. The dialog has a tab with a toolbar
 * above the scrolled table, and a close button at the bottom that is also the default button. The
 * toolbar reaches the view through two adapters: a context exposing the layer selection, the map
 * selection context and closing, and a filter switch that forwards to setFilterToSelection. A
 * BlinkMouseListener is attached only when both a layer selection and a map display exist, and
 * table cells always get hyperlink and click handling. Callers may add tabs, then pack and center
 * or show the dialog.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.pro.hyperlink.HyperlinkTableUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.gui.table.CellClickTrigger;
import de.gallanix.lib.gui.table.DisplayCellClickHandler;

import gis.gisterm.GIStermResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.util.GuiUtilities;

public class FeatureLayerTableViewDialog {

  private final JPanel attributeTablePanel = new JPanel(new BorderLayout());
  private JButton bClose;
  private final JScrollPane tableViewScrollPane;
  private final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
  private final JDialog dialog;

  public FeatureLayerTableViewDialog(Component parentComponent,
      String title,
      IAttributeViewConfiguration configuration, IMapSelectionContext selectionContext,
      final FeatureLayerAttributeTableView tableView) {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(tableView);
    dialog = GuiUtilities.createDialog(parentComponent, title);
    dialog.setModal(false);
    // init needs the dialog created just above; it puts the still-empty attribute panel into the
    // first tab, and the panel is filled further down.
    init();
    tableViewScrollPane = new JScrollPane(tableView.getJTable());
    // hideAttributeTable closes this dialog through doClose, and the layer selection is read from
    // the view on every call.
    IGisTermAttributeTableContext context = new IGisTermAttributeTableContext() {

      @Override
      public IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
        return tableView.getFeatureLayerSelection();
      }

      @Override
      public IMapSelectionContext getMapSelectionContext() {
        return selectionContext;
      }

      @Override
      public void hideAttributeTable() {
        doClose();
      }
    };
    IToSelectionFilterable filterable = new IToSelectionFilterable() {

      @Override
      public void setFilterToSelection(boolean filter) {
        tableView.setFilterToSelection(filter);
      }
    };
    IAttributeTableActionFactoryProvider actionFactoryProvider = configuration.getActionFactoryProvider();
    AttributeTableViewToolbar toolbar = new AttributeTableViewToolbar(
        filterable, actionFactoryProvider, context);
    getAttributeTablePanel().add(toolbar, BorderLayout.NORTH);
    getAttributeTablePanel().add(tableViewScrollPane, BorderLayout.CENTER);
    // The view's title replaces the title passed in; when the view has no layer selection,
    // getTitle returns null and the dialog's title becomes null.
    dialog.setTitle(tableView.getTitle());
    // selectionContext may be null, so the display is resolved only when a context exists; with no
    // context or no display, no BlinkMouseListener is attached.
    IMapRasterDisplay display = selectionContext == null ? null : selectionContext
        .getDisplayContext().getDisplay();
    if (tableView.getFeatureLayerSelection() != null && display != null) {
      BlinkMouseListener.attachTo(
          tableView,
          tableView.getJTable(),
          tableView.getFeatureLayerSelection().getFeatureLayer(),
          display);
    }
    // Hyperlink cells are opened through the configuration's external browser extension, and the
    // returned trigger also dispatches cell clicks to a DisplayCellClickHandler.
    CellClickTrigger cellClickTrigger = HyperlinkTableUtilities.enableHyperlinks(
        tableView.getJTable(), configuration.getExternalBrowserExtension());
    cellClickTrigger.addCellClickHandler(new DisplayCellClickHandler());
  }

  private void init() {
    bClose = new JButton(GIStermResources.getInstance().getString("M269"));
    bClose.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        doClose();
      }
    });
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(tabbedPane, BorderLayout.CENTER);
    tabbedPane.addTab("Attribute", getAttributeTablePanel());
    ButtonPanelBuilder buttonPanelBuilder = new ButtonPanelBuilder();
    buttonPanelBuilder.add(bClose);
    dialog.getContentPane().add(buttonPanelBuilder.createPanel(), BorderLayout.SOUTH);
    // As the default button, the close button is triggered by Enter.
    dialog.getRootPane().setDefaultButton(bClose);
  }

  public void doClose() {
    // dispose frees the window's native resources, but the same dialog can be made visible again
    // later.
    dialog.dispose();
  }

  public void addTab(String name, Component component) {
    tabbedPane.addTab(name, component);
  }

  private Container getAttributeTablePanel() {
    return attributeTablePanel;
  }

  /**
   * Packs before centering, so centering uses the final size.
   */
  public void packAnCenterToComponent(Component component) {
    dialog.pack();
    GuiUtilities.centerToComponent(dialog, component);
  }

  public JDialog getDialog() {
    return dialog;
  }

  public void packAndShow() {
    dialog.pack();
    GuiUtilities.show(dialog);
  }

}
