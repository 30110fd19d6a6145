package net.gallanix.commons.core.util;

/** Transforms an input object of type I into an output object of type O. */
public interface ITransformer<I, O>
{
  O transform(I input);
}
