package app.storage;

import app.logging2.FeatureFlagComponent;
import app.logging2.LogEventEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The log sink's per-entry write, run by LogPurgeJob on the log DAO's database inside a transaction:
 * stores one entry's row through the DAO's insert (a clashing id is ignored). The kind is the one
 * its caller passes (5) and selects nothing else.
 */
public final class LogPurgeOpenHelper implements Callable<Unit> {

    public final FeatureFlagComponent dao;
    public final int kind;
    public final LogEventEntity entity;

    public LogPurgeOpenHelper(FeatureFlagComponent dao, int kind, LogEventEntity entity) {
        this.dao = dao;
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        dao.insertionAdapter.insert(entity);
        return Unit.INSTANCE;
    }
}
