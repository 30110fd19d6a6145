package net.gallanix.commons.core.model;

/** A changeable boolean value. */
public interface IModifiableBooleanModel extends IChangeableModel
{
  boolean getValue();

  void setValue(boolean value);
}
