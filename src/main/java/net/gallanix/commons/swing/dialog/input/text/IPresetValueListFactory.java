package net.gallanix.commons.swing.dialog.input.text;

import java.util.List;

import net.gallanix.commons.core.exception.ConfigurationException;

/**
 * Builds the values offered for a text input, possibly depending on the other attribute values.
 */
public interface IPresetValueListFactory
{
  List<String> createList(IAttributeContext attributeContext) throws ConfigurationException;
}
