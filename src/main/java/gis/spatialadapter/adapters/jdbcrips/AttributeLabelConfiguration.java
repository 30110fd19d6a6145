package gis.spatialadapter.adapters.jdbcrips;

/**
 * How an attribute of a RIPS theme is shown: the name displayed for it and whether it is visible.
 */
public class AttributeLabelConfiguration {

  private final String displayName;

  private final boolean visible;

  public AttributeLabelConfiguration(String displayName, boolean visible) {
    this.displayName = displayName;
    this.visible = visible;
  }

  public String getDisplayName() {
    return displayName;
  }

  public boolean isVisible() {
    return visible;
  }
}
