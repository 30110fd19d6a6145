/*
 * Builds the predicates that decide whether a feature layer may be edited. The write predicate
 * combines a check that an applicable edit strategy exists with a write-permission check. The
 * structure-change predicate holds only a structure-change permission check.
 */
package de.gallanix.gis.gisterm.pro.edit.enabled;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.pro.edit.permission.ILayerPermissionRetriever;

import net.gallanix.commons.core.predicate.AggregatedPredicate;
import net.gallanix.commons.core.predicate.IPredicate;

public class EditEnabledPredicateFactory {

  public IPredicate<IFeatureLayer> createWriteEnabledPredicate(
      LayerEditStrategyRegistry editStrategyRegistry,
      ILayerPermissionRetriever permissionRetriever) {
    AggregatedPredicate<IFeatureLayer> aggregatedPredicate = new AggregatedPredicate<IFeatureLayer>();
    // The strategy check is added before the permission check.
    aggregatedPredicate.addPredicate(new EditStrategyIsApplicablePredicate(editStrategyRegistry));
    aggregatedPredicate.addPredicate(new WritePermissionPredicate(permissionRetriever));
    return aggregatedPredicate;
  }

  public IPredicate<IFeatureLayer> createStructureChangeEnabledPredicate(
      ILayerPermissionRetriever permissionRetriever) {
    // Even a single check is wrapped in an AggregatedPredicate, so both factory methods return the
    // same kind of object.
    AggregatedPredicate<IFeatureLayer> aggregatedPredicate = new AggregatedPredicate<IFeatureLayer>();
    aggregatedPredicate.addPredicate(new StructureChangePermissionPredicate(permissionRetriever));
    return aggregatedPredicate;
  }

}
