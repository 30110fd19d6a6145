/*
 * Supplies fixed default settings for a tiling run: theme name, source and temporary directories,
 * table prefix, and the database user, password and JDBC URL, all hard-coded.
 */
package gis.gistermserver.raster;

public class RasterTilerDefaultProperties {

  public String getThemeName() {
    return "TK 200 TIF";
  }

  public String getImageSourcePath() {
    return "/tmp/TilerTest/";
  }

  public String getTablePrefix() {
    return "TK_200_TIF";
  }

  public String getTempDirectory() {
    return "/tmp/TilerTest/tmp/";    
  }

  public String getUserName() {
    return "test_user";
  }

  public String getPassword() {
    return "<password>";
  }

  public String getDbUrl() {
    return "jdbc:oracle:thin:@db.example:1521:DB3";
  }

}
