/*
 * Declares the read and write contract for an XML-bound configuration: a base configuration string
 * and an optional page configuration that limits the maximum page height and width. Each optional
 * value has an isSet/unset pair, so "absent" can be told apart from a stored number.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional;

import javax.xml.bind.Element;

public interface ConfigurationType {

  String getBaseConfiguration();

  void setBaseConfiguration(String baseConfiguration);

  IPageSizeLimitationConfiguration getPageConfiguration();

  void setPageConfiguration(IPageSizeLimitationConfiguration pageConfiguration);

  /**
   * Reports whether a page configuration is present; unsetPageConfiguration clears it, and callers
   * should check this before relying on getPageConfiguration.
   */
  boolean isSetPageConfiguration();

  void unsetPageConfiguration();

  public interface PageConfigurationType {

    public double getMaximumPageHeight();

    public void setMaximumPageHeight(double maximumPageHeight);

    public boolean isSetMaximumPageHeight();

    public void unsetMaximumPageHeight();

    public double getMaximumPageWidth();

    public void setMaximumPageWidth(double maximumPageWidth);

    public boolean isSetMaximumPageWidth();

    public void unsetMaximumPageWidth();

  }

  /**
   * Combines the JAXB Element marker with the page-size accessors, so a page limit can be handled
   * as a bound XML element.
   */
  public interface IPageSizeLimitationConfiguration extends Element, PageConfigurationType {
  }
}
