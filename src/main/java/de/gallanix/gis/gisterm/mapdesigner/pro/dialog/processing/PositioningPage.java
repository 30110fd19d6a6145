/*
 * Dialog page where the user enters a new X and Y for an object. Each coordinate is laid out as a
 * label, a text field and a unit label in a three-column grid. Both the page message and the
 * finish state follow the model's isLegal check. Registering the dialog's input-valid listener on
 * the model makes that check run again after each coordinate edit.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.pro.gui.QuantityView;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.events.ICheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class PositioningPage extends AbstractDialogPage {

  private final IPositionModel model;

  public PositioningPage(IPositionModel model) {
    super(new BasicMessage("Bitte geben Sie die neue Position ein.")); //$NON-NLS-1$
    this.model = model;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // An illegal position produces an error message saying the object would cross the page edges.
    // Otherwise the page falls back to the default prompt set in the constructor.
    if (!model.isLegal()) {
      return new BasicMessage(
          "Das Objekt kann die gew\u00fcnschte Position nicht einnehmen, da es die Seitenr\u00e4nder \u00fcberschreiten w\u00fcrde.", //$NON-NLS-1$
          MessageType.ERROR);
    }
    return getDefaultMessage();
  }

  @Override
  public void setInputValidListener(ICheckInputValidListener inputValidListener) {
    // The listener goes to the base class first and is then attached to both coordinate models.
    // This keeps the message and canFinish in step with the typed values.
    super.setInputValidListener(inputValidListener);
    model.addChangeListener(inputValidListener);
  }

  @Override
  public boolean canFinish() {
    // Finishing stays blocked while the position is out of bounds.
    return model.isLegal();
  }

  @Override
  public JComponent createContent() {
    // The three columns match the three components that addQuantityView adds, so X and Y each take
    // one row.
    final JPanel panel = new JPanel(new GridDialogLayout(3, false));
    final QuantityView xView = new QuantityView("X:", model.getXModel()); //$NON-NLS-1$
    addQuantityView(panel, xView);
    final QuantityView yView = new QuantityView("Y:", model.getYModel()); //$NON-NLS-1$
    addQuantityView(panel, yView);
    return panel;
  }

  private void addQuantityView(JPanel panel, final QuantityView view) {
    panel.add(view.getLabel());
    panel.add(view.getTextField());
    panel.add(view.getUnitLabel());
  }

  @Override
  public String getTitle() {
    return "Positionieren"; //$NON-NLS-1$
  }

}
