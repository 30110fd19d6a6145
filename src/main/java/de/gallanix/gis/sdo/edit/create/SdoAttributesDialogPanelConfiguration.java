/*
 * Configures the attribute editor for a new SDO table: the five attribute types it offers, and a
 * validator that checks the edited attribute list against Oracle naming limits and against
 * reserved and already existing names. The validator returns the first problem it finds as an
 * ERROR message, or null when every attribute passes.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.lib.attribute.AttributeType;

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

public class SdoAttributesDialogPanelConfiguration implements IAttributesDialogPanelConfiguration<IColumnAttribute> {

  private final IColumnAttribute[] existingAttributes;
  private final String geometryColumnName;

  /**
   * existingAttributes may be empty; their names count as taken in every validation run.
   */
  public SdoAttributesDialogPanelConfiguration(String geometryColumnName, IColumnAttribute[] existingAttributes) {
    Ensure.ensureArgumentNotNull(geometryColumnName);
    Ensure.ensureArgumentNotNull(existingAttributes);

    this.geometryColumnName = geometryColumnName;
    this.existingAttributes = existingAttributes;
  }

  @Override
  public AttributeType[] getSupportedAttributeTypes() {
    return new AttributeType[] { AttributeType.LONG, AttributeType.STRING, AttributeType.DATE, AttributeType.DOUBLE,
        AttributeType.BOOLEAN
    };
  }

  @Override
  public IMessageProducingValidator getValidator(final IListModel<IColumnAttribute> listModel) {
    return new IMessageProducingValidator() {

      @Override
      public IBasicMessage validate() {
        // Existing names are trimmed and upper-cased so the duplicate check below ignores case and
        // surrounding blanks.
        String[] existingAttributeNames = ArrayUtilities.transform(
            existingAttributes,
            String.class,
            new ITransformer<IColumnAttribute, String>() {
              @Override
              public String transform(IColumnAttribute input) {
                return input.getName().trim().toUpperCase();
              }
            });
        // Rebuilt on each validate call, so names added during one run never carry over into the
        // next.
        final Set<String> knownNames = new HashSet<String>(Arrays.asList(existingAttributeNames));
        for (final IColumnAttribute attribute : listModel.getItemList()) {
          // Length is measured on the raw name before trimming, with the null check first; e.g. a
          // 33-character name is reported as 3 characters too long.
          if (attribute.getName() != null && attribute.getName().length() > 30) {
            return new BasicMessage(
                "Der Name '" + attribute.getName() + "'" + " ist " + (attribute.getName().length() - 30)
                    + " Zeichen zu lang: Oracle Datenbanken unterstützen Attributnamen mit einer maximalen Länge von 30 Zeichen. Bitte geben Sie einen kürzeren Namen an.",
                MessageType.ERROR);
          }
          // Null or blank names are rejected here, so the trim and upper-casing below never see
          // null.
          if (StringUtilities.isNullOrTrimmedEmpty(attribute.getName())) {
            return new BasicMessage(
                "Bei einem der Attribute ist kein Name angegeben. Bitte geben Sie bei jedem Attribut einen Namen an.",
                MessageType.ERROR);
          }
          String attributeName = attribute.getName().trim().toUpperCase();
          // ID is kept for the primary key column, compared after trimming and upper-casing, so "
          // id " is rejected too.
          if (attributeName.equals("ID")) {
            return new BasicMessage(
                "Der Name 'ID' ist für den Primären-Schlüsse reserviert. Bitte vergeben Sie für jedes Attribut einen eindeutigen Namen.",
                MessageType.ERROR);
          }
          // Compares with the geometry name as configured, regardless of case.
          if (attributeName.equalsIgnoreCase(geometryColumnName)) {
            return new BasicMessage(
                "Der Name 'GEOMETRY' ist für die Geometry-Spalte reserviert. Bitte vergeben Sie für jedes Attribut einen eindeutigen Namen.",
                MessageType.ERROR);
          }
          // The name must start with an ASCII letter followed only by letters, digits or
          // underscores; e.g. 2NAME and MY-NAME fail, MY_NAME2 passes.
          if (!attributeName.matches("[a-zA-Z]\\w*")) {
            return new BasicMessage(
                "Der Name '" + attributeName + "' ist ungültig. Bitte vergeben Sie einen anderen Namen.",
                MessageType.ERROR);
          }
          // Catches clashes with existing names and with earlier attributes in the list, since
          // each accepted name is added below; e.g. "Name" followed by "NAME " fails on the
          // second.
          if (knownNames.contains(attributeName)) {
            return new BasicMessage("Der Name '" + attributeName + "'"
                + " ist mehrfach vergeben. Bitte vergeben Sie für jedes Attribut einen eindeutigen Namen.",
                MessageType.ERROR);
          }
          knownNames.add(attributeName);
        }
        return null;
      }
    };
  }
}
