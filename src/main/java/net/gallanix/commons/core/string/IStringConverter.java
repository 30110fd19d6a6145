package net.gallanix.commons.core.string;

/** Converts a string into another string. */
public interface IStringConverter
{
  String convert(String text);
}
