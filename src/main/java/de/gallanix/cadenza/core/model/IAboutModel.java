/*
 * Read-only view of everything an about dialog displays: title, image, version entries, service
 * names, contact link, the license with its feature set, and environment properties.
 */
package de.gallanix.cadenza.core.model;

import de.gallanix.cadenza.core.license.ICadenzaProLicense;
import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;

import java.net.URL;
import java.util.Map;

import javax.swing.Icon;

/**
 * What the about dialog shows.
 */
public interface IAboutModel
{
  String getTitle();

  Icon getAboutImage();

  VersionItem[] getVersionItems();

  String[] getServiceNames();

  URL getContactUrl();

  ICadenzaProLicense getLicense();

  ILicenseFeatureSet getLicenseFeatureSet();

  Map<String, String> getEnvironmentProperties();
}
