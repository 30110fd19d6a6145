/*
 * Bundles the per-connection metadata a spatial adapter works with: database type info, feature
 * schema, query translator and an optional unique column dictionary. Building a manager hands it
 * to its translator, so the translator and the manager refer to each other from then on.
 */
package gis.spatialadapter.management;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.spatialadapter.adapters.oraspatial.meta.UniqueColumnDictionary;

import java.io.Serializable;

/**
 * Container for all metadata information, which every connection needs for operation
 * on a database and using a special spatial database adapter.
 */
public class MetaDataManager implements Serializable
{
  private final DatabaseMetaInfo dbMetaInf;
  private final FeatureSchema featureSchema;
  private final QueryTranslator queryTranslator;
  private final UniqueColumnDictionary uniqueColumnDictionary;

  public MetaDataManager(final DatabaseMetaInfo dbMetaInf,
      final FeatureSchema featureSchema, final QueryTranslator queryTranslator)
  {
    // The unique column dictionary is left null here, so callers of its getter must allow for
    // null.
    this(dbMetaInf, featureSchema, queryTranslator, null);
  }

  public MetaDataManager(final DatabaseMetaInfo dbMetaInf,
      final FeatureSchema featureSchema,
      final QueryTranslator queryTranslator,
      final UniqueColumnDictionary uniqueColumnDictionary)
  {
    super();
    this.dbMetaInf = dbMetaInf;
    this.featureSchema = featureSchema;
    this.queryTranslator = queryTranslator;
    this.uniqueColumnDictionary = uniqueColumnDictionary;
    // Runs as the last step, once every field is assigned, so the translator sees a complete
    // manager; a null translator fails here with a NullPointerException.
    queryTranslator.setMetaDataManager(this);
  }

  public DatabaseMetaInfo getDatabaseMetaInfo()
  {
    return dbMetaInf;
  }

  public FeatureSchema getFeatureSchema()
  {
    return featureSchema;
  }

  public QueryTranslator getQueryTranslator()
  {
    return queryTranslator;
  }

  public UniqueColumnDictionary getUniqueColumnDictionary()
  {
    return uniqueColumnDictionary;
  }
}
