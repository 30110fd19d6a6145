package gis.gistermserver;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Wraps a JDBC statement so that it can be cancelled.
 */
public class CancellableStatement implements Cancellable {

    private Statement statement;
    private boolean canceled = false;

    public CancellableStatement(Statement statement) {
        super();
        this.statement = statement;
        this.canceled = false;
    }

    /**
     * The canceled flag is set only after the driver accepts the cancel; on SQLException it keeps
     * its previous value.
     */
    public void cancel() {
        try {
            statement.cancel();
            this.canceled = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean isCanceled() {
        return this.canceled;
    }
    /**
     * @param canceled the canceled to set
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
    /**
     * @return the statement
     */
    public Statement getStatement() {
        return this.statement;
    }
    /**
     * @param statement the statement to set
     */
    public void setStatement(Statement statement) {
        this.statement = statement;
        this.canceled = false;
    }	
}
