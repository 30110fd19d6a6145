/*
 * Edits a color gradient kept in a shared ObjectModel, using start, middle and end color choosers,
 * a checkbox that includes or drops the middle color, and a preview strip. Any change to a chooser
 * or to the middle checkbox builds a new StartMiddleEndColorGradient from the choosers and stores
 * it in the model. A listener on the model writes the stored gradient back into the widgets. While
 * that write-back runs, the updatingFromModel flag stops chooser events from rebuilding the
 * gradient. A top checkbox enables or disables all controls.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.color;

import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;

public class ColorGradientPanel extends JPanel {
  
  private final static IStringResourceHandler resources = GIStermResources.getInstance();
  
  private ColorChooserButton startChooser;
  
  private ColorChooserButton medianChooser;
  
  private ColorChooserButton endChooser;
  
  private final JCheckBox cbGradient;
  
  private ColorGradientLabel previewGradientLabel;

  private JCheckBox cbMedianEnabled;

  private JLabel startLabel;

  private JLabel endLabel;
  
  private final ObjectModel<IColorGradient> model;

  /**
   * True only while updateToModel copies the model into the widgets; updateColorGradientModel
   * returns at once while it is set.
   */
  private boolean updatingFromModel;

  public ColorGradientPanel(final ObjectModel<IColorGradient> model) {
    this.model = model;
    setLayout(new BorderLayout());
    
    cbGradient = new JCheckBox("Farbgradient", true); //$NON-NLS-1$
    cbGradient.addActionListener(new ActionListener() {

      public void actionPerformed(final ActionEvent e) {
        setPanelEnabled(((JCheckBox)e.getSource()).isSelected());
      }
    });
    add(cbGradient, BorderLayout.NORTH);
    add(createMainComponent(), BorderLayout.CENTER);
  
    model.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        updateToModel();
      }
    });
    
    // Also gives the preview its first gradient, since createMainComponent creates it with none.
    updateToModel();
  }
  
  private void updateToModel() {
    final IColorGradient gradient = model.getValue();
    
    updatingFromModel = true;
    try {
      final boolean middleColorSpecified = gradient.getOptionalMiddleColor() != null;
      // setSelected fires no ActionEvent, and the chooser changes below rebuild no gradient while
      // updatingFromModel is set, so the model keeps the gradient it was given.
      cbMedianEnabled.setSelected(middleColorSpecified);
      // Without a middle color the chooser keeps its previous color, so ticking the middle
      // checkbox again brings that color back.
      if (middleColorSpecified) {
        medianChooser.getModel().setColor(gradient.getOptionalMiddleColor());
      }
      // The middle chooser is usable only while a middle color exists and the panel is enabled.
      medianChooser.setEnabled(middleColorSpecified && cbMedianEnabled.isEnabled());
      
      previewGradientLabel.setColorGradient(gradient);

      // Example of the guard: if the model changes from red-to-blue to green-to-yellow, setting
      // the start chooser to green would otherwise store green-to-blue at once, and yellow would
      // be lost.
      startChooser.getModel().setColor(gradient.getStartColor());
      endChooser.getModel().setColor(gradient.getEndColor());
    } finally {
      updatingFromModel = false;
    }
  }
  
  private JComponent createMainComponent() {
    previewGradientLabel = new ColorGradientLabel(null, 256, 16);
    previewGradientLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

    final JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(createColorButtonsComponent(), BorderLayout.NORTH);
    panel.add(previewGradientLabel, BorderLayout.CENTER);
    panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    return panel;
  }

  private JComponent createColorButtonsComponent() {
    startChooser = new ColorChooserButton();
    // All three choosers share this listener, the middle one included, so a middle color change
    // also rebuilds the gradient.
    final IChangeListener startEndColorListener = new IChangeListener() {
      public void stateChanged() {
        updateColorGradientModel();
      }
    };
    startChooser.getModel().addChangeListener(startEndColorListener);

    medianChooser = new ColorChooserButton();
    medianChooser.getModel().addChangeListener(startEndColorListener);

    endChooser = new ColorChooserButton();
    endChooser.getModel().addChangeListener(startEndColorListener);

    startLabel = new JLabel(resources.getString("M586"));
    cbMedianEnabled = new JCheckBox(resources.getString("M587"), true);
    cbMedianEnabled.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        updateColorGradientModel();
      }
    });

    endLabel = new JLabel(resources.getString("M588"));
    final JPanel panel = new JPanel();
    panel.setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 4));
    // Two rows with the column count derived from the six components, which gives three columns:
    // the labels and the middle checkbox on top, the matching choosers below.
    panel.setLayout(new GridLayout(2, 0, 3, 2));
    panel.add(startLabel);
    panel.add(cbMedianEnabled);
    panel.add(endLabel);
    panel.add(startChooser.getContent());
    panel.add(medianChooser.getContent());
    panel.add(endChooser.getContent());
    return panel;
  }

  private void updateColorGradientModel() {
    if (updatingFromModel) {
      return;
    }
    // An unticked middle checkbox leaves out the middle chooser's color even though the chooser
    // still holds it.
    if(cbMedianEnabled.isSelected()) {
      model.setValue(new StartMiddleEndColorGradient(startChooser.getModel().getColor(), medianChooser.getModel().getColor(), endChooser.getModel().getColor()));
    } else {
      model.setValue(new StartMiddleEndColorGradient(startChooser.getModel().getColor(), endChooser.getModel().getColor()));
    }
    updateColorGradientPreview();
  }

  private void updateColorGradientPreview() {
    previewGradientLabel.setColorGradient(model.getValue());
  }

  public boolean isSelected() {
    return cbGradient.isSelected();
  }

  public void setPanelEnabled(boolean b) {
      startChooser.setEnabled(b);
      // The middle chooser is on only when the panel is enabled and the middle checkbox is ticked;
      // updateToModel reads cbMedianEnabled.isEnabled() as the panel state, which this method
      // keeps in step.
      if(b && cbMedianEnabled.isSelected()) {
        medianChooser.setEnabled(true);
      } else {
        medianChooser.setEnabled(false);
      }
      endChooser.setEnabled(b);
      previewGradientLabel.setEnabled(b);
      startLabel.setEnabled(b);
      cbMedianEnabled.setEnabled(b);
      endLabel.setEnabled(b);
  }

  
  public ObjectModel<IColorGradient> getModel() {
    return model;
  }

  public void setSelected(final boolean b) {
    // Enables directly, because selecting the checkbox from code fires no ActionEvent for the
    // constructor's listener.
    setPanelEnabled(b);
    cbGradient.setSelected(b);
  }
}
