/*
 * Supplies a legend element with what it needs from its map: the model provider, a size provider
 * for the map block, rendering options from the map element, and the legend's position. It can be
 * built from a whole map design, which then serves as model provider and is searched for its map
 * block, or from those parts given directly.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element;

import de.gallanix.cadenza.report.block.AbsolutePositionedReportElementSizeProvider;
import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.DelegatingRenderingOptionsProvider;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.gis.mapdesigner.element.ILegendReportElementContext;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import gis.gisterm.map.IMapModelProvider;

import java.util.List;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class LegendReportElementContext implements ILegendReportElementContext {

  private final IElementBlock mapElementBlock;
  private final PhysicalPosition position;
  private final IMapModelProvider mapModelProvider;

  public LegendReportElementContext(
      final IMapDesign mapDesign,
      final PhysicalPosition position) {
    // The design itself is passed on as the model provider, and its map block is looked up before
    // delegating.
    this(mapDesign, getMapElementBlock(mapDesign), position);
  }

  public LegendReportElementContext(
      final IMapModelProvider mapModelProvider,
      final IElementBlock mapElementBlock,
      final PhysicalPosition position) {
    this.mapModelProvider = mapModelProvider;
    this.mapElementBlock = mapElementBlock;
    this.position = position;
  }

  @Override
  public IMapModelProvider getMapModelProvider() {
    return mapModelProvider;
  }

  @Override
  public IDimensionProvider getMapSizeProvider() {
    // A new size provider wrapping the map block is created on every call.
    return new AbsolutePositionedReportElementSizeProvider(mapElementBlock);
  }

  private static IElementBlock<MapDesignerReportElementType> getMapElementBlock(final IMapDesign mapDesign) {
    final List<IElementBlock<MapDesignerReportElementType>> elementBlocks = mapDesign.getElementBlocks();
    // Returns the first block whose element is a MapReportElement. A design without one makes the
    // two-argument constructor throw.
    for (final IElementBlock<MapDesignerReportElementType> elementBlock : elementBlocks) {
      if (elementBlock.getReportElement() instanceof MapReportElement) {
        return elementBlock;
      }
    }
    throw new UnreachableCodeReachedException("Required MapReportElement missing");
  }

  @Override
  public IMapRenderingOptionsProvider getOptionsProvider() {
    final IReportElement mapReportElement = mapElementBlock.getReportElement();
    // The cast needs the map block to hold a MapReportElement. The lookup in the two-argument
    // constructor guarantees this; with the three-argument constructor, the caller must guarantee
    // it.
    return new DelegatingRenderingOptionsProvider((MapReportElement) mapReportElement);
  }

  @Override
  public PhysicalPosition getPosition() {
    return position;
  }
}
