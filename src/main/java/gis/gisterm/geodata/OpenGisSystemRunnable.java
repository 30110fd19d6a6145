/*
 * Progress-reporting task that opens a GIS system session for one geo adapter node. run builds
 * connection parameters from the model and the data source. It then lets the node's adapter type
 * create the matching connect request and hands that request, with the monitor, to the session
 * manager. Callers should read the session from getGisSystem only after run has returned normally.
 */
package gis.gisterm.geodata;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;

import gis.gisterm.GisTerm;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.CadenzaConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;

public class OpenGisSystemRunnable implements IRunnableWithProgress {

  private final ICadenzaModel cadenzaModel;
  private final GeoAdapterNodeData nodeData;
  private final IDataSourceDescription dataSource;
  /**
   * Set by run; it stays null before run and after a failed run.
   */
  private GisSystemInterface gisSystem;

  public OpenGisSystemRunnable(
      final ICadenzaModel cadenzaModel,
      final IDataSourceDescription dataSource,
      final GeoAdapterNodeData nodeData) {

    this.cadenzaModel = cadenzaModel;
    this.dataSource = dataSource;
    this.nodeData = nodeData;
  }

  public void run(final IProgressMonitor monitor) throws InvocationTargetException {
    final IConnectionParameters connectionParameters = new CadenzaConnectionParameters(cadenzaModel,
                                                                                       dataSource);
    try {
      gisSystem = GisTerm.getSessionManager().openGisSystemSession(nodeData.getGeoAdapterData()
          .getAdapterType().createConnectRequest(connectionParameters), monitor);
      // A null session is turned into a ConnectionFailedException, so it takes the same failure
      // path as an error thrown by the session manager.
      if (gisSystem == null) {
        throw new ConnectionFailedException("session could not be established");
      }
    }
    catch (final ConnectionFailedException e) {
      // run declares only InvocationTargetException, so the connection failure is wrapped here;
      // callers get it back through getCause.
      throw new InvocationTargetException(e);
    }
  }

  public GisSystemInterface getGisSystem() {
    return gisSystem;
  }
}
