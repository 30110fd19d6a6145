/*
 * convert scans the text for variables of the form ${name} and replaces each match with the text
 * that getValue returns for that name. getValue looks at the table result on every match, so the
 * result's current rows and columns are used.
 */
package de.gallanix.cadenza.visualizer.core.variable;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.string.IStringConverter;
import net.gallanix.commons.core.util.Ensure;

/**
 * Replaces the variables <code>${attribute}</code> in texts by the value of the attribute in the
 * first row of the result, and <code>${rowCount}</code> by the number of rows.
 */
public class VisualizerTextVariableConverter implements IStringConverter
{
  public static final String ROW_COUNT = "rowCount"; //$NON-NLS-1$
  /**
   * Group 1 captures everything between the braces, possibly empty; the first closing brace ends
   * the name.
   */
  private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}"); //$NON-NLS-1$

  private final ITableResult result;

  public VisualizerTextVariableConverter(final ITableResult result)
  {
    Ensure.ensureArgumentNotNull(result);
    this.result = result;
  }

  /** The text of a variable for the attribute. */
  public static String createVariable(final String attributeName)
  {
    return "${" + attributeName + "}"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String convert(final String text)
  {
    if (text == null)
    {
      return null;
    }
    final Matcher matcher = VARIABLE.matcher(text);
    // A StringBuffer is used because this form of appendReplacement and appendTail takes one.
    final StringBuffer converted = new StringBuffer();
    while (matcher.find())
    {
      // quoteReplacement makes "$" and "\" in a value literal; without it a value such as "5$"
      // would be parsed as a group reference and fail.
      matcher.appendReplacement(converted, Matcher.quoteReplacement(getValue(matcher.group(1), matcher.group())));
    }
    matcher.appendTail(converted);
    return converted.toString();
  }

  private String getValue(final String name, final String variable)
  {
    final TableModel table = result.getTableModel();
    // rowCount is checked first, so it wins over a column attribute of the same name.
    if (ROW_COUNT.equals(name))
    {
      return String.valueOf(table.getRowCount());
    }
    final IColumnAttribute[] attributes = result.getColumnAttributes();
    // The first attribute with a matching name wins, and its array index is used as the table
    // column.
    for (int column = 0; column < attributes.length; column++)
    {
      if (attributes[column].getName().equals(name))
      {
        // For a known attribute, an empty result or a null value in the first row yields an empty
        // string.
        final Object value = table.getRowCount() == 0 ? null : table.getValueAt(0, column);
        return value == null ? "" : value.toString(); //$NON-NLS-1$
      }
    }
    // Unknown names keep the variable text, so "${foo}" stays "${foo}".
    return variable;
  }
}
