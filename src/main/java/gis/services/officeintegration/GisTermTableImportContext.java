/*
 * Lists the titles of the GisView tabs in a GisTerm tab pane, marks which one is selected, and
 * resolves a title back to its view.
 */
package gis.services.officeintegration;

import gis.gisterm.GisTerm;
import gis.gisterm.map.GisView;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import net.gallanix.commons.core.util.Ensure;

public class GisTermTableImportContext implements ITableImportContext {
   private final GisTerm gisTerm;
   private int selectedIndex;
   private final String[] gisViewTitles;

   public GisTermTableImportContext(GisTerm gisTerm) {
      Ensure.ensureArgumentNotNull(gisTerm);
      this.gisTerm = gisTerm;
      final JTabbedPane tabbedPane = gisTerm.getTabbedPane();
      final int tabCount = tabbedPane.getTabCount();
      final List<String> list = new ArrayList<String>();
      // Titles are taken once, here. selectedIndex counts only GisView tabs: tabs [view A, other
      // panel, selected view B] give titles [A, B] and index 1. If no tab matches the selected
      // view, the index stays 0.
      for (int i = 0; i < tabCount; i++) {
         if (tabbedPane.getComponentAt(i) instanceof GisView) {
            if (tabbedPane.getComponentAt(i) == gisTerm.getSelectedGisView()) {
               selectedIndex = list.size();
            }
            list.add(tabbedPane.getTitleAt(i));
         }
      }
      gisViewTitles = list.toArray(new String[list.size()]);
   }

   @Override
   public String[] getAllGisViewTitles() {
      return gisViewTitles;
   }

   @Override
   public int getSelectedGisViewIndex() {
      return selectedIndex;
   }

   /**
    * Searches the live tabs rather than the stored titles and returns the first GisView whose
    * title is equal; if none matches, it throws IllegalArgumentException.
    */
   @Override
   public GisView getGisViewByTitle(String title) {
      final JTabbedPane tabbedPane = gisTerm.getTabbedPane();
      final int tabCount = tabbedPane.getTabCount();
      for (int i = 0; i < tabCount; i++) {
         if (tabbedPane.getComponentAt(i) instanceof GisView) {
            if (title.equals(tabbedPane.getTitleAt(i))) {
               return (GisView) tabbedPane.getComponentAt(i);
            }
         }
      }
      throw new IllegalArgumentException("No such GisView: '" + title + "'");
   }
}
