/*
 * Builds the Swing editor for a GroupThemeDialogModel: a name field, a legend-print checkbox and a
 * list of legend layers with up, down, remove and properties buttons. User input goes straight
 * into the model. The model then fires a change event, and the panel's listener calls updateView
 * to resync the field, the checkbox and the list. Selection changes recompute which buttons are
 * enabled. The list shows only legend layers, so its indices can differ from positions in the
 * model's full layer list.
 */
package de.gallanix.gis.gisterm.pro.map.theme;

import de.gallanix.gisterm.pro.map.theme.GenericLayerListCellRenderer;

import gis.gisterm.map.GenericLegendLayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.layout.util.LayoutDirection;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.list.IListMouseHandler;
import net.gallanix.commons.swing.list.JListMouseListener;
import net.gallanix.commons.swing.list.JListUtilities;

public class GroupThemeDialogPanel {
  private final JComponent content;
  private final JTextField themeNameTextField;
  private final JList layerList;
  private final GroupThemeDialogModel model;
  private final SmartAction removeSelectedLayerAction;
  private final SmartAction layerPropertiesAction;
  private final SmartAction layerUpAction;
  private final SmartAction layerDownAction;
  private final JCheckBox legendPrintEnabledCheckBox;

  public GroupThemeDialogPanel(final GroupThemeDialogModel model) {
    this.model = model;

    this.removeSelectedLayerAction = new SmartAction("Entfernen") { //$NON-NLS-1$

      @Override
      protected void execute(Component parentComponent) {
        model.removeLayer(getSelectedLayer());
      }
    };

    this.layerPropertiesAction = new SmartAction("Eigenschaften") { //$NON-NLS-1$

      @Override
      protected void execute(Component parentComponent) {
        ThemePropertiesDialogFactory.showPropertiesDialog(getSelectedLayer(), parentComponent, model
            .getMapModel());
      }
    };

    // The list is rebuilt by updateView during the move, so the old index is saved first. The
    // selection is then restored one row higher so it follows the moved layer. Example: the layer
    // at row 2 moves up and row 1 becomes selected, even if non-legend layers were skipped in the
    // model.
    this.layerUpAction = new SmartAction("Nach oben") { //$NON-NLS-1$

      @Override
      protected void execute(Component parentComponent) {
        final int index = layerList.getSelectedIndex();
        model.moveLayerUp(getSelectedLayer());
        layerList.setSelectedIndex(index - 1);
      }
    };

    // Same as the up action, with the selection restored one row lower.
    this.layerDownAction = new SmartAction("Nach unten") { //$NON-NLS-1$

      @Override
      protected void execute(Component parentComponent) {
        final int index = layerList.getSelectedIndex();
        model.moveLayerDown(getSelectedLayer());
        layerList.setSelectedIndex(index + 1);
      }
    };

    this.layerList = new JList();
    layerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    layerList.setCellRenderer(new GenericLayerListCellRenderer());

    this.themeNameTextField = new JTextField();
    JPanel titlePanel = new JPanel(new GridDialogLayout(2, false));
    titlePanel.add(new JLabel("Themenname:")); //$NON-NLS-1$
    titlePanel.add(themeNameTextField, GridDialogLayoutData.FILL_HORIZONTAL);
    
    legendPrintEnabledCheckBox = new JCheckBox("Legende drucken");  //$NON-NLS-1$
    titlePanel.add(legendPrintEnabledCheckBox); 

    JPanel layersPanel = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(),
        LayoutUtilities.getComponentSpacing()));
    layersPanel.add(new JLabel("Einzelthemen:"), BorderLayout.NORTH); //$NON-NLS-1$
    JScrollPane scrollPane = new JScrollPane(layerList);
    scrollPane.setPreferredSize(new Dimension(230, 170));
    layersPanel.add(scrollPane, BorderLayout.CENTER);
    ButtonPanelBuilder builder = new ButtonPanelBuilder(LayoutDirection.VERTICAL);
    builder.add(layerUpAction);
    builder.add(layerDownAction);
    builder.add(removeSelectedLayerAction);
    builder.add(layerPropertiesAction);
    layersPanel.add(builder.createPanel(), BorderLayout.EAST);

    JPanel panel = new JPanel(new BorderLayout(LayoutUtilities.getComponentGroupsSpacing(),
        LayoutUtilities.getComponentGroupsSpacing()));
    panel.add(titlePanel, BorderLayout.NORTH);
    panel.add(layersPanel, BorderLayout.CENTER);
    this.content = panel;

    // Every insert or removal pushes the whole current text into the model, so the name updates
    // while the user types.
    themeNameTextField.getDocument().addDocumentListener(new DocumentListener() {

      public void changedUpdate(DocumentEvent e) {
        model.setName(themeNameTextField.getText());
      }

      public void insertUpdate(DocumentEvent e) {
        model.setName(themeNameTextField.getText());
      }

      public void removeUpdate(DocumentEvent e) {
        model.setName(themeNameTextField.getText());
      }
    });
    
    legendPrintEnabledCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        model.setLegendPrintEnabled(legendPrintEnabledCheckBox.isSelected());
      }
    });

    // Double-clicking opens the properties dialog for the selected layer, using the list as the
    // parent component.
    JListMouseListener.attachTo(layerList, new IListMouseHandler() {

      public void handleDoubleClick(Object[] selectedValues) {
        ThemePropertiesDialogFactory.showPropertiesDialog(getSelectedLayer(), layerList, model
            .getMapModel());
      }

      public void handleContextMenuClick(Object[] selectedValues) {
        //nothing to do here  
      }
    });

    // The model listener is registered before the first updateView, so later model changes keep
    // the view current.
    model.addChangeListener(new IChangeListener() {

      public void stateChanged() {
        updateView();
      }
    });

    updateView();

    // The selection listener is added after the initial fill, and updateActionsEnabled then sets
    // the starting state explicitly.
    layerList.addListSelectionListener(new ListSelectionListener() {

      public void valueChanged(ListSelectionEvent e) {
        updateActionsEnabled();
      }
    });
    updateActionsEnabled();
  }

  /**
   * With no selection, all four actions are disabled. The first row disables up and the last row
   * disables down. Example: with 3 rows and row 2 selected, 2 equals size minus 1, so down is
   * disabled.
   */
  private void updateActionsEnabled() {
    boolean hasSelection = getSelectedLayer() != null;
    removeSelectedLayerAction.setEnabled(hasSelection);
    layerPropertiesAction.setEnabled(hasSelection);
    layerDownAction.setEnabled(hasSelection && !isLastEntrySelected());
    layerUpAction.setEnabled(hasSelection && !isFirstEntrySelected());
  }

  private boolean isLastEntrySelected() {
    return layerList.getSelectedIndex() == layerList.getModel().getSize() - 1;
  }

  private boolean isFirstEntrySelected() {
    return layerList.getSelectedIndex() == 0;
  }

  private void updateView() {
    // The text is replaced only when it differs. This keeps a name that came from typing from
    // being rewritten and firing document events again.
    if (!themeNameTextField.getText().equals(model.getName())) {
      themeNameTextField.setText(model.getName());
    }
    // (!isSelected) == enabled is true exactly when the checkbox and the model disagree, so the
    // box is only changed when needed.
    if (!legendPrintEnabledCheckBox.isSelected() == model.isLegendPrintEnabled()) {
      legendPrintEnabledCheckBox.setSelected(model.isLegendPrintEnabled());
    }
    // The list is always fully rebuilt from the model's legend layers, which can reset the
    // selection; the move actions restore it.
    JListUtilities.setListItems(layerList, model.getLegendLayers());
  }

  public JComponent getContent() {
    return content;
  }

  public void requestFocus() {
    themeNameTextField.requestFocus();
  }

  /**
   * Returns null when nothing is selected, and updateActionsEnabled relies on that.
   */
  private GenericLegendLayer getSelectedLayer() {
    return (GenericLegendLayer) layerList.getSelectedValue();
  }
}
