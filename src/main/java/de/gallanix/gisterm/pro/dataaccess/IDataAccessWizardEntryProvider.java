/*
 * Read access to the registered wizard entries, used to fill the selection list.
 */
package de.gallanix.gisterm.pro.dataaccess;

public interface IDataAccessWizardEntryProvider {

  IDataAccessWizardEntry[] getAllWizardEntries();

  boolean isEmpty();

}
