/*
 * Helpers for the ArcSDE client API. They open a short-lived connection to list a server's layers,
 * find a layer by exact name in such a list, strip a user prefix from a qualified table name, and
 * close a connection while ignoring errors. The server-based getLayer chains getLayers and the
 * name lookup, returning null when listing failed or no layer matched.
 */
package de.gallanix.gis.datastore.arcsde;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeLayer;

import java.util.Iterator;
import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

public class ArcSdeUtilities {

  /**
   * Linear scan with case-sensitive name equality; returns the first match or null. Each element
   * is cast to SeLayer.
   */
  public static SeLayer getLayer(Vector layers, String layerName) {
    Ensure.ensureArgumentNotNull(layers);
    Ensure.ensureArgumentNotNull(layerName);
    for (Iterator iter = layers.iterator(); iter.hasNext();) {
      SeLayer layer = (SeLayer) iter.next();
      if (layerName.equals(layer.getName())) {
        return layer;
      }
    }
    return null;
  }

  /**
   * Opens a new connection on each call and closes it once the list is fetched. On an SeException
   * the stack trace is printed and null is returned; the finally block then closes a connection
   * that the skipped close left open.
   */
  public static Vector getLayers(String server, int port, String database, String username, String password) {
    Ensure.ensureArgumentNotNull(server);
    Ensure.ensureArgumentNotNull(username);
    Ensure.ensureArgumentNotNull(password);
    SeConnection connection = null;
    Vector layers = null;
    try {
      connection = new SeConnection(server, port, database, username, password);
      layers = connection.getLayers();
      connection.close();
    }
    catch (SeException e) {
      e.printStackTrace();
    }
    finally {
      if (connection != null && !connection.isClosed()) {
        try {
          connection.close();
        }
        catch (SeException e) {
          // ignore
        }
      }
    }
    return layers;
  }

  public static SeLayer getLayer(String server, int port, String database, String username, String password,
      String layerName) {
    SeLayer layer = null;
    Vector layers = getLayers(server, port, database, username, password);
    if (layers != null) {
      layer = ArcSdeUtilities.getLayer(layers, layerName);
    }
    return layer;
  }

  /**
   * Both arguments must be non-null, since each is upper-cased. The prefix test ignores case, and
   * the cut uses the user name's length: with user sde, SDE.ROADS becomes ROADS, while ROADS or
   * OTHER.ROADS stay unchanged.
   */
  public static String getLayerName(String tableName, String sdeUser) {
    if (tableName.toUpperCase().startsWith(sdeUser.toUpperCase() + ".")) {
      return tableName.substring(sdeUser.length() + 1);
    }
    return tableName;
  }

  /**
   * Null or already closed connections are skipped, and errors from close are ignored.
   */
  public static void close(SeConnection connection) {
    if (connection == null || connection.isClosed()) {
      return;
    }
    try {
      connection.close();
    }
    catch (SeException e) {
      // ignore
    }
  }

}
