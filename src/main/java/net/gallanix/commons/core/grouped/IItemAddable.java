package net.gallanix.commons.core.grouped;

/** Receives items and separators, e.g. a tool bar or menu being built. */
public interface IItemAddable<I>
{
  void addItem(I item);

  void addSeparator();
}
