/*
 * Stores and loads serialized feature schemas keyed by "<jdbcUrl>_<user>.fs". A text config file
 * maps each key to a file name "fsc<hash>.fs". Reads look the key up in the config under the read
 * location and deserialize the named file. Writes go to the write-cache location: they update the
 * config and then serialize the schema. The bulk save methods connect headlessly to each data
 * source, or to the configured RIPS database, to obtain a schema, and cache reads are disabled
 * while they do so.
 */
package gis.services.fscache;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModuleObject;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gisterm.IGIStermProperties;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;
import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.DbConnectionParameters;
import gis.spatialadapter.GISAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a central place where FeatureSchemas can be retrieved from and saved to. It contains a
 * configurationfile, which tells which FeatureSchemas have already been written. A schema uses the
 * connection parameters of its database (JDBC URL and user) as a key. The file name of the stored
 * schema is derived from the hash of this key.<br>
 * <br>
 * If reading a FeatureSchema fails, the cache may have been created with an older version and has
 * to be recreated.
 */
public class FeatureSchemaCache {

  private static final Logger logger = Logging.getLogger(FeatureSchemaCache.class);
  private static final String FILE_EXTENSION = ".fs";
  private static final String configFileName = "FeatureSchemaCacheConfig.txt";
  /**
   * Cleared only while saveFeatureSchema(String, String, String, String) is running;
   * getFeatureSchema returns null while it is false.
   */
  private boolean enabled = true;
  private final FeatureSchemaCacheModuleObject moduleObject;

  public FeatureSchemaCache(final FeatureSchemaCacheModuleObject moduleObject) {
    this.moduleObject = moduleObject;
  }

  private synchronized void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Returns a FeatureSchema, if there is one in the cache.
   */
  public FeatureSchema getFeatureSchema(String dbURL, String userName) {
    // When disabled, the result looks to callers like an ordinary cache miss.
    if (!enabled) {
      return null;
    }
    FeatureSchema result = null;
    InputStream is = null;
    ObjectInputStream os = null;
    try {
      // For example, dbURL "jdbc:db" and user "u" give the key "jdbc:db_u.fs", the same form the
      // save path writes into the config.
      String schemaDBURL = dbURL + '_' + userName + FILE_EXTENSION;
      // Reads use getReadFileFrom while writes use getWriteCacheTo, so a freshly saved schema is
      // only found here if both point to the same place.
      URL readFileUrl = new URL(moduleObject.getReadFileFrom());
      URL conUrl = FileUtilities.createUrl(readFileUrl, configFileName);
      String schemaName = getSchemaName(schemaDBURL, conUrl);

      if (schemaName == null) {
        logger.debug("FeatureSchema '" + schemaDBURL + "' not in Cache.");
        return null;
      }
      URL url = FileUtilities.createUrl(readFileUrl, schemaName);
      logger.debug("Searching schema: " + url);
      is = new BufferedInputStream(url.openStream());
      os = new ObjectInputStream(is);
      result = (FeatureSchema) os.readObject();
    }
    catch (FileNotFoundException e) {
      logger.debug("No FeatureSchema in Cache" + e);
    }
    catch (Exception e) {
      logger.error(
          "Error retrieving FeatureSchema. Most likely the cache has been created with an older version of Cadenza. Recreate the feature schema cache to fix this problem.",
          e);
    }
    finally {
      IOUtilities.close(os);
      IOUtilities.close(is);
    }
    return result;

  }

  /**
   * Saves one schema per data source of the central category, using the "JDBCRIPSAdapter" system
   * for each. A RuntimeException for one source is logged and the loop continues. The counter also
   * increases when saveFeatureSchema returns without having obtained a schema, so true means at
   * least one save ran without throwing.
   */
  public synchronized boolean saveFeatureSchemasOfAllDataSources() {
    GisTermModel gisModel = GisTerm.getModel();
    DataSourceCategory centralCategory = gisModel.getCentralCategory();
    String[] sortedNames = gisModel.getDataSourceNames(centralCategory);
    if (sortedNames.length == 0) {
      logger.error("No data sources given. Saving no FeatureSchemaCache.");
      return false;
    }
    logger.info("Number of data sources found: " + sortedNames.length);
    int numberOfSuccessfulSavedFeatureSchemas = 0;
    for (int i = 0; i < sortedNames.length; i++) {
      try {
        logger.info("Processing data source no. " + i + " :" + sortedNames[i]);
        IDataSourceDescription dataSource = gisModel.getDataSource(
            sortedNames[i],
            centralCategory);
        if (dataSource != null) {
          saveFeatureSchema(
              "JDBCRIPSAdapter",
              dataSource.getJdbcUrl(),
              dataSource.getUserName(),
              dataSource.getPassword());
          numberOfSuccessfulSavedFeatureSchemas++;
        }
      }
      catch (RuntimeException e) {
        logger.error(e);
      }
    }
    return numberOfSuccessfulSavedFeatureSchemas > 0;
  }

