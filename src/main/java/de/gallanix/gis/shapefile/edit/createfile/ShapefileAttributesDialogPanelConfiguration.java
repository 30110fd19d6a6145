/*
 * Supplies the attribute-definition dialog used when adding attributes to a shapefile: which
 * attribute types may be chosen and how the entered list is validated. The validator checks each
 * entered attribute in list order against the ten-character name limit, against names that are
 * already taken, and for a blank name. It stops at the first problem and reports it as an error
 * message; null means the list is acceptable. Names already present in the shapefile count as
 * taken, so an entry may not repeat them.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributesDialogPanelConfiguration;
import de.gallanix.lib.attribute.AttributeType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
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

public class ShapefileAttributesDialogPanelConfiguration implements
    IAttributesDialogPanelConfiguration<IColumnAttribute> {

  /**
   * Attributes the shapefile already has; their names seed the set of taken names on every
   * validation run.
   */
  private final IColumnAttribute[] existingAttributes;

  public ShapefileAttributesDialogPanelConfiguration(IColumnAttribute[] existingAttributes) {
    Ensure.ensureArgumentNotNull(existingAttributes);
    this.existingAttributes = existingAttributes;
  }

  @Override
  public IMessageProducingValidator getValidator(final IListModel<IColumnAttribute> listModel) {
    // The validator reads the list model and the existing attributes afresh on each validate call,
    // so it reflects the current dialog contents.
    return new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // An empty list is rejected before any name is looked at.
        if (listModel.getItemCount() == 0) {
          return new BasicMessage("Es sind keine Attribute angegeben. "
              + "Bitte geben Sie mindestens ein Attribut an.", MessageType.ERROR);
        }
        String[] attributeNamesAsArray = ArrayUtilities.transform(
            existingAttributes,
            String.class,
            new ITransformer<IColumnAttribute, String>() {
              @Override
              public String transform(IColumnAttribute input) {
                return input.getName();
              }
            });
        // The set starts with only the existing names and grows as list entries pass, so a later
        // entry is also checked against earlier entries in the same list.
        Set<String> knownNames = new HashSet<String>(Arrays.asList(attributeNamesAsArray));
        List<IColumnAttribute> list = listModel.getItemList();
        for (IColumnAttribute attribute : list) {
          // dBase limits attribute names to 10 characters
          if (attribute.getName() != null && attribute.getName().length() > 10) {
            // The excess is reported as a count, for example "STRASSENNAME" has 12 characters, so
            // the message says it is 2 characters too long.
            return new BasicMessage("Der Name '"
                + attribute.getName()
                + "'"
                + " ist "
                + (attribute.getName().length() - 10)
                + " Zeichen zu lang: "
                + "Shapefiles unterstützen Attributnamen mit einer"
                + " maximalen Länge von 10 Zeichen. Bitte geben Sie einen kürzeren"
                + " Namen an.", MessageType.ERROR);
          }
          // Covers both a clash with an existing shapefile attribute and a repeat within the
          // entered list; the first occurrence in the list passes and the second is reported.
          if (knownNames.contains(attribute.getName())) {
            return new BasicMessage("Der Name '"
                + attribute.getName()
                + "'"
                + " ist mehrfach vergeben. "
                + "Bitte vergeben Sie für jedes Attribut einen eindeutigen"
                + " Namen.", MessageType.ERROR);
          }
          knownNames.add(attribute.getName());
          // This check runs after the name has been added to the set, so a blank name is reported
          // as missing as soon as the first one is reached.
          if (StringUtilities.isNullOrTrimmedEmpty(attribute.getName())) {
            return new BasicMessage("Bei einem der Attribute ist kein Name angegeben. "
                + "Bitte geben Sie bei jedem Attribut einen Namen an.", MessageType.ERROR);

          }
        }
        return null;
      }
    };
  }

  @Override
  public AttributeType[] getSupportedAttributeTypes() {
    // A fresh array is built on each call, so callers may change the returned array without effect
    // on later calls.
    return new AttributeType[] {
      AttributeType.LONG,
      AttributeType.STRING,
      AttributeType.DATE,
      AttributeType.DOUBLE,
      AttributeType.BOOLEAN };
  }
}
