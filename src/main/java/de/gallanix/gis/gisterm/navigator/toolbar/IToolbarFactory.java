/*
 * Builds a Swing toolbar, which the dialog view places above the tree.
 */
package de.gallanix.gis.gisterm.navigator.toolbar;

import javax.swing.JToolBar;

public interface IToolbarFactory {

  public JToolBar createToolbar();

}
