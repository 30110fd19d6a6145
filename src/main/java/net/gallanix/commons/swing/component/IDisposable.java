package net.gallanix.commons.swing.component;

/**
 * Has resources or listeners to release when no longer used.
 */
public interface IDisposable
{
  void dispose();
}
