/*
 * Collects wizard entries in the order they are registered and hands them to the wizard, so one
 * object serves both the adding side and the reading side.
 */
package de.gallanix.gisterm.pro.dataaccess;

import java.util.ArrayList;
import java.util.List;

public class DataAccessWizardRegistry implements IDataAccessWizardEntryRegistry, IDataAccessWizardEntryProvider {

  private final List<IDataAccessWizardEntry<?>> wizardEntries = new ArrayList<IDataAccessWizardEntry<?>>();

  @Override
  public <T> void addWizardEntry(IDataAccessWizardEntry<T> entry) {
    // Entries are stored exactly as given, with no check for duplicates or null.
    wizardEntries.add(entry);
  }

  @Override
  public boolean isEmpty(){
    return wizardEntries.isEmpty();
  }

  @Override
  public IDataAccessWizardEntry[] getAllWizardEntries() {
    // Returns a new array each time, so entries added later do not change arrays already handed
    // out.
    return wizardEntries.toArray(new IDataAccessWizardEntry[wizardEntries.size()]);
  }
}
