/*
 * Dialog page that adds map designer checks on top of the inherited page setup validation.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.page;

import de.gallanix.cadenza.report.pro.dialog.page.PageSetupDialogPage;
import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;

public class MapDesignerPageSetupDialogPage extends PageSetupDialogPage {

  private final MapDesignerPageConfigurationModel model;

  public MapDesignerPageSetupDialogPage(MapDesignerPageConfigurationModel model) {
    super(new MapPageConfigurationViewFactory(model));
    this.model = model;
  }

  @Override
  protected IBasicMessage createMessage() {
    // A superclass message takes precedence; the checks below run only when it reports nothing,
    // and returning null means the input is valid.
    final IBasicMessage message = super.createMessage();
    if (message != null) {
      return message;
    }
    // Zero also fails, since lessOrMeets includes equality: a body height of exactly 0 cm is an
    // error.
    if (getConfiguration().getBodySize().getHeight().lessOrMeets(Quantity.cm(0.0))) {
      return new BasicMessage(
          "Die Summe aus oberem und unterem Seitenrand überschreitet die eingestellte Seitenhöhe.",
          MessageType.ERROR);
    }
    if (!model.isFormatAllowed()) {
      return new BasicMessage(
          "Die eingestellte Seitengröße überschreitet das zulässige Maximum.",
          MessageType.ERROR);
    }
    return null;
  }
}
