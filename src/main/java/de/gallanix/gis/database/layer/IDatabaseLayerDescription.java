/*
 * Read-side view of a database layer: where its table lives, its spatial reference and extents,
 * its columns and constraints, and which columns hold the geometry and identify rows. It also
 * carries a settable editable flag.
 */
package de.gallanix.gis.database.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.database.attribute.IDatabaseAttributeDescription;
import de.gallanix.gis.database.io.ILayerConnectionDescription;

import java.util.Map;

public interface IDatabaseLayerDescription<T extends IDatabaseAttributeDescription<?>, C extends ILayerConnectionDescription<?>> {

  public String getSchemaName();

  public String getTableName();

  public String getGeometryColumnName();

  public int getSrid();

  public C getLayerConnectionDescription();

  public GeometryType getGeometryType();

  public Envelope getWorldBox();

  /**
   * In the shown implementation, an envelope outside the world box is reported as the world box.
   */
  public Envelope getEnvelope();

  public T[] getAttributeDescriptions();

  public T getGeometryAttributeDescription();

  public int getDimension();

  public boolean isEditable();

  public void setEditable(boolean isEditable);

  public Map<String, Constraint> getConstraints();

  public T[] getIdentifierAttributeDescriptions();

}
