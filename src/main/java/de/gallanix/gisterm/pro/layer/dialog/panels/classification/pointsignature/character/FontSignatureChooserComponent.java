/*
 * Binds three rows to a FontSignatureChooserModel: a font button, a character combo and an angle
 * spinner. The font button edits the model's font model directly. The combo and the spinner write
 * into the model through their listeners. Every model change reruns updateView. Every font change
 * switches the combo's font, so its characters show in the chosen font.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.character;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.fontchooser.view.FontChooserButton;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Rows for font, character and rotation angle of a character signature, kept in step with the
 * model in both directions.
 */
public class FontSignatureChooserComponent implements IDialogComponent {

  /**
   * The combo lists the character codes 33 to 255 inclusive, which gives 223 entries; codes 0 to
   * 32, the ASCII control characters and the space, are left out.
   */
  private static final char FIRST_CHARACTER = 33;
  private static final char LAST_CHARACTER = 255;

  private final FontSignatureChooserModel model;
  private final JLabel fontLabel = new JLabel("Schriftart:"); //$NON-NLS-1$
  private final FontChooserButton fontButton;
  private final JLabel characterLabel = new JLabel("Zeichen:"); //$NON-NLS-1$
  private final JComboBox<Character> characterCombo = new JComboBox<Character>();
  private final JLabel angleLabel = new JLabel("Drehwinkel:"); //$NON-NLS-1$
  private final SpinnerNumberModel angleSpinnerModel = new SpinnerNumberModel(0, 0, 359, 1);
  private final JSpinner angleSpinner = new JSpinner(angleSpinnerModel);

  public FontSignatureChooserComponent(FontSignatureChooserModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.fontButton = new FontChooserButton(model.getFontModel());
    // The loop ends because a char can exceed 255: after 255 the loop variable becomes 256, and
    // the condition fails.
    for (char character = FIRST_CHARACTER; character <= LAST_CHARACTER; character++) {
      characterCombo.addItem(Character.valueOf(character));
    }
    model.getFontModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // Each change of the model's font also switches the combo's font, so the characters are
        // drawn in the chosen font.
        characterCombo.setFont(FontSignatureChooserComponent.this.model.getFontModel().getFont());
      }
    });
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // The widgets are filled before the combo and spinner listeners are attached, so this first
    // fill writes nothing into the model.
    updateView();
    characterCombo.setFont(model.getFontModel().getFont());
    characterCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        Character selected = (Character) characterCombo.getSelectedItem();
        // If nothing is selected, the combo yields null, and in that case the model is left
        // unchanged.
        if (selected != null) {
          FontSignatureChooserComponent.this.model.setAsciiCode(selected.charValue());
        }
      }
    });
    angleSpinnerModel.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        FontSignatureChooserComponent.this.model.setRotationAngle(angleSpinnerModel.getNumber().intValue());
      }
    });
  }

  private void updateView() {
    characterCombo.setSelectedItem(Character.valueOf(model.getAsciiCode()));
    // Maps any angle into 0 to 359 to fit the spinner. For example, -90 gives -90 % 360 = -90,
    // plus 360 is 270, and 270 % 360 = 270; 450 gives 90. On later updates the spinner's listener
    // then writes the mapped value back into the model.
    angleSpinnerModel.setValue(Integer.valueOf(((model.getRotationAngle() % 360) + 360) % 360));
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    // Adds three label/widget rows in a fixed order; the given column count is not used, and two
    // columns are assumed.
    panel.add(fontLabel, GridDialogLayoutData.RIGHT);
    panel.add(fontButton.getContent());
    panel.add(characterLabel, GridDialogLayoutData.RIGHT);
    panel.add(characterCombo);
    panel.add(angleLabel, GridDialogLayoutData.RIGHT);
    panel.add(angleSpinner);
  }

  /**
   * Enables or disables all six widgets together, so the labels are greyed out along with their
   * inputs.
   */
  public void setEnabled(boolean enabled) {
    fontLabel.setEnabled(enabled);
    fontButton.setEnabled(enabled);
    characterLabel.setEnabled(enabled);
    characterCombo.setEnabled(enabled);
    angleLabel.setEnabled(enabled);
    angleSpinner.setEnabled(enabled);
  }
}