  /**
   * The username, password and JDBC URL must all be configured; the first missing one is logged
   * and false is returned. If all three are present, true is returned once the save has run.
   */
  public synchronized boolean saveFeatureSchemaOfRipsAdapter() {
    IGIStermProperties properties = GIStermModule.getInstance().getProperties();
    String user = properties.getRipsUsername();
    if (user == null) {
      logger.error("RIPS username not defined");
      return false;
    }
    String passwd = properties.getRipsUserPassword();
    if (passwd == null) {
      logger.error("RIPS user password not defined");
      return false;
    }
    String jdbcUrl = properties.getRipsJdbcUrl();
    if (jdbcUrl == null) {
      logger.error("RIPS JDBC URL not defined");
      return false;
    }
    saveFeatureSchema("JDBCRIPSAdapter", jdbcUrl, user, passwd);
    return true;
  }

  /**
   * Writes a FeatureSchema. If a FeatureSchema for this db already exists, it will be overwritten.
   * if schema is null, nothing will happen.
   */
  public synchronized void saveFeatureSchema(IFeatureSchema schema, String dbUrl, String user) {
    if (schema != null) {
      OutputStream os = null;
      OutputStream bos = null;
      ObjectOutputStream objOS = null;
      try {
        // String.hashCode is deterministic, so the same key always maps to the same file and a
        // later save overwrites it. The int may be negative, e.g. "fsc-12345.fs".
        String schemaDBURL = dbUrl + '_' + user + FILE_EXTENSION;
        String schemaFilename = "fsc" + schemaDBURL.hashCode() + FILE_EXTENSION;

        URL cacheUrl = new URL(moduleObject.getWriteCacheTo());
        // The config entry is written before the schema file itself.
        File file = FileUtilities.toFile(FileUtilities.createUrl(cacheUrl, configFileName));
        if (file.exists()) {
          updateConfigFile(file, schemaDBURL, schemaFilename);
        }
        else {
          createConfigFile(file, schemaDBURL, schemaFilename);
        }

        URL schemaNameURL = FileUtilities.createUrl(cacheUrl, schemaFilename);
        logger.info("Writing schema: " + schemaNameURL);
        file = FileUtilities.toFile(schemaNameURL);
        // FileOutputStream truncates an existing file, which is how an earlier schema for the same
        // key is replaced.
        os = new FileOutputStream(file);
        bos = new BufferedOutputStream(os);
        objOS = new ObjectOutputStream(bos);
        objOS.writeObject(schema);
        objOS.flush();
      }
      catch (Exception e) {
        logger.error("Unable to write FeatureSchema", e);
      }
      finally {
        IOUtilities.close(objOS);
        IOUtilities.close(bos);
        IOUtilities.close(os);
      }
    }
  }

  private synchronized void saveFeatureSchema(String systemName, String jdbcDbUrl, String user, String passwd) {
    // Reads are switched off in try/finally, so getFeatureSchema returns null during the connect
    // and is re-enabled even if instantiateSchema throws. A null schema passes on and writes
    // nothing.
    setEnabled(false);
    try {
      // connect so that the FeatureSchema gets loaded
      FeatureSchema schema = instantiateSchema(systemName, jdbcDbUrl, user, passwd);
      saveFeatureSchema(schema, jdbcDbUrl, user);
    }
    finally {
      setEnabled(true);
    }
  }

