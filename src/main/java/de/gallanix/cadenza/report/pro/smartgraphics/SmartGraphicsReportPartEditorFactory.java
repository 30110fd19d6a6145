package de.gallanix.cadenza.report.pro.smartgraphics;

import de.gallanix.cadenza.report.pro.editor.IReportPartEditor;
import de.gallanix.cadenza.report.pro.editor.IReportPartEditorFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObjectFactory;
import de.gallanix.cadenza.report.zoom.IZoomConfigurationProvider;

import de.gallanix.smartgraphics.processing.IGraphicsObjectProcessingProvider;
import de.gallanix.smartgraphics.view.GraphicsEditorTools;
import de.gallanix.smartgraphics.view.snap.SnappingConfigurationModel;

import net.gallanix.commons.core.creation.ISimpleFactory;

/**
 * Creates graphical editors of report parts: the blocks drawn by their graphics objects, moved
 * with the mouse, with the context menu of the processing provider.
 */
public class SmartGraphicsReportPartEditorFactory implements IReportPartEditorFactory
{
  private final IReportGraphicsObjectFactory graphicsObjectFactory;
  private final IGraphicsObjectProcessingProvider processingProvider;
  private final IZoomConfigurationProvider zoomConfigurationProvider;
  private final SnappingConfigurationModel snappingConfigurationModel;
  private final boolean renderOldPositionGraphicsEnabled;

  /**
   * @param toolsFactory the tools of the editor's tool bar; the editor itself selects and moves
   * @param renderOldPositionGraphicsEnabled whether a moved block's old place is outlined while
   *          moving
   */
  public SmartGraphicsReportPartEditorFactory(IReportGraphicsObjectFactory graphicsObjectFactory,
      IGraphicsObjectProcessingProvider processingProvider, ISimpleFactory<GraphicsEditorTools> toolsFactory,
      IZoomConfigurationProvider zoomConfigurationProvider, SnappingConfigurationModel snappingConfigurationModel,
      boolean renderOldPositionGraphicsEnabled)
  {
    this.graphicsObjectFactory = graphicsObjectFactory;
    this.processingProvider = processingProvider;
    this.zoomConfigurationProvider = zoomConfigurationProvider;
    this.snappingConfigurationModel = snappingConfigurationModel;
    this.renderOldPositionGraphicsEnabled = renderOldPositionGraphicsEnabled;
  }

  @Override
  public IReportPartEditor createEditor()
  {
    return new ReportPartGraphicsEditor(graphicsObjectFactory, processingProvider, zoomConfigurationProvider,
        snappingConfigurationModel, renderOldPositionGraphicsEnabled);
  }
}
