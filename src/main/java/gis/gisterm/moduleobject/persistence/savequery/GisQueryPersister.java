/*
 * Stores and restores queries against a GIS server as a serverQuery element with two parts:
 * serverConnection, holding the server name and connection parameters, and queryData, holding the
 * feature type. Loading feeds the connection tags to a parsing strategy from a static, replaceable
 * factory. It then looks up the feature type by id and name through the feature schema registry
 * and fails when no type results. Saving writes the server name and lets the connection parameters
 * and feature type write their own elements.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IQuery;
import gis.gisterm.management.QueryUtilities;
import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.IConnectionParameters;
import gis.services.mml.DefaultConnectionParameterParsingStrategyFactory;
import gis.services.mml.IConnectionParameterParsingStrategy;
import gis.services.mml.IConnectionParameterParsingStrategyFactory;
import gis.services.mml.MMLParseException;
import gis.services.persistence.layer.xml.IQueryXmlConstants;
import gis.services.persistence.layer.xml.save.LayerSpecialsSerializer;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class GisQueryPersister extends AbstractQueryPersister implements IQueryXmlConstants {

  /**
   * Public and static, so replacing it changes how every instance parses connection tags; one
   * strategy is created per load.
   */
  public static IConnectionParameterParsingStrategyFactory connectionParameterParsingStrategyFactory = new DefaultConnectionParameterParsingStrategyFactory();

  private final FeatureSchemaRegistry featureSchemaRegistry;

  public GisQueryPersister(FeatureSchemaRegistry featureSchemaRegistry) {
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.featureSchemaRegistry = featureSchemaRegistry;
  }

  @Override
  public boolean isLoadSupported(Element typeElement) {
    // Only the presence of serverQuery is checked here; its required children are looked up later
    // through the getRequiredElement calls in prepareLayer.
    return typeElement.element("serverQuery") != null;
  }

  private IConnectionParameterParsingStrategy loadConnectionStrategy(
      Element serverConnectionElement)
      throws MMLParseException {

    // A fresh strategy is created per call and is fed only the tags that are present; an absent
    // login, password or datasource is simply not passed on.
    final IConnectionParameterParsingStrategy connectionParameterParsingStrategy = connectionParameterParsingStrategyFactory
        .createStrategy();

    final Element loginElement = serverConnectionElement.element("login");
    if (loginElement != null) {
      connectionParameterParsingStrategy.handleLoginTag(loginElement.getText());
    }

    final Element passwortElement = serverConnectionElement.element("password");
    if (passwortElement != null) {
      connectionParameterParsingStrategy.handlePasswordTag(passwortElement.getText());
    }

    final Element dataSourceElement = serverConnectionElement.element("datasource");
    if (dataSourceElement != null) {
      // The datasource text is handed over together with its category attribute.
      connectionParameterParsingStrategy.handleDataSourceTag(dataSourceElement.getText(),
          getCategoryName(serverConnectionElement));
    }

    return connectionParameterParsingStrategy;
  }

  /**
   * Returns null when there is no datasource element or when it has no category attribute.
   */
  private String getCategoryName(Element serverConnectionElement) {
    final Element dataSourceElement = serverConnectionElement.element("datasource");
    if (dataSourceElement == null) {
      return null;
    }
    return dataSourceElement.attributeValue("category");
  }

  private FeatureTypeId loadFeatureTypeId(Element geoFeatureTypeElement) throws XmlParseException {
    String themeIdValue = geoFeatureTypeElement.attributeValue("themeId");
    // Without a themeId no id is built, and only the feature type name is passed on to identify
    // the type.
    if (themeIdValue == null) {
      return null;
    }
    int themeId = ElementUtilities.getRequiredIntAttributeValue(geoFeatureTypeElement, "themeId");
    // Once themeId exists, geometryId is required too and is narrowed to short, so values outside
    // that range wrap; for example, 40000 becomes -25536.
    short geometryId = (short) ElementUtilities.getRequiredIntAttributeValue(geoFeatureTypeElement,
        "geometryId");
    return new FeatureTypeId(themeId, geometryId, true);
  }

  @Override
  protected IMapLayer prepareLayer(Element typeElement) throws XmlParseException {

    final GisQuery query = new GisQuery();
    final Element serverQueryElement = typeElement.element("serverQuery");

    final Element serverConnectionElement = ElementUtilities.getRequiredElement(serverQueryElement,
        "serverConnection");

    // Get servername

    final String serverName = ElementUtilities.getRequiredElement(serverConnectionElement,
        "serverName").getTextTrim();

    // get the connection parameters

    final IConnectionParameterParsingStrategy connectionParameterParsingStrategy = loadConnectionStrategy(serverConnectionElement);
    // Parameters are read only after loadConnectionStrategy has fed all present tags to the
    // strategy.
    final IConnectionParameters connectionParameters = connectionParameterParsingStrategy
        .getConnectionParameters();

    // get the query data

    final Element queryDataElement = ElementUtilities.getRequiredElement(serverQueryElement,
        "queryData");

    // get the name of the feature type

    final Element geoFeatureTypeElement = ElementUtilities.getRequiredElement(queryDataElement,
        "geoFeatureType");

    final FeatureTypeId featureTypeId = loadFeatureTypeId(geoFeatureTypeElement);
    // Read with getText, so unlike serverName any surrounding whitespace stays in the name.
    final String featureTypeName = geoFeatureTypeElement.getText();

    QueryUtilities.initServerQuery(query, featureTypeId, featureTypeName, serverName,
        connectionParameters, featureSchemaRegistry);

    // A null feature type after initialisation ends loading with an XmlParseException naming both
    // the id and the name that were used.
    if (query.getFeatureType() == null) {
      throw new XmlParseException("No such FeatureType: id='" + featureTypeId + "' and name='"
          + featureTypeName + "'.");
    }

    // Set after initialisation; it becomes null when the datasource or its category attribute is
    // missing.
    query.setCategoryName(getCategoryName(serverConnectionElement));
    return QueryUtilities.prepareMapLayer(query, false, featureTypeName);
  }

  @Override
  public void save(IQuery query, Element typeElement) {
    // Requires a GisQuery, which isSaveSupported ensures when called through the aggregate; any
    // other query type fails with a ClassCastException.
    final GisQuery gisQuery = (GisQuery) query;
    final Element serverQuery = typeElement.addElement("serverQuery");
    final FeatureType featureType = gisQuery.getFeatureType();

    final GisSystemInterface gisSystem = featureType.getOwnerSchema().getGisSystem();

    // write infos on the serverconnection
    final Element serverConnection = serverQuery.addElement("serverConnection");
    final Element serverName = serverConnection.addElement("serverName");
    serverName.addText(gisSystem.getName());
    // The connection parameters write their own elements under serverConnection, next to
    // serverName; load reads login, password and datasource from this same element.
    gisSystem.getConnectRequest().getConnectionParameters().serialize(serverConnection);

    // write infos on the Query
    final Element queryData = serverQuery.addElement("queryData");
    // Must produce the geoFeatureType element that prepareLayer requires inside queryData.
    LayerSpecialsSerializer.addFeatureTypeElement(queryData, featureType);
  }

  @Override
  public boolean isSaveSupported(IQuery query) {
    return query instanceof GisQuery;
  }

}
