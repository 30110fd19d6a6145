/*
 * Supplies the "Oracle SDO" choice for creating a new theme. It collects the Oracle Spatial
 * feature schemas from the context's registry, builds one CreateSdoThemeProperties object, and
 * returns a wizard flow whose dialog page edits that object and whose create step reads it back.
 * performCreateLayer creates the table, registers and reloads the schema, finds the feature type
 * for the new table's geometry column, and has the matching handler build exactly one theme
 * holding one layer, which it returns. Checked failures on that path are wrapped as ERROR
 * messages.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.gisterm.map.BasicThemeModel;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;
import de.gallanix.gis.gisterm.map.featuretype.IFeatureTypeHandler;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateNewThemeStrategy;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateThemeContext;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateThemeWizardFlow;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.gis.sdo.edit.config.generated.ISdoEditModuleConfiguration;
import de.gallanix.gis.sdo.edit.config.generated.SdoEditConfigurationType;
import de.gallanix.gisterm.pro.dataaccess.DataAccessIconResources;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.server.db.ConnectionSpec;
import de.gallanix.lib.table.QualifiedColumnName;
import de.gallanix.lib.tools.exception.DisyCheckedException;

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
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

/**
 * The module configuration is optional: when present it supplies the default SRS, world box and
 * tolerance for new tables, and when absent those properties are left unset here.
 */
public class CreateSdoThemeStrategy implements ICreateNewThemeStrategy {

  private final ISdoEditModuleConfiguration optionalConfiguration;

  /**
   * Null is accepted; createInitialProperties then skips every configured default.
   */
  public CreateSdoThemeStrategy(ISdoEditModuleConfiguration optionalConfiguration) {
    this.optionalConfiguration = optionalConfiguration;
  }

