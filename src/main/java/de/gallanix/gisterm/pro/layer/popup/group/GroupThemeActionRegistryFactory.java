/*
 * Combines the actions of every registered IGroupThemeAnnexActionFactory into one array for a
 * group theme annex, and is itself such a factory, reached through one shared instance. Factories
 * are asked in the order they were added. A factory that is added twice contributes its actions
 * twice.
 */
package de.gallanix.gisterm.pro.layer.popup.group;

import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;

public class GroupThemeActionRegistryFactory implements IGroupThemeAnnexActionFactory
{

  private final static GroupThemeActionRegistryFactory instance = new GroupThemeActionRegistryFactory();

  private final List<IGroupThemeAnnexActionFactory> factories = new ArrayList<>();

  public void addFactory(IGroupThemeAnnexActionFactory factory)
  {
    factories.add(factory);
  }

  @Override
  public Action[] getActions(IGroupThemeAnnex annex)
  {
    List<Action> actions = new ArrayList<>();
    for (int i = 0; i < factories.size(); i++)
    {
      IGroupThemeAnnexActionFactory factory = factories.get(i);
      // Each factory's actions are appended in their own order, so the result is grouped by
      // factory in registration order.
      Collections.addAll(actions, factory.getActions(annex));
    }
    return actions.toArray(new Action[actions.size()]);
  }

  public static GroupThemeActionRegistryFactory getInstance()
  {
    return instance;
  }

}
