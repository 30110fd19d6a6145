/*
 * Builds a feature store from a parameter map and prints its theme names to standard output, with
 * each theme's schema details. main only assembles parameter maps and runs the check for one of
 * them.
 */
package de.gallanix.gis.datastore.featurestore;

import java.util.HashMap;
import java.util.Map;

import org.geotools.data.SchemaNotFoundException;
import org.geotools.feature.FeatureType;

public class FeatureDataStoreSample {
  public void testFeatureDataStore(Map<String, String> params) throws FeatureDataStoreException {
    IFeatureDataStore featureDataStore = FeatureDataStoreFactory.createFeatureDataStore(params);;
    String [] featureThemeNames = featureDataStore.getFeatureThemeNames();
    // Prints the theme count first, then one indented block per theme.
    System.out.println(featureThemeNames.length);
    for(int i = 0; i<featureThemeNames.length;i++){
      System.out.println(featureThemeNames[i]);
      try{
        // A theme without a schema is reported on standard error, and the loop goes on with the
        // next name.
        FeatureType featureType = featureDataStore.getFeatureType(featureThemeNames[i]).getFeatureType();
        System.out.println("\t"+featureType.getTypeName());
        System.out.println("\t"+featureType.getNamespace());
        System.out.println("\t"+featureType.getDefaultGeometry().getName());
        System.out.println("\t"+featureType.getAttributeCount());
        // Each attribute prints two lines: its name, then the name of its Java class.
        for(int j = 0; j<featureType.getAttributeCount();j++){
          System.out.println("\t\t"+featureType.getAttributeType(j).getName());
          System.out.println("\t\t"+featureType.getAttributeType(j).getType().getName());
        }
        // Ancestor types are printed in their toString form.
        FeatureType[] ancestors = featureType.getAncestors();
        for(int j = 0; j<ancestors.length;j++){
          System.out.println("\t\t"+ancestors[j]);
        }
      }catch (SchemaNotFoundException e) {
        System.err.println("\t kein Schema für Feature Themen Name '"+featureThemeNames[i]+"' gefunden.");
      }
    }
  }
  /**
   * Only the PostGIS map is used; the system property gis.postgis.host names its host. The other
   * maps show the keys each store type takes, e.g. ArcSDE uses "server" and "password", while the
   * others use "host" and "passwd".
   */
  public static void main(String[] args) {
    // Each map carries dbtype, the key the factory dispatches on, plus the connection keys of its
    // store type.
    Map<String, String> oracleParams = new HashMap<String, String>();
    oracleParams.put("dbtype", "oracle");
    oracleParams.put("host", "203.0.113.10");
    oracleParams.put("port", "1521");
    oracleParams.put("instance", "DB10");
    oracleParams.put("user", "example_user");
    oracleParams.put("passwd", "PASSWORD_PLACEHOLDER");

    Map<String, String> arcSdeParams = new HashMap<String, String>();
    arcSdeParams.put("dbtype", "arcsde");
    arcSdeParams.put("server", "arcsde-host.example");
    arcSdeParams.put("port", "5151");
    arcSdeParams.put("instance", "esri_sde");
    arcSdeParams.put("user", "example_user");
    arcSdeParams.put("password", "PASSWORD_PLACEHOLDER");
    arcSdeParams.put("namespace", "");

    Map<String, String> postGisParams = new HashMap<String, String>();
    postGisParams.put("dbtype", "postgis");
    postGisParams.put("host", System.getProperty("gis.postgis.host", "postgis-host.example"));
    postGisParams.put("port", "5432");
    postGisParams.put("database", "postgis");
    postGisParams.put("user", "example_user");
    postGisParams.put("passwd", "PASSWORD_PLACEHOLDER");


    FeatureDataStoreSample test = new FeatureDataStoreSample();
    try {
      test.testFeatureDataStore(postGisParams);
    }
    catch (FeatureDataStoreException e) {
      // Store failures are only printed, and main returns normally.
      e.printStackTrace();
    }
  }
}
