/*
 * Label visibility strategy that accepts every feature, so it never suppresses a label.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public class AlwaysLabelVisibilityStrategy implements ILabelVisibilityStrategy {
    
    @Override
    public boolean isLabelRendered(IFeatureProxy feature){
        return true;
    }
}
