/*
 * Edits a line-width gradient as a start and an end width, each chosen with a spinner limited to 1
 * through 10 in steps of 1, and draws the resulting gradient in a preview line below. A checkbox
 * above the controls switches them on and off, and setSelected does the same from code. Both
 * spinner models feed one listener that refreshes the preview. getLineWidthGradient reads the
 * models into a new LineWidthGradient on each call, so the models hold the only width state.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.maplayer.gradient.LineWidthGradient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class LineWidthGradientPanel extends JPanel {

  private final static IStringResourceHandler resources = GIStermResources.getInstance();
  
  private final SpinnerNumberModel startWidthModel = new SpinnerNumberModel(1, 1, 10, 1);
  private final SpinnerNumberModel endWidthModel = new SpinnerNumberModel(6, 1, 10, 1);
  
  private LineWidthGradientLabel previewLine;
  
  /**
   * Starts unticked, which is why createMainComponent creates the spinners and the preview
   * disabled.
   */
  private final JCheckBox cbLinewidth = new JCheckBox(resources.getString("M583"), false);
  
  private JLabel startLabel;
  private JLabel endLabel;
  private JSpinner startWidthSpinner;
  private JSpinner endWidthSpinner;

  public LineWidthGradientPanel() {
    super(new BorderLayout());
    
    cbLinewidth.addActionListener(new ActionListener() {

      public void actionPerformed(final ActionEvent e) {
        // Reads the state from the event source, so the controls follow the tick the user just
        // made.
        setPanelEnabled(((JCheckBox)e.getSource()).isSelected());
      }
    });
    add(cbLinewidth, BorderLayout.NORTH);
    
    add(createMainComponent(), BorderLayout.CENTER);

    // Runs before the change listener is attached, so loading these values does not touch the
    // preview yet; the explicit update at the end of the constructor replaces the preview's 1-to-1
    // gradient with 1-to-6.
    setLineWidthGradient(new LineWidthGradient(1, 6));

    final ChangeListener changeListener = new ChangeListener() {
      public void stateChanged(final ChangeEvent e) {
        updateLineWidthPreview();
      }
    };
    startWidthModel.addChangeListener(changeListener);
    endWidthModel.addChangeListener(changeListener);
    
    updateLineWidthPreview();
  }

  private JComponent createMainComponent() {
    startWidthSpinner = new JSpinner(startWidthModel);
    endWidthSpinner = new JSpinner(endWidthModel);
    // This gradient is only a starting value, replaced once the constructor refreshes the preview
    // from the spinner models.
    previewLine = new LineWidthGradientLabel(new LineWidthGradient(1, 1), 256, 16);

    startWidthSpinner.setEnabled(false);
    endWidthSpinner.setEnabled(false);
    previewLine.setEnabled(false);

    startLabel = new JLabel(resources.getString("M589"));
    endLabel = new JLabel(resources.getString("M590"));

    final JPanel gradientPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, LayoutUtilities.getComponentSpacing(), LayoutUtilities.getComponentSpacing()));
    gradientPanel.add(startLabel);
    gradientPanel.add(startWidthSpinner);
    gradientPanel.add(endLabel);
    gradientPanel.add(endWidthSpinner);
    
    final JPanel panel = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(), LayoutUtilities.getComponentSpacing()));
    panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    panel.add(gradientPanel, BorderLayout.CENTER);
    panel.add(previewLine, BorderLayout.SOUTH);

    return panel;
  }

  private void setPanelEnabled(final boolean enabled) {
    startWidthSpinner.setEnabled(enabled);
    endWidthSpinner.setEnabled(enabled);
    previewLine.setEnabled(enabled);
    startLabel.setEnabled(enabled);
    endLabel.setEnabled(enabled);
  }
  
  private void updateLineWidthPreview() {
    previewLine.setLineWidthGradient(getLineWidthGradient());
  }
  
  public void setSelected(final boolean enable) {
    // Enables the controls directly, because selecting the checkbox from code fires no ActionEvent
    // and the listener above would not run.
    setPanelEnabled(enable);
    cbLinewidth.setSelected(enable);
  }
  
  public void setLineWidthGradient(final LineWidthGradient lineWidthGradient) {
    // Once the constructor has attached the listener, each setValue that changes a value refreshes
    // the preview, so one call can refresh it twice, first with the new start and the old end
    // width.
    startWidthModel.setValue(new Integer(lineWidthGradient.getStartValue()));
    endWidthModel.setValue(new Integer(lineWidthGradient.getEndValue()));
  }
  
  public boolean isSelected() {
    return cbLinewidth.isSelected();
  }

  public LineWidthGradient getLineWidthGradient() {
    // Builds a fresh object on each call, so neither the caller nor the preview shares an instance
    // with the panel.
    final LineWidthGradient result = new LineWidthGradient();
    result.setStartValue(startWidthModel.getNumber().intValue());
    result.setEndValue(endWidthModel.getNumber().intValue());
    return result;
  }
}
