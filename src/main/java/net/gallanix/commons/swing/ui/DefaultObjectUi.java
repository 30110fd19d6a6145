package net.gallanix.commons.swing.ui;

/**
 * Object ui of any object, labelled by its string form.
 */
public class DefaultObjectUi extends AbstractObjectUi<Object>
{
}
