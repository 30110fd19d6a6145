/*
 * Builds a Swing editor for a surface style, with a fill section and a border section (line style,
 * width, color), each under its own checkbox, next to a live preview. Each widget's model pushes
 * its edits into the shared SurfaceStyleEditModel through listeners. A listener on that model
 * calls updateView to copy all values back into the widgets, so widgets and preview follow the
 * model. The constructor builds and wires everything and ends with one updateView, so the widgets
 * start from the model's current values.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleCombo;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleModel;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IGridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.util.IEnableableComponentContainer;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class SurfaceStyleEditPanel {

  private final JComponent content;
  private final SurfaceStyleEditModel model;
  private final ColorModel borderColorModel;
  private final SpinnerNumberModel borderWidthModel;
  private final LineStyleModel lineStyleModel;
  private final JCheckBox borderCheckBox;
  private final JCheckBox fillCheckBox;
  private final FillStyleEditPanel fillStyleEditPanel;

  /**
   * Requires a non-null model. The signatureMapProvider is only passed on to the
   * FillStyleEditPanel. Listeners are attached after the layout is built, so building the widgets
   * writes nothing into the model.
   */
  public SurfaceStyleEditPanel(
      SurfaceStyleEditModel model,
      IImagedSignatureEditConfiguration signatureMapProvider) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.fillStyleEditPanel = new FillStyleEditPanel(model, signatureMapProvider);

    this.borderColorModel = new ColorModel(model.getBorderColor());
    // Border width is limited to 1 to 10 in steps of 1 and starts at 1. The final updateView
    // replaces this start value with the model's width.
    this.borderWidthModel = new SpinnerNumberModel(1, 1, 10, 1);
    this.lineStyleModel = new LineStyleModel();

    LineStyleCombo lineStyleCombo = new LineStyleCombo(lineStyleModel);

    this.borderCheckBox = new JCheckBox(getString("SurfaceStyleEditPanel.borderCheckBox.label"));
    this.fillCheckBox = new JCheckBox(getString("SurfaceStyleEditPanel.fillCheckBox.label"));

    JLabel borderStyleLabel = new JLabel("Linientyp:");
    JLabel borderWidthLabel = new JLabel(getString("SurfaceStyleEditPanel.borderWidth.label"));
    JLabel colorLabel = new JLabel(getString("StyleDialogs.ColorLabel"));
    ColorChooserButton colorChooserButton = new ColorChooserButton(
        borderColorModel,
        new DefaultColorChooserConfiguration(true));
    JSpinner borderWidthSpinner = new JSpinner(borderWidthModel);

    // Layout data that lets a component span both columns of the two-column border grid.
    GridDialogLayoutData totalSpan = new GridDialogLayoutData();
    totalSpan.setHorizontalSpan(2);

    // fill
    JPanel fillPanel = new JPanel(new GridDialogLayout(2, false));
    // Hands the two-column fill grid to the fill editor. The column count 2 matches the grid's
    // GridDialogLayout.
    fillStyleEditPanel.fillInto(fillPanel, 2);

    // border
    JPanel borderPanel = new JPanel(new GridDialogLayout(2, false));
    // Right-aligned labels, so each label and control pair forms one row of the two-column grid.
    IGridDialogLayoutData labelData = GridDialogLayoutData.RIGHT;
    borderPanel.add(borderCheckBox, totalSpan);
    borderPanel.add(borderStyleLabel, labelData);
    borderPanel.add(lineStyleCombo.getContent());
    borderPanel.add(borderWidthLabel, labelData);
    borderPanel.add(borderWidthSpinner);
    borderPanel.add(colorLabel, labelData);
    borderPanel.add(colorChooserButton.getContent());

    // content
    JPanel mainPanel = new JPanel(new GridDialogLayout(1, false));
    GridDialogLayoutData indentedLayout = new GridDialogLayoutData();
    // The 20-pixel indent places each section below and to the right of its checkbox.
    indentedLayout.setHorizontalIndent(20);

    mainPanel.add(fillCheckBox);
    mainPanel.add(fillPanel, indentedLayout);
    mainPanel.add(borderCheckBox);
    mainPanel.add(borderPanel, indentedLayout);
    // Couples each checkbox to its section: the fill checkbox to the fill editor, and the border
    // checkbox to every border label and control.
    ToggleComponentEnabler.connect(fillCheckBox, new IEnableableComponentContainer[]{fillStyleEditPanel});
    ToggleComponentEnabler.connect(
        borderCheckBox,
        new JComponent[]{
            borderStyleLabel,
            lineStyleCombo.getContent(),
            borderWidthLabel,
            borderWidthSpinner,
            colorLabel,
            colorChooserButton.getContent()});

    // The preview gets the same model the widgets write to, so it shows the edited style.
    SurfaceStylePreviewPanel previewPanel = new SurfaceStylePreviewPanel(model);

    // Group spacing is used both horizontally and vertically. The options go in the center and the
    // preview on the east side.
    JPanel contentPanel = new JPanel(
        new BorderLayout(LayoutUtilities.getComponentGroupsSpacing(), LayoutUtilities
            .getComponentGroupsSpacing()));
    contentPanel.add(
        new IndentedHeaderPanel(
            GIStermProResources.getInstance().getString("StyleDialogs.optionsLabel"),
            mainPanel),
        BorderLayout.CENTER);
    contentPanel.add(previewPanel.getContent(), BorderLayout.EAST);

    this.content = contentPanel;
    // Each of the following listeners copies one widget's value into the model. The model listener
    // below then refreshes the view.
    fillCheckBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        SurfaceStyleEditPanel.this.model.setFillEnabled(fillCheckBox.isSelected());
      }
    });
    lineStyleModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        SurfaceStyleEditPanel.this.model
            .setLineStyle(SurfaceStyleEditPanel.this.lineStyleModel.getLineStyle());
      }
    });
    borderColorModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        SurfaceStyleEditPanel.this.model
            .setBorderColor(SurfaceStyleEditPanel.this.borderColorModel.getColor());
      }
    });
    borderWidthModel.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        // The spinner holds a Number, which is narrowed to an int for the model.
        SurfaceStyleEditPanel.this.model.setBorderWidth(borderWidthModel.getNumber().intValue());
      }
    });
    borderCheckBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        SurfaceStyleEditPanel.this.model.setBorderEnabled(borderCheckBox.isSelected());
      }
    });
    // Refreshes every widget whenever the model reports a change, including changes that did not
    // come from these widgets.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Initial sync, because the widgets were created with default values.
    updateView();
  }

  private String getString(String key) {
    return GIStermProResources.getInstance().getString(key);
  }

  /**
   * Copies every model value into its widget. Setting a widget can fire that widget's listener,
   * which writes the same value back into the model.
   */
  private void updateView() {
    fillCheckBox.setSelected(model.isFillEnabled());
    borderCheckBox.setSelected(model.isBorderEnabled());
    // SpinnerNumberModel.setValue takes an Object, so the int width is boxed.
    borderWidthModel.setValue(new Integer(model.getBorderWidth()));
    lineStyleModel.setLineStyle(model.getLineStyle());
    borderColorModel.setColor(model.getBorderColor());
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * Focus goes into the fill section, which comes first in the layout.
   */
  public void requestFocus() {
    fillStyleEditPanel.requestFocus();
  }
}
