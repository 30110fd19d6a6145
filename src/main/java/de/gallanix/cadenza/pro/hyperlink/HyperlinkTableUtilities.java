package de.gallanix.cadenza.pro.hyperlink;

import de.gallanix.cadenza.pro.extensions.IExternalBrowserExtension;
import de.gallanix.lib.gui.table.CellClickTrigger;
import de.gallanix.lib.gui.table.ICellClickHandler;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JTable;

/**
 * Makes cells holding web addresses open them in the browser when clicked.
 */
public final class HyperlinkTableUtilities
{
  private static final Logger logger = Logging.getLogger(HyperlinkTableUtilities.class);

  private HyperlinkTableUtilities()
  {
  }

  /** @return the trigger of the table, to which further click handlers may be added */
  public static CellClickTrigger enableHyperlinks(JTable table, final IExternalBrowserExtension browser)
  {
    CellClickTrigger trigger = new CellClickTrigger(table);
    trigger.addCellClickHandler(new ICellClickHandler()
    {
      @Override
      public boolean handleCellClick(JTable clickedTable, int row, int column, MouseEvent event)
      {
        URL url = toHttpUrl(clickedTable.getValueAt(row, column));
        if (url == null)
        {
          return false;
        }
        try
        {
          browser.showUrl(url);
        }
        catch (IOException e)
        {
          logger.warn("Cannot show " + url, e); //$NON-NLS-1$
        }
        return true;
      }
    });
    return trigger;
  }

  /** @return the value as web address, or null when it is none */
  static URL toHttpUrl(Object value)
  {
    if (value == null)
    {
      return null;
    }
    String text = value.toString().trim();
    if (!text.startsWith("http://") && !text.startsWith("https://")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      return null;
    }
    try
    {
      return new URL(text);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
