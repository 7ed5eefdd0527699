/*
 * Describes the SQLite schema for six app tables to Room's open process: it creates or drops them,
 * records an identity hash in room_master_table, removes certain triggers after migration and
 * checks each live table against the expected column layout. Room calls these hooks around opening
 * the connection, and onOpen passes the connection on to the database's invalidation tracker. The
 * table text in createAllTables, the column entries in onValidateSchema and the identity hash
 * given to the superclass all describe the same schema, so they only hold together when they are
 * changed in step.
 */
package com.rg.nomadvpn.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

/**
 * The integer given to RoomOpenDelegate is the schema version, and the first string equals the
 * identity hash that createAllTables writes into room_master_table, so altering the tables means
 * updating both alongside the SQL and the validation entries.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class RoomOpenCallback(
  public val database: MyApplicationDatabase_Impl,
) : RoomOpenDelegate(
    67,
    "11ffed66e934c987a5a75f598cc61afe",
    "c0251d44801526693f3578dccc1c3db3",
  ) {
  /**
   * Every statement uses IF NOT EXISTS, so a table that already exists keeps its rows and its
   * layout. No table declares a foreign key, so SQLite itself does not tie the poolId column in
   * servers to pools.id.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `appName` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `pools` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT, `city` TEXT, `flag` TEXT, `bandwidth` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `ping` INTEGER NOT NULL, `load` INTEGER NOT NULL, `protocol` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pingType` INTEGER NOT NULL, `visible` INTEGER NOT NULL)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file` TEXT, `country` TEXT, `flag` TEXT, `ip` TEXT, `balancer` INTEGER NOT NULL, `traffic` INTEGER NOT NULL, `cert` TEXT, `profile` TEXT, `remote` TEXT, `proxy` TEXT, `poolId` INTEGER NOT NULL)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `dns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sortId` INTEGER NOT NULL, `image` TEXT, `name` TEXT, `ping` INTEGER NOT NULL, `dnsOne` TEXT, `dnsTwo` TEXT)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `protocol` INTEGER NOT NULL, `poolOpen` INTEGER NOT NULL, `dns` INTEGER NOT NULL, `adTime` INTEGER NOT NULL, `sheduleTime` INTEGER NOT NULL, `balancerUrl` TEXT)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `auths` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `status` INTEGER NOT NULL)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE with the fixed id 42 keeps a single row in room_master_table: a second run
    // overwrites that row's hash instead of adding another row.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11ffed66e934c987a5a75f598cc61afe')")
  }

  /**
   * Drops only the six app tables and leaves room_master_table in place; since no table references
   * another through a foreign key, the order of the drops does not matter.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `apps`")
    connection.execSQL("DROP TABLE IF EXISTS `pools`")
    connection.execSQL("DROP TABLE IF EXISTS `servers`")
    connection.execSQL("DROP TABLE IF EXISTS `dns`")
    connection.execSQL("DROP TABLE IF EXISTS `settings`")
    connection.execSQL("DROP TABLE IF EXISTS `auths`")
  }

  /**
   * Left empty, so nothing runs at first creation beyond the tables built in createAllTables.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * Runs on each open and hands the connection to the database so that its invalidation tracking
   * is set up against this connection.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    database.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
  }

  /**
   * Removes every trigger whose name begins with room_fts_content_sync_, matched case-sensitively,
   * and keeps all others; for example, room_fts_content_sync_x_BEFORE_UPDATE is dropped while a
   * trigger named audit_log stays.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
    val existingTriggers = mutableListOf<String>()
    // All names are read into a list and the statement is closed before any DROP runs, so no query
    // over sqlite_master is still open while triggers are removed.
    val statement: SQLiteStatement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'")
    try {
      while (statement.step()) {
        existingTriggers.add(statement.getText(0))
      }
    } catch (e: Throwable) {
      statement.close()
      throw e
    }
    statement.close()

    for (trigger in existingTriggers.listIterator(0)) {
      val triggerName: String = trigger
      if (triggerName.startsWith("room_fts_content_sync_", false)) {
        // IF EXISTS keeps the drop harmless when the trigger is already gone.
        connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
      }
    }
  }

  /**
   * Checks the tables in a fixed order (apps, pools, servers, dns, settings, auths) and returns at
   * the first mismatch. That result is marked invalid, and its message names the table and its
   * entity class and prints the expected and found layouts. Only when all six tables match does it
   * return a valid result with no message.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    // The map capacity equals the table's column count: 5 here, then 12, 12, 7, 7 and 3 for the
    // later tables.
    val _columnsApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
    // These column entries must stay in step with the CREATE TABLE text in createAllTables(). Changing a column
    // in one place but not the other makes this check fail for that table.
    _columnsApps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    // Each entry gives the name, SQL type, NOT NULL flag, primary-key position and default. Only
    // id has position 1, which marks it as the sole primary-key column. packageName has no NOT
    // NULL in its CREATE TABLE text, so its flag is false, while type has NOT NULL, so its flag is
    // true.
    _columnsApps.put("packageName", TableInfo.Column("packageName", "TEXT", false, 0, null, 1))
    _columnsApps.put("appName", TableInfo.Column("appName", "TEXT", false, 0, null, 1))
    _columnsApps.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
    _columnsApps.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
    // Empty foreign-key and index sets mean that a live apps table carrying any foreign key or
    // index does not match.
    val _foreignKeysApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
    val _indicesApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
    val _infoApps: TableInfo = TableInfo("apps", _columnsApps, _foreignKeysApps, _indicesApps)
    // Reads the layout the table actually has on this connection, and the whole layout is then
    // compared with the expected TableInfo.
    val _existingApps: TableInfo = TableInfo.read(connection, "apps")
    if (!_infoApps.equals(_existingApps)) {
      // The message embeds both layouts, so a failed open shows which column differs.
      return RoomOpenDelegate.ValidationResult(false, "apps(com.rg.nomadvpn.model.ApplicationEntity).\n Expected:\n" + _infoApps + "\n Found:\n" + _existingApps)
    } else {
      // pools is checked only once apps has matched; its twelve columns mirror the CREATE TABLE
      // text, and only country, city and flag may be null.
      val _columnsPools: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
      _columnsPools.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
      _columnsPools.put("country", TableInfo.Column("country", "TEXT", false, 0, null, 1))
      _columnsPools.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
      _columnsPools.put("flag", TableInfo.Column("flag", "TEXT", false, 0, null, 1))
      _columnsPools.put("bandwidth", TableInfo.Column("bandwidth", "INTEGER", true, 0, null, 1))
      _columnsPools.put("sortId", TableInfo.Column("sortId", "INTEGER", true, 0, null, 1))
      _columnsPools.put("ping", TableInfo.Column("ping", "INTEGER", true, 0, null, 1))
      _columnsPools.put("load", TableInfo.Column("load", "INTEGER", true, 0, null, 1))
      _columnsPools.put("protocol", TableInfo.Column("protocol", "INTEGER", true, 0, null, 1))
      _columnsPools.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
      _columnsPools.put("pingType", TableInfo.Column("pingType", "INTEGER", true, 0, null, 1))
      _columnsPools.put("visible", TableInfo.Column("visible", "INTEGER", true, 0, null, 1))
      val _foreignKeysPools: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
      val _indicesPools: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
      val _infoPools: TableInfo = TableInfo("pools", _columnsPools, _foreignKeysPools, _indicesPools)
      val _existingPools: TableInfo = TableInfo.read(connection, "pools")
      if (!_infoPools.equals(_existingPools)) {
        return RoomOpenDelegate.ValidationResult(false, "pools(com.rg.nomadvpn.model.PoolEntity).\n Expected:\n" + _infoPools + "\n Found:\n" + _existingPools)
      } else {
        // servers declares poolId as a non-null INTEGER with an empty foreign-key set, matching
        // the table text.
        val _columnsServers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsServers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsServers.put("file", TableInfo.Column("file", "TEXT", false, 0, null, 1))
        _columnsServers.put("country", TableInfo.Column("country", "TEXT", false, 0, null, 1))
        _columnsServers.put("flag", TableInfo.Column("flag", "TEXT", false, 0, null, 1))
        _columnsServers.put("ip", TableInfo.Column("ip", "TEXT", false, 0, null, 1))
        _columnsServers.put("balancer", TableInfo.Column("balancer", "INTEGER", true, 0, null, 1))
        _columnsServers.put("traffic", TableInfo.Column("traffic", "INTEGER", true, 0, null, 1))
        _columnsServers.put("cert", TableInfo.Column("cert", "TEXT", false, 0, null, 1))
        _columnsServers.put("profile", TableInfo.Column("profile", "TEXT", false, 0, null, 1))
        _columnsServers.put("remote", TableInfo.Column("remote", "TEXT", false, 0, null, 1))
        _columnsServers.put("proxy", TableInfo.Column("proxy", "TEXT", false, 0, null, 1))
        _columnsServers.put("poolId", TableInfo.Column("poolId", "INTEGER", true, 0, null, 1))
        val _foreignKeysServers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesServers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoServers: TableInfo = TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers)
        val _existingServers: TableInfo = TableInfo.read(connection, "servers")
        if (!_infoServers.equals(_existingServers)) {
          return RoomOpenDelegate.ValidationResult(false, "servers(com.rg.nomadvpn.model.ServerEntity).\n Expected:\n" + _infoServers + "\n Found:\n" + _existingServers)
        } else {
          // In dns, only image, name, dnsOne and dnsTwo may be null.
          val _columnsDns: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
          _columnsDns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
          _columnsDns.put("sortId", TableInfo.Column("sortId", "INTEGER", true, 0, null, 1))
          _columnsDns.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
          _columnsDns.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
          _columnsDns.put("ping", TableInfo.Column("ping", "INTEGER", true, 0, null, 1))
          _columnsDns.put("dnsOne", TableInfo.Column("dnsOne", "TEXT", false, 0, null, 1))
          _columnsDns.put("dnsTwo", TableInfo.Column("dnsTwo", "TEXT", false, 0, null, 1))
          val _foreignKeysDns: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
          val _indicesDns: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
          val _infoDns: TableInfo = TableInfo("dns", _columnsDns, _foreignKeysDns, _indicesDns)
          val _existingDns: TableInfo = TableInfo.read(connection, "dns")
          if (!_infoDns.equals(_existingDns)) {
            return RoomOpenDelegate.ValidationResult(false, "dns(com.rg.nomadvpn.model.DnsEntity).\n Expected:\n" + _infoDns + "\n Found:\n" + _existingDns)
          } else {
            val _columnsSettings: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
            _columnsSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            _columnsSettings.put("protocol", TableInfo.Column("protocol", "INTEGER", true, 0, null, 1))
            _columnsSettings.put("poolOpen", TableInfo.Column("poolOpen", "INTEGER", true, 0, null, 1))
            _columnsSettings.put("dns", TableInfo.Column("dns", "INTEGER", true, 0, null, 1))
            _columnsSettings.put("adTime", TableInfo.Column("adTime", "INTEGER", true, 0, null, 1))
            // The key sheduleTime is spelled exactly as in the CREATE TABLE text; both column maps
            // are keyed by name, so respelling only one side causes a mismatch.
            _columnsSettings.put("sheduleTime", TableInfo.Column("sheduleTime", "INTEGER", true, 0, null, 1))
            _columnsSettings.put("balancerUrl", TableInfo.Column("balancerUrl", "TEXT", false, 0, null, 1))
            val _foreignKeysSettings: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
            val _indicesSettings: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
            val _infoSettings: TableInfo = TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings)
            val _existingSettings: TableInfo = TableInfo.read(connection, "settings")
            if (!_infoSettings.equals(_existingSettings)) {
              return RoomOpenDelegate.ValidationResult(false, "settings(com.rg.nomadvpn.model.SettingEntity).\n Expected:\n" + _infoSettings + "\n Found:\n" + _existingSettings)
            } else {
              // auths is the last table, and reaching it means the other five matched.
              val _columnsAuths: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
              _columnsAuths.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
              _columnsAuths.put("token", TableInfo.Column("token", "TEXT", false, 0, null, 1))
              _columnsAuths.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
              val _foreignKeysAuths: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
              val _indicesAuths: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
              val _infoAuths: TableInfo = TableInfo("auths", _columnsAuths, _foreignKeysAuths, _indicesAuths)
              val _existingAuths: TableInfo = TableInfo.read(connection, "auths")
              // The final result is valid only if auths also matches, and a valid result carries
              // no message.
              return if (!_infoAuths.equals(_existingAuths)) {
                RoomOpenDelegate.ValidationResult(false, "auths(com.rg.nomadvpn.model.AuthEntity).\n Expected:\n" + _infoAuths + "\n Found:\n" + _existingAuths)
              } else {
                RoomOpenDelegate.ValidationResult(true, null)
              }
            }
          }
        }
      }
    }
  }
}
