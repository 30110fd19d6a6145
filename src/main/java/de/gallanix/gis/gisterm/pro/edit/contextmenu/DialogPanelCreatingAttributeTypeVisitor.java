package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeDescription;
import de.gallanix.gis.gisterm.pro.edit.attributes.DelegatingAttributeContext;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAttributeTypeVisitor;

import java.util.Date;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.optional.IOptionalSmartDialogPanelFactory;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;

/**
 * Builds the presentation of one attribute value: picks the input panel from the attribute's type
 * and converts the value to that panel's value type. Read the result with {@link #getResult()}
 * after {@link AttributeType#accept(IAttributeTypeVisitor)}; types that are not visited (geometry
 * and the like) give a presentation without panel that keeps the value unchanged.
 */
public class DialogPanelCreatingAttributeTypeVisitor implements IAttributeTypeVisitor {

  private final Object value;
  private final String printName;
  private final IOptionalSmartDialogPanelFactory dialogPanelFactory;
  private final IFeatureAttributeDescription attribute;
  private final DelegatingAttributeContext attributeContext;
  private final IMessageProducingValidator validator;
  private AttributePresentationData result;

  public DialogPanelCreatingAttributeTypeVisitor(
      Object value,
      String printName,
      IOptionalSmartDialogPanelFactory dialogPanelFactory,
      IFeatureAttributeDescription attribute,
      DelegatingAttributeContext attributeContext,
      IMessageProducingValidator validator) {
    Ensure.ensureArgumentNotNull(dialogPanelFactory);
    Ensure.ensureArgumentNotNull(attribute);
    Ensure.ensureArgumentNotNull(validator);
    this.value = value;
    this.printName = printName;
    this.dialogPanelFactory = dialogPanelFactory;
    this.attribute = attribute;
    this.attributeContext = attributeContext;
    this.validator = validator;
  }

  /**
   * The presentation built by the last visit; without a visit, one without panel holding the
   * unchanged value.
   */
  public AttributePresentationData getResult() {
    if (result == null) {
      return new AttributePresentationData(null, new ObjectModel<Object>(value), attribute);
    }
    return result;
  }

  /**
   * The context through which panels may read the other attributes' current values.
   */
  public DelegatingAttributeContext getAttributeContext() {
    return attributeContext;
  }

  @Override
  public void visitBoolean(AttributeType attributeType) {
    // A value that is not a Boolean (e.g. the String "true") starts out empty.
    ObjectModel<Boolean> model = new ObjectModel<Boolean>(value instanceof Boolean
        ? (Boolean) value
        : null);
    setResult(dialogPanelFactory.createBooleanPanel(model), model);
  }

  @Override
  public void visitByte(AttributeType attributeType) {
    Number number = getNumber();
    ObjectModel<Byte> model = new ObjectModel<Byte>(number == null ? null : Byte.valueOf(number
        .byteValue()));
    setResult(dialogPanelFactory.createBytePanel(model), model);
  }

  @Override
  public void visitShort(AttributeType attributeType) {
    Number number = getNumber();
    ObjectModel<Short> model = new ObjectModel<Short>(number == null ? null : Short.valueOf(number
        .shortValue()));
    setResult(dialogPanelFactory.createShortPanel(model), model);
  }

  @Override
  public void visitInt(AttributeType attributeType) {
    Number number = getNumber();
    ObjectModel<Integer> model = new ObjectModel<Integer>(number == null
        ? null
        : Integer.valueOf(number.intValue()));
    setResult(dialogPanelFactory.createIntegerPanel(model), model);
  }

  @Override
  public void visitLong(AttributeType attributeType) {
    Number number = getNumber();
    ObjectModel<Long> model = new ObjectModel<Long>(number == null ? null : Long.valueOf(number
        .longValue()));
    setResult(dialogPanelFactory.createLongPanel(model), model);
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
  public void visitNumber(AttributeType attributeType) {
    createDoublePanel();
  }

  @Override
  public void visitBigDecimal(AttributeType attributeType) {
    createDoublePanel();
  }

  @Override
  public void visitString(AttributeType attributeType) {
    // Any value is edited as its text.
    ObjectModel<String> model = new ObjectModel<String>(value == null ? null : String
        .valueOf(value));
    setResult(dialogPanelFactory.createTextPanel(model), model);
  }

  @Override
  public void visitDate(AttributeType attributeType) {
    // A value that is not a Date starts out empty rather than being parsed.
    ObjectModel<Date> model = new ObjectModel<Date>(value instanceof Date ? (Date) value : null);
    setResult(dialogPanelFactory.createDatePanel(model, attribute.getFormatPattern()), model);
  }

  @Override
  public void visitUrl(AttributeType attributeType) {
    // URLs are shown, not edited: the model keeps the original object.
    DefaultTextSmartDialogPanel dialogPanel = new DefaultTextSmartDialogPanel(
        printName + ':',
        new ObjectModel<String>(value == null ? null : String.valueOf(value)),
        validator);
    dialogPanel.setEditable(false);
    setResult(dialogPanel, new ObjectModel<Object>(value));
  }

  /**
   * Float, Number and BigDecimal values are edited as double, which may change them slightly.
   */
  private void createDoublePanel() {
    Number number = getNumber();
    ObjectModel<Double> model = new ObjectModel<Double>(number == null
        ? null
        : Double.valueOf(number.doubleValue()));
    setResult(dialogPanelFactory.createDoublePanel(model), model);
  }

  /**
   * The value as number; a value of another kind starts out empty.
   */
  private Number getNumber() {
    return value instanceof Number ? (Number) value : null;
  }

  private void setResult(ISmartDialogPanel dialogPanel, ObjectModel<? extends Object> model) {
    result = new AttributePresentationData(dialogPanel, model, attribute);
  }
}
