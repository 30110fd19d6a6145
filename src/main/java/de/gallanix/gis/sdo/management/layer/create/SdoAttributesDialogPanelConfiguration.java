/*
 * Configures the attribute editor for a new table: which column types may be chosen and how
 * entered names are validated. The validator walks the list in order and reports only the first
 * problem it finds, as an ERROR message. It returns null when every name passes.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.gallanix.commons.core.list.IListModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

import org.eclipse.osgi.util.NLS;

public class SdoAttributesDialogPanelConfiguration implements
    IAttributesDialogPanelConfiguration<IColumnAttribute> {
  /**
   * Names already taken in the table. The validator compares them trimmed and upper-cased against
   * the entered names.
   */
  private final IColumnAttribute[] existingAttributes;
  private final String geometryColumnName;

  public SdoAttributesDialogPanelConfiguration(final String geometryColumnName,
      final IColumnAttribute[] existingAttributes) {
    Ensure.ensureArgumentNotNull(geometryColumnName);
    Ensure.ensureArgumentNotNull(existingAttributes);
    this.geometryColumnName = geometryColumnName;
    this.existingAttributes = existingAttributes;
  }

  @Override
  public AttributeType[] getSupportedAttributeTypes() {
    // Only these five types are offered for new columns.
    return new AttributeType[] {
      AttributeType.LONG,
      AttributeType.STRING,
      AttributeType.DATE,
      AttributeType.DOUBLE,
      AttributeType.BOOLEAN
    };
  }

  @Override
  public IMessageProducingValidator getValidator(final IListModel<IColumnAttribute> listModel) {
    return new IMessageProducingValidator() {
      @Override
      public IBasicMessage createOptionalCurrentMessage() {
        String[] existingAttributeNames = ArrayUtilities.transform(
            existingAttributes,
            String.class,
            new ITransformer<IColumnAttribute, String>() {
              @Override
              public String transform(IColumnAttribute input) {
                return input.getName().trim().toUpperCase();
              }
            });
        final Set<String> knownNames = new HashSet<String>(Arrays.asList(existingAttributeNames));
        for (ITableAttributeDescription attribute : listModel.getItemList()) {
          // This check comes before the blank check and uses the raw, untrimmed name: more than 30
          // characters fails. The message gets the name and the excess, e.g. 34 characters gives
          // 4.
          if (attribute.getName() != null && attribute.getName().length() > 30) {
            return new BasicMessage(
                NLS.bind( GisSdoManagementMessages.SdoAttributesDialogPanelConfiguration_NameTooLongErrorMessage,attribute.getName(),attribute.getName()
                        .length() - 30),
                MessageType.ERROR);
          }
          // A null name, or one with only whitespace, is rejected here.
          if (StringUtilities.isNullOrTrimmedEmpty(attribute.getName())) {
            return new BasicMessage(
                GisSdoManagementMessages.SdoAttributesDialogPanelConfiguration_NoAttributeNameErrorMessage,
                MessageType.ERROR);
          }
          // The remaining checks use the normalised form, so " id " becomes "ID".
          String attributeName = attribute.getName().trim().toUpperCase();
          if (attributeName.equals("ID")) {
            return new BasicMessage(
                GisSdoManagementMessages.SdoAttributesDialogPanelConfiguration_IdIsPrimaryKeyErrorMessage,
                MessageType.ERROR);
          }
          // The geometry column name is compared regardless of case.
          if (attributeName.equalsIgnoreCase(geometryColumnName)) {
            return new BasicMessage(
                NLS.bind( GisSdoManagementMessages.SdoAttributesDialogPanelConfiguration_IsGeometryColumnNameErrorMessage,geometryColumnName),
                MessageType.ERROR);
          }
          // The name must start with a letter, followed by letters, digits or underscores.
          // "ROAD_2" passes, while "2ND" and "MY-COL" fail.
          if (!attributeName.matches("[a-zA-Z]\\w*")) {
            return new BasicMessage(
                NLS.bind( GisSdoManagementMessages.SdoAttributesDialogPanelConfiguration_InvalidNameErrorMessage,attributeName),
                MessageType.ERROR);
          }
          // Both sides are upper-cased, so "Name" collides with an existing "NAME" or with an
          // earlier "name" in the list.
          if (knownNames.contains(attributeName)) {
            return new BasicMessage(
                NLS.bind( GisSdoManagementMessages.SdoAttributesDialogPanelConfiguration_NonUniqueNameErrorMessage,attributeName),
                MessageType.ERROR);
          }

          knownNames.add(attributeName);
        }
        return null;
      }
    };
  }
}
