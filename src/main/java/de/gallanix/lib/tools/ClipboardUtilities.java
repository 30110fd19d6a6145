package de.gallanix.lib.tools;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Reads and writes text on the system clipboard.
 */
public final class ClipboardUtilities
{
  private ClipboardUtilities()
  {
  }

  private static Clipboard getClipboard()
  {
    return Toolkit.getDefaultToolkit().getSystemClipboard();
  }

  public static void writeToSystemClipboard(final String text)
  {
    final StringSelection selection = new StringSelection(text);
    getClipboard().setContents(selection, selection);
  }

  /**
   * @return the text on the clipboard, or null if it holds none
   * @throws IOException if the clipboard is busy or its text cannot be read
   */
  public static String readStringFromSystemClipboard() throws IOException
  {
    try
    {
      final Clipboard clipboard = getClipboard();
      if (!clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor))
      {
        return null;
      }
      return (String) clipboard.getData(DataFlavor.stringFlavor);
    }
    catch (final UnsupportedFlavorException | IllegalStateException e)
    {
      throw new IOException("Clipboard not readable", e);
    }
  }

  /**
   * @return the table on the clipboard (lines of tab separated cells, as copied from a
   *         spreadsheet), all cells strings; null if the clipboard holds no readable text
   */
  public static DefaultTableModel createTableFromClipboard()
  {
    final String text;
    try
    {
      text = readStringFromSystemClipboard();
    }
    catch (final IOException e)
    {
      return null;
    }
    if (text == null || text.trim().length() == 0)
    {
      return null;
    }
    final Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
    int columnCount = 0;
    for (final String line : text.split("\r?\n"))
    {
      if (line.length() == 0)
      {
        continue;
      }
      final Vector<Object> row = new Vector<Object>();
      for (final String cell : line.split("\t", -1))
      {
        row.add(cell);
      }
      columnCount = Math.max(columnCount, row.size());
      rows.add(row);
    }
    final Vector<Object> names = new Vector<Object>();
    for (int i = 0; i < columnCount; i++)
    {
      names.add(String.valueOf(i + 1));
    }
    for (final Vector<Object> row : rows)
    {
      row.setSize(columnCount);
    }
    return new DefaultTableModel(rows, names);
  }
}
