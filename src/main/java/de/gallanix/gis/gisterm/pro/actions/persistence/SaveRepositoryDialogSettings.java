/*
 * Carries the title, the object description and the messages used by the repository save dialog.
 * Two of the messages are built with MessageFormat from the object description. The default prompt
 * doubles as the message for an empty display name.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import java.text.MessageFormat;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;

public class SaveRepositoryDialogSettings {
  
  /**
   * {0} is replaced by the object description, for example "das Thema", giving the default prompt
   * asking under which name that object should be saved.
   */
  public static final String NAME_REQUEST_PATTERN = "Bitte geben Sie den Namen an, unter dem Sie {0} ins Repository speichern m\u00f6chten."; //$NON-NLS-1$

  private final String title;
  private final IBasicMessage defaultMessage;
  private final String objectTypeDescription;
  
  /**
   * Builds the default message from NAME_REQUEST_PATTERN and the description.
   */
  public SaveRepositoryDialogSettings(String title, String objectTypeDescription) {
    this(
        title, 
        objectTypeDescription, 
        new BasicMessage(MessageFormat.format(NAME_REQUEST_PATTERN, objectTypeDescription)));
  }
  
  public SaveRepositoryDialogSettings(String title, String objectTypeDescription, IBasicMessage defaultMessage) {
    this.objectTypeDescription = objectTypeDescription;
    this.title = title;
    this.defaultMessage = defaultMessage;
  }
  
  public IBasicMessage getDefaultMessage() {
    return defaultMessage;
  }

  /**
   * Reuses the default prompt's text, so an empty display name shows the same request as the
   * initial page.
   */
  public String getEmptyNameMessage() {
    return getDefaultMessage().getText();
  }

  public String getTitle() {
    return title;
  }

  public String getInternalNameAlreadyExistsMessage() {
    return "Der angegebene Dateiname existiert bereits. Bitte geben Sie einen anderen ein."; //$NON-NLS-1$
  }

  public String getInternalNameInvalidMessage() {
    return "Der angegeben Dateiname enth\u00e4lt ung\u00fcltige Zeichen. Bitte geben Sie einen anderen ein."; //$NON-NLS-1$
  }

  /**
   * Formatted on each call with the same object description used for the default prompt.
   */
  public String getInternalNameIsEmptyMessage() {
    String formatPattern = "Bitte geben Sie einen Dateinamen an unter dem {0} ins Repository gespeichert werden soll."; //$NON-NLS-1$
    return MessageFormat.format(formatPattern, objectTypeDescription);
  }

}
