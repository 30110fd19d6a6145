package gis.gisterm;

import de.gallanix.lib.logging.Logging;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Diese Klasse l&auml;&szlig;t sich die Version der GISterm Anwendung liefern
 * 
 */
public class Version {

  private static final String version = "3";
  private static final String release = "12";

  // internal revision; if it starts with a digit, a period will be added
  private static final String revision = "0M1";

  private static final String attachement = "";

  // full version, without trailing '-'
  private static final String versionString = "V" + version + "." + release + (isDotBeforeRevision() ? "." : "") + revision + attachement;

  private static Date buildDate;
  static {
    // On a parse failure this only logs, so buildDate stays null and getBuildDateString prints
    // "null".
    try {
      buildDate = new SimpleDateFormat("yyMMdd_HH").parse("080314_02");
    }
    catch (Exception e) {
      Logging.getLogger(Version.class).error("could not parse build date", e);
    }
  }

  /**
   * This runs inside the versionString initializer. It still sees revision because revision is a
   * compile-time constant. With "0M1" it returns true, which gives "V3.12.0M1". An empty revision
   * would throw here.
   */
  private static boolean isDotBeforeRevision() {
    return Character.isDigit(revision.charAt(0));
  }

  public static String getVersionString() {
    return versionString;
  }

  public static Date getBuildDate() {
    return buildDate;
  }

  /**
   * Gibt Version und Build-Datum an
   * 
   * @return Version + '-' + Build-Datum
   */

  public static final String getBuildDateString() {
    // The date is appended with Date.toString, not in the yyMMdd_HH form it was parsed from.
    return getVersionString() + "-" + getBuildDate();
  }

  public static String getRevision() {
    return revision;
  }

  public static String getRelease() {
    return release;
  }

  public static String getVersion() {
    return version;
  }

  public static String getVersionName() {
    return getVersionString();
  }
}
