/*
 * Builds preview updaters for report elements of one element type, and links an element's graphics
 * object to a dimension provider. create receives the element together with an object model for
 * the preview data and a boolean model for the busy flag. These match what IPreviewDataUpdater
 * exposes through getPreviewObject and isBusy.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.IElementPreviewData;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;

public interface IPreviewDataUpdaterFactory<T extends IReportElementType> {

  IPreviewDataUpdater create(
      IReportElement<T> reportElement,
      ObjectModel<IElementPreviewData> previewObjectModel,
      BooleanModel previewBusyModel);

  void connect(
      IDimensionProvider dimensionProvider,
      IReportElement<T> reportElement,
      IGraphicsObject graphicsObject);
}
