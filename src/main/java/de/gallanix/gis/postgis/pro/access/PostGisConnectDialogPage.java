/*
 * Wizard page for the PostGIS connection with the fixed title POSTGIS and a header message of that
 * same text. addPanels adds no panels, and getContent returns an empty panel laid out in three
 * columns.
 */
package de.gallanix.gis.postgis.pro.access;

import de.gallanix.gis.postgis.pro.PostGisProModuleMessages;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class PostGisConnectDialogPage extends SmartDialogPage {

  private final PostGisConnectionDescriptionModel model;

  public PostGisConnectDialogPage(final PostGisConnectionDescriptionModel model) {
    // The header message is constant and never an error, so it does not block the wizard.
    super(new IBasicMessage() {
      @Override
      public boolean isErrorMessage() {
        return false;
      }

      @Override
      public MessageType getType() {
        return MessageType.NORMAL;
      }

      @Override
      public String getText() {
        return PostGisProModuleMessages.POSTGIS;
      }
    });
    this.model = model;
  }

  @Override
  protected void addPanels(final ISmartDialogPanelsBuilder builder) {
  }

  @Override
  public JComponent getContent() {
    // A new, empty panel is built on every call; state put into an earlier panel is not kept.
    return new JPanel(new GridDialogLayout(3, false));
  }

  @Override
  public String getTitle() {
    return PostGisProModuleMessages.POSTGIS;
  }

}
