/*
 * Write access for registering wizard entries, each typed by its own parameter model.
 */
package de.gallanix.gisterm.pro.dataaccess;

public interface IDataAccessWizardEntryRegistry {

  public <T> void addWizardEntry(IDataAccessWizardEntry<T> entry);
}
