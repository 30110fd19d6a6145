/*
 * A non-modal dialog that shows a feature layer's attribute table in an "Attribute" tab, with a
 * toolbar above the table and a close button below. The factory picks a Dialog or Frame owner from
 * a component. setTableView then installs the table, wires the toolbar's copy and export actions
 * and enables hyperlinks in the cells. A click on a table row makes that row's feature geometry
 * blink on the selected map view, using the layer's feature proxies and the view's temporary
 * graphics manager.
 */
package gis.gisterm.dialog.featurelayer;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.pro.extensions.IExternalBrowserExtension;
import de.gallanix.cadenza.pro.hyperlink.HyperlinkTableUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.lib.gui.GuiUtilities;
import de.gallanix.lib.gui.table.CellClickTrigger;
import de.gallanix.lib.gui.table.DisplayCellClickHandler;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.dialog.FeatureLayerAttributeTableView;
import gis.gisterm.dialog.featurelayer.attribute.AttributeTableViewToolbar;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.featureview.dialog.GeometryHighlightingBlinker;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;

public class FeatureLayerTableViewDialog extends JDialog {

  /**
   * Holds the toolbar in the north and the scrolled table in the centre; it is emptied and
   * refilled on every setTableView call and serves as the first tab.
   */
  private final JPanel attributeTablePanel = new JPanel(new BorderLayout());
  private static Logger logger =
      Logging.getLogger(FeatureLayerTableViewDialog.class);

  private JButton bClose;

  private FeatureLayerAttributeTableView tableView;

  private JScrollPane tableViewScrollPane;

