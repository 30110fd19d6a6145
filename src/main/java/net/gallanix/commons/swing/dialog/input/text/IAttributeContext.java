package net.gallanix.commons.swing.dialog.input.text;

/**
 * The attribute values being edited, as seen by a preset value list (e.g. a script building it).
 */
public interface IAttributeContext
{
  /** The current value of the named attribute. */
  Object getAttributeValue(String attributeName);
}
