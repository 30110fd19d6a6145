/*
 * Declares a platform extension that supplies a business chart transformer.
 */
package de.gallanix.gisterm.pro.layer.transform;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

public interface IBusinessChartTransformerExtension extends IPlatformExtension
{

  IBusinessChartTransformer getBusinessChartTransformer();

}
