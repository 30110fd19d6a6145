/*
 * Base panel for editing an integer start/end gradient: a checkbox on top enables or disables two
 * labelled spinners below. The constructor loads the start and end values of the passed gradient
 * into the spinner models. updateGradient writes the spinner values back into any gradient it is
 * handed. Subclasses supply the checkbox title and wrap updateGradient in a typed getter. The
 * checkbox state and the spinners' enabled state are kept in step by the checkbox listener and by
 * setSelected.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.maplayer.gradient.AbstractIntGradient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public abstract class AbstractIntGradientPanel extends JPanel {

  private static final IStringResourceHandler resources = GIStermResources.getInstance();
  private JLabel startLabel;
  private JLabel endLabel;

  /**
   * Spinner model for the start value, stepping by 1 between 1 and 50; the default 4 is replaced
   * by setIntGradient in the constructor.
   */
  private final SpinnerNumberModel startSizeModel = new SpinnerNumberModel(4, 1, 50, 1);

  /**
   * Same range and step as the start model; the default 12 is replaced the same way.
   */
  private final SpinnerNumberModel endSizeModel = new SpinnerNumberModel(12, 1, 50, 1);

  private JSpinner startSizeSpinner;
  private JSpinner endSizeSpinner;

  private final JCheckBox checkBoxIsEnabled;

  public AbstractIntGradientPanel(AbstractIntGradient intGradient) {

    this.setLayout(new BorderLayout());

    // The checkbox starts unchecked; the spinners' enabled state changes only on a click or
    // through setSelected.
    checkBoxIsEnabled = new JCheckBox(getCheckBoxTitle(), false);
    checkBoxIsEnabled.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setPanelEnabled(((JCheckBox)e.getSource()).isSelected());
      }
    });
    add(checkBoxIsEnabled, BorderLayout.NORTH);
    // createMainComponent must run before setIntGradient or setPanelEnabled, because it creates
    // the spinners and labels those methods use.
    add(createMainComponent(), BorderLayout.CENTER);

    setIntGradient(intGradient);
  }

  protected abstract String getCheckBoxTitle();

  /**
   * Final so the constructor's call cannot be overridden; both int values are boxed and pushed
   * into the models the spinners display.
   */
  protected final void setIntGradient(AbstractIntGradient intGradient) {
    startSizeModel.setValue(new Integer(intGradient.getStartValue()));
    endSizeModel.setValue(new Integer(intGradient.getEndValue()));
  }

  /**
   * JCheckBox.setSelected does not fire an ActionEvent, so the listener would not run;
   * setPanelEnabled is therefore called directly.
   */
  public void setSelected(boolean b) {
    setPanelEnabled(b);
    checkBoxIsEnabled.setSelected(b);
  }

  public void setPanelEnabled(boolean enabled) {
    startSizeSpinner.setEnabled(enabled);
    endSizeSpinner.setEnabled(enabled);
    startLabel.setEnabled(enabled);
    endLabel.setEnabled(enabled);
  }

  public boolean isSelected() {
    return checkBoxIsEnabled.isSelected();
  }

  private Component createMainComponent() {
    startSizeSpinner = new JSpinner(startSizeModel);
    endSizeSpinner = new JSpinner(endSizeModel);
    // Both label texts are looked up by resource key.
    startLabel = new JLabel(resources.getString("M648")); //$NON-NLS-1$
    endLabel = new JLabel(resources.getString("M649")); //$NON-NLS-1$

    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, LayoutUtilities.getComponentSpacing(),
        LayoutUtilities.getComponentSpacing()));
    panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    panel.add(startLabel);
    panel.add(startSizeSpinner);
    panel.add(endLabel);
    panel.add(endSizeSpinner);
    return panel;
  }

  /**
   * Reads the current numbers from the spinner models; the target gradient is changed in place.
   */
  protected final void updateGradient(AbstractIntGradient gradient) {
    gradient.setStartValue(startSizeModel.getNumber().intValue());
    gradient.setEndValue(endSizeModel.getNumber().intValue());
  }

}
