/*
 * Builds the attribute editing form for one feature. Each attribute/value pair becomes an
 * AttributeEditPanel, and the visitor picks its widget and value model from the attribute's type.
 * The panels are then bundled in an AttributesEditPanel. Each visit callback converts the current
 * value to the Java type its widget expects and seeds an ObjectModel with it. It stores the
 * resulting panel in a one-element array, which the outer method returns. Number, Float, Double
 * and BigDecimal attributes share the Double widget, URL values are shown read-only, and every
 * label is the attribute's print name followed by a colon.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAttributeTypeVisitor;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.util.Date;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.NullMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.combo.BooleanModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.date.DateSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.ByteModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.DoubleModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.IntegerModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.LongModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.ShortModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;

public class AttributeEditPanelFactory {

  /**
   * Maps each pair of the list to its own panel, reading the attribute as the first object and its
   * current value as the second. The resulting array goes to AttributesEditPanel, whose
   * constructor rejects a null array or a null element.
   */
  public static AttributesEditPanel createAttributeEditPanel(
      AttributeValuePairList editableAttributeValues) {
    final AttributeEditPanel[] panels = editableAttributeValues.transform(
        AttributeEditPanel.class,
        new ITransformer<AttributeValuePair, AttributeEditPanel>() {
          @Override
          public AttributeEditPanel transform(AttributeValuePair input) {
            Object value = input.getSecondObject();
            return createAttributeEditPanel(input.getFirstObject(),
                value);
          }
        });
    return new AttributesEditPanel(panels);
  }

  /**
   * Dispatches on the attribute type through the visitor. Every visit method sets panel[0] exactly
   * once, so the returned panel is the one built for whichever type accepted the call.
   */
  private static AttributeEditPanel createAttributeEditPanel(final ITableAttributeDescription attribute,
      final Object value) {
    final AttributeType type = attribute.getType();
    final String printName = attribute.getPrintName();
    // A one-element array is used because the anonymous visitor can only read final locals;
    // writing into the array is how the callbacks hand their result back to this method.
    final AttributeEditPanel[] panel = new AttributeEditPanel[1];
    type.accept(new IAttributeTypeVisitor() {

      @Override
      public void visitUrl(AttributeType attributeType) {
        // non editable
        createUrlPanel();
      }

      @Override
      public void visitString(AttributeType attributeType) {
        createStringPanel();
      }

      @Override
      public void visitShort(AttributeType attributeType) {
        createShortPanel();
      }

      @Override
      public void visitNumber(AttributeType attributeType) {
        createDoublePanel();
      }

      @Override
      public void visitLong(AttributeType attributeType) {
        createLongPanel();
      }

      @Override
      public void visitInt(AttributeType attributeType) {
        createIntegerPanel();
      }

      @Override
      public void visitFloat(AttributeType attributeType) {
        createDoublePanel();
      }

      @Override
      public void visitDouble(AttributeType attributeType) {
        createDoublePanel();
      }

      @Override
      public void visitDate(AttributeType attributeType) {
        createDatePanel();
      }

      @Override
      public void visitByte(AttributeType attributeType) {
        createBytePanel();
      }

      @Override
      public void visitBoolean(AttributeType attributeType) {
        // Any value that is not a Boolean, null included, seeds the model with null instead of
        // failing the cast.
        Boolean booleanValue = value instanceof Boolean ? ((Boolean) value) : null;
        ObjectModel<Boolean> model = new ObjectModel<Boolean>(booleanValue);
        ISmartDialogPanel dialogPanel = new BooleanModelSmartDialogPanel(printName + ':',
            model, new NullMessageProducingValidator());
        panel[0] = new AttributeEditPanel(dialogPanel, model, attribute);
      }

      @Override
      public void visitBigDecimal(AttributeType attributeType) {
        createDoublePanel();
      }

      private void createDoublePanel() {
        // A null value stays null, leaving the field empty. Any other value is cast to Number and
        // converted to Double, so Float, BigDecimal and generic number attributes are all edited
        // as doubles.
        Number numericValue = (Number) value;
        Double doubleValue = (numericValue == null) ? null : new Double(numericValue
            .doubleValue());
        ObjectModel<Double> model = new ObjectModel<Double>(doubleValue);
        ISmartDialogPanel dialogPanel = new DoubleModelSmartDialogPanel(printName + ':',
            model, new NullMessageProducingValidator());
        panel[0] = new AttributeEditPanel(dialogPanel, model, attribute);
      }

      private void createLongPanel() {
        Number numericValue = (Number) value;
        Long longValue = (numericValue == null) ? null : new Long(numericValue.longValue());
        ObjectModel<Long> model = new ObjectModel<Long>(longValue);
        ISmartDialogPanel dialogPanel = new LongModelSmartDialogPanel(printName + ':',
            model, new NullMessageProducingValidator());
        panel[0] = new AttributeEditPanel(dialogPanel, model, attribute);
      }

      private void createIntegerPanel() {
        Number numericValue = (Number) value;
        // intValue truncates toward zero, so a stored Double 2.7 is shown as Integer 2. The long,
        // short and byte variants convert the same way with their own accessors.
        Integer intValue = (numericValue == null) ? null : new Integer(numericValue.intValue());
        ObjectModel<Integer> model = new ObjectModel<Integer>(intValue);
        ISmartDialogPanel dialogPanel = new IntegerModelSmartDialogPanel(printName + ':',
            model, new NullMessageProducingValidator());
        panel[0] = new AttributeEditPanel(dialogPanel, model, attribute);
      }

      private void createShortPanel() {
        Number numericValue = (Number) value;
        Short shortValue = (numericValue == null) ? null : new Short(numericValue.shortValue());
        ObjectModel<Short> model = new ObjectModel<Short>(shortValue);
        ISmartDialogPanel dialogPanel = new ShortModelSmartDialogPanel(printName + ':',
            model, new NullMessageProducingValidator());
        panel[0] = new AttributeEditPanel(dialogPanel, model, attribute);
      }

      private void createBytePanel() {
        Number numericValue = (Number) value;
        Byte byteValue = (numericValue == null) ? null : new Byte(numericValue.byteValue());
        ObjectModel<Byte> model = new ObjectModel<Byte>(byteValue);
        ISmartDialogPanel dialogPanel = new ByteModelSmartDialogPanel(printName + ':',
            model, new NullMessageProducingValidator());
        panel[0] = new AttributeEditPanel(dialogPanel, model, attribute);
      }

      private void createStringPanel() {
        // Any non-null value is shown as its String.valueOf text, so the field still works when
        // the stored value is not a String; for example, an Integer 42 becomes "42".
        String stringValue = value == null ? null : String.valueOf(value);
        ObjectModel<String> model = new ObjectModel<String>(stringValue);
        DefaultTextSmartDialogPanel dialogPanel = new DefaultTextSmartDialogPanel(
            printName + ':', model, new NullMessageProducingValidator());
        panel[0] = new AttributeEditPanel(dialogPanel, model, attribute);
      }

      private void createUrlPanel() {
        String stringValue = value == null ? null : String.valueOf(value);
        // The display text is built from the value exactly as for a plain text attribute.
        DefaultTextSmartDialogPanel dialogPanel = createNonEditableSmartDialogPanel(stringValue);
        // The model given to AttributeEditPanel wraps the original object rather than the display
        // string. It is separate from the string model that the read-only text widget uses.
        panel[0] = new AttributeEditPanel(dialogPanel, new ObjectModel<Object>(value), attribute);
      }

      private DefaultTextSmartDialogPanel createNonEditableSmartDialogPanel(String stringValue) {
        ObjectModel<String> stringModel = new ObjectModel<String>(stringValue);
        DefaultTextSmartDialogPanel dialogPanel = new DefaultTextSmartDialogPanel(
            printName + ':', stringModel, new NullMessageProducingValidator());
        // Switching editing off keeps the text visible in the widget while preventing the user
        // from changing it.
        dialogPanel.setEditable(false);
        return dialogPanel;
      }

      private void createDatePanel() {
        // A value that is not a Date, null included, leaves the date model empty.
        Date date = value instanceof Date ? ((Date) value) : null;
        ObjectModel<Date> valueModel = new ObjectModel<Date>();
        valueModel.setValue(date);
        DateSmartDialogPanel dialogPanel = new DateSmartDialogPanel(printName + ':',
            valueModel, new NullMessageProducingValidator(), attribute.getFormatPattern());
        panel[0] = new AttributeEditPanel(dialogPanel, valueModel, attribute);
      }

    });
    return panel[0];
  }
}
