/*
 * Holds, fixed at construction, the per-operation request metadata of a WFS server for GetFeature,
 * DescribeFeatureType, Transaction, LockFeature and GetFeatureWithLock. Only GetFeature and
 * DescribeFeatureType are required: the constructor rejects null for those two, while the other
 * three may be null and their getters then return null. WfsRequestHandler reaches this object
 * through WfsServerConfiguration and reads the online resources of the two required entries to
 * choose between POST and GET.
 */
package de.gallanix.gis.services.wfs.query;

import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsDescribeFeatureTypeRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsGetFeatureRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsGetFeatureWithLockRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsLockFeatureRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsTransactionRequestMetadata;

import net.gallanix.commons.core.util.Ensure;

public class WfsRequestMetadata {

  /**
   * May be null, like the lock-related fields below, so callers must check before use.
   */
  private final WfsTransactionRequestMetadata transactionRequestMetadata;
  private final WfsDescribeFeatureTypeRequestMetadata describeFeatureTypeRequestMetadata;
  private final WfsGetFeatureRequestMetadata getFeatureRequestMetadata;
  private final WfsLockFeatureRequestMetadata lockFeatureRequestMetadata;
  private final WfsGetFeatureWithLockRequestMetadata getFeatureWithLockRequestMetadata;

  /**
   * Argument order differs from field order: GetFeature, DescribeFeatureType, Transaction,
   * LockFeature, then GetFeatureWithLock.
   */
  public WfsRequestMetadata(
      WfsGetFeatureRequestMetadata getFeatureRequestMetadata,
      WfsDescribeFeatureTypeRequestMetadata describeFeatureTypeRequestMetadata,
      WfsTransactionRequestMetadata transactionRequestMetadata,
      WfsLockFeatureRequestMetadata lockFeatureRequestMetadata,
      WfsGetFeatureWithLockRequestMetadata getFeatureWithLockRequestMetadata) {
    // Enforced because WfsRequestHandler dereferences these two entries without any null check of
    // its own.
    Ensure.ensureArgumentNotNull(getFeatureRequestMetadata);
    Ensure.ensureArgumentNotNull(describeFeatureTypeRequestMetadata);
    this.getFeatureRequestMetadata = getFeatureRequestMetadata;
    this.describeFeatureTypeRequestMetadata = describeFeatureTypeRequestMetadata;
    this.transactionRequestMetadata = transactionRequestMetadata;
    this.lockFeatureRequestMetadata = lockFeatureRequestMetadata;
    this.getFeatureWithLockRequestMetadata = getFeatureWithLockRequestMetadata;
  }
  public WfsDescribeFeatureTypeRequestMetadata getDescribeFeatureTypeRequestMetadata() {
    return describeFeatureTypeRequestMetadata;
  }
  public WfsGetFeatureRequestMetadata getGetFeatureRequestMetadata() {
    return getFeatureRequestMetadata;
  }
  public WfsTransactionRequestMetadata getTransactionRequestMetadata() {
    return transactionRequestMetadata;
  }
  public WfsLockFeatureRequestMetadata getLockFeatureRequestMetadata() {
    return lockFeatureRequestMetadata;
  }
  public WfsGetFeatureWithLockRequestMetadata getGetFeatureWithLockRequestMetadata() {
    return getFeatureWithLockRequestMetadata;
  }
}
