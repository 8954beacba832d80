/*
 * Pool over one OpenHelper, kept in the MultiTypeHandler's target. runInTransaction wraps the
 * helper's writable connection in a SqlStatementFactory and PooledConnection and passes it to
 * block along with the continuation. It does this whatever readOnly says, and close closes the
 * helper.
 */
package app.sqlite.driver;

import app.ui2.MultiTypeHandler;

import coroutines.BaseContinuation;

import functions.Function2;

import helper.OpenHelper;

import pool.ConnectionPool;

import java.io.IOException;

public final class TransactionRunner implements ConnectionPool {
    public final MultiTypeHandler holder;

    public TransactionRunner(MultiTypeHandler multiTypeHandler) {
        this.holder = multiTypeHandler;
    }

    @Override
    public final void close() throws IOException {
        ((OpenHelper) this.holder.target).close();
    }

    @Override
    public final Object runInTransaction(boolean readOnly, Function2 block, BaseContinuation continuation) {
        OpenHelper openHelper = (OpenHelper) this.holder.target;
        openHelper.getDatabaseName();
        // Each call builds a new PooledConnection, and block's return value is handed back
        // unchanged.
        return block.invoke(new PooledConnection(new SqlStatementFactory(openHelper.getWritableConnection())), continuation);
    }
}
