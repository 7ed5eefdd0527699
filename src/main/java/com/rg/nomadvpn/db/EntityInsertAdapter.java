/*
 * A Room insert adapter that serves six tables through one class. The entityType fixed at
 * construction selects both the INSERT statement returned by createQuery and how bind copies an
 * entity's fields into its placeholders. Room prepares the statement from createQuery and then
 * calls bind for each entity it inserts. The two switches must therefore agree on table, column
 * order and placeholder count. Text fields that are null are bound as SQL NULL, and booleans are
 * bound as 0 or 1.
 */
package com.rg.nomadvpn.db;

import com.rg.nomadvpn.model.ApplicationEntity;
import com.rg.nomadvpn.model.AuthEntity;
import com.rg.nomadvpn.model.DnsEntity;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;
import com.rg.nomadvpn.model.SettingEntity;

public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter<Object> {
	// Selects the entity table: 0 apps, 1 auths, 2 dns, 3 pools, 4 servers, otherwise settings
	public final int entityType;

	/**
	 * The type must match the class of the objects later passed to bind, or the cast in bind
	 * throws ClassCastException.
	 */
	public EntityInsertAdapter(int i) {
		super();
		this.entityType = i;
	}

	@Override
	protected final String createQuery() {
		switch (this.entityType) {
			case 0:
				// nullif(?, 0) turns an id of 0 into NULL, letting SQLite assign the key for a new
				// row; OR ABORT makes a constraint conflict abort the statement with an error.
				return "INSERT OR ABORT INTO `apps` (`id`,`packageName`,`appName`,`type`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
			case 1:
				return "INSERT OR ABORT INTO `auths` (`id`,`token`,`status`) VALUES (nullif(?, 0),?,?)";
			case 2:
				return "INSERT OR ABORT INTO `dns` (`id`,`sortId`,`image`,`name`,`ping`,`dnsOne`,`dnsTwo`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			case 3:
				return "INSERT OR ABORT INTO `pools` (`id`,`country`,`city`,`flag`,`bandwidth`,`sortId`,`ping`,`load`,`protocol`,`type`,`pingType`,`visible`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
			case 4:
				return "INSERT OR ABORT INTO `servers` (`id`,`file`,`country`,`flag`,`ip`,`balancer`,`traffic`,`cert`,`profile`,`remote`,`proxy`,`poolId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
			default:
				return "INSERT OR ABORT INTO `settings` (`id`,`protocol`,`poolOpen`,`dns`,`adTime`,`sheduleTime`,`balancerUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
		}
	}

	@Override
	protected final void bind(androidx.sqlite.SQLiteStatement statement, Object obj) {
		// Placeholders are numbered from 1 in the column order of the matching createQuery string,
		// e.g. for apps 1 id, 2 packageName, 3 appName, 4 type, 5 status.
		switch (this.entityType) {
			case 0:
				ApplicationEntity applicationEntity = (ApplicationEntity) obj;
				// An unsaved entity with id 0 is bound as 0 here and becomes NULL through nullif
				// in the query.
				statement.bindLong(1, applicationEntity.getId());
				// Null strings go through bindNull instead of bindText, so the column receives SQL
				// NULL.
				if (applicationEntity.getPackageName() == null) {
					statement.bindNull(2);
				} else {
					statement.bindText(2, applicationEntity.getPackageName());
				}
				if (applicationEntity.getAppName() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, applicationEntity.getAppName());
				}
				statement.bindLong(4, applicationEntity.getType());
				// The boolean status is stored as an integer: true becomes 1 and false becomes 0.
				statement.bindLong(5, applicationEntity.getStatus() ? 1 : 0);
				return;
			case 1:
				AuthEntity authEntity = (AuthEntity) obj;
				statement.bindLong(1, authEntity.getId());
				if (authEntity.getToken() == null) {
					statement.bindNull(2);
				} else {
					statement.bindText(2, authEntity.getToken());
				}
				// Same 0/1 encoding of the boolean status as for apps.
				statement.bindLong(3, authEntity.getStatus() ? 1 : 0);
				return;
			case 2:
				DnsEntity dnsEntity = (DnsEntity) obj;
				statement.bindLong(1, dnsEntity.getId());
				statement.bindLong(2, dnsEntity.getSortId());
				if (dnsEntity.getImage() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, dnsEntity.getImage());
				}
				if (dnsEntity.getName() == null) {
					statement.bindNull(4);
				} else {
					statement.bindText(4, dnsEntity.getName());
				}
				// Ping is bound as a number, between the name and the two text address columns,
				// matching positions 5, 6 and 7 of the dns query.
				statement.bindLong(5, dnsEntity.getPing());
				if (dnsEntity.getDnsOne() == null) {
					statement.bindNull(6);
				} else {
					statement.bindText(6, dnsEntity.getDnsOne());
				}
				if (dnsEntity.getDnsTwo() == null) {
					statement.bindNull(7);
				} else {
					statement.bindText(7, dnsEntity.getDnsTwo());
				}
				return;
			case 3:
				PoolEntity poolEntity = (PoolEntity) obj;
				statement.bindLong(1, poolEntity.getId());
				if (poolEntity.getCountry() == null) {
					statement.bindNull(2);
				} else {
					statement.bindText(2, poolEntity.getCountry());
				}
				if (poolEntity.getCity() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, poolEntity.getCity());
				}
				if (poolEntity.getFlag() == null) {
					statement.bindNull(4);
				} else {
					statement.bindText(4, poolEntity.getFlag());
				}
				// Positions 5 to 12 are all numeric and follow the pools column list exactly, from
				// bandwidth to visible.
				statement.bindLong(5, poolEntity.getBandwidth());
				statement.bindLong(6, poolEntity.getSortId());
				statement.bindLong(7, poolEntity.getPing());
				statement.bindLong(8, poolEntity.getLoad());
				statement.bindLong(9, poolEntity.getProtocol());
				statement.bindLong(10, poolEntity.getType());
				statement.bindLong(11, poolEntity.getPingType());
				statement.bindLong(12, poolEntity.getVisible());
				return;
			case 4:
				ServerEntity serverEntity = (ServerEntity) obj;
				statement.bindLong(1, serverEntity.getId());
				if (serverEntity.getFile() == null) {
					statement.bindNull(2);
				} else {
					statement.bindText(2, serverEntity.getFile());
				}
				if (serverEntity.getCountry() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, serverEntity.getCountry());
				}
				if (serverEntity.getFlag() == null) {
					statement.bindNull(4);
				} else {
					statement.bindText(4, serverEntity.getFlag());
				}
				if (serverEntity.getIp() == null) {
					statement.bindNull(5);
				} else {
					statement.bindText(5, serverEntity.getIp());
				}
				// Balancer and traffic sit between ip and cert as numbers, at positions 6 and 7 of
				// the servers column list.
				statement.bindLong(6, serverEntity.getBalancer());
				statement.bindLong(7, serverEntity.getTraffic());
				if (serverEntity.getCert() == null) {
					statement.bindNull(8);
				} else {
					statement.bindText(8, serverEntity.getCert());
				}
				if (serverEntity.getProfile() == null) {
					statement.bindNull(9);
				} else {
					statement.bindText(9, serverEntity.getProfile());
				}
				if (serverEntity.getRemote() == null) {
					statement.bindNull(10);
				} else {
					statement.bindText(10, serverEntity.getRemote());
				}
				if (serverEntity.getProxy() == null) {
					statement.bindNull(11);
				} else {
					statement.bindText(11, serverEntity.getProxy());
				}
				// The final placeholder, 12, receives the pool id that links this server row to a
				// pool.
				statement.bindLong(12, serverEntity.getPoolId());
				return;
			default:
				// Covers every type outside 0 to 4, matching the settings query in createQuery;
				// for example the type 5 that the database uses for its schedule DAO ends up here
				// and fills seven placeholders.
				SettingEntity settingEntity = (SettingEntity) obj;
				statement.bindLong(1, settingEntity.getId());
				statement.bindLong(2, settingEntity.getProtocol());
				statement.bindLong(3, settingEntity.getPoolOpen());
				statement.bindLong(4, settingEntity.getDns());
				statement.bindLong(5, settingEntity.getAdTime());
				statement.bindLong(6, settingEntity.getSheduleTime());
				if (settingEntity.getBalancerUrl() == null) {
					statement.bindNull(7);
					return;
				} else {
					statement.bindText(7, settingEntity.getBalancerUrl());
					return;
				}
		}
	}
}
