/*
 * Swing panel that edits TextualLegendOptions: the theme name, a title and a footer each with a
 * visibility checkbox, and a label-attribute checkbox. Each text field is wrapped with a variables
 * button built from the given table attributes. The title and footer wrappers are tied to their
 * checkboxes. initializeFromData and saveDataToModel copy the same six values in and out without
 * validation.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.visualizer.pro.variable.VariablePanelUtilities;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.TextualLegendOptions;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class TextualLegendOptionsPanel {

  /**
   * Holds the theme name; unlike title and footer it has no visibility checkbox.
   */
  private final JTextField tfLayerName;

  private final JComponent content;
  private final JCheckBox cbTitleVisible;
  private final JTextField tfTitleText;
  private final JCheckBox cbFooterVisible;
  private final JTextField tfFooterText;
  
  private final JCheckBox cbLabelAttributesVisible;
  
  public TextualLegendOptionsPanel (ITableAttributeDescription[] attributes) {
    final JLabel label = new JLabel("Themenname:", JLabel.LEFT); //$NON-NLS-1$
    tfLayerName = new JTextField(25);

    cbTitleVisible = new JCheckBox("Titel:"); //$NON-NLS-1$
    tfTitleText = new JTextField(25);

    cbFooterVisible = new JCheckBox("Fußzeile:"); //$NON-NLS-1$
    tfFooterText = new JTextField(25);

    // The layout gets these wrapper panels rather than the bare fields, while load and save still
    // use the original fields.
    JPanel tfLayerName2 = VariablePanelUtilities.addVariablesButton(tfLayerName, attributes);
    JPanel tfTitleText2 = VariablePanelUtilities.addVariablesButton(tfTitleText, attributes);
    JPanel tfFooterText2 = VariablePanelUtilities.addVariablesButton(tfFooterText, attributes);
    
    // The whole wrapper, field and variables button together, is tied to its checkbox.
    ToggleComponentEnabler.connect(cbTitleVisible, tfTitleText2);
    ToggleComponentEnabler.connect(cbFooterVisible, tfFooterText2);

    cbLabelAttributesVisible = new JCheckBox("Beschriftungsattribut");
    
    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(label);
    panel.add(tfLayerName2, GridDialogLayoutData.FILL_BOTH);
    panel.add(cbTitleVisible);
    panel.add(tfTitleText2, GridDialogLayoutData.FILL_BOTH);
    panel.add(cbFooterVisible);
    panel.add(tfFooterText2, GridDialogLayoutData.FILL_BOTH);
    // Fills one cell of the two-column grid and has nothing beside it.
    panel.add(cbLabelAttributesVisible);

    content = panel;
  } 
  
  public JComponent getContent() {
    return content;
  }
  
  public void initializeFromData(final TextualLegendOptions textualLegendOptions) {
    tfLayerName.setText(textualLegendOptions.getThemeName());
    cbTitleVisible.setSelected(textualLegendOptions.isTitleVisible());
    tfTitleText.setText(textualLegendOptions.getTitleText());
    cbFooterVisible.setSelected(textualLegendOptions.isFooterVisible());
    tfFooterText.setText(textualLegendOptions.getFooterText());
    cbLabelAttributesVisible.setSelected(textualLegendOptions.isLabelAttributesVisible());
  }
  
  /**
   * Title and footer text are saved even when their checkbox is unchecked, so hidden text survives
   * in the model.
   */
  public void saveDataToModel(final TextualLegendOptions textualLegendOptions) {
    textualLegendOptions.setThemeName(tfLayerName.getText());
    textualLegendOptions.setTitleVisible(cbTitleVisible.isSelected());
    textualLegendOptions.setTitleText(tfTitleText.getText());
    textualLegendOptions.setFooterVisible(cbFooterVisible.isSelected());
    textualLegendOptions.setFooterText(tfFooterText.getText());
    textualLegendOptions.setLabelAttributesVisible(cbLabelAttributesVisible.isSelected());
  }

  /**
   * LegendPresentationOptionsPage.requestFocus delegates here, so the wizard page focuses the
   * theme name field first.
   */
  public void requestFocus() {
    tfLayerName.requestFocus();
  }
}
