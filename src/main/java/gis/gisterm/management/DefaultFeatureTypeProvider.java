/*
 * Supplies a feature type on demand by looking it up in its schema on each call instead of holding
 * the type. The lookup goes by persistable id when one exists and by name otherwise. In both
 * cases, if the registry holds a schema with the stored schema's name, that schema replaces the
 * stored one. A lookup that finds no type fails the ensure check, with a message naming the id or
 * name.
 */
package gis.gisterm.management;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;

import net.gallanix.commons.core.util.Ensure;

public class DefaultFeatureTypeProvider implements IFeatureTypeProvider<FeatureType> {

  public static DefaultFeatureTypeProvider createFor(final FeatureSchemaRegistry featureSchemaRegistry, FeatureType featureType) {
    FeatureSchema schema = featureType.getOwnerSchema();
    return createFor(featureSchemaRegistry, schema, featureType.getFeatureTypeId(), featureType.getName());
  }

  public static DefaultFeatureTypeProvider createFor(final FeatureSchemaRegistry featureSchemaRegistry, FeatureSchema featureSchema,
      FeatureTypeId featureTypeId, String featureTypeName) {
    // A null or non-persistable id falls back to lookup by name, which keeps the id constructor's
    // persistability precondition satisfied.
    if (featureTypeId != null && featureTypeId.isPersistable()) {
      return new DefaultFeatureTypeProvider(featureSchemaRegistry, featureSchema, featureTypeId);
    }
    else {
      return new DefaultFeatureTypeProvider(featureSchemaRegistry, featureSchema, featureTypeName);
    }
  }

  private interface IGetFeatureTypeFromSchemaStrategy {
    public FeatureType getFeatureType(FeatureSchema featureSchema);
  }

  private final FeatureSchema featureSchema;
  private final IGetFeatureTypeFromSchemaStrategy getFeatureTypeStrategy;

  /**
   * Prefers the registry's schema registered under the stored schema's name; the stored schema is
   * used only when the registry returns null.
   */
  private static FeatureSchema getCurrentFeatureSchema(FeatureSchemaRegistry featureSchemaRegistry, FeatureSchema schema) {
    FeatureSchema currentSchema = featureSchemaRegistry.getFeatureSchemaByName(schema.getName());
    if (currentSchema != null) {
      return currentSchema;
    }
    else {
      return schema;
    }
  }

  public DefaultFeatureTypeProvider(final FeatureSchemaRegistry featureSchemaRegistry, FeatureSchema featureSchema, final String featureTypeName) {
    this(featureSchema, new IGetFeatureTypeFromSchemaStrategy() {

      @Override
      public FeatureType getFeatureType(FeatureSchema schema) {
        schema = getCurrentFeatureSchema(featureSchemaRegistry, schema);
        FeatureType featureType = schema.getFeatureType(featureTypeName);
        String message = "No FeatureType for theme by name '" + featureTypeName + "' found.";
        Ensure.ensureNotNull(message, featureType);
        return featureType;
      }
    });
  }

  private DefaultFeatureTypeProvider(final FeatureSchemaRegistry featureSchemaRegistry, FeatureSchema featureSchema, final FeatureTypeId featureTypeId) {
    this(featureSchema, new IGetFeatureTypeFromSchemaStrategy() {

      @Override
      public FeatureType getFeatureType(FeatureSchema schema) {
        schema = getCurrentFeatureSchema(featureSchemaRegistry, schema);
        FeatureType featureType = schema.getFeatureType(featureTypeId);
        String message = "No FeatureType for theme by id '" + featureTypeId + "' found.";
        Ensure.ensureNotNull(message, featureType);
        return featureType;
      }
    });
    // This check runs after the strategy is built, but the strategy reads the id only when
    // getRequiredFeatureType is called.
    Ensure.ensureArgumentTrue("FeatureTypeId must be persistable", featureTypeId.isPersistable());
  }

  /**
   * Both arguments must be non-null, and the strategy receives the stored schema on every call to
   * getRequiredFeatureType.
   */
  public DefaultFeatureTypeProvider(FeatureSchema featureSchema, IGetFeatureTypeFromSchemaStrategy getFeatureTypeStrategy) {
    Ensure.ensureArgumentNotNull(featureSchema);
    Ensure.ensureArgumentNotNull(getFeatureTypeStrategy);
    this.getFeatureTypeStrategy = getFeatureTypeStrategy;
    this.featureSchema = featureSchema;
  }

  @Override
  public FeatureType getRequiredFeatureType() {
    // Nothing is cached: each call repeats the registry lookup, so a change in the registry shows
    // up in the next result.
    return getFeatureTypeStrategy.getFeatureType(featureSchema);
  }
}
