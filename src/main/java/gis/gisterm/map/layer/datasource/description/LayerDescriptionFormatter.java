/*
 * Renders an ILayerDataSourceDescription either as one plain-text line or as an HTML fragment.
 * Both forms substitute "n/a" for a null type name. Parameter names, values and detail text are
 * inserted as given.
 */
package gis.gisterm.map.layer.datasource.description;

import de.gallanix.lib.tools.NameValuePair;

import net.gallanix.commons.core.string.StringConcatenationBuilder;

public class LayerDescriptionFormatter {

  /**
   * With parameters, the result is the type name followed by the joined parameters in parentheses;
   * without parameters, it is the type name alone. For example, a null type with no parameters
   * yields "n/a".
   */
  public static String createShortPlainTextDescription(ILayerDataSourceDescription description) {
    if (description.getDataSourceResourceParameters().length > 0) {
      String parameters = createCompactCommaSeparatedString(description.getDataSourceResourceParameters());
      return getTextOrNotAvailable(description.getDataSourceTypeName()) + " (" + parameters + ")";
    }
    else {
      return getTextOrNotAvailable(description.getDataSourceTypeName());
    }
  }

  /**
   * Each pair becomes "name: value", and the pairs are combined by the builder using the "; "
   * passed to it.
   */
  private static String createCompactCommaSeparatedString(NameValuePair[] dataSourceResourceName) {
    StringConcatenationBuilder builder = new StringConcatenationBuilder("; ");
    for (NameValuePair nameValuePair : dataSourceResourceName) {
      builder.append(nameValuePair.getName() + ": " + nameValuePair.getValue()); //$NON-NLS-1$
    }
    return builder.toString();
  }

  public static String createHtmlDescription(ILayerDataSourceDescription description) {
    StringBuilder buffer = new StringBuilder();
    buffer.append("<html>\n"); //$NON-NLS-1$
    buffer.append("<body>\n"); //$NON-NLS-1$
    buffer.append("<font size=\"3\" face=\"Arial\">"); //$NON-NLS-1$
    buffer.append("<b>Typ:</b> "); //$NON-NLS-1$
    buffer.append(getTextOrNotAvailable(description.getDataSourceTypeName()));
    buffer.append("</font>"); //$NON-NLS-1$
    buffer.append("<br />\n"); //$NON-NLS-1$
    // The table is written only when there are parameters, with one row per pair in array order.
    if (description.getDataSourceResourceParameters().length > 0) {
      buffer.append("<table border=\"0\">\n"); //$NON-NLS-1$
      for (int i = 0; i < description.getDataSourceResourceParameters().length; i++) {
        writeTableLine(buffer, description.getDataSourceResourceParameters()[i]);
      }
      buffer.append("</table>\n"); //$NON-NLS-1$
    }
    // Null detail text omits the whole Details block, but an empty string still produces it.
    if (description.getAdditionalDetailText() != null) {
      buffer.append("<br />\n"); //$NON-NLS-1$
      buffer.append("<font size=\"3\" face=\"Arial\"><b>Details: </b></font>"
          + "<blockquote><font size=\"2\" face=\"Arial\">" + description.getAdditionalDetailText() + "</font></blockquote>\n"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    buffer.append("</body>"); //$NON-NLS-1$
    buffer.append("</html>"); //$NON-NLS-1$
    return buffer.toString();
  }

  /**
   * Writes one row: a bold, right-aligned "name:" cell followed by a cell holding the value.
   */
  private static void writeTableLine(StringBuilder buffer, NameValuePair nameValuePair) {
    buffer.append("<tr>"); //$NON-NLS-1$
    buffer.append("<td align=\"right\"><b>"); //$NON-NLS-1$
    buffer.append("<font size=\"3\" face=\"Arial\">"); //$NON-NLS-1$
    buffer.append(nameValuePair.getName() + ":"); //$NON-NLS-1$
    buffer.append("</font>"); //$NON-NLS-1$
    buffer.append("</b>"); //$NON-NLS-1$
    buffer.append("</td>"); //$NON-NLS-1$
    buffer.append("<td>"); //$NON-NLS-1$
    buffer.append("<font size=\"3\" face=\"Arial\">"); //$NON-NLS-1$
    buffer.append(nameValuePair.getValue());
    buffer.append("</font>"); //$NON-NLS-1$
    buffer.append("</td>"); //$NON-NLS-1$
    buffer.append("</tr>\n"); //$NON-NLS-1$
  }

  private static String getTextOrNotAvailable(String string) {
    return string == null ? "n/a" : string; //$NON-NLS-1$
  }
}
