/*
 * Stores a template in the repository under a name the user types. perform asks for the name, then
 * lets the persister write the template into memory. It saves the bytes in the repository of the
 * business object type and then adds a repository tree entry with the typed name. Only after both
 * steps does it hand the persister the new description. A cancelled or blank name ends the flow
 * before anything is written, and I/O or login failures are shown as an error message; both return
 * null.
 */
package de.gallanix.cadenza.pro.persistence;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.pro.processing.SavedTemplateDescription;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;

/**
 * Saves a template for a business object type: asks the user for its name, stores what the
 * persister writes in the repository of the object type, adds it to the repository tree and tells
 * the persister. Failures are shown to the user.
 */
public class TemplateSaveInteraction
{
  private final Component parentComponent;
  private final ICadenzaObjectType objectType;
  private final TemplateType templateType;
  private final ICadenzaModel cadenzaModel;
  private final IOutputStreamPersister persister;
  private final String title;
  private final String suggestedName;

  public TemplateSaveInteraction(
      Component parentComponent,
      ICadenzaObjectType objectType,
      TemplateType templateType,
      ICadenzaModel cadenzaModel,
      IOutputStreamPersister persister,
      String title,
      String suggestedName)
  {
    Ensure.ensureArgumentNotNull(objectType);
    Ensure.ensureArgumentNotNull(templateType);
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(persister);
    this.parentComponent = parentComponent;
    this.objectType = objectType;
    this.templateType = templateType;
    this.cadenzaModel = cadenzaModel;
    this.persister = persister;
    this.title = title;
    this.suggestedName = suggestedName;
  }

  /** @return the description of the saved template, or null if the user cancelled or saving failed */
  public SavedTemplateDescription perform()
  {
    // The dialog is pre-filled with suggestedName and returns null when the user cancels.
    Object name = JOptionPane.showInputDialog(parentComponent, "Name:", title, //$NON-NLS-1$
        JOptionPane.QUESTION_MESSAGE, null, null, suggestedName);
    // A name of only blanks counts as cancelling; "  Report " is stored as "Report".
    if (name == null || name.toString().trim().length() == 0)
    {
      return null;
    }
    String printName = name.toString().trim();
    try
    {
      // The whole template is buffered in memory because saveToRepository takes a byte array.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      persister.write(bytes);
      String itemType = SavedTemplateDescription.getItemType(templateType);
      // The object type's repository name picks the target repository, and createObjectType gives
      // an object type named by getItemType, e.g. "template." plus the enum name, stored in the
      // template directory. The returned key's repository and item name feed the tree entry below.
      IRepositoryItemKey itemKey = cadenzaModel.getRepositoryModel().getRepositoryManagement().saveToRepository(
          cadenzaModel.getUserData(), 0, SavedTemplateDescription.createObjectType(templateType), objectType.getRepositoryName(),
          bytes.toByteArray());
      // The item type here must equal the one ResultTreeBuilder looks for, or the saved template
      // is not offered as a processing. The tree entry is made with an empty folder path, and
      // printName is its display name.
      cadenzaModel.getRepositoryPersistence().saveToRepositoryTree(new String[0], itemType,
          itemKey.getRepositoryReference().getRepositoryName(), itemKey.getItemName(), printName);
      SavedTemplateDescription description = new SavedTemplateDescription(printName, templateType, itemKey);
      // Reached only if both repository calls returned without throwing.
      persister.postSave(description);
      return description;
    }
    catch (IOException | LoginLostException e)
    {
      SwingMessageIndicator.showMessage(parentComponent, new Message(title,
          "Die Vorlage konnte nicht gespeichert werden.", MessageType.ERROR, e)); //$NON-NLS-1$
      return null;
    }
  }
}
