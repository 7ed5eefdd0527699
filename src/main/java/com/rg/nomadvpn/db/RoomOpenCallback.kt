package com.rg.nomadvpn.db

import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.a4_2
import d2.f0_2
import d2.l_2
import d2.u_2
import d2.v_2
import i2.e_2
import l2.a_2
import l2.c_2
import java.util.concurrent.locks.ReentrantLock

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class RoomOpenCallback(
  public val database: MyApplicationDatabase_Impl,
) : v_2(
    67,
    "11ffed66e934c987a5a75f598cc61afe",
    "c0251d44801526693f3578dccc1c3db3",
  ) {
  /**
   * Creates all six tables plus room_master_table. IF NOT EXISTS means running this against a
   * database that already has them changes nothing.
   */
  public override fun a(connection: a_2) {
    d_2.k(connection, "CREATE TABLE IF NOT EXISTS `apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `appName` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
    d_2.k(connection, "CREATE TABLE IF NOT EXISTS `pools` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT, `city` TEXT, `flag` TEXT, `bandwidth` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `ping` INTEGER NOT NULL, `load` INTEGER NOT NULL, `protocol` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pingType` INTEGER NOT NULL, `visible` INTEGER NOT NULL)")
    d_2.k(connection, "CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file` TEXT, `country` TEXT, `flag` TEXT, `ip` TEXT, `balancer` INTEGER NOT NULL, `traffic` INTEGER NOT NULL, `cert` TEXT, `profile` TEXT, `remote` TEXT, `proxy` TEXT, `poolId` INTEGER NOT NULL)")
    d_2.k(connection, "CREATE TABLE IF NOT EXISTS `dns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sortId` INTEGER NOT NULL, `image` TEXT, `name` TEXT, `ping` INTEGER NOT NULL, `dnsOne` TEXT, `dnsTwo` TEXT)")
    d_2.k(connection, "CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `protocol` INTEGER NOT NULL, `poolOpen` INTEGER NOT NULL, `dns` INTEGER NOT NULL, `adTime` INTEGER NOT NULL, `sheduleTime` INTEGER NOT NULL, `balancerUrl` TEXT)")
    d_2.k(connection, "CREATE TABLE IF NOT EXISTS `auths` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `status` INTEGER NOT NULL)")
    d_2.k(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // This hash must stay identical to the first hash string passed to the superclass constructor.
    // INSERT OR REPLACE keeps room_master_table at a single row with this id.
    d_2.k(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11ffed66e934c987a5a75f598cc61afe')")
  }

  /**
   * Drops only the six data tables. room_master_table is kept.
   */
  public override fun b(connection: a_2) {
    d_2.k(connection, "DROP TABLE IF EXISTS `apps`")
    d_2.k(connection, "DROP TABLE IF EXISTS `pools`")
    d_2.k(connection, "DROP TABLE IF EXISTS `servers`")
    d_2.k(connection, "DROP TABLE IF EXISTS `dns`")
    d_2.k(connection, "DROP TABLE IF EXISTS `settings`")
    d_2.k(connection, "DROP TABLE IF EXISTS `auths`")
  }

  public override fun c(connection: a_2) {
  }

  public override fun d(connection: a_2) {
    val tracker: d2.h = database.e()
    val trackerImpl: f0_2 = tracker.d
    val statement: c_2 = connection.f0("PRAGMA query_only")
    val queryOnly: Boolean
    try {
      statement.step()
      // A non-zero first column means query_only is on; zero means writes are allowed.
      queryOnly = statement.getLong(0) != 0L
    } catch (e: Throwable) {
      a4_2.d(statement, e)
      throw e
    }
    a4_2.d(statement, null)
    if (!queryOnly) {
      // Keeps temporary tables, including the TEMP form of the modification log, in memory.
      d_2.k(connection, "PRAGMA temp_store = MEMORY")
      // Lets a trigger's own statements fire further triggers.
      d_2.k(connection, "PRAGMA recursive_triggers = 1")
      // The log table is dropped before it is created so every open starts with an empty log. In
      // the branch without TEMP the table is an ordinary one, and old rows and flags would
      // otherwise carry over from the last open.
      d_2.k(connection, "DROP TABLE IF EXISTS room_table_modification_log")
      if (trackerImpl.d) {
        d_2.k(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
      } else {
        // same statement with "TEMP" removed
        d_2.k(connection, na.v_2.J("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""))
      }
      val state: l_2 = trackerImpl.h
      val lock: ReentrantLock = state.b as ReentrantLock
      lock.lock()
      // The flag is written only while holding the ReentrantLock kept alongside it in the same
      // state object.
      try {
        state.a = true
      } finally {
        lock.unlock()
      }
    }
    // acquires and releases the tracker's lock
    synchronized(tracker.i) {
    }
  }

  public override fun e(connection: a_2) {
  }

  /**
   * Trigger names are collected in full before any are dropped, so no trigger is removed while the
   * listing statement is still being stepped.
   */
  public override fun f(connection: a_2) {
    val existingTriggers = m6.b_2.f<String>()
    val statement: c_2 = connection.f0("SELECT name FROM sqlite_master WHERE type = 'trigger'")
    try {
      while (statement.step()) {
        existingTriggers.add(statement.K(0))
      }
    } catch (e: Throwable) {
      a4_2.d(statement, e)
      throw e
    }
    a4_2.d(statement, null)

    for (trigger in m6.b_2.b(existingTriggers).listIterator(0)) {
      val triggerName: String = trigger
      // A trigger is dropped only when this check on the room_fts_content_sync_ name passes. All
      // other triggers are left in place.
      if (na.v_2.M(triggerName, "room_fts_content_sync_", false)) {
        // IF EXISTS keeps this from failing if the trigger is already gone when its turn comes.
        d_2.k(connection, "DROP TRIGGER IF EXISTS $triggerName")
      }
    }
  }

  /**
   * Checks the tables in the order apps, pools, servers, dns, settings, auths and stops at the
   * first mismatch. The result then carries false and a message with the expected and the found
   * layout. A true result with a null message is returned only when all six match.
   */
  public override fun g(connection: a_2): u_2 {
    val _columnsApps: HashMap<String, e_2> = HashMap<String, e_2>(5)
    // These column entries must stay in step with the CREATE TABLE text in a(). Changing a column
    // in one place but not the other makes this check fail for that table.
    _columnsApps.put("id", e_2(1, "id", "INTEGER", null, true, 1))
    _columnsApps.put("packageName", e_2(0, "packageName", "TEXT", null, false, 1))
    _columnsApps.put("appName", e_2(0, "appName", "TEXT", null, false, 1))
    _columnsApps.put("type", e_2(0, "type", "INTEGER", null, true, 1))
    _columnsApps.put("status", e_2(0, "status", "INTEGER", null, true, 1))
    val _foreignKeysApps: HashSet<Any?> = HashSet<Any?>(0)
    val _indicesApps: HashSet<Any?> = HashSet<Any?>(0)
    val _infoApps: i2.h = i2.h("apps", _columnsApps, _foreignKeysApps, _indicesApps)
    val _existingApps: i2.h = i2.h.a(connection, "apps")
    if (!_infoApps.equals(_existingApps)) {
      return u_2(false, "apps(com.rg.nomadvpn.model.ApplicationEntity).\n Expected:\n" + _infoApps + "\n Found:\n" + _existingApps)
    } else {
      val _columnsPools: HashMap<String, e_2> = HashMap<String, e_2>(12)
      _columnsPools.put("id", e_2(1, "id", "INTEGER", null, true, 1))
      _columnsPools.put("country", e_2(0, "country", "TEXT", null, false, 1))
      _columnsPools.put("city", e_2(0, "city", "TEXT", null, false, 1))
      _columnsPools.put("flag", e_2(0, "flag", "TEXT", null, false, 1))
      _columnsPools.put("bandwidth", e_2(0, "bandwidth", "INTEGER", null, true, 1))
      _columnsPools.put("sortId", e_2(0, "sortId", "INTEGER", null, true, 1))
      _columnsPools.put("ping", e_2(0, "ping", "INTEGER", null, true, 1))
      _columnsPools.put("load", e_2(0, "load", "INTEGER", null, true, 1))
      _columnsPools.put("protocol", e_2(0, "protocol", "INTEGER", null, true, 1))
      _columnsPools.put("type", e_2(0, "type", "INTEGER", null, true, 1))
      _columnsPools.put("pingType", e_2(0, "pingType", "INTEGER", null, true, 1))
      _columnsPools.put("visible", e_2(0, "visible", "INTEGER", null, true, 1))
      val _foreignKeysPools: HashSet<Any?> = HashSet<Any?>(0)
      val _indicesPools: HashSet<Any?> = HashSet<Any?>(0)
      val _infoPools: i2.h = i2.h("pools", _columnsPools, _foreignKeysPools, _indicesPools)
      val _existingPools: i2.h = i2.h.a(connection, "pools")
      if (!_infoPools.equals(_existingPools)) {
        return u_2(false, "pools(com.rg.nomadvpn.model.PoolEntity).\n Expected:\n" + _infoPools + "\n Found:\n" + _existingPools)
      } else {
        val _columnsServers: HashMap<String, e_2> = HashMap<String, e_2>(12)
        _columnsServers.put("id", e_2(1, "id", "INTEGER", null, true, 1))
        _columnsServers.put("file", e_2(0, "file", "TEXT", null, false, 1))
        _columnsServers.put("country", e_2(0, "country", "TEXT", null, false, 1))
        _columnsServers.put("flag", e_2(0, "flag", "TEXT", null, false, 1))
        _columnsServers.put("ip", e_2(0, "ip", "TEXT", null, false, 1))
        _columnsServers.put("balancer", e_2(0, "balancer", "INTEGER", null, true, 1))
        _columnsServers.put("traffic", e_2(0, "traffic", "INTEGER", null, true, 1))
        _columnsServers.put("cert", e_2(0, "cert", "TEXT", null, false, 1))
        _columnsServers.put("profile", e_2(0, "profile", "TEXT", null, false, 1))
        _columnsServers.put("remote", e_2(0, "remote", "TEXT", null, false, 1))
        _columnsServers.put("proxy", e_2(0, "proxy", "TEXT", null, false, 1))
        _columnsServers.put("poolId", e_2(0, "poolId", "INTEGER", null, true, 1))
        val _foreignKeysServers: HashSet<Any?> = HashSet<Any?>(0)
        val _indicesServers: HashSet<Any?> = HashSet<Any?>(0)
        val _infoServers: i2.h = i2.h("servers", _columnsServers, _foreignKeysServers, _indicesServers)
        val _existingServers: i2.h = i2.h.a(connection, "servers")
        if (!_infoServers.equals(_existingServers)) {
          return u_2(false, "servers(com.rg.nomadvpn.model.ServerEntity).\n Expected:\n" + _infoServers + "\n Found:\n" + _existingServers)
        } else {
          val _columnsDns: HashMap<String, e_2> = HashMap<String, e_2>(7)
          _columnsDns.put("id", e_2(1, "id", "INTEGER", null, true, 1))
          _columnsDns.put("sortId", e_2(0, "sortId", "INTEGER", null, true, 1))
          _columnsDns.put("image", e_2(0, "image", "TEXT", null, false, 1))
          _columnsDns.put("name", e_2(0, "name", "TEXT", null, false, 1))
          _columnsDns.put("ping", e_2(0, "ping", "INTEGER", null, true, 1))
          _columnsDns.put("dnsOne", e_2(0, "dnsOne", "TEXT", null, false, 1))
          _columnsDns.put("dnsTwo", e_2(0, "dnsTwo", "TEXT", null, false, 1))
          val _foreignKeysDns: HashSet<Any?> = HashSet<Any?>(0)
          val _indicesDns: HashSet<Any?> = HashSet<Any?>(0)
          val _infoDns: i2.h = i2.h("dns", _columnsDns, _foreignKeysDns, _indicesDns)
          val _existingDns: i2.h = i2.h.a(connection, "dns")
          if (!_infoDns.equals(_existingDns)) {
            return u_2(false, "dns(com.rg.nomadvpn.model.DnsEntity).\n Expected:\n" + _infoDns + "\n Found:\n" + _existingDns)
          } else {
            val _columnsSettings: HashMap<String, e_2> = HashMap<String, e_2>(7)
            _columnsSettings.put("id", e_2(1, "id", "INTEGER", null, true, 1))
            _columnsSettings.put("protocol", e_2(0, "protocol", "INTEGER", null, true, 1))
            _columnsSettings.put("poolOpen", e_2(0, "poolOpen", "INTEGER", null, true, 1))
            _columnsSettings.put("dns", e_2(0, "dns", "INTEGER", null, true, 1))
            _columnsSettings.put("adTime", e_2(0, "adTime", "INTEGER", null, true, 1))
            _columnsSettings.put("sheduleTime", e_2(0, "sheduleTime", "INTEGER", null, true, 1))
            _columnsSettings.put("balancerUrl", e_2(0, "balancerUrl", "TEXT", null, false, 1))
            val _foreignKeysSettings: HashSet<Any?> = HashSet<Any?>(0)
            val _indicesSettings: HashSet<Any?> = HashSet<Any?>(0)
            val _infoSettings: i2.h = i2.h("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings)
            val _existingSettings: i2.h = i2.h.a(connection, "settings")
            if (!_infoSettings.equals(_existingSettings)) {
              return u_2(false, "settings(com.rg.nomadvpn.model.SettingEntity).\n Expected:\n" + _infoSettings + "\n Found:\n" + _existingSettings)
            } else {
              val _columnsAuths: HashMap<String, e_2> = HashMap<String, e_2>(3)
              _columnsAuths.put("id", e_2(1, "id", "INTEGER", null, true, 1))
              _columnsAuths.put("token", e_2(0, "token", "TEXT", null, false, 1))
              _columnsAuths.put("status", e_2(0, "status", "INTEGER", null, true, 1))
              val _foreignKeysAuths: HashSet<Any?> = HashSet<Any?>(0)
              val _indicesAuths: HashSet<Any?> = HashSet<Any?>(0)
              val _infoAuths: i2.h = i2.h("auths", _columnsAuths, _foreignKeysAuths, _indicesAuths)
              val _existingAuths: i2.h = i2.h.a(connection, "auths")
              return if (!_infoAuths.equals(_existingAuths)) {
                u_2(false, "auths(com.rg.nomadvpn.model.AuthEntity).\n Expected:\n" + _infoAuths + "\n Found:\n" + _existingAuths)
              } else {
                u_2(true, null)
              }
            }
          }
        }
      }
    }
  }
}
