/*
 * Base class for edit modules, with helpers that turn a Cadenza model's repository permissions
 * into layer predicates. Each call builds a fresh layer permission retriever from the model's
 * object permission retriever, plus a fresh predicate factory. Nothing is cached, so two calls for
 * the same model yield distinct but equally built objects. The write predicate also depends on the
 * layer edit strategy registry of the given edit module object, while the structure change
 * predicate uses permissions alone.
 */
package de.gallanix.gis.gisterm.pro.edit;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.gisterm.pro.edit.enabled.EditEnabledPredicateFactory;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gis.gisterm.pro.edit.permission.ILayerPermissionRetriever;
import de.gallanix.gis.gisterm.pro.edit.permission.LayerPermissionRetriever;

import net.gallanix.commons.core.predicate.IPredicate;

public abstract class AbstractEditModule<T, M extends IModuleObject> extends AbstractGisTermProCustomModule<T, M> {

  /**
   * Final, so every subclass derives layer permissions from the repository model in this same way.
   */
  protected final ILayerPermissionRetriever createLayerPermissionRetriever(final ICadenzaModel cadenzaModel) {
    final ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
    return new LayerPermissionRetriever(repositoryModel.getObjectPermissionRetriever());
  }

  protected final IPredicate<IFeatureLayer> createStructureChangeEnabledPredicate(final ICadenzaModel cadenzaModel) {
    return new EditEnabledPredicateFactory().createStructureChangeEnabledPredicate(createLayerPermissionRetriever(cadenzaModel));
  }

  protected final IPredicate<IFeatureLayer> createWriteEnabledPredicate(GisTermProEditModuleObject editModuleObject, final ICadenzaModel cadenzaModel) {
    final LayerEditStrategyRegistry strategyRegistry = editModuleObject.getLayerEditStrategyRegistry();
    final ILayerPermissionRetriever permissionRetriever = createLayerPermissionRetriever(cadenzaModel);
    return new EditEnabledPredicateFactory().createWriteEnabledPredicate(strategyRegistry, permissionRetriever);
  }
}
