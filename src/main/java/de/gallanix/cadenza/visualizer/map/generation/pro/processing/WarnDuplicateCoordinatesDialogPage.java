/*
 * A dialog page warning that several points share identical coordinates, with a single checkbox
 * for expanding them in the map. createContent must run before createCurrentMessage or
 * showExplosionBoxes, because both read the checkbox it creates. Changes to the checkbox notify
 * the page's input-validity listener.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.GeneralPresentationOptionsPage;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.page.AbstractDialogPage;

public class WarnDuplicateCoordinatesDialogPage extends AbstractDialogPage {

  private JCheckBox showExplosionBoxesCheckBox;

  public WarnDuplicateCoordinatesDialogPage() {
    super(GeneralPresentationOptionsPage.DUPLICATE_COORDINATES_INFO.getText());
  }

  /**
   * With the checkbox unchecked, the shared duplicate-coordinates info message is returned. Once
   * it is checked, a fixed explanatory message takes its place.
   */
  public IBasicMessage createCurrentMessage() {
    if (!showExplosionBoxesCheckBox.isSelected()) {
      return GeneralPresentationOptionsPage.DUPLICATE_COORDINATES_INFO;
    }
    return new BasicMessage(
        "Das Selektionsergebnis enthält mehrere Punkte mit identischen Koordinaten." +
            " Wählen Sie bitte aus, ob diese in der Kartenansicht expandiert dargestellt werden sollen." +
            " Diese Einstellung kann auch in den Darstellungs-Eigenschaften der Legende geändert werden.");
  }

  @Override
  public String getTitle() {
    return "Duplizierte Koordinaten gefunden";
  }

  @Override
  public JComponent createContent() {
    showExplosionBoxesCheckBox = new JCheckBox("Punkte mit gleicher Koordinate expandieren");
    showExplosionBoxesCheckBox.addChangeListener(getCheckInputValidListener());
    return showExplosionBoxesCheckBox;
  }

  /**
   * Gives the checkbox state at the moment of the call. Read after the dialog closes, it is the
   * user's final choice.
   */
  public boolean showExplosionBoxes() {
    return showExplosionBoxesCheckBox.isSelected();
  }
}
