/*
 * Forwards a moved chart's geo coordinate to the position synchronization group containing it,
 * which updates its offsets for the stored collection index. Without a grouping, or when no group
 * contains the coordinate, a move has no effect.
 */
package gis.services.diagx.edit;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

import gis.services.diagx.synchronization.position.PositionSynchronizationGroup;
import gis.services.diagx.synchronization.position.PositionSynchronizationGrouping;

public class MapChartEditGroupPositioning implements IEditGroupPositioning {

	private PositionSynchronizationGrouping grouping;
	private int collectionIndex;
	
	public void objectMoved(DGeoCoordinate coordinate) {
		if (this.grouping == null){
			return;
		}
		PositionSynchronizationGroup group = this.grouping.getGroup(coordinate);
		if(group != null){
			group.updateOffsets(this.collectionIndex);
		}
	}

	public void setGrouping(PositionSynchronizationGrouping grouping, int collectionIndex){
		this.grouping = grouping;
		this.collectionIndex = collectionIndex;
	}
	
	
	public void deleteGrouping(){
		// -1 marks that no collection index is set.
		this.collectionIndex = -1;
		this.grouping = null;
	}
}
