/*
 * Builds a fixed version label from three constant parts and parses a fixed build timestamp, both
 * once in the static initializer when the class loads. The static getters then return these
 * precomputed values or the raw parts, so no call order is needed.
 */
package gis.gisterm.version.generated;

import de.gallanix.lib.logging.Logging;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Version {
    private static final String version = "4";
    private static final String release = "0";
    private static final String revision = "0M18";
    private static final String attachement = "";
    private static final String versionString;
    private static Date buildDate;

    /**
     * A dot goes between release and revision only when the revision starts with a digit: "0M18"
     * starts with '0', so the label becomes "V4.0.0M18". An empty revision would throw here during
     * class loading.
     */
    private static boolean isDotBeforeRevision() {
        return Character.isDigit(revision.charAt(0));
    }

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("V");
        sb.append(version);
        sb.append(".");
        sb.append(release);
        if (isDotBeforeRevision()) {
            sb.append(".");
        }
        sb.append(revision);
        versionString = sb.toString();

        // A parse failure is logged and swallowed, which leaves buildDate null for getBuildDate
        // and getBuildDateString.
        try {
            buildDate = new SimpleDateFormat("yyMMdd_HH").parse("081104_04");
        }
        catch (Exception ex) {
            Logging.getLogger(Version.class).error("could not parse build date", ex);
        }
    }

    public static String getVersionString() {
        return versionString;
    }

    public static Date getBuildDate() {
        return buildDate;
    }

    /**
     * Appends the Date's default toString form, not the yyMMdd_HH pattern used for parsing.
     */
    public static final String getBuildDateString() {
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