  private JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);

  /**
   * Added only to the current table in setTableView, so tableView is set whenever this fires;
   * rowAtPoint gives -1 for a click below the last row, and such clicks are ignored.
   */
  private MouseListener blinkMouseListener = new MouseAdapter() {

    @Override
    public void mouseClicked(MouseEvent e) {

      int rowIndex = tableView.getJTable().rowAtPoint(e.getPoint());
      if (rowIndex == -1) {
        return;
      }
      triggerBlink(rowIndex);

    }

  };

  /**
   * Passing false makes the dialog non-modal, so the map stays usable while the table is open;
   * both constructors differ only in owner type and end in init.
   */
  private FeatureLayerTableViewDialog(Frame frame, String title) {
    super(frame, title, false);
    init();
  }

  private FeatureLayerTableViewDialog(Dialog frame, String title) {
    super(frame, title, false);
    init();
  }

  /**
   * Uses the application window from ServiceUtilities as the parent component.
   */
  @Deprecated
  public static FeatureLayerTableViewDialog createFeatureLayerTableViewDialog(
      String title) {
    return createFeatureLayerTableViewDialog(ServiceUtilities
        .getApplicationWindow(), title);
  }

  public static FeatureLayerTableViewDialog createFeatureLayerTableViewDialog(
      Component parentComponent, String title) {
    // JDialog only accepts a Dialog or Frame owner, so the enclosing window is tested for each in
    // turn; any other window, or none, falls back to JOptionPane's root frame with a warning.
    Window parent = GuiUtilities.getWindowForComponent(parentComponent);
    if (parent instanceof Dialog) {
      return new FeatureLayerTableViewDialog((Dialog) parent, title);
    }
    if (parent instanceof Frame) {
      return new FeatureLayerTableViewDialog((Frame) parent, title);
    }
    logger.warn("No suitable parent window for FeatureLayerTableViewDialog found.");
    return new FeatureLayerTableViewDialog(JOptionPane.getRootFrame(), title);
  }

  private void init() {

    // The close button is also made the root pane's default button below, so Enter hides the
    // dialog.
    bClose = new JButton(GIStermResources.getInstance().getString("M269"));
    bClose.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        doClose();
      }
    });
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(tabbedPane, BorderLayout.CENTER);
    tabbedPane.addTab("Attribute", getAttributeTablePanel());

    ButtonPanelBuilder buttonPanelBuilder = new ButtonPanelBuilder();
    buttonPanelBuilder.add(bClose);
    getContentPane().add(buttonPanelBuilder.createPanel(), BorderLayout.SOUTH);
    getRootPane().setDefaultButton(bClose);
  }

  private void doClose() {
    // Hides rather than disposes, so the same dialog and table can be shown again.
    setVisible(false);
  }

  public void setTableView(FeatureLayerAttributeTableView newTableView) {

    // Removes the old toolbar and scroll pane and detaches the blink listener, so a replaced table
    // no longer makes features blink.
    if (this.tableView != null) {
      getAttributeTablePanel().removeAll();
      this.tableView.getJTable().removeMouseListener(blinkMouseListener);
    }

    this.tableView = newTableView;
    // A fresh scroll pane per call, since the old one was removed with the panel's contents.
    this.tableViewScrollPane = new JScrollPane(tableView.getJTable());

    AttributeTableViewToolbar toolbar =
        new AttributeTableViewToolbar(tableView);
    getAttributeTablePanel().add(toolbar, BorderLayout.NORTH);
    getAttributeTablePanel().add(tableViewScrollPane, BorderLayout.CENTER);

    setTitle(newTableView.getTitle());

    // The toolbar gives the copy buttons only an icon and tooltip; their behaviour comes from
    // these actions of the table view.
    toolbar.getCopySelectionToClipboardButton().setAction(
        newTableView.getCopyToClipboardAction());
    toolbar.getCopySelectionToCsvButton().setAction(
        newTableView.getCopyToCsvAction());
    toolbar.getCopySelectionToExcelButton().setAction(
        newTableView.getCopyToExcelAction());

    tableView.getJTable().addMouseListener(blinkMouseListener);

    // Makes hyperlink values in the cells clickable through the external browser extension that
    // the application model must provide, then adds a handler for displaying clicked cells.
    final CellClickTrigger cellClickTrigger =
        HyperlinkTableUtilities.enableHyperlinks(newTableView.getJTable(),
            (IExternalBrowserExtension) GisTerm.getModel().getCadenzaModel()
                .getExtensionProvider().getRequiredExtension(
                    "disy.externalBrowserExtension"));
    cellClickTrigger.addCellClickHandler(new DisplayCellClickHandler());
  }

  /**
   * Extra tabs are appended after the "Attribute" tab.
   */
  public void addTab(String name, Component component) {
    tabbedPane.addTab(name, component);
  }

  private Container getAttributeTablePanel() {
    return attributeTablePanel;
  }

  /**
   * Turns a clicked view row into a feature and blinks its geometry; it returns quietly when the
   * view has no layer or no GisTerm is available, and logs any exception so the mouse handler
   * never fails.
   */
  private void triggerBlink(int rowIndex) {

    FeatureLayer featureLayer = tableView.getFeatureLayer();
    if (featureLayer == null) {
      return;
    }

    try {
      FeatureProxySet set = featureLayer.getFeatureProxySet();
      // The table may be sorted or filtered, so the view row is mapped back to the row index in
      // the underlying data before the proxy is looked up; e.g. view row 0 may map to feature 7.
      int featureIndex = tableView.getRowIndexInAnchor(rowIndex);
      IFeatureProxy featureProxy = set.getFeatureProxy(featureIndex);
      GisTerm gisTerm = ServiceUtilities.getGisTerm();
      if (gisTerm == null) {
        return;
      }
      IGisView gisView = gisTerm.getSelectedGisView();
      Geometry explosionPoint =
          FeatureLayerUtilities.getExplosionPoint(featureLayer, featureProxy
              .getId());

      // One geometry when the feature has no explosion point, otherwise two: the feature geometry
      // and its explosion point, both blinked together.
      Geometry[] geometries;
      if (explosionPoint == null) {
        geometries = new Geometry[] {featureProxy.getGeometry(), };
      }
      else {
        geometries =
            new Geometry[] {featureProxy.getGeometry(), explosionPoint, };
      }

      GeometryHighlightingBlinker.blink(gisView.getDisplay()
          .getTemporaryGraphicsObjectManager(), geometries);
    }
    catch (Exception ex) {
      logger.error(ex);
    }
  }

}
