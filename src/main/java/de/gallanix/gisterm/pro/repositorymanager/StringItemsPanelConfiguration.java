/*
 * Supplies a fixed array of strings as the selectable items of a combo panel, each shown through a
 * DefaultObjectUi.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.ui.DefaultObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;

public class StringItemsPanelConfiguration implements ISelectableItemsPanelConfiguration<String> {

  private final String[] items;

  public StringItemsPanelConfiguration(String[] items) {
    this.items = items;
  }

  @Override
  public String[] getItems() {
    // Returns the constructor's array itself, so later changes made by the caller show up here.
    return items;
  }

  @Override
  public IObjectUi<String> getObjectUi() {
    // DefaultObjectUi is created without a type argument, so a raw cast is needed to return it as
    // IObjectUi<String>.
    return (IObjectUi) new DefaultObjectUi();
  }
}
