/*
 * Wires pessimistic-lock editing of Oracle Spatial layers into the GIS client around one edit
 * manager per module instance. That manager is shared by four consumers: the map-close validator,
 * the edit management registry, the Oracle Spatial connect-request factory and the layer edit
 * strategy. The public initialize adds the close validator and then delegates to the base class.
 * The protected initialize registers the manager and replaces the adapter factory, so adapters
 * created afterwards query through the same session state.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.NullModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeClosableValidator;
import de.gallanix.gis.gisterm.module.GisTermRegistries;
import de.gallanix.gis.gisterm.pro.edit.AbstractLayerEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModuleObject;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.sdo.edit.SdoLayerEditStrategy;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.validation.IValidatorResult;
import de.gallanix.lib.validation.ValidatorResult;

import gis.gisterm.gcore.GenericLayer;
import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.IConnectRequestFactory;
import gis.gistermserver.management.IConnectionParameters;
import gis.gistermserver.management.IGISAdapterFactory;
import gis.gistermserver.management.OracleSpatialConnectRequest;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.adapters.oraspatial.OraSpatialAdapter;
import gis.spatialadapter.management.IObjectQueryLogic;

import java.sql.SQLException;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.PessimisticSdoEditSessionManagementFacade;
import net.gallanix.gis.sdo.cadenza.pessimistic.edit.PessimisticSdoEditSpatialObjectQueryLogic;

public class SdoPessimisticEditModule extends AbstractLayerEditModule<NullModuleObject> {

  private static final ILogger logger = Logging.getLogger(SdoPessimisticEditModule.class);
  /**
   * The single manager shared by every hook below. Its session facade is created with the JVM's
   * "user.name" property, so sessions opened here are attributed to the operating-system login of
   * this process.
   */
  private final IPessimisticSdoEditManager editManager = new PessimisticSdoEditManager(
      new PessimisticSdoEditSessionManagementFacade(
          System.getProperty("user.name")));

  public SdoPessimisticEditModule() {
    super(new NullModuleObject());
  }

  @Override
  public void initialize(GisTermProModuleObject gisTermProModuleObject,
      IProInitializationContext<Void> context) {
    GisTermRegistries registries = gisTermProModuleObject.getGisTermModuleObject().getRegistries();

    // Vetoes closing one or more themes while any of their layers still has an open edit session
    // in the shared manager.
    registries.getThemeClosableValidatorRegistry().add(new IThemeClosableValidator() {

      @Override
      public IValidatorResult validate(ITheme... themes) {
        // The scan stops at the first layer with an open session and returns an invalid result
        // with a warning naming that layer. For example, if the second of two themes contains a
        // layer "Roads" with a session, the result is false with a message about "Roads". An empty
        // array, or no open sessions, yields a valid result with a null message.
        for (ITheme theme : themes) {
          for (GenericLayer layer : theme.getAllLayers()) {
            if (editManager.existsSession(layer.getIdentifier())) {
              StringBuilder builder = new StringBuilder();
              builder.append("Die Karte kann nicht geschlossen werden. Der Layer ");
              builder.append(layer.getName());
              builder.append(" hat noch eine ge\u00f6ffnete Editiersession.");
              return new ValidatorResult(false, new Message(builder.toString(),
                  MessageType.WARNING));
            }
          }
        }
        return new ValidatorResult(true, null);
      }
    });

    super.initialize(gisTermProModuleObject, context);
  }

  @Override
  protected void initialize(GisTermProEditModuleObject editModuleObject,
      IProInitializationContext<Void> context) {
    editModuleObject.getEditManagementRegistry().register(editManager);
    // Removes any factory already registered under the "OraSpatialAdapter" key before registering
    // the replacement. Every Oracle Spatial connect request created after this point then uses the
    // pessimistic query logic.
    if (ConnectRequest.isConnectionRequestFactoryRegistered("OraSpatialAdapter")) {
      logger.debug("deregister Oracle Spatial Adapter");
      ConnectRequest.deregisterConnectRequestFactory("OraSpatialAdapter");
    }
    logger.debug("register Oracle Spatial Adapter for pessemistic editing");
    ConnectRequest.registerConnectRequestFactory("OraSpatialAdapter", new IConnectRequestFactory() {
      @Override
      public ConnectRequest createConnectRequest(final IConnectionParameters connectionParameter) {
        return new OracleSpatialConnectRequest(connectionParameter, new IGISAdapterFactory() {
          @Override
          public GISAdapter create(String adapterName, String dbUrl) throws SQLException {
            // Each adapter gets a provider that builds a new query-logic object on every getObject
            // call. All of those objects are bound to the one shared editManager, so queries see
            // the sessions opened through this module.
            return new OraSpatialAdapter(adapterName, dbUrl, new IProvider<IObjectQueryLogic>() {
              @Override
              public IObjectQueryLogic getObject() {
                return new PessimisticSdoEditSpatialObjectQueryLogic(editManager);
              }
            });
          }
        });
      }
    });
  }

  /**
   * Returns fixed descriptive strings and marks the module as not support-only.
   */
  public IModuleDescription getModuleDescription() {
    return new IModuleDescription() {
      public boolean isSupportModuleOnly() {
        return false;
      }

      public String getShortName() {
        return "Erfassung mit Pessimistischen Sperren";
      }

      public String getDescription() {
        return "Modul zur generischen Erfassung von Oracle Spatial Themen mit Hilfe Pessimistischer Sperrverfahren";
      }

      public String getCustomer() {
        return "Beispielkunde";
      }
    };
  }

  @Override
  protected IFeatureLayerEditStrategy getLayerEditStrategy() {
    // The strategy's layer contexts are created by a factory over the same shared edit manager.
    return new SdoLayerEditStrategy(new SdoPessimisticEditLayerContextFactory(editManager), true);
  }
}
