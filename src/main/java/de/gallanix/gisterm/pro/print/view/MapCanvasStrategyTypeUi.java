/*
 * Turns a MapCanvasStrategyType into its display text from the GIStermProResources bundle. It
 * dispatches through the type's visitor, with one resource key per visited case.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.gis.gisterm.print.IMapCanvasStrategyTypeVisitor;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.lib.basics.holder.StringHolder;
import de.gallanix.lib.resources.IResources;

public class MapCanvasStrategyTypeUi {

    /**
     * A single resource lookup object is shared by all calls.
     */
    private static final IResources resources = GIStermProResources.getInstance();

    /**
     * A null canvasType throws a NullPointerException at the accept call. The result is whatever
     * string the chosen visit method stored in the holder.
     */
    public static String getLabel(MapCanvasStrategyType canvasType) {
        // A holder is needed because the anonymous visitor cannot assign to a local variable of
        // this method.
        final StringHolder holder = new StringHolder();
        canvasType.accept(new IMapCanvasStrategyTypeVisitor() {
            @Override
            public void visitAccurateToExtent(MapCanvasStrategyType type) {
                holder.setValue(resources
                        .getString("MapCanvasStrategyType.AccurateToExtent.label")); //$NON-NLS-1$
            }

            @Override
            public void visitAccurateToScale(MapCanvasStrategyType type) {
                holder.setValue(resources
                        .getString("MapCanvasStrategyType.AccurateToScale.label")); //$NON-NLS-1$
            }

            @Override
            public void visitAccurateToExtentExpanding(MapCanvasStrategyType type) {
                holder.setValue(resources
                        .getString("MapCanvasStrategyType.AccurateToExtentExpanding.label")); //$NON-NLS-1$
            }
        });
        return holder.getValue();
    }

}
