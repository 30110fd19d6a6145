/*
 * Supplies the navigator node handler for one object type and one feature schema type. Each call
 * to createNodeHandler builds a fresh AdapterDefaultRawNodeHandler against the context's raw tree,
 * the model's feature schema registry and tree provider list. All handlers from one generator
 * share the same addedFeatureSchemas list, so schemas added dynamically while one tree was built
 * are inserted again when the tree is rebuilt.
 */
package de.gallanix.gis.gisterm.repository.adapter;

import de.gallanix.cadenza.core.navigator.AbstractTypeNodeGenerator;
import de.gallanix.cadenza.core.navigator.IRawNodeGeneratorContext;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;
import de.gallanix.gis.gisterm.model.FeatureSchemaRegistryUtilities;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.FeatureSchemaType;

import net.gallanix.commons.core.util.Ensure;

/** A {@link IRawNodeGenerator} that add nodes that represent feature schemas. */
public class AdapterDefaultRawNodeGenerator extends AbstractTypeNodeGenerator {
  private final FeatureSchemaType featureSchemaType;
  private final FeatureSchemaList addedFeatureSchemas = new FeatureSchemaList();

  /** @param objectType The object type for which this raw node generator generates nodes. */
  public AdapterDefaultRawNodeGenerator(String objectType, FeatureSchemaType featureSchemaType) {
    super(objectType);
    // Checked after super(objectType) because the superclass call must come first.
    Ensure.ensureArgumentNotNull(objectType);
    this.featureSchemaType = featureSchemaType;
  }

  @Override
  protected IRepositoryNodeHandler createNodeHandler(IRawNodeGeneratorContext context) {
    final FeatureSchemaRegistry featureSchemaRegistry =
        FeatureSchemaRegistryUtilities.getFeatureSchemaRegistry(context.getCadenzaModel());
    return new AdapterDefaultRawNodeHandler(context.getRawNavigatorTree(), featureSchemaRegistry,
        featureSchemaType, context.getCadenzaModel().getRawNavigatorTreeProviders(),
        addedFeatureSchemas);
  }
}
