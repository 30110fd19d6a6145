/*
 * Collects annex factories and applies them to a group theme. Each registered factory, in
 * registration order, is asked for an annex for that theme, and only non-null annexes are
 * attached.
 */
package de.gallanix.gis.gisterm.map.theme.grouped;

import de.gallanix.gis.gisterm.map.theme.GroupTheme;

import java.util.ArrayList;
import java.util.List;

public class GroupThemeAnnexRegistry {

  private final List<IGroupThemeAnnexFactory> annexFactories = new ArrayList<IGroupThemeAnnexFactory>();

  public void addAnnexFactory(IGroupThemeAnnexFactory annexFactory) {
    annexFactories.add(annexFactory);
  }

  public void addAnnexesToGroupTheme(GroupTheme groupTheme) {
    for (int i = 0; i < annexFactories.size(); i++) {
      IGroupThemeAnnexFactory factory = annexFactories.get(i);
      IGroupThemeAnnex annex = factory.createAnnex(groupTheme);
      // A null result means this factory produced no annex for the theme, so nothing is added and
      // the loop goes on.
      if (annex != null) {
        groupTheme.addAnnex(annex);
      }
    }
  }
}
