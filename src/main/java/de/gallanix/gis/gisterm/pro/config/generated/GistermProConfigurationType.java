/*
 * Defines the content interfaces for the configuration XML: a root holding an optional view, which
 * holds a frame title and a tuning block with an animated-navigation flag. Each property has get,
 * set, isSet and unset methods, so whether a value is present is tracked apart from the value
 * itself.
 */
package de.gallanix.gis.gisterm.pro.config.generated;

public interface GistermProConfigurationType {

  IGisTermProViewConfiguration getView();

  void setView(IGisTermProViewConfiguration newValue);

  boolean isSetView();

  void unsetView();

  public interface ViewType {

    public java.lang.String getFrameTitle();

    public void setFrameTitle(java.lang.String value);

    public boolean isSetFrameTitle();

    public void unsetFrameTitle();

    public TuningType getTuning();

    public void setTuning(TuningType value);

    public boolean isSetTuning();

    public void unsetTuning();

    public static interface TuningType {

      public boolean isAnimatedNavigation();

      public void setAnimatedNavigation(boolean value);

      public boolean isSetAnimatedNavigation();

      public void unsetAnimatedNavigation();

    }

  }

  /**
   * Element form of ViewType, used as the type of the root's view property.
   */
  public static interface IGisTermProViewConfiguration
      extends javax.xml.bind.Element, ViewType {
  }

}
