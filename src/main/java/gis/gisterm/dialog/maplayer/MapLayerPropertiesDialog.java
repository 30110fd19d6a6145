/*
 * Hosts a modal tabbed dialog for a LegendLayer, with one tab per IPropertiesPanel added through
 * addPropertiesPanel, and builds the Swing dialog lazily on the first show. Each show passes the
 * context's map model to every panel, retitles and packs the dialog, and on the first showing
 * centres it and selects the default panel's tab. A tab change listener switches a CardLayout
 * between the OK/Apply/Help/Cancel row and a lone Close button, depending on whether the selected
 * panel is an ILimitedPropertiesPanel. OK and Cancel run on every panel and hide the dialog, Apply
 * runs only on the selected tab's panel, and each then calls validateAll on the layer. dispose
 * hides and drops the dialog, so a later show rebuilds it.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.ILimitedPropertiesPanel;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.map.LegendLayer;
import gis.services.BusyUtilities;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.util.GuiUtilities;

public class MapLayerPropertiesDialog implements IMapLayerPropertiesDialog {

  private static final IStringResourceHandler resources = GIStermResources.getInstance();

  /**
   * Card names for buttonPanel's CardLayout, used both when adding the two button rows and when
   * switching between them.
   */
  private static final String NORMAL_BUTTONS = "normal";

  private static final String LIMITED_BUTTONS = "limited";

  /**
   * Order matches tab order because addPropertiesPanel adds the tab and the list entry together;
   * updateButtonPanel relies on this to map a tab index to its panel.
   */
  private final List<IPropertiesPanel> propertyPanels = new ArrayList<IPropertiesPanel>();

  private final JTabbedPane tabs = new JTabbedPane();

  private JButton bClose;

  private JButton bOk;

  private JPanel buttonPanel;

  private CardLayout buttonCardLayout;

  /**
   * Never reset by dispose, so centring and default-tab selection happen only on the first show of
   * this instance, even if the dialog is later rebuilt.
   */
  private boolean first = true;

  private final LegendLayer mapLayer;

  private JDialog dialog;

  private IPropertiesPanel defaultPanel;

  private ChangeListener tabsListener;

  public MapLayerPropertiesDialog(final LegendLayer mapLayer) {
    Ensure.ensureArgumentNotNull(mapLayer);
    this.mapLayer = mapLayer;
  }

  private void createDialog(final Component parentComponent) {
    // Kept in a field so dispose can remove it, since each createDialog call adds a new listener
    // to the same tabs.
    tabsListener = new ChangeListener() {
      @Override
      public void stateChanged(final ChangeEvent e) {
        updateButtonPanel();
      }
    };
    tabs.addChangeListener(tabsListener);

    JPanel pMain = new JPanel(new GridLayout(0, 1));
    pMain.add(tabs);

    bOk = new JButton(new SmartAction(BasicDialogResources.OK_TEXT_SMART) {
      @Override
      protected void execute(final Component parent) {
        performOk();
      }
    });

    SmartAction applyAction = new SmartAction(BasicDialogResources.APPLY_TEXT_SMART) {
      @Override
      protected void execute(final Component parent) {
        performApply();
      }
    };

    SmartAction helpAction = new SmartAction(BasicDialogResources.HELP_TEXT_SMART) {
      @Override
      protected void execute(final Component parent) {
        ServiceUtilities.showHelp("Properties", dialog);
      }
    };

    SmartAction cancelAction = new SmartAction(BasicDialogResources.CANCEL_TEXT_SMART) {
      @Override
      protected void execute(final Component parent) {
        performCancel();
      }
    };

    // Close takes the same path as Cancel, reverting every panel and hiding the dialog.
    bClose = new JButton(new SmartAction(BasicDialogResources.CLOSE_TEXT_SMART) {
      @Override
      protected void execute(final Component parent) {
        performCancel();
      }
    });

    ButtonPanelBuilder defaultButtonPanelBuilder = new ButtonPanelBuilder();
    defaultButtonPanelBuilder.add(bOk);
    defaultButtonPanelBuilder.add(applyAction);
    defaultButtonPanelBuilder.add(helpAction);
    defaultButtonPanelBuilder.add(cancelAction);
    JPanel defaultButtonPanel = defaultButtonPanelBuilder.createPanel();

    ButtonPanelBuilder limitedButtonPanelBuilder = new ButtonPanelBuilder();
    limitedButtonPanelBuilder.add(bClose);
    JPanel limitedButtonPanel = limitedButtonPanelBuilder.createPanel();

    this.buttonCardLayout = new CardLayout();
    buttonPanel = new JPanel(buttonCardLayout);
    // The limited card is added first, so CardLayout shows it until updateButtonPanel chooses a
    // card.
    buttonPanel.add(limitedButtonPanel, LIMITED_BUTTONS);
    buttonPanel.add(defaultButtonPanel, NORMAL_BUTTONS);

    dialog = GuiUtilities.createDialog(parentComponent, "");
    dialog.setModal(true);
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(pMain, "Center");
    dialog.getContentPane().add(buttonPanel, "South");
    // Picks the card for the tab already selected; with no tabs, updateButtonPanel returns early
    // and the limited card stays visible.
    updateButtonPanel();
  }

  @Override
  public void show(final IPropertiesDialogContext context) {
    // The busy flag is cleared in finally even if building the dialog or a panel call throws;
    // setVisible comes after it because a modal dialog blocks here.
    BusyUtilities.setBusy(true);
    try {
      if (dialog == null) {
        createDialog(context.getDisplayComponent());
      }

      Iterator<IPropertiesPanel> iter = propertyPanels.iterator();
      while (iter.hasNext()) {
        IPropertiesPanel panel = iter.next();
        // The map model is pushed on every show, so each panel sees the context's current model
        // before it is displayed.
        panel.setMapModel(context.getMapModel());
      }

      dialog.setTitle(resources.getString("M105") + " " + mapLayer.getName());
      // apply size changes
      dialog.pack();
      // ensure dialog to be inside the screen bounds
      if (first) {
        GuiUtilities.centerToParent(dialog);
        first = false;
        if (getDefaultPanel() != null) {
          // When this changes the selection, the tab listener fires and sets the buttons for the
          // default panel.
          tabs.setSelectedComponent(getDefaultPanel().getContent());
        }
      }

      for (int i = 0; i < propertyPanels.size(); i++) {
        propertyPanels.get(i).panelShowing();
      }
    }
    finally {
      BusyUtilities.setBusy(false);
    }
    // Being modal, this returns only once the dialog is hidden again.
    dialog.setVisible(true);
  }

  private void performOk() {
    Iterator<IPropertiesPanel> panels = propertyPanels.iterator();
    while (panels.hasNext()) {
      panels.next().performOk();
    }
    // Runs once after every panel has applied, so the layer is validated against the combined
    // changes.
    mapLayer.validateAll();
    dialog.setVisible(false);
  }

  private void performApply() {
    // Panels are matched by content identity; if no panel's content is selected, nothing is
    // applied but validateAll still runs.
    Component selectedComponent = tabs.getSelectedComponent();
    Iterator<IPropertiesPanel> panels = propertyPanels.iterator();
    while (panels.hasNext()) {
      IPropertiesPanel panel = panels.next();
      if (panel.getContent() == selectedComponent) {
        panel.performApply();
        break;
      }
    }
    mapLayer.validateAll();
  }

  private void performCancel() {
    Iterator<IPropertiesPanel> panels = propertyPanels.iterator();
    while (panels.hasNext()) {
      panels.next().performCancel();
    }
    mapLayer.validateAll();
    dialog.setVisible(false);
  }

  @Override
  public void addPropertiesPanel(final IPropertiesPanel panel) {
    // Uses List.contains, so a repeated panel throws before any tab is added.
    if (propertyPanels.contains(panel)) {
      throw new IllegalArgumentException(
          "Panel " + panel + " already containined in this dialog");
    }
    tabs.addTab(panel.getPanelName(), panel.getContent());
    propertyPanels.add(panel);
  }

  public IPropertiesPanel getDefaultPanel() {
    return defaultPanel;
  }

  @Override
  public void setDefaultPanel(final IPropertiesPanel panel) {
    this.defaultPanel = panel;
  }

  private void updateButtonPanel() {
    int index = tabs.getSelectedIndex();
    // Guards index -1 when no tab is selected, and an index past the list: addPropertiesPanel
    // calls addTab before propertyPanels.add, so adding the first tab selects index 0 while the
    // list size is still 0.
    if (index == -1 || index >= propertyPanels.size()) {
      return;
    }
    IPropertiesPanel panel = propertyPanels.get(tabs.getSelectedIndex());
    if (panel instanceof ILimitedPropertiesPanel) {
      buttonCardLayout.show(buttonPanel, LIMITED_BUTTONS);
      // The default button makes Enter trigger Close for limited panels and OK for all others.
      dialog.getRootPane().setDefaultButton(bClose);
    }
    else {
      buttonCardLayout.show(buttonPanel, NORMAL_BUTTONS);
      dialog.getRootPane().setDefaultButton(bOk);
    }
  }

  @Override
  public void dispose() {
    if (dialog != null) {
      dialog.setVisible(false);
      for (int i = 0; i < propertyPanels.size(); i++) {
        propertyPanels.get(i).panelHiding();
      }
      dialog.dispose();
      dialog = null;
      // Removing the listener prevents a later createDialog from leaving two listeners on the
      // tabs, which outlive dispose along with the panels.
      tabs.removeChangeListener(tabsListener);
    }
  }

  /**
   * Builds the dialog if needed but sets no map models, runs no panelShowing and does not show it.
   */
  public JDialog getDialogForDemo(final Component parentComponent) {
    if (dialog == null) {
      createDialog(parentComponent);
    }
    return dialog;
  }

  @Override
  public boolean isEmpty() {
    return propertyPanels.isEmpty();
  }
}
