/*
 * Holds an editor factory and one toolbar builder. Editor creation is delegated to the factory,
 * and callers add their items to the builder returned by getActions.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.report.pro.editor.IReportPartEditor;
import de.gallanix.cadenza.report.pro.editor.IReportPartEditorFactory;

import net.gallanix.commons.core.grouped.ComparableGroupHandler;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.toolbar.ToolBarGroupItemStructureBuilder;

public class MapDesignerConfiguration implements IMapDesignerConfiguration {

  /**
   * One shared builder: getActions returns this same instance every time, so items added by
   * callers accumulate here, grouped through a comparable group handler.
   */
  private final ToolBarGroupItemStructureBuilder<MapDesignerActionGroup> actions = new ToolBarGroupItemStructureBuilder<MapDesignerActionGroup>(
      new ComparableGroupHandler());
  private final IReportPartEditorFactory factory;

  public MapDesignerConfiguration(IReportPartEditorFactory factory) {
    // Rejects a null factory at construction rather than at the first createEditor call.
    Ensure.ensureArgumentNotNull(factory);
    this.factory = factory;
  }

  @Override
  public IReportPartEditor createEditor() {
    return factory.createEditor();
  }

  @Override
  public ToolBarGroupItemStructureBuilder<MapDesignerActionGroup> getActions() {
    return actions;
  }
}
