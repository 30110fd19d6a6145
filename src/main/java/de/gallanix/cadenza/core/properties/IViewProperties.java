package de.gallanix.cadenza.core.properties;

/**
 * How results are shown.
 */
public interface IViewProperties
{
  /** The text shown for a missing value. */
  String getNullValueDisplayText();

  IInvalidTableEntriesProperties getInvalidTableEntriesProperties();

  /** Whether the theme navigator is shown in a frame of its own. */
  boolean isExtraFrameForThemeNavigator();
}
