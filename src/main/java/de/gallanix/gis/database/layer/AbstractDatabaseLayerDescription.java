/*
 * Describes a database layer from its read metadata: geometry type, dimension, SRID, extents,
 * attribute columns and constraints. The constructor derives two things from the attributes. It
 * picks the geometry attribute by matching the connection description's geometry column name, and
 * the identifier attribute through the constraint helpers. Schema, table and geometry column names
 * are delegated to the layer connection description. The editable flag is the only state that
 * changes after construction.
 */
package de.gallanix.gis.database.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.database.attribute.ConstraintUtilities;
import de.gallanix.gis.database.attribute.DatabaseAttributeDescriptionUtilities;
import de.gallanix.gis.database.attribute.IDatabaseAttributeDescription;
import de.gallanix.gis.database.io.ILayerConnectionDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractDatabaseLayerDescription<T extends IDatabaseAttributeDescription<?>, C extends ILayerConnectionDescription<?>>
    implements IDatabaseLayerDescription<T, C> {

  protected final GeometryType geometryType;
  protected final int dimension;
  protected final int srid;
  protected final Envelope worldBox;
  protected final Envelope envelope;
  /**
   * The only non-final field, changed afterwards through setEditable.
   */
  protected boolean isEditable;
  protected final T[] attributeDescriptions;
  protected final T[] identifierAttributeDescriptions;
  protected final T geometryAttributeDescription;
  protected final Map<String, Constraint> constraints;
  private final C connectionDescription;

  public AbstractDatabaseLayerDescription(final C connectionDescription,
      final GeometryType geometryType,
      final int dimension,
      final int srid,
      final Envelope worldBox,
      final Envelope envelope,
      final boolean isEditable,
      final T[] attributeDescriptions,
      final Map<String, Constraint> constraints) {
    // Must be assigned before the attribute loop, which reads the geometry column name through
    // this description.
    this.connectionDescription = connectionDescription;
    this.geometryType = geometryType;
    this.dimension = dimension;
    this.srid = srid;
    this.worldBox = worldBox;
    this.constraints = constraints;
    // The envelope is kept only when it lies inside the world box; e.g. world box (0,0)-(10,10)
    // keeps (2,2)-(5,5) but replaces (-1,0)-(5,5) by the world box. A non-null envelope needs a
    // non-null world box.
    if (envelope != null && worldBox.contains(envelope)) {
      this.envelope = envelope;
    } else {
      this.envelope = worldBox;
    }
    this.isEditable = isEditable;
    this.attributeDescriptions = attributeDescriptions;

    List<T> identifierAttributeDescriptionList = new ArrayList<T>();
    T geometrySdoAttributeDescription = null;

    for (T attributeDescription : attributeDescriptions) {
      // If several attributes match the geometry column name the last one wins; with no match it
      // stays null.
      if (attributeDescription.getColumnName().equals(getGeometryColumnName())) {
        geometrySdoAttributeDescription = attributeDescription;
      }

      // The list is cleared before any second add, so it holds at most one attribute. That is the
      // first candidate, replaced by a later primary-key candidate when the held one is not a
      // primary key; e.g. A unique, B primary key, C unique gives B.
      if (DatabaseAttributeDescriptionUtilities.isIdentifierAttribute(constraints, attributeDescription
          .getColumnName(), attributeDescription.getType())) {

        // a primary key replaces previously found identifiers that are not primary keys
        if (!identifierAttributeDescriptionList.isEmpty()) {
          if (ConstraintUtilities.isPrimaryKey(constraints, attributeDescription
              .getColumnName())
              && !containsPrimaryKey(identifierAttributeDescriptionList)) {
            identifierAttributeDescriptionList.clear();
          } else {
            // A later candidate that is not a primary key, or comes after a primary key, is
            // skipped.
            continue;
          }
        }
        identifierAttributeDescriptionList.add(attributeDescription);
      }
    }
    this.geometryAttributeDescription = geometrySdoAttributeDescription;
    this.identifierAttributeDescriptions = getArray(identifierAttributeDescriptionList);
  }

  /**
   * True when any listed attribute belongs to a primary-key constraint of this layer.
   */
  private boolean containsPrimaryKey(final List<T> identifierAttributeDescriptionList) {
    for (T attributeDescription : identifierAttributeDescriptionList) {
      if (ConstraintUtilities.isPrimaryKey(this.constraints, attributeDescription
          .getColumnName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Subclasses create the typed array, since a generic T[] cannot be instantiated here.
   */
  protected abstract T[] getArray(List<T> list);

  @Override
  public C getLayerConnectionDescription() {
    return this.connectionDescription;
  }

  @Override
  public String getSchemaName() {
    return this.connectionDescription.getSchemaName();
  }

  @Override
  public String getTableName() {
    return this.connectionDescription.getTableName();
  }

  @Override
  public String getGeometryColumnName() {
    return this.connectionDescription.getGeometryColumnName();
  }

  @Override
  public GeometryType getGeometryType() {
    return this.geometryType;
  }

  @Override
  public int getSrid() {
    return this.srid;
  }

  @Override
  public Envelope getWorldBox() {
    return this.worldBox;
  }

  @Override
  public Envelope getEnvelope() {
    // The constructor already substitutes the world box, so envelope is null here only when the
    // world box is null too.
    if (this.envelope == null) {
      return this.worldBox;
    } else {
      return this.envelope;
    }
  }

  @Override
  public T[] getAttributeDescriptions() {
    return this.attributeDescriptions;
  }

  @Override
  public Map<String, Constraint> getConstraints() {
    return this.constraints;
  }

  @Override
  public T getGeometryAttributeDescription() {
    return this.geometryAttributeDescription;
  }

  @Override
  public int getDimension() {
    return this.dimension;
  }

  @Override
  public boolean isEditable() {
    return this.isEditable;
  }

  @Override
  public void setEditable(final boolean isEditable) {
    this.isEditable = isEditable;
  }

  @Override
  public T[] getIdentifierAttributeDescriptions() {
    return this.identifierAttributeDescriptions;
  }
}
