/*
 * Collects the permissions and features that code registers at run time, in insertion order and
 * without duplicates, because both sets are LinkedHashSets. Every method is synchronized on this
 * object, so additions and reads from different threads do not interleave.
 */
package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.config.features.CadenzaConfigurationFeatureType;
import de.gallanix.cadenza.core.usermanagement.authorization.UserManagementPermission;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The permissions and features that the installed modules make known to the user management.
 */
public class UserManagementData
{
  private final Set<UserManagementPermission> permissions = new LinkedHashSet<UserManagementPermission>();
  private final Set<CadenzaConfigurationFeatureType> features = new LinkedHashSet<CadenzaConfigurationFeatureType>();

  public synchronized void addPermission(final UserManagementPermission permission)
  {
    permissions.add(permission);
  }

  public synchronized void addFeature(final CadenzaConfigurationFeatureType feature)
  {
    features.add(feature);
  }

  public synchronized Set<UserManagementPermission> getPermissions()
  {
    // The copy is taken under the lock, so the returned set is a fixed snapshot: later additions
    // do not show in it and callers cannot change it.
    return Collections.unmodifiableSet(new LinkedHashSet<UserManagementPermission>(permissions));
  }

  public synchronized Set<CadenzaConfigurationFeatureType> getFeatures()
  {
    return Collections.unmodifiableSet(new LinkedHashSet<CadenzaConfigurationFeatureType>(features));
  }
}
