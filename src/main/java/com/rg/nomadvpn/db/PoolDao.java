package com.rg.nomadvpn.db;

import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;

import java.util.ArrayList;

import androidx.room.util.DBUtil;

public final class PoolDao {
    public final MyApplicationDatabase_Impl database;
    public final EntityInsertAdapter poolInsertAdapter = new EntityInsertAdapter(3);
    public final EntityInsertAdapter serverInsertAdapter = new EntityInsertAdapter(4);

    public PoolDao(MyApplicationDatabase_Impl database) {
        this.database = database;
    }

    /** Stores the pool, then each server with the pool's new id. */
    public void insertPoolWithServers(PoolEntity pool, ArrayList<ServerEntity> servers) {
        new CompositeInvoker(this, pool, servers, 0).invoke(null);
    }

    /** The pool with this sortId and protocol, or null. */
    public PoolEntity getPool(int sortId, int protocol) {
        return (PoolEntity) DBUtil.performBlocking(database, true, false, new PoolServerAction(sortId, protocol, 1));
    }

    /** A server of the pool, read by ServerSettingsAction of the given kind (0: the least traffic). */
    public ServerEntity getServer(long poolId, int kind) {
        return (ServerEntity) DBUtil.performBlocking(database, true, false, new ServerSettingsAction(kind, poolId));
    }
}
