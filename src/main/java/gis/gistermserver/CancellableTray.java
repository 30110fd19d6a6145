/*
 * Keeps a set of running JDBC statements and Cancellable objects so that all of them can be
 * cancelled in one call. Callers register a query before it runs and deregister it afterwards.
 * cancelAllQueries takes a snapshot of the set, empties it and cancels the snapshot on a separate
 * minimum-priority thread. Each change to the set calls the notifyCancelablesAvailable hook while
 * the tray's lock is held, telling subclasses whether anything is left to cancel.
 */
package gis.gistermserver;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import net.gallanix.commons.core.util.Ensure;

/**
 * Permits registration and deregistration of cancellable queries. On 
 * query cancellation request, all registered queries will be cancelled.
 */
public class CancellableTray implements ICancellableTray {

    /**
     * A HashSet, so registering the same object twice keeps one entry, and a single deregistration
     * removes it.
     */
    private final Collection<Object> queryList = new HashSet<Object>();

    private static Logger logger = Logging.getLogger(CancellableTray.class);

    public final  void registerQuery(Statement statement) {
        register(statement);
    }

    public final void registerQuery(Cancellable statement) {
        register(statement);
    }

    public final void deregisterQuery(Statement statement) {
        deregister(statement);
    }

    public final void deregisterQuery(Cancellable statement) {
        deregister(statement);
    }

    /**
     * Copying and clearing happen under the tray's lock, so a query registered after this point
     * goes into the emptied set and is not cancelled by this call.
     */
    public final synchronized void cancelAllQueries() {
        logger.debug("Canceling queries");
        //Make a copy of the query List and remove the queries.
        final Collection<Object> queriesToCancel = new ArrayList<Object>(this.queryList);
        this.queryList.clear();
        Runnable cancelRunnable = new Runnable(){
            public void run() {
                for (Iterator it = queriesToCancel.iterator(); it.hasNext(); ) {
                    Object o = it.next();
                    if (o instanceof Statement) {
                        // A failed Statement cancel is only logged, because the statement was
                        // already taken out of the tray's set.
                        try {
                            ((Statement)o).cancel();
                            it.remove();
                        } catch (SQLException e) {
                            logger.debug("Error canceling query", e);
                        }
                    }
                    else if (o instanceof Cancellable) {
                        ((Cancellable)o).cancel();
                        it.remove();
                    }
                }

                // Takes the tray lock again because the hook reports on the shared set, which may
                // have gained new registrations while the cancelling ran.
                synchronized (CancellableTray.this) {
                    notifyCancelablesAvailable(!CancellableTray.this.queryList.isEmpty());
                }
            }
        };
        // Cancelling runs in a separate low-priority thread
        Thread cancelThread = new Thread(cancelRunnable);
        cancelThread.setPriority(Thread.MIN_PRIORITY);
        cancelThread.start();
    }

    /**
     * Empty in this class; overriding subclasses are called with the tray's monitor held, from
     * register, deregister and the cancel thread.
     */
    protected void notifyCancelablesAvailable(boolean available) {}

    private synchronized void register(Object statement){
        Ensure.ensureArgumentNotNull(statement);
        this.queryList.add(statement);
        notifyCancelablesAvailable(true);
    }

    private synchronized void deregister(Object statement){
        // A null argument returns at once with no notification, whereas register passes its
        // argument to Ensure's null check before adding it.
        if (statement == null) return;
        this.queryList.remove(statement);
        notifyCancelablesAvailable(!this.queryList.isEmpty());
    }
}
