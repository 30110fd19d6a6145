/*
 * Declares one factory method per value type, each returning a panel bound to the given model, so
 * callers can build typed input fields without naming the concrete panel classes.
 */
package net.gallanix.commons.swing.dialog.input.optional;

import java.util.Date;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;

/**
 * Creates input panels for values that may be left empty (null), one per value type.
 */
public interface IOptionalSmartDialogPanelFactory
{
  ISmartDialogPanel createTextPanel(ObjectModel<String> model);

  ISmartDialogPanel createBooleanPanel(ObjectModel<Boolean> model);

  ISmartDialogPanel createBytePanel(ObjectModel<Byte> model);

  ISmartDialogPanel createShortPanel(ObjectModel<Short> model);

  ISmartDialogPanel createIntegerPanel(ObjectModel<Integer> model);

  ISmartDialogPanel createLongPanel(ObjectModel<Long> model);

  ISmartDialogPanel createDoublePanel(ObjectModel<Double> model);

  /**
   * Only the date panel takes an extra input, the pattern for writing and reading the date.
   */
  ISmartDialogPanel createDatePanel(ObjectModel<Date> model, String pattern);
}
