/*
 * Map designer setup: a factory for report part editors that also exposes the toolbar items,
 * grouped by MapDesignerActionGroup, through a separator group builder.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.report.pro.editor.IReportPartEditorFactory;

import net.gallanix.commons.core.grouped.SeparatorGroupItemStructureBuilder;
import net.gallanix.commons.swing.toolbar.IToolBarItem;

public interface IMapDesignerConfiguration extends IReportPartEditorFactory {

  public SeparatorGroupItemStructureBuilder<MapDesignerActionGroup, IToolBarItem> getActions();
}
