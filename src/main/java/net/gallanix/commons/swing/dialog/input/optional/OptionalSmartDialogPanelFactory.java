/*
 * Builds each typed input panel from one shared label and one shared validator, passing through
 * the model it is given. Each call creates a new panel, so several fields for the same print name
 * can come from one factory. For the number and date panels, blank input leaves the model null;
 * the text panel stores the empty string instead.
 */
package net.gallanix.commons.swing.dialog.input.optional;

import java.util.Date;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.combo.BooleanModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.date.DateSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.ByteModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.DoubleModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.IntegerModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.LongModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.ShortModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;

/**
 * Creates the panels with one label and one validator; empty input leaves the model at null.
 */
public class OptionalSmartDialogPanelFactory implements IOptionalSmartDialogPanelFactory
{
  private final String label;
  /**
   * Shared by every panel this factory creates, so a single validator judges all of them.
   */
  private final IMessageProducingValidator validator;

  public OptionalSmartDialogPanelFactory(String printName, IMessageProducingValidator validator)
  {
    Ensure.ensureArgumentNotNull(validator);
    // The colon is appended once here, so a print name Amount labels every panel Amount:.
    this.label = printName + ':';
    this.validator = validator;
  }

  @Override
  public ISmartDialogPanel createTextPanel(ObjectModel<String> model)
  {
    // Empty text is passed through unchanged, giving the empty string rather than null.
    return new DefaultTextSmartDialogPanel(label, model, validator);
  }

  @Override
  public ISmartDialogPanel createBooleanPanel(ObjectModel<Boolean> model)
  {
    return new BooleanModelSmartDialogPanel(label, model, validator);
  }

  @Override
  public ISmartDialogPanel createBytePanel(ObjectModel<Byte> model)
  {
    return new ByteModelSmartDialogPanel(label, model, validator);
  }

  @Override
  public ISmartDialogPanel createShortPanel(ObjectModel<Short> model)
  {
    return new ShortModelSmartDialogPanel(label, model, validator);
  }

  @Override
  public ISmartDialogPanel createIntegerPanel(ObjectModel<Integer> model)
  {
    return new IntegerModelSmartDialogPanel(label, model, validator);
  }

  @Override
  public ISmartDialogPanel createLongPanel(ObjectModel<Long> model)
  {
    return new LongModelSmartDialogPanel(label, model, validator);
  }

  @Override
  public ISmartDialogPanel createDoublePanel(ObjectModel<Double> model)
  {
    // Accepts a comma as the decimal separator.
    return new DoubleModelSmartDialogPanel(label, model, validator);
  }

  @Override
  public ISmartDialogPanel createDatePanel(ObjectModel<Date> model, String pattern)
  {
    // A null pattern gives the default date format.
    return new DateSmartDialogPanel(label, model, validator, pattern);
  }
}