  @Override
  public ICreateThemeWizardFlow createWizardFlow(String suggestedThemeName, final ICreateThemeContext context) {
    // The registry and the schema array are captured by the flow below, so the page and the create
    // step work on the same schemas.
    final FeatureSchemaRegistry featureSchemaRegistry = context.getFeatureSchemaRegistry();
    final OraSpatialFeatureSchema[] oracleFeatureSchemas = OracleSpatialUtilities
        .getOracleFeatureSchemas(featureSchemaRegistry);
    // Built once per flow: the dialog page writes the user's choices into this object and
    // performCreateLayer reads them from it.
    final CreateSdoThemeProperties properties = createInitialProperties(oracleFeatureSchemas);

    return new ICreateThemeWizardFlow() {
      @Override
      public IDialogPage getPage() {
        // A new page is built on each call, but every page shares the captured properties
        // instance.
        return new CreateSdoThemeDialogPage(properties, oracleFeatureSchemas);
      }

      @Override
      public GenericLayer performCreateLayer(IProgressMonitor progressMonitor) throws MessageException {
        // Starts as the schema stored in the properties; after the reload it is replaced by the
        // instance the registry holds under the returned id.
        OraSpatialFeatureSchema featureSchema = properties.getFeatureSchema();
        try {
          // The table has to exist before the schema is reloaded, otherwise the reload cannot list
          // it and getFeatureType finds no match and throws.
          new SdoLayerCreator().createTable(properties);
          // register and reload the schema, then fetch it again from the registry
          String featureSchemaId = featureSchemaRegistry.addFeatureSchema(featureSchema);
          featureSchemaRegistry.reloadSingleDbFeatureSchema(featureSchema, progressMonitor);

          featureSchema = (OraSpatialFeatureSchema) featureSchemaRegistry.getFeatureSchemaById(featureSchemaId);
          FeatureType featureType = getFeatureType(progressMonitor, featureSchema);

          FeatureTypeHandlerRegistry featureTypeHandlerRegistry = context.getFeatureTypeHandlerRegistry();
          IFeatureTypeHandler<FeatureType> handler = featureTypeHandlerRegistry
              .getRequiredFeatureTypeHandler(featureType);

          DataSourceCategory category = DataSourceCategory.NONE;
          // Creates the theme without a dialog, from a provider offering only the found feature
          // type, a fresh theme model and the category NONE.
          ITheme[] createdThemes = handler.createFeatureTypeMapLayerHeadless(new StaticFeatureTypeProvider<FeatureType>(
              featureType), new BasicThemeModel(), category);
          // These checks stop the method unless the handler returned exactly one theme holding
          // exactly one layer; only then is that single layer returned.
          Ensure.ensureTrue("more than one theme", createdThemes.length == 1);
          Ensure.ensureTrue("more than one layer", createdThemes[0].getAllLayers().length == 1);
          return createdThemes[0].getAllLayers()[0];
        }
        catch (ConnectionFailedException e) {
          // Each checked failure from table creation, registry reload or feature type lookup
          // becomes an ERROR message carrying the exception's text and the exception itself, so
          // callers only deal with MessageException.
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
        catch (RemoteException e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
        catch (IOException e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
        catch (DisyIOException e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
        catch (DisyCheckedException e) {
          throw new MessageException(new Message(e.getMessage(), MessageType.ERROR, e));
        }
      }

      // Reloads the schema, then walks its feature types and returns the first whose geometry
      // column equals owner, table and column of the new table. The owner is the connection's user
      // name, trimmed and upper-cased; table and column come from the properties as stored.
      // Example: user " gis_user ", table ROADS, column GEOMETRY is matched as GIS_USER, ROADS,
      // GEOMETRY.
      private FeatureType getFeatureType(IProgressMonitor progressMonitor, OraSpatialFeatureSchema featureSchema)
          throws ConnectionFailedException, RemoteException, DisyCheckedException {
        ConnectionSpec connectionSpec = featureSchema.getGisSystem().getConnectionSpec();
        featureSchema.reload(progressMonitor);
        @SuppressWarnings("unchecked")
        Enumeration<FeatureType> iterator = featureSchema.getAllFeatureTypes();
        while (iterator.hasMoreElements()) {
          FeatureType featureType = iterator.nextElement();
          featureType.getFeatureTypeName();

          QualifiedColumnName geometryColumnName = SdoLayerEditHelper.getGeometryColumnName(featureType);
          // Equality of QualifiedColumnName decides the match, so the stored table and column
          // names must have the spelling the reloaded feature type reports.
          if (geometryColumnName.equals(new QualifiedColumnName(
              connectionSpec.getUserName().trim().toUpperCase(),
              properties.getTableName(),
              properties.getGeometryColumnName()))) {
            return featureType;
          }
        }
        // Reached only when no feature type matched; the message names owner.table and the
        // geometry column so the expected table can be identified.
        String message = "featurType doesn't exist for table layer '" + connectionSpec.getUserName().trim()
            .toUpperCase() + "." + properties.getTableName().trim().toUpperCase() + " (" + properties
            .getGeometryColumnName() + ")'";
        throw new DisyCheckedException(message);
      }
    };
  }

  /**
   * Preselects the first Oracle schema when there is one; an empty array leaves the feature schema
   * unset for the page to handle.
   */
  private CreateSdoThemeProperties createInitialProperties(OraSpatialFeatureSchema[] oracleFeatureSchemas) {
    CreateSdoThemeProperties properties = new CreateSdoThemeProperties();
    if (oracleFeatureSchemas.length > 0) {
      properties.setFeatureSchema(oracleFeatureSchemas[0]);
    }

    if (optionalConfiguration != null) {
      // The configured default SRID string is parsed into an SRS object.
      properties.setSrs(SrsUtilities.createFromStringRepresentation(optionalConfiguration.getDefaultSrid()));
      SdoEditConfigurationType.IThemeWorldBox themeWorldBox = optionalConfiguration.getThemeWorldBox();
      // The configured corners are passed in the order upper-left x, upper-left y, lower-right x,
      // lower-right y.
      properties.setWorldBox(new WorldBox(
          themeWorldBox.getUpperLeftX(),
          themeWorldBox.getUpperLeftY(),
          themeWorldBox.getLowerRightX(),
          themeWorldBox.getLowerRightY()));
      // Tolerance is copied unchanged from the configuration.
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
    return "Oracle SDO";
  }
}