  /**
   * Connects to the server headlessly, outside the try, so failures there propagate. It then
   * connects to the named system with the JDBC URL and credentials. Returns null when the system
   * or its adapter is missing, or when any exception occurs after the server connect.
   */
  private FeatureSchema instantiateSchema(String systemName, String jdbcDbUrl, String user, String passwd) {
    GisTerm.getSessionManager().connectGisTermServerHeadless();
    try {
      final GisSystem system = (GisSystem) GisTerm.getSessionManager().connectGisSystemHeadless(
          ConnectRequest.getFor(systemName, new DbConnectionParameters(jdbcDbUrl, new Authorization(user, passwd))));
      if (system == null) {
        logger.warn("System not found: " + systemName);
        return null;
      }
      GISAdapter adapter = system.getAdapter();
      if (adapter == null) {
        logger.warn("Adapter not found. Please make sure that it is installed in GISterm.db");
        return null;
      }

      return system.getMetaDataManager(user).getFeatureSchema();
    }
    catch (Exception e) {
      logger.error("Error instantiating Adapter:", e);
      return null;
    }
  }

  /**
   * Parent directories are created first. If createNewFile returns false because the file already
   * exists, nothing is written. Otherwise the file gets the single line "key=filename".
   */
  public void createConfigFile(File file, String schemaDBURL, String schemaFilename) throws IOException {
    logger.info("Creating config-file: " + file.getAbsolutePath());
    file.getParentFile().mkdirs();
    if (!file.createNewFile()) {
      logger.debug("Cannot create file: " + file.getAbsolutePath());
      return;
    }
    List<String> entries = new ArrayList<String>();
    entries.add(schemaDBURL + '=' + schemaFilename);
    writeConfiguration(file, entries);
  }

  /**
   * Keeps every line whose key differs from schemaDBURL, ignoring case, drops matching lines and
   * appends the new entry last. If a matching line already names schemaFilename, it returns
   * without writing. For example, "a=fsc1.fs","b=fsc2.fs" updated for b with fsc3.fs becomes
   * "a=fsc1.fs","b=fsc3.fs".
   */
  public void updateConfigFile(File f, String schemaDBURL, String schemaFilename) throws FileNotFoundException,
      IOException {
    BufferedReader br = null;
    List<String> entries = new ArrayList<String>();
    try {
      br = new BufferedReader(new FileReader(f));
      String s = "";
      while ((s = br.readLine()) != null) {
        // The key is the text before the last '='. Keys holding '=' stay whole because generated
        // file names contain none. A line with no '=' makes lastIndexOf return -1, and substring
        // throws.
        String key = s.substring(0, s.lastIndexOf('='));
        if (key.equalsIgnoreCase(schemaDBURL)) {
          String value = s.substring(s.lastIndexOf('=') + 1);
          if (value.equals(schemaFilename)) {
            logger.info("Entry is up to date.");
            return;
          }
        }
        else {
          entries.add(s);
        }
      }
      entries.add(schemaDBURL + '=' + schemaFilename);
      writeConfiguration(f, entries);
    }
    finally {
      IOUtilities.close(br);
    }
  }

  /**
   * FileWriter truncates the file, so it is fully replaced by the entries, one per line with the
   * platform line separator.
   */
  private void writeConfiguration(File file, List<String> entries) throws IOException {
    BufferedWriter bw = null;
    try {
      bw = new BufferedWriter(new FileWriter(file));
      for (int i = 0; i < entries.size(); i++) {
        bw.write(entries.get(i));
        bw.newLine();
      }
      bw.flush();
    }
    finally {
      IOUtilities.close(bw);
    }
  }

  /**
   * Returns the file name of the first line whose key equals schemaKey ignoring case, using the
   * same last-'=' split as updateConfigFile, or null if no line matches.
   */
  private String getSchemaName(String schemaKey, URL configurationFileUrl) throws FileNotFoundException, IOException {
    BufferedReader br = null;
    try {
      br = new BufferedReader(new InputStreamReader(configurationFileUrl.openStream()));
      String s = "";
      while ((s = br.readLine()) != null) {
        String key = s.substring(0, s.lastIndexOf('='));
        if (key.equalsIgnoreCase(schemaKey)) {
          return s.substring(s.lastIndexOf('=') + 1, s.length());
        }
      }
    }
    finally {
      IOUtilities.close(br);
    }
    return null;
  }
}
