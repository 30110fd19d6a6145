package de.gallanix.lib.gui.print;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.AbstractLabeledSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.NullMessageProducingValidator;

import de.gallanix.lib.image.ImageResolution;

/**
 * Lets the user choose one of the given resolutions; shows and sets the model's resolution.
 */
public class ImageResolutionView extends AbstractLabeledSmartDialogPanel
{
  private static final String LABEL_TEXT = "Auflösung:";

  private final JComboBox<ImageResolution> comboBox;
  private final JLabel label = new JLabel(LABEL_TEXT);

  public ImageResolutionView(final ImageResolution[] resolutions, final ObjectModel<ImageResolution> model)
  {
    super(LABEL_TEXT, model, new NullMessageProducingValidator());
    comboBox = new JComboBox<ImageResolution>(resolutions);
    comboBox.setSelectedItem(model.getValue());
    comboBox.addActionListener(e -> model.setValue((ImageResolution) comboBox.getSelectedItem()));
    model.addChangeListener(() -> comboBox.setSelectedItem(model.getValue()));
  }

  @Override
  protected JComponent getWidget()
  {
    return comboBox;
  }

  /** @return the combo box (for layouts of their own) */
  public JComponent getContent()
  {
    return comboBox;
  }

  /** @return a label for the combo box (for layouts of their own) */
  public JComponent getLabel()
  {
    return label;
  }

  @Override
  public void setEnabled(final boolean enabled)
  {
    super.setEnabled(enabled);
    label.setEnabled(enabled);
  }
}
