/*
 * Configuration contract with an optional page configuration that is also a javax.xml.bind
 * Element. Its maximum page height and maximum page width can each be set, checked for presence,
 * and unset independently.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration;

import javax.xml.bind.Element;

public interface ConfigurationType {

  IPageSizeLimitationConfiguration getPageConfiguration();

  void setPageConfiguration(IPageSizeLimitationConfiguration value);

  boolean isSetPageConfiguration();

  void unsetPageConfiguration();

  interface IPageSizeLimitationConfiguration extends Element, PageConfigurationType {
  }

  interface PageConfigurationType {

    double getMaximumPageHeight();

    void setMaximumPageHeight(double value);

    boolean isSetMaximumPageHeight();

    void unsetMaximumPageHeight();

    double getMaximumPageWidth();

    void setMaximumPageWidth(double value);

    boolean isSetMaximumPageWidth();

    void unsetMaximumPageWidth();
  }

}
