/*
 * Builds the dialog page for map view properties: a coordinate system selection panel above a
 * scale-bar checkbox, both bound directly to the shared dialog model. Changes to the chosen system
 * or to its on/off flag trigger revalidation. The page reports an error while a system is switched
 * on but none is chosen.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class MapViewPropertiesDialogPage extends AbstractDialogPage {

  private static final BasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Sie k\u00F6nnen die Eigenschaften der aktuellen Kartendarstellung ver\u00E4ndern.");

  private final MapViewPropertiesDialogModel model;

  public MapViewPropertiesDialogPage(MapViewPropertiesDialogModel model) {
    super(DEFAULT_MESSAGE);
    this.model = model;
  }

  @Override
  public JComponent createContent() {
    JPanel panel = new JPanel(new GridDialogLayout(1, false, 2, 2));

    // The selection panel edits the model's system state in place, so no copying back is needed
    // before the model is committed.
    panel.add(new SrsSelectionPanel(model.getSrsModel()).getContent(), GridDialogLayoutData.FILL_HORIZONTAL);

    SmartToggleAction scaleBarAction = new SmartToggleAction(
        model.getScaleBarVisibleModel(), "&Ma\u00DFstabsbalken einblenden");
    // The toggle action binds the checkbox to the scale-bar model, so ticking it updates the model
    // directly.
    panel.add(ActionWidgetFactory.createCheckBox(scaleBarAction));

    // Both listeners are needed because the system and its flag change independently, and either
    // change can make the input valid or invalid.
    model.getSrsModel().addChangeListener(getCheckInputValidListener());
    model.getSrsModel().getSelectedModel().addChangeListener(getCheckInputValidListener());

    return panel;
  }

  @Override
  public String getDescription() {
    return "Eigenschaften der aktuellen Karte";
  }

  @Override
  public String getTitle() {
    return "Karten-Eigenschaften";
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // Example: flag set with no system chosen gives the error; clearing the flag or choosing a
    // system brings back the default message.
    if (model.getSrsModel().getSelectedModel().getValue()
        && model.getSrsModel().getSrs() == null) {
      return new BasicMessage(
          "Es ist kein Koordinatensystem ausgew\u00E4hlt. W\u00E4hlen Sie bitte "
              + "ein Koordinatensystem aus oder w\u00E4hlen Sie die Option ab.",
          MessageType.ERROR);
    }
    return getDefaultMessage();
  }
}
