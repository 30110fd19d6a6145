/*
 * Plugs RIPS-specific parts into the generic GUIRasterTiler: a RIPS parameter dialog, RIPS SQL
 * statements and a PNG tiler, and it registers a tiled raster in the RIPS database. prepareDB
 * works on one connection with auto-commit off. It writes the theme, geometry-metadata and one or
 * two pyramid-plane rows, then creates the bounding-box table, the raster-data table and the view
 * named after the geo table, and commits everything at the end. getGisSystem opens a JDBCRIPS
 * adapter session and loads its metadata. createTiler relies on the statements object produced by
 * getStatements.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.file.extension.NullGisFileTypeProvider;
import de.gallanix.tools.imaging.IImageRepresentation;

import gis.gistermserver.DefaultCancelQueriesService;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.DbConnectionParameters;
import gis.gistermserver.management.MetadataQuery;
import gis.gistermserver.management.RipsConnectRequest;
import gis.gistermserver.raster.GUIRasterTiler;
import gis.gistermserver.raster.IRasterProgressIndicator;
import gis.gistermserver.raster.OutputTileDescriptor;
import gis.gistermserver.raster.RasterTiler;
import gis.gistermserver.raster.RasterTilerJobDescription;
import gis.gistermserver.raster.RasterTilerParameterDialogPage;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.SQLStatements;

import gk.util.Str;

import java.awt.Component;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import net.gallanix.commons.core.progress.NullProgressMonitor;

public class RIPSGUIRasterTiler extends GUIRasterTiler {

  public RIPSGUIRasterTiler(Component parentComponent) {
    super(parentComponent);
  }

  /**
   * Starts the tiler standalone with no parent component.
   */
  public static void main(String[] args) {
    RIPSGUIRasterTiler t = new RIPSGUIRasterTiler(null);
    t.start();
  }

  @Override
  protected RasterTilerParameterDialogPage createParameterWindow(GUIRasterTiler application) {
    return new RIPSRasterTilerParameterDialog(application);
  }

  /**
   * Returns a fresh RIPSSQLStatements on every call, and each statement getter below calls this,
   * so every SQL lookup builds a new instance.
   */
  @Override
  protected SQLStatements getStatements() {
    return new RIPSSQLStatements();
  }

  /**
   * Each of the seven steps catches its own SQLException and only writes the message to progress,
   * so a failing step stops neither the later steps nor the final commit. Only failures of
   * openConnection, setAutoCommit or commit reach the outer handler, which rolls back and returns.
   */
  @Override
  protected void prepareDB(RasterTilerJobDescription jd, IRasterProgressIndicator progress) {
    Connection con = null;
    PreparedStatement st = null;
    Statement s = null;

    try {
      con = openConnection();
      // With auto-commit off, the inserts become visible together at the commit below, or are
      // undone by the rollback in the outer handler.
      con.setAutoCommit(false);

      // INSERT INTO GEO_THEME
      try {
        progress.append("Eintrag in GEO_THEME: ");

        st = con.prepareStatement(getGeoThemeStatement());

        st.setInt(1, params.getThemeID());
        st.setInt(2, params.getFFC());
        st.setInt(3, params.getOAC());
        st.setInt(4, 4); // itlokal -> Daten in einer
        // lokalen Datenbank
        st.setString(5, params.getThemeName());

        // A group ID of -1 means no group and is stored as SQL NULL.
        if (params.getGroupID() != -1) {
          st.setInt(6, params.getGroupID());
        } else {
          st.setNull(6, Types.NUMERIC);
        }

        st.executeUpdate();

        progress.append("\tOK\n");
      } catch (SQLException e) {
        progress.append(e.getMessage() + "\n");
      } finally {
        try {
          // The null check covers a prepareStatement that failed before st was ever assigned; st
          // is shared by the following steps, so each step closes it in its own finally.
          if (st != null) {
            st.close();
          }
        } catch (SQLException e) {
          progress.append(e + "\n");
        }
      }

      // INSERT INTO GEO_GEOMETRY_META
      try {
        progress.append("Eintrag in GEO_GEOMETRY_META: ");

        st = con.prepareStatement(getGeoGeometryMetaStatement());

        st.setInt(1, params.getFFC());// fortfuehrungsschicht
        st.setInt(2, params.getOAC());// objektart
        st.setInt(3, params.getGeometryID());// geometrie_id
        st.setString(4, params.getGeometryName());// geometrie name
        st.setInt(5, GeometryType.DB_RASTER_TYPE_ID);// geometrie typ
        st.setInt(6, params.getThemeMinScale());// minScale
        st.setInt(7, params.getThemeMaxScale());// maxScale
        st.setInt(8, params.getThemeBaseScale());// baseScale
        st.setInt(9, 1);// hasBr
        st.setString(10, params.getGeoTableName());// geo_daten_table
        st.setInt(11, 0);// aktiv

        st.executeUpdate();

        progress.append("\tOK\n");
      } catch (SQLException e) {
        e.printStackTrace();
        progress.append(e.getMessage() + "\n");
      } finally {
        try {
          if (st != null) {
            st.close();
          }
        } catch (SQLException e) {
          progress.append(e + "\n");
        }
      }

      try {
        progress.append("Eintrag in GEO_PYRAMIDPLANES. Plane 1: ");
        st = con.prepareStatement(getGeoPyramidPlanesStatement());

        // The helper binds the detail plane's leading parameters from the job description, and an
        // IOException from this block is reported like an SQL error. Parameters 8 to 10 link the
        // plane to the geometry row inserted above through geometry ID, FFC and OAC.
        setDetailPlaneParameter(st, jd);

        st.setInt(8, params.getGeometryID());// rel_it_geometry
        st.setInt(9, params.getFFC());// rel_ff
        st.setInt(10, params.getOAC());// rel_oc

        st.executeUpdate();
      } catch (SQLException e) {
        e.printStackTrace();
        progress.append(e.getMessage());
      } catch (IOException e) {
        e.printStackTrace();
        progress.append(e.getMessage());
      } finally {
        try {
          if (st != null) {
            st.close();
          }
        } catch (SQLException e) {
          progress.append(e.toString());
        }

        // The newline is appended in finally because this step writes no OK, so the progress line
        // ends whether the insert succeeded or failed.
        progress.append("\n");
      }

      // INSERT INTO GEO_PYRAMIDPLANES, plane 2
      // Only needed if overview planes are used.
      try {
        // A negative minimum or maximum overview scale means no overview plane. For example, min
        // 5000 and max -1 skips plane 2, while 5000 and 50000 insert it with the same geometry
        // links as plane 1.
        if (jd.getOverviewPlaneMinScale() < 0 || jd.getOverviewPlaneMaxScale() < 0) {
          progress.append("Skipping Plane 2\n");
        } else {

          progress.append("Eintrag in GEO_PYRAMIDPLANES. Plane 2: ");

          st = con.prepareStatement(getGeoPyramidPlanesStatement());

          setOverviewPlaneParameter(st, jd);

          st.setInt(8, params.getGeometryID());// rel_it_geometry
          st.setInt(9, params.getFFC());// rel_ff
          st.setInt(10, params.getOAC());// rel_oc

          st.executeUpdate();
        }
      } catch (NumberFormatException e) {
        progress.append("Überspringe Plane 2. Fehlerhafter Maßstab.\n");
      } catch (SQLException e) {
        e.printStackTrace();
        progress.append(e.getMessage() + "\n");
      } finally {
        try {
          if (st != null) {
            st.close();
          }
        } catch (SQLException e) {
          progress.append(e + "\n");
        }
      }



      // Both tables are created from statement templates filled by two successive Str.getFormatted
      // calls with the geo table name; the view after them is built from the name directly,
      // without template formatting.
      try {
        progress.append("Anlegen der Bounding Box Tabelle: "+params.getGeoTableName()+"_BB: ");
        String sql = getCreateRasterBBoxTableStatement();
        sql = Str.getFormatted(sql,params.getGeoTableName());
        sql = Str.getFormatted(sql,params.getGeoTableName());
        s = con.createStatement();
        s.execute(sql);
        progress.append("\tOK\n");
      } catch (SQLException e) {
        progress.append(e.getMessage() + "\n");
      } finally {
        try {
          if (s != null) {
            s.close();
          }
        } catch (SQLException e) {
          progress.append(e + "\n");
        }
      }

      try {
        progress.append("Anlegen der Rasterdaten Tabelle: "+params.getGeoTableName()+"_LR: ");
        String sql = getCreateRasterDataTableStatement();
        sql = Str.getFormatted(sql,params.getGeoTableName());
        sql = Str.getFormatted(sql,params.getGeoTableName());
        s = con.createStatement();
        s.execute(sql);
        progress.append("\tOK\n");
      } catch (SQLException e) {
        progress.append(e.getMessage() + "\n");
      } finally {
        try {
          if (s != null) {
            s.close();
          }
        } catch (SQLException e) {
          progress.append(e + "\n");
        }
      }

      try {
        progress.append("Anlegen der Rasterdaten View: "+params.getGeoTableName()+": ");
        String sql = getCreateRasterViewStatement(params.getGeoTableName());
        s = con.createStatement();
        s.execute(sql);
        progress.append("\tOK\n");
      } catch (SQLException e) {
        progress.append(e.getMessage() + "\n");
      } finally {
        try {
          if (s != null) {
            s.close();
          }
        } catch (SQLException e) {
          progress.append(e + "\n");
        }
      }

      // Reached even when individual steps failed, since their errors were caught above, so the
      // commit stores whatever succeeded.
      progress.append("DB COMMIT: ");
      con.commit();

      progress.append("\tOK\n");
    } catch (SQLException e) {
      progress.append("\n\nSQL Fehler: " + e.getMessage());
      e.printStackTrace();

      // A failed rollback is written to both stderr and progress, and the method returns either
      // way.
      try {
        progress.append("DB ROLLBACK\n");
        if (con != null) {
          con.rollback();
        }

        progress.append("\tOK\n");
      } catch (SQLException e1) {
        System.err.println("Rollback did not work!");
        progress.append("Rollback did not work!\n");
        e1.printStackTrace();
      }
      progress.append("Error. Aborting.");
      return;
    } finally {
      try {
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
      }
    }
  }

  /**
   * Each statement getter looks up its SQL by a RIPSSQLStatements key in a newly built statements
   * object.
   */
  @Override
  protected String getGeoTableStatement() {
    return getStatements().getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_GEO_TABLE_RASTER_ENTRY);
  }

  @Override
  protected String getGeoThemeStatement() {
    return getStatements().getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_GEO_THEME_RASTER_ENTRY);
  }

  @Override
  protected String getGeoPyramidPlanesStatement() {
    return getStatements().getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_GEO_PYRAMID_PLANES_ENTRY);
  }

  @Override
  protected String getGeoGeometryMetaStatement() {
    return getStatements().getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_GEO_GEOMETRY_META_ENTRY);
  }

  @Override
  protected String getMaxThemeIDStatement() {
    return getStatements().getStatement(RIPSSQLStatements.KEY_VALUE_GET_MAX_THEME_ID);
  }

  @Override
  protected String getMaxTableIDStatement() {
    return getStatements().getStatement(RIPSSQLStatements.KEY_VALUE_GET_MAX_TABLE_ID);
  }

  @Override
  protected String getMaxGeometryIDStatement() {
    return getStatements().getStatement(RIPSSQLStatements.KEY_VALUE_GET_MAX_GEOMETRY_ID);
  }

  /**
   * Builds the session in order: a JDBCRIPS adapter on the configured DB URL, a RIPS connect
   * request carrying the given credentials, and the GisSystem. It then registers that user and
   * reads metadata once under the same user name, with a no-op progress monitor and a default
   * cancel service. SQLException and QueryException from these calls propagate to the caller.
   */
  @Override
  protected GisSystem getGisSystem(String adapterUser, String adapterPasswd) throws SQLException, QueryException {
    System.out.println("creating JDBCRIPSAdapter");
    System.out.println("" + params.toString());
    GISAdapter adapter = new JDBCRIPSAdapter("JDBCRIPS", params.getDBURL());
    System.out.println("ok");
    ConnectRequest connectRequest =
        new RipsConnectRequest(new DbConnectionParameters(new Authorization(adapterUser, adapterPasswd)));

    GisSystem gissys =
        new GisSystem(NullGisFileTypeProvider.INSTANCE, connectRequest, "JDBCRIPSAdapter", "JDBCRIPS-Adapter",
            adapter, params.getUserName());
    System.out.println("creating GisSystem");


    System.out.println("adding user");
    gissys.addUser(adapterUser, adapterPasswd, params.getDBURL(), 1);
    System.out.println("ok");

    QueryId queryID = QueryId.DEFAULT;
    System.out.println("Reading metadata");
    MetadataQuery q = new MetadataQuery(queryID, null, true);
    System.out.println("ok");
    System.out.println("getting metadata");
    gissys.getMetaData(q, adapterUser, null, new NullProgressMonitor(), new DefaultCancelQueriesService());
    System.out.println("ok");

    return gissys;
  }

  /**
   * The cast requires sqlStats to be a RIPSSQLStatements, as getStatements returns; any other
   * SQLStatements fails with ClassCastException.
   */
  @Override
  protected RasterTiler createTiler(IImageRepresentation sourceImage, MetaDataManager metaData, String tileTable,
      OutputTileDescriptor tDescr, SQLStatements sqlStats) {
    return new JDBCRIPSPNGTiler(sourceImage, tDescr, tileTable, metaData, (RIPSSQLStatements) sqlStats);
  }

}
