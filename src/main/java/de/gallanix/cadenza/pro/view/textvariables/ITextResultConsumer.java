package de.gallanix.cadenza.pro.view.textvariables;

/**
 * Takes text chosen by the user, e.g. a variable to insert at the caret.
 */
public interface ITextResultConsumer
{
  void consume(String text);
}
