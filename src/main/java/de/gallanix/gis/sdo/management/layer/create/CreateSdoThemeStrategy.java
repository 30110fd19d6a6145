/*
 * Drives the wizard that creates a new spatial table layer in an OraSpatialFeatureSchema.
 * createWizardFlow reads the schemas from the context's registry and fills one
 * CreateSdoThemeProperties object from the first schema and the optional configuration. It hands
 * that same object to the dialog page and to performCreateLayer, so what the user edits on the
 * page is what the layer is built from. When the wizard finishes, the table is created and the
 * schema is registered and reloaded. The feature type whose geometry column matches the entered
 * table and column is then turned into exactly one theme holding one layer.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.gisterm.map.BasicThemeModel;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;
import de.gallanix.gis.gisterm.map.featuretype.IFeatureTypeHandler;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateNewThemeStrategy;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateThemeContext;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateThemeWizardFlow;
import de.gallanix.gis.sdo.management.config.generated.ISdoManagementModuleConfiguration;
import de.gallanix.gis.sdo.management.config.generated.WorldBoxType;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.gisterm.pro.dataaccess.DataAccessIconResources;
import de.gallanix.lib.server.db.ConnectionSpec;
import de.gallanix.lib.table.IQualifiedColumnName;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.StaticFeatureTypeProvider;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.swing.Icon;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;
import net.gallanix.gis.gisterm.sdo.utilities.SdoCadenzaLayerUtilities;

public class CreateSdoThemeStrategy implements ICreateNewThemeStrategy {

  /**
   * May be null; createInitialProperties then leaves SRS, world box and tolerance at the defaults
   * of CreateSdoThemeProperties.
   */
  private final ISdoManagementModuleConfiguration optionalConfiguration;

  public CreateSdoThemeStrategy(ISdoManagementModuleConfiguration optionalConfiguration) {
    this.optionalConfiguration = optionalConfiguration;
  }

  /**
   * The schemas and properties are fetched once per call and captured by the anonymous flow, so
   * every page and the final create step of one wizard run share them.
   */
  @Override
  public ICreateThemeWizardFlow createWizardFlow(
      String suggestedThemeName,
      final ICreateThemeContext context) {
    final FeatureSchemaRegistry featureSchemaRegistry = context.getFeatureSchemaRegistry();
    final OraSpatialFeatureSchema[] oracleFeatureSchemas = OracleSpatialUtilities.getOracleFeatureSchemas(featureSchemaRegistry);
    final CreateSdoThemeProperties properties = createInitialProperties(oracleFeatureSchemas);
    return new ICreateThemeWizardFlow() {
      @Override
      public IDialogPage getPage() {
        // A new page is built on each call, but each one is bound to the same properties and
        // schema array.
        return new CreateSdoThemeDialogPage(properties, oracleFeatureSchemas);
      }

      // The steps must run in this order: the table has to exist before the schema is reloaded, or
      // the reload cannot see it and getFeatureType finds no match. After registration, the schema
      // is fetched again by the id that addFeatureSchema returned, so later steps use the instance
      // the registry hands back.
      @Override
      public GenericLayer performCreateLayer(IProgressMonitor progressMonitor)
          throws MessageException {
        final OraSpatialFeatureSchema selectedSchema = properties
            .getFeatureSchemaModel().getValue();
        try {
          new SdoLayerCreator().createTable(properties);
          final String id = featureSchemaRegistry.addFeatureSchema(selectedSchema);
          featureSchemaRegistry.reloadSingleDbFeatureSchema(selectedSchema, progressMonitor);
          final OraSpatialFeatureSchema schema = (OraSpatialFeatureSchema) featureSchemaRegistry
              .getFeatureSchemaById(id);

          // reload
          final FeatureType featureType = getFeatureType(progressMonitor, schema);
          FeatureTypeHandlerRegistry featureTypeHandlerRegistry = context
              .getFeatureTypeHandlerRegistry();
          IFeatureTypeHandler<FeatureType> handler = featureTypeHandlerRegistry
              .getRequiredFeatureTypeHandler(featureType);
          // The headless theme is created with no data source category.
          DataSourceCategory category = DataSourceCategory.NONE;
          ITheme[] themesCreated = handler.createFeatureTypeMapLayerHeadless(
              new StaticFeatureTypeProvider<FeatureType>(featureType),
              new BasicThemeModel(), category);
          // Creation must yield exactly one theme with exactly one layer, and that single layer is
          // the result.
          Ensure.ensureTrue("more than one theme", themesCreated.length == 1);
          Ensure.ensureTrue("more than one layer", themesCreated[0].getAllLayers().length == 1);
          return themesCreated[0].getAllLayers()[0];
        }
        catch (ConnectionFailedException e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
        catch (RemoteException e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
        catch (IOException e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
        catch (Exception e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
      }

      // Reloads the schema and scans its feature types, returning the first one whose geometry
      // column equals owner, table and column from the properties. For example, connection user "
      // gis_user " with table ROADS and column GEOMETRY gives GIS_USER, ROADS, GEOMETRY.
      private FeatureType getFeatureType(IProgressMonitor progressMonitor,
          final OraSpatialFeatureSchema schema) throws ConnectionFailedException, RemoteException,
          Exception {
        ConnectionSpec connectionSpec = schema.getGisSystem().getConnectionSpec();
        schema.reload(progressMonitor);
        for (Enumeration<FeatureType> iterator = schema.getAllFeatureTypes(); iterator
            .hasMoreElements();) {
          FeatureType featureType = iterator.nextElement();
          featureType.getFeatureTypeName();
          IQualifiedColumnName geometryColumnName = SdoCadenzaLayerUtilities
              .getGeometryColumnName(featureType);
          // Only the user name is trimmed and upper-cased here; table and geometry column names
          // are compared as stored in the properties.
          if (geometryColumnName.equals(new QualifiedColumnName(connectionSpec.getUserName().trim().toUpperCase(),
              properties.getTableName(), properties.getGeometryColumnName()))) {
            return featureType;
          }

        }

        // When nothing matches, the text names the target as OWNER.TABLE (column), e.g.
        // 'GIS_USER.ROADS (GEOMETRY)'.
        String message = new StringBuilder()
            .append("featurType doesn't exist for table layer '")
            .append(connectionSpec.getUserName().trim().toUpperCase())
            .append(".")
            .append(properties.getTableName().trim().toUpperCase())
            .append(" (")
            .append(properties.getGeometryColumnName())
            .append(")'").toString();
        throw new Exception(message);
      }

    };
  }

  /**
   * With an empty schema array, no schema is preselected and the model keeps its initial value.
   * Otherwise the first schema is chosen.
   */
  private CreateSdoThemeProperties createInitialProperties(
      final OraSpatialFeatureSchema[] oracleFeatureSchemas) {
    CreateSdoThemeProperties properties = new CreateSdoThemeProperties();
    if (oracleFeatureSchemas.length > 0) {
      properties.getFeatureSchemaModel().setValue(oracleFeatureSchemas[0]);
    }
    if (optionalConfiguration != null) {
      // The SRS is parsed from the configuration's default SRID string. The world box is built
      // from its upper-left and lower-right corners.
      properties.setSrs(SrsUtilities.createFromStringRepresentation(optionalConfiguration
          .getDefaultSrid()));
      WorldBoxType themeWorldBox = optionalConfiguration.getThemeWorldBox();
      properties.setWorldBox(new WorldBox(
          themeWorldBox.getUpperLeftX(),
          themeWorldBox.getUpperLeftY(),
          themeWorldBox.getLowerRightX(),
          themeWorldBox.getLowerRightY()));
      properties.setTolerance(optionalConfiguration.getTolerance());
    }
    return properties;
  }

  @Override
  public Icon getIcon() {
    return DataAccessIconResources.DATABASE_ICON;
  }

  @Override
  public String getName() {
    return GisSdoManagementMessages.CreateSdoThemeStrategy_StrategyName;
  }
}
