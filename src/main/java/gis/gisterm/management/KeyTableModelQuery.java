package gis.gisterm.management;

import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Eine Query, die aus einem KeyTableModel Geometriedaten erzeugt. Auf eine solche Query wird ein
 * KeyTableModelQueryHandler angesetzt, der die Query auswertet.
 */
public class KeyTableModelQuery extends Query implements IVectorDataQuery {

  private final KeyTableModelQueryHandler handler;
  private String queryKey;
  private Properties queryProperties;

  public KeyTableModelQuery(KeyTableModelQueryHandler queryHandler) {
    this.handler = queryHandler;
  }

  public KeyTableModelQueryHandler getKeyTableModelQueryHandler() {
    return this.handler;
  }

  /**
   * Setzt der Query Attribute (Key-Value-Paare), die nicht fest eingetragen sind. Über diesen
   * Property-Kanal werden Bedingungen an den Handler weitergereicht.
   * 
   * @param props Die Liste der Attribute, die der Query übergeben werden sollen.
   */
  public void setProperties(Properties props) {
    // The reference is kept, not copied, so later changes to props still reach the handler; null
    // hands the handler no conditions.
    this.queryProperties = props;
  }

  public Properties getProperties() {
    return this.queryProperties;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("KeyTableModelQuery:\n");
    b.append(super.toString());
    if (this.getProperties() != null) {
      b.append("\n\n");
      b.append("Properties:\n");
      // propertyNames() also yields names that exist only in the Properties defaults, so inherited
      // entries are listed too.
      Enumeration e = this.getProperties().propertyNames();
      while (e.hasMoreElements()) {
        String name = (String) e.nextElement();
        // getProperty returns null for non-String values, so those print as an empty value.
        b.append(name + "=" + this.getProperties().getProperty(name, "") + "\n");
      }
    }
    return b.toString();
  }

  /**
   * Erzeugt eine QueryExecutable, um die Features einzulesen.
   */
  @Override
  public IQueryExecutable createExecutable(IQueryContext context, IVectorDataTransformer vectorDataTransformer,
      IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
    // The executable's query window is the render context's world box.
    return new KeyTableModelQueryExecutable(this, context.getRenderContext().getWorldBox(), vectorDataTransformer,
        updateables);
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // The description carries only the type label, with no location of the source.
    return new LayerDataSourceDescription("KeyTableModel");
  }
}
