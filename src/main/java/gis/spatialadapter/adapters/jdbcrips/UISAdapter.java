package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTermUtilities;

import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.driver.OracleDriver;

/**
 * A spatial adapter connecting to a local UIS Database.
 * <p>
 * The connection is done by a specific JDBC URL. In order to succeed we have to provide
 * the DB server URL and optional user and password for the DB connection.
 * To connect we have to set at least the property 
 * UIS_DB_URL with a value like jdbc:oracle:thin:@host:OraclePort:sid
 * We could also set the optional properties UIS_DB_GEO_USER 
 * and UIS_DB_GEO_PASS which will be used to build the 
 * {@link gis.spatialadapter.ISpatialAdapter#getPreferredAuthorization() preferredAuthorization}.
 * The properties are read from the adapter properties or from the system properties.
 */
public class UISAdapter extends JDBCRIPSAdapter {

    // Name of the Properties resource
    private static final String UISADAPTER_PROPERTIES =
            "UISAdapter";

    // Name of URL property
    private static final String UISADAPTER_DB_URL_PROPERTY =
	    "UIS_DB_URL";

    // Name of Username property
    private static final String UISADAPTER_USERNAME_PROPERTY =
	    "UIS_DB_GEO_USER";

    // Name of Passwd property
    private static final String UISADAPTER_PASSWD_PROPERTY =
	    "UIS_DB_GEO_PASS";

    /**
     * Field initialisers run only after the JDBCRIPSAdapter constructor has returned. Any
     * getProperty call made while that constructor runs would find props still null.
     */
    private final Properties props = loadProperties();

    private String dbURL;
    
    /**
     * The logger to use.
     */
	private static final Logger logger = Logging.getLogger(UISAdapter.class);

    public UISAdapter() throws SQLException {
	    super(UISADAPTER_PROPERTIES, null);
	}

	/**
	 * This initialization method of this class reads the following properties: 
	 * <UL>
	 * 	<LI> the property UIS_DB_URL which must specify the DB server connection URL 
	 * 	<LI> the property UIS_DB_GEO_USER : Login name for UIS DB
	 *  <LI> the property UIS_DB_GEO_PASS : Password for UIS DB  
     * </UL>
     * (Most of the information is passed onto the JDBCRIPSAdapter super class)
	  */
	public void initAdapter(Authorization auth) {

		// Each key is looked up in the adapter properties first and in the system properties
		// second.
		dbURL = getProperty(UISADAPTER_DB_URL_PROPERTY);
		String user = getProperty(UISADAPTER_USERNAME_PROPERTY);
		String passwd = getProperty(UISADAPTER_PASSWD_PROPERTY);

		// Without a URL the method returns before auth is touched and before any driver is set.
		if (dbURL == null) {
			logger.error("Need URL to connect. Specify UIS_DB_URL in system environment or GISterm.db");
			return;
		}
		
		// Only configured values overwrite auth. Missing ones leave the caller's values in place.
		if (user != null) 
			auth.setUserName(user);
		if (passwd != null) 
			auth.setPassword(passwd);

		try {
			// The Oracle driver is registered before the lookup so that getDriver can resolve a
			// jdbc:oracle URL. getDriver throws SQLException if no registered driver accepts
			// dbURL.
			DriverManager.registerDriver(new OracleDriver());
			setDriver(DriverManager.getDriver(dbURL));
		} catch (SQLException e) {
			// A failure is only logged. setDriver is then not called, and initialisation still
			// completes.
			logger.error("Error getting driver", e);
		}
		

		logger.debug("UISAdapter init: " + dbURL + " " + auth);

	}

	/**
	 * Returns a description of the adapter.
	 */
	public String getDescription() {
	    return "disy UIS-Adapter to connect to a local UIS DB.";
	}

    /**
     * Returns two connections.
     */
	public int getNumConnections() {
		return 2;
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException
	{
		// A null URL means the URL configured through UIS_DB_URL.
		if (url == null) 
			url = dbURL;
		return super.connect(url, info);
	}
	
	@Override
	public String toString(){
		return getName();
	}

    /**
     * Returns null when neither source has the key. A SecurityException from the system property
     * lookup counts as absent.
     */
    private String getProperty(String property) {
	String result = null;

	// 1. Search in prop
	result = props.getProperty(property);

	// 2. Search in system properties
	if (result == null) {
	    try {
		result = System.getProperty(property);
	    } catch (SecurityException e) {
		// ignore
	    }
	}
	return result;
    }

    /**
     * Loads the properties for the adapter
     */
    private Properties loadProperties() {
        // A configured properties URL takes precedence. Any failure while reading it is logged and
        // falls back to the service properties named UISAdapter.
        String url = GIStermModule.getInstance().
	    getProperties().getUisAdapterPropertiesUrl();
        if (url != null) {
            try {
                return GisTermUtilities.readProperties(new URL(url));
            }
            catch (Exception e) {
		logger.error("Error reading UISAdapter Properties", e);
	    }
        }
	return GisTermUtilities.loadServiceProperties(UISADAPTER_PROPERTIES);
    }

    
    /**
     * Returns the preferred authorization created from the 
     * properties {@link #UISADAPTER_USERNAME_PROPERTY} and 
     * {@link #UISADAPTER_PASSWD_PROPERTY}.
     * 
     * @return the preferred login info
     */
    public Authorization getPreferredAuthorization() {
    	// The user and password are looked up on every call, so changed system properties are
    	// picked up. Either value may be null.
    	return new Authorization(
    			getProperty(UISADAPTER_USERNAME_PROPERTY), 
    			getProperty(UISADAPTER_PASSWD_PROPERTY) );
    }

	public String getJDBCDatabaseURL() {
		return dbURL;
	}    
}
