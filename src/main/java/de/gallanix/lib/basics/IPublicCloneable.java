package de.gallanix.lib.basics;

/**
 * An object whose clone() is public.
 */
public interface IPublicCloneable
{
  Object clone();
}
