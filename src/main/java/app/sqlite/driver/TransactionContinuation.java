/*
 * Continuation for PooledConnection.withTransaction, keeping the suspended call's connection,
 * runner and label between steps. On resumption it stores the result, sets the sign bit of label
 * and calls withTransaction again, passing null for both arguments and itself as the continuation.
 */
package app.sqlite.driver;

import coroutines.BaseContinuation;

import framework.FrameworkConnection;

public final class TransactionContinuation extends BaseContinuation {
    public FrameworkConnection connection;
    public PooledConnection runner;
    public Object result;
    public int label;
    public final PooledConnection owner;

    public TransactionContinuation(PooledConnection owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.withTransaction(null, null, this);
    }
}
