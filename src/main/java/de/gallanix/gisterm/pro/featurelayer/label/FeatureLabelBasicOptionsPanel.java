/*
 * Builds the label panel for text color, optional background color, label scaling and reference
 * scale, bound both ways to a FeatureLabelPropertiesPanelModel. Each widget has a listener that
 * writes its value into the model, and a model change listener calls updateView to push the
 * model's values back into the widgets. The constructor wires all widgets before registering that
 * listener and ends with one updateView, so the panel starts out showing the model's state.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;

import gis.gisterm.dialog.ScaleSelector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class FeatureLabelBasicOptionsPanel {

  private final FeatureLabelPropertiesPanelModel model;
  private final ScaleSelector labelReferenceScaleSelection;
  private final JCheckBox outlineCheckBox;
  private final ColorModel backgroundColorModel;
  private final ColorModel foregroundColorModel;
  private final JCheckBox scaleLabelsCheckBox;
  private final JComponent content;

  public FeatureLabelBasicOptionsPanel(FeatureLabelPropertiesPanelModel model) {
    // The model must not be null; every listener below writes into it.
    Ensure.ensureArgumentNotNull(model);
    this.model = model;

    foregroundColorModel = new ColorModel();
    ColorChooserButton foregroundColorChooser = new ColorChooserButton(foregroundColorModel, new DefaultColorChooserConfiguration(true));
    foregroundColorModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setForegroundColor(foregroundColorModel.getColor());
      }
    });

    outlineCheckBox = new JCheckBox("Farblich hinterlegen:");
    outlineCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setOutlineVisible(outlineCheckBox.isSelected());
      }
    });

    backgroundColorModel = new ColorModel();
    ColorChooserButton backgroundColorChooser = new ColorChooserButton(backgroundColorModel, new DefaultColorChooserConfiguration(true));
    backgroundColorModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        model.setBackgroundColor(backgroundColorModel.getColor());
      }
    });
    // Ties the background color chooser to the outline check box, beside which it sits in the
    // layout.
    ToggleComponentEnabler.connect(outlineCheckBox, backgroundColorChooser.getContent());

    scaleLabelsCheckBox = new JCheckBox("Beschriftungen skalieren");
    scaleLabelsCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setScaled(scaleLabelsCheckBox.isSelected());
      }
    });

    // Spanning both grid columns lets the scaling check box take a whole row with no label beside
    // it.
    GridDialogLayoutData twoColumnData = new GridDialogLayoutData();
    twoColumnData.setHorizontalSpan(2);

    JLabel referenceScaleLabel = new JLabel("Referenzma\u00dfstab:");
    // The value given here is replaced by the model's reference scale when updateView runs at the
    // end of the constructor.
    labelReferenceScaleSelection = ScaleSelector.createScaleSelector(1.2E06, null);
    labelReferenceScaleSelection.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setReferenceScale(labelReferenceScaleSelection.getSelectedScale());
      }
    });
    // Both the selector and its label are tied to the scaling check box, so they change together.
    ToggleComponentEnabler.connect(scaleLabelsCheckBox, new JComponent[] {
        labelReferenceScaleSelection.getContent(),
        referenceScaleLabel });

    // Two columns: components fill the grid in add order, so each label precedes its editor in the
    // same row.
    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(new JLabel("Schriftfarbe:"), GridDialogLayoutData.RIGHT);
    panel.add(foregroundColorChooser.getContent());
    panel.add(outlineCheckBox, GridDialogLayoutData.RIGHT);
    panel.add(backgroundColorChooser.getContent());
    panel.add(scaleLabelsCheckBox, twoColumnData);
    panel.add(referenceScaleLabel, GridDialogLayoutData.RIGHT);
    panel.add(labelReferenceScaleSelection.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    content = panel;

    // Registered only after all widgets exist, because updateView writes into every one of them.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    updateView();
  }

  /**
   * JCheckBox.setSelected fires no ActionEvent, so syncing the check boxes here does not trigger
   * their action listeners.
   */
  private void updateView() {
    outlineCheckBox.setSelected(model.isOutlineVisible());
    backgroundColorModel.setColor(model.getBackgroundColor());
    foregroundColorModel.setColor(model.getForegroundColor());
    scaleLabelsCheckBox.setSelected(model.isScaled());
    labelReferenceScaleSelection.setValue(model.getReferenceScale());
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * Forwards the provider to the reference scale selector; nothing else in the panel uses it.
   */
  public void setCurrentScaleProvider(IScaleProvider scaleProvider) {
    labelReferenceScaleSelection.setCurrentScaleProvider(scaleProvider);
  }

}
