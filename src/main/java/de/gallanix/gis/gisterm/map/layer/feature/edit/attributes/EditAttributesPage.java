/*
 * Dialog page that collects the Id, name and description for an edit object. createContent lays
 * out the three fields and fills them from the edit object's attributes 0, 1 and 2. If the edit
 * object has no usable Id, the Id field gets a suggestion one above the highest id in existingIds.
 * Each caret change in the Id field triggers checkInputValid. createCurrentMessage then reports an
 * error for an empty or already used Id and otherwise the default message. getEditAttributes
 * packages whatever the fields currently hold.
 */
package de.gallanix.gis.gisterm.map.layer.feature.edit.attributes;

import de.gallanix.gis.gisterm.pro.mode.edit.IEditObject;
import de.gallanix.lib.gui.component.WholeNumberField;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

//purpose: Dialog page to enter the attributes of an edit-object

public class EditAttributesPage extends AbstractDialogPage {

  private static final IResources resources = GIStermResources.getInstance();
  private static final Dimension PREFERRED_SIZE = new Dimension(430, 100);
  private static final int PADDING = LayoutUtilities.getComponentSpacing();

  private final WholeNumberField idField = new WholeNumberField(8);
  private final JTextField nameField = new JTextField();
  private final JTextField descriptionField = new JTextField();
  private final Collection existingIds;
  private final IEditObject editObject;

  public EditAttributesPage(Collection existingIds, IEditObject editObject) {
    super(new BasicMessage(resources.getString("EditAttributesPage.DefaultMessage"))); //$NON-NLS-1$
    this.editObject = editObject;
    this.existingIds = existingIds;
    // Validation runs on every caret update in the Id field, so the message follows the user's
    // typing.
    idField.addCaretListener(new CaretListener() {
      @Override
      public void caretUpdate(CaretEvent e) {
        checkInputValid();
      }
    });
  }

  /**
   * Suggests an id one greater than the highest one found in the existing ids.
   * 
   * @return the suggested id
   */
  private int getSuggestedId() {
    // Starting at 0 keeps suggestions at 1 or above. For ids {3, 7} the loop ends at 7 and returns
    // 8; for no ids it returns 1; negative ids never raise the maximum. Each element must be a
    // Number, or the cast fails.
    int id = 0;
    Iterator allIds = existingIds.iterator();
    while (allIds.hasNext()) {
      Number idValue = (Number) allIds.next();
      id = Math.max(id, idValue.intValue());
    }
    return id + 1;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // The empty check comes first, so a missing Id reports NoId rather than InvalidId.
    if (idField.isEmpty()) {
      return new BasicMessage(resources.getString("EditAttributesPage.ErrorMessage.NoId"), MessageType.ERROR); //$NON-NLS-1$
    }
    if (idAlreadyExists()) {
      return new BasicMessage(resources.getString("EditAttributesPage.ErrorMessage.InvalidId"), MessageType.ERROR); //$NON-NLS-1$
    }
    return getDefaultMessage();
  }

  private boolean idAlreadyExists() {
    // contains relies on equals, so only ids stored as Integer match. An id held as another Number
    // type, such as Long, is never reported as taken.
    Integer newId = new Integer(idField.getValue());
    return existingIds.contains(newId);
  }

  @Override
  public JComponent createContent() {
    JPanel panel = new JPanel(new GridDialogLayout(2, false, PADDING, PADDING));
    panel.setPreferredSize(PREFERRED_SIZE);
    // Id
    JLabel idLabel = new JLabel(resources.getString("EditAttributesPage.IdField.Label")); //$NON-NLS-1$
    panel.add(idLabel, GridDialogLayoutData.RIGHT);
    panel.add(idField, GridDialogLayoutData.FILL_HORIZONTAL);
    idField.setValue(getInitalId());
    // Name
    JLabel nameLabel = new JLabel(resources.getString("EditAttributesPage.NameField.Label")); //$NON-NLS-1$
    panel.add(nameLabel, GridDialogLayoutData.RIGHT);
    panel.add(nameField, GridDialogLayoutData.FILL_HORIZONTAL);
    // Indexes 1 and 2 are the name and description positions, matching the edit layer's attribute
    // order.
    nameField.setText(getInitialStringAttribute(1));
    // Description
    JLabel descriptionLabel = new JLabel(resources.getString("EditAttributesPage.DescriptionField.Label")); //$NON-NLS-1$
    panel.add(descriptionLabel, GridDialogLayoutData.RIGHT);
    panel.add(descriptionField, GridDialogLayoutData.FILL_HORIZONTAL);
    descriptionField.setText(getInitialStringAttribute(2));
    JPanel content = new JPanel(new BorderLayout());
    content.add(panel, BorderLayout.CENTER);
    return content;
  }

  private int getInitalId() {
    // With no edit object, no attributes, or (below) a null first value, the suggested id is used.
    // A non-null first value must be a Number.
    if (editObject == null || editObject.getAttributeCount() == 0) {
      return getSuggestedId();
    }
    Number attributeValue = (Number) editObject.getAttributes()[0].getValue();
    return attributeValue == null ? getSuggestedId() : attributeValue.intValue();
  }

  private String getInitialStringAttribute(int index) {
    // Using <= guards the array access: with an attribute count of 2, index 2 yields an empty
    // description.
    if (editObject == null || editObject.getAttributeCount() <= index) {
      return ""; //$NON-NLS-1$
    }
    Object attributeValue = editObject.getAttributes()[index].getValue();
    return attributeValue == null ? "" : attributeValue.toString(); //$NON-NLS-1$
  }

  @Override
  public String getTitle() {
    return resources.getString("EditAttributesPage.Title"); //$NON-NLS-1$
  }

  @Override
  public String getDescription() {
    return resources.getString("EditAttributesPage.Description"); //$NON-NLS-1$
  }

  @Override
  public void requestFocus() {
    // Focus starts in the name field, because createContent has already filled the Id field.
    nameField.requestFocus();
  }

  public EditAttributes getEditAttributes() {
    // The values are read as they stand, without checking; callers rely on createCurrentMessage to
    // reject an empty or duplicate Id.
    return new EditAttributes(idField.getValue(), nameField.getText(), descriptionField.getText());
  }
}
