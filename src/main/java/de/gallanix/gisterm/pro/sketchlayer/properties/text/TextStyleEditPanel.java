/*
 * Builds the options form and the preview for text style editing, and binds each control to
 * TextStyleEditModel in both directions. Widget listeners push user input into the model's
 * setters; a model listener then calls updateView, which writes model values back into the
 * widgets. The loop ends because the model ignores values it already holds.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties.text;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStylePreviewPanel;
import de.gallanix.gisterm.pro.map.properties.AnchorUi;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.events.AbstractDocumentChangeListener;
import net.gallanix.commons.swing.font.FontFactory;
import net.gallanix.commons.swing.fontchooser.model.FontModel;
import net.gallanix.commons.swing.fontchooser.view.FontChooserButton;
import net.gallanix.commons.swing.fontchooser.view.button.LabelFontChooserButtonConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class TextStyleEditPanel {
  private final TextStyleEditModel model;
  private final JPanel content;
  /**
   * The widgets are kept in fields so that updateView can refresh them from the model.
   */
  private JCheckBox outlineVisibleBox;
  private ColorModel outlineColorModel;
  private ColorModel foregroundColorModel;
  private FontModel fontModel;
  private JComboBox windrose;
  private JTextField textContentField;

  public TextStyleEditPanel(TextStyleEditModel model) {
    this.model = model;
    JPanel optionsPanel = createOptionsPanel();
    TextStylePreviewPanel previewPanel = new TextStylePreviewPanel(model);
    content = createMainPanel(optionsPanel, previewPanel);
    // Must run after createOptionsPanel, because the first updateView dereferences the widget
    // fields created there.
    initModelListening();
  }

  private JPanel createOptionsPanel() {
    // Two columns: each row holds a label and its control.
    int columnCount = 2;
    GridDialogLayoutData overallGridData = new GridDialogLayoutData();
    overallGridData.setHorizontalSpan(columnCount);

    JPanel optionsPanel = new JPanel(new GridDialogLayout(columnCount, false));
    
    /*
     * Text Content
     */
    textContentField = new JTextField(15);
    // Every edit of the field, including each keystroke, pushes the whole field text into the
    // model, which stores it as the only text line.
    textContentField.getDocument().addDocumentListener(new AbstractDocumentChangeListener() {
      @Override
      protected void documentChanged() {
        model.setText(textContentField.getText());
      }
    });
    optionsPanel.add(new JLabel("Text:"), GridDialogLayoutData.RIGHT);
    optionsPanel.add(textContentField, GridDialogLayoutData.FILL_HORIZONTAL);
    /*
     * Font
     */
    fontModel = new FontModel(FontFactory.createFontDescription(model.getFont()));
    optionsPanel.add(new JLabel("Schriftart:"), GridDialogLayoutData.RIGHT);
    FontChooserButton fontChooserButton =
        new FontChooserButton(fontModel, new LabelFontChooserButtonConfiguration("Auswählen..."));
    optionsPanel.add(fontChooserButton.getContent());
    fontModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setFont(fontModel.getFont());
      }
    });

    /*
     * Foreground color
     */
    foregroundColorModel = new ColorModel(model.getForegroundColor());
    ColorChooserButton foregroundColorButton =
        new ColorChooserButton(foregroundColorModel, new DefaultColorChooserConfiguration(true));
    optionsPanel.add(new JLabel("Schriftfarbe:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    optionsPanel.add(foregroundColorButton.getContent());
    foregroundColorModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setForegroundColor(foregroundColorModel.getColor());
      }
    });
    /*
     * Outline Color
     */
    outlineVisibleBox = new JCheckBox("Farblich hinterlegen:");
    // A button ChangeListener also fires on hover and press, not only on selection;
    // setOutlineVisible ignores unchanged values, so those extra calls do nothing.
    outlineVisibleBox.addChangeListener(new ChangeListener()
    {
      @Override
      public void stateChanged(ChangeEvent changeEvent) {
        model.setOutlineVisible(outlineVisibleBox.isSelected());
      }
    });
    optionsPanel.add(outlineVisibleBox, GridDialogLayoutData.RIGHT);
    outlineColorModel = new ColorModel(model.getOutlineColor());
    ColorChooserButton outlineColorButton =
        new ColorChooserButton(outlineColorModel, new DefaultColorChooserConfiguration(true));

    optionsPanel.add(outlineColorButton.getContent());
    outlineColorModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setOutlineColor(outlineColorModel.getColor());
      }
    });
    
    ToggleComponentEnabler.connect(outlineVisibleBox, outlineColorButton.getContent());
    
    /*
     *  Anchor position 
     */
    windrose = new JComboBox<Anchor>(Anchor.getAll());
    windrose.setRenderer(new ObjectUiListCellRenderer(new AnchorUi()));
    // The selection is set before the listener is added, so this initial value is not sent back to
    // the model.
    windrose.setSelectedItem(model.getAchor());
    windrose.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setAnchor((Anchor) windrose.getSelectedItem());
      }
    });
    optionsPanel.add(new JLabel("Text-Ausrichtung:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    optionsPanel.add(windrose, GridDialogLayoutData.FILL_HORIZONTAL);
    
    return optionsPanel;
  }

  private void initModelListening() {
    // Any model change, including one caused by these controls, refreshes the widgets.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Initial sync of the widgets with the model.
    updateView();
  }
  
  /**
   * Each widget setter here may fire that widget's own listener, which calls the matching model
   * setter with the same value and so returns early.
   */
  private void updateView(){
    foregroundColorModel.setColor(model.getForegroundColor());
    outlineColorModel.setColor(model.getOutlineColor());
    outlineVisibleBox.setSelected(model.isOutlineVisible());
    fontModel.setFont(model.getFont());
    // The field is only rewritten when it differs, because right after typing this update arrives
    // from inside the field's own document notification, and Swing rejects changing a document
    // during its notification.
    if(!textContentField.getText().equals(model.getText())){
      textContentField.setText(model.getText());
    }
  }

  private JPanel createMainPanel(
      JPanel optionsPanel,
      AbstractStylePreviewPanel previewPanel) {
    String optionsLabel = GIStermProResources.getInstance().getString("StyleDialogs.optionsLabel");
    // Options fill the centre under an indented header and the preview sits on the east side, with
    // group spacing between them.
    JPanel mainPanel = new JPanel(new BorderLayout(LayoutUtilities.getComponentGroupsSpacing(), LayoutUtilities.getComponentGroupsSpacing()));
    mainPanel.add(new IndentedHeaderPanel(optionsLabel, optionsPanel), BorderLayout.CENTER);
    mainPanel.add(previewPanel.getContent(), BorderLayout.EAST);
    return mainPanel;
  }

  public JComponent getContent() {
    return content;
  }
}
