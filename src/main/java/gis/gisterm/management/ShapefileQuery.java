/*
 * Reads features from a shapefile resource, built either from a path or from a given IGisResource.
 * Its properties come from the constructor or, failing that, are read once through ShapeReader on
 * first request. createExecutable hands this query, the render context's world box and the
 * transformer to a ShapefileQueryExecutable. The data source description reports the URL and, once
 * set, a WKT name.
 */
package gis.gisterm.management;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.resources.AbsoluteGisResource;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.map.DefaultShapeFeatureFactory;
import gis.gisterm.map.ShapeFeatureFactory;
import gis.gisterm.map.ShapeReader;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.ShapefileQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.gallanix.commons.core.util.Ensure;

public class ShapefileQuery extends FileQuery implements IVectorDataQuery {
  /**
   * The resource gets the unresolved path, the path with ".shp" appended, and a display name. For
   * example, "data/rivers" yields "data/rivers.shp" and the display name "rivers".
   */
  public static IGisResource createResourceFromPath(String path) {
    final String printName = getPrintName(path);
    return new AbsoluteGisResource(new UnresolvedPath(path), path + ".shp", printName);
  }

  public static String getPrintName(String path) {
    // After taking the base name, "%23" is turned back into "#", so "maps/a%23b" displays as
    // "a#b".
    return getBaseName(path).replaceAll("%23", "#");
  }

  private static String getBaseName(String path) {
    // A forward slash is checked first, and a backslash is searched only when none is found.
    // "a/b\c" therefore yields "b\c", while "C:\dir\x" yields "x".
    int index = path.lastIndexOf('/');
    if (index != -1) {
      return path.substring(index + 1);
    }
    int index2 = path.lastIndexOf('\\');
    if (index2 != -1) {
      return path.substring(index2 + 1);
    }
    return path;
  }

  /**
   * These two fields are transient, so they are not written when the query is serialized.
   */
  private transient ShapeFeatureFactory shapeFactory;
  private transient Properties fileProperties;
  private final IGisResource resource;
  /**
   * Defaults to the shared EMPTY list rather than null.
   */
  private ShapefileQueryAttributeValueList attributeValueList = ShapefileQueryAttributeValueList.EMPTY;
  private String wktName;
  /**
   * Records that a read was attempted, so a missing property file is not re-read on every call.
   */
  private boolean propertyFileRead;

  public ShapefileQuery(String shapePath) {
    this(shapePath, null);
  }

  public ShapefileQuery(String shapePath, Properties properties) {
    this(createResourceFromPath(shapePath), properties);
  }

  public ShapefileQuery(IGisResource resource) {
    this(resource, null);
  }

  /**
   * Konstruiere eine Query für eine Shape-Ressource mit Properties, die eine einfache
   * FeatureFactory verwendet.
   * 
   * @param resource Die Shape-Ressource.
   * @param properties Properties, die evtl. eine Projektion definieren.
   */
  public ShapefileQuery(IGisResource resource, Properties properties) {
    Ensure.ensureArgumentNotNull(resource);
    this.shapeFactory = new DefaultShapeFeatureFactory();

    this.resource = resource;
    this.fileProperties = properties;
  }

  @Override
  public final UnresolvedPath getUnresolvedPath() {
    return resource.getUnresolvedResourcePath();
  }

  @Override
  public String getFilePath() {
    return resource.getUnextendedUrlString();
  }

  /**
   * Setzt eine Feature Factory.
   */
  public void setFeatureFactory(ShapeFeatureFactory fac) {
    this.shapeFactory = fac;
  }

  /**
   * Holt die Feature Factory.
   * 
   * @return Die Factory.
   */
  public ShapeFeatureFactory getFeatureFactory() {
    return this.shapeFactory;
  }

  /**
   * Liest die properties des Shapes ein.
   * <p>
   * Wenn bei der Konstruktion bereits Properties übergeben wurden, werden diese zurückgeliefert.
   * Wenn nicht, werden sie einmalig über den ShapeReader zum jeweiligen Shape gelesen.
   * 
   * @return Die Properties, oder null.
   */
  @Override
  public Properties getProperties() throws IOException {
    // The flag is set before reading. If the read returns null or throws an IOException, later
    // calls return null without trying again. Properties supplied to the constructor are never
    // replaced.
    if (this.fileProperties == null && !propertyFileRead) {
      propertyFileRead = true;
      this.fileProperties = ShapeReader.readShapeProperties(resource.getUnextendedUrlString());
    }
    return this.fileProperties;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("ShapefileQuery:\n");
    b.append("Path: " + this.getFilePath() + "\n");
    b.append(super.toString());
    return b.toString();
  }

  public void setAttributeValueList(ShapefileQueryAttributeValueList attributeValueList) {
    this.attributeValueList = attributeValueList;
  }

  public ShapefileQueryAttributeValueList getAttributeValueList() {
    return attributeValueList;
  }

  @Override
  public IQueryExecutable createExecutable(IQueryContext context, IVectorDataTransformer vectorDataTransformer,
      IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
    // The world box comes from the context's render context, so the context must have one.
    return new ShapefileQueryExecutable(this, context.getRenderContext().getWorldBox(), vectorDataTransformer, updateables);
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    final List<NameValuePair> descriptions = new ArrayList<NameValuePair>();
    descriptions.add(new NameValuePair("URL", getUnresolvedPath().getPathString()));
    // The WKT entry appears only after setWktName has been called with a non-null name.
    if (wktName != null) {
      descriptions.add(new NameValuePair("WKT", wktName));
    }
    final NameValuePair[] resourceDescriptions = descriptions.toArray(new NameValuePair[descriptions.size()]);
    return new LayerDataSourceDescription("Shapefile", resourceDescriptions);
  }

  public void setWktName(String wktName) {
    this.wktName = wktName;
  }
}
