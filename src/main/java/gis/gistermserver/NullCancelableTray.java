/*
 * Do-nothing ICancellableTray for callers that need a tray but no cancellation. Registrations are
 * discarded and cancelAllQueries stops nothing.
 */
package gis.gistermserver;

import java.sql.Statement;

/**
 * Triviale Impl, die nix tut.
 */

public class NullCancelableTray implements ICancellableTray {

    /**
     * A single shared instance. The class holds no state, so one object serves every caller.
     */
    private final static ICancellableTray instance = new NullCancelableTray();

    public static ICancellableTray getInstance() {
        return instance;
    }
    
    /**
     * Private, so getInstance is the only way to obtain a tray of this type.
     */
    private NullCancelableTray(){
        
    }

	/* (non-Javadoc)
	 * @see gis.gistermserver.ICancellableTray#registerQuery(java.sql.Statement)
	 */
	@Override
	public void registerQuery(Statement statement) {

	}

	/* (non-Javadoc)
	 * @see gis.gistermserver.ICancellableTray#registerQuery(gis.gistermserver.Cancellable)
	 */
	@Override
	public void registerQuery(Cancellable cancelable) {

	}

	/* (non-Javadoc)
	 * @see gis.gistermserver.ICancellableTray#deregisterQuery(java.sql.Statement)
	 */
	@Override
	public void deregisterQuery(Statement statement) {

	}

	/* (non-Javadoc)
	 * @see gis.gistermserver.ICancellableTray#deregisterQuery(gis.gistermserver.Cancellable)
	 */
	@Override
	public void deregisterQuery(Cancellable cancelable) {

	}

	/* (non-Javadoc)
	 * @see gis.gistermserver.ICancellableTray#cancelAllQueries()
	 */
	@Override
	public void cancelAllQueries() {

	}

}
