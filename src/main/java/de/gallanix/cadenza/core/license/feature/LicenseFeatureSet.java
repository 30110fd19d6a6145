package de.gallanix.cadenza.core.license.feature;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * A fixed set of enabled features; the empty set enables nothing.
 */
public class LicenseFeatureSet implements ILicenseFeatureSet
{
  private final Set<LicenseFeatureType> features = EnumSet.noneOf(LicenseFeatureType.class);

  public LicenseFeatureSet(final Collection<LicenseFeatureType> enabledFeatures)
  {
    features.addAll(enabledFeatures);
  }

  /** A feature set in which no feature is enabled. */
  public static LicenseFeatureSet createEmpty()
  {
    return new LicenseFeatureSet(Collections.<LicenseFeatureType> emptySet());
  }

  public boolean isFeatureEnabled(final LicenseFeatureType feature)
  {
    return features.contains(feature);
  }

  @Override
  public String toString()
  {
    return features.toString();
  }
}
