package net.gallanix.commons.swing.dialog.input;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;

/**
 * Panel whose message comes from a validator.
 */
public abstract class AbstractValidatingSmartDialogPanel extends AbstractSmartDialogPanel
{
  private final IMessageProducingValidator validator;

  protected AbstractValidatingSmartDialogPanel(IMessageProducingValidator validator)
  {
    Ensure.ensureArgumentNotNull(validator);
    this.validator = validator;
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    return validator.validate();
  }

  /** A panel holding the widgets that {@link #fillInto} adds. */
  public JComponent getContent()
  {
    return createPanel();
  }
}
