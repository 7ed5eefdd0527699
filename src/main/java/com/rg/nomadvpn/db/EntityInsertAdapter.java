package com.rg.nomadvpn.db;

import com.google.android.gms.internal.measurement.a4_2;
import com.rg.nomadvpn.model.ApplicationEntity;
import com.rg.nomadvpn.model.AuthEntity;
import com.rg.nomadvpn.model.DnsEntity;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;
import com.rg.nomadvpn.model.SettingEntity;

public final class EntityInsertAdapter extends a4_2 {
	// Selects the entity table: 0 apps, 1 auths, 2 dns, 3 pools, 4 servers, otherwise settings
	public final int entityType;

	/**
	 * Fixed at construction. Any value outside 0–4, such as 5, falls through to settings in both
	 * the SQL and the binding.
	 */
	public EntityInsertAdapter(int i) {
		super();
		this.entityType = i;
	}

	@Override
	public final String g() {
		switch (this.entityType) {
			case 0:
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
	public final void a(l2.c_2 statement, Object obj) {
		switch (this.entityType) {
			case 0:
				ApplicationEntity applicationEntity = (ApplicationEntity) obj;
				statement.b(1, applicationEntity.getId());
				// Nullable strings are bound as explicit NULL, so a null field never leaves a
				// stale value at that index.
				if (applicationEntity.getPackageName() == null) {
					statement.f(2);
				} else {
					statement.k(2, applicationEntity.getPackageName());
				}
				if (applicationEntity.getAppName() == null) {
					statement.f(3);
				} else {
					statement.k(3, applicationEntity.getAppName());
				}
				statement.b(4, applicationEntity.getType());
				// Booleans are stored as 1 or 0.
				statement.b(5, (long) (applicationEntity.getStatus() ? 1 : 0));
				return;
			case 1:
				AuthEntity authEntity = (AuthEntity) obj;
				statement.b(1, authEntity.getId());
				if (authEntity.getToken() == null) {
					statement.f(2);
				} else {
					statement.k(2, authEntity.getToken());
				}
				statement.b(3, (long) (authEntity.getStatus() ? 1 : 0));
				return;
			case 2:
				DnsEntity dnsEntity = (DnsEntity) obj;
				statement.b(1, dnsEntity.getId());
				statement.b(2, dnsEntity.getSortId());
				if (dnsEntity.getImage() == null) {
					statement.f(3);
				} else {
					statement.k(3, dnsEntity.getImage());
				}
				if (dnsEntity.getName() == null) {
					statement.f(4);
				} else {
					statement.k(4, dnsEntity.getName());
				}
				statement.b(5, dnsEntity.getPing());
				if (dnsEntity.getDnsOne() == null) {
					statement.f(6);
				} else {
					statement.k(6, dnsEntity.getDnsOne());
				}
				if (dnsEntity.getDnsTwo() == null) {
					statement.f(7);
				} else {
					statement.k(7, dnsEntity.getDnsTwo());
				}
				return;
			case 3:
				PoolEntity poolEntity = (PoolEntity) obj;
				statement.b(1, poolEntity.getId());
				if (poolEntity.getCountry() == null) {
					statement.f(2);
				} else {
					statement.k(2, poolEntity.getCountry());
				}
				if (poolEntity.getCity() == null) {
					statement.f(3);
				} else {
					statement.k(3, poolEntity.getCity());
				}
				if (poolEntity.getFlag() == null) {
					statement.f(4);
				} else {
					statement.k(4, poolEntity.getFlag());
				}
				statement.b(5, poolEntity.getBandwidth());
				statement.b(6, poolEntity.getSortId());
				statement.b(7, poolEntity.getPing());
				statement.b(8, poolEntity.getLoad());
				statement.b(9, poolEntity.getProtocol());
				statement.b(10, poolEntity.getType());
				statement.b(11, poolEntity.getPingType());
				statement.b(12, poolEntity.getVisible());
				return;
			case 4:
				ServerEntity serverEntity = (ServerEntity) obj;
				statement.b(1, serverEntity.getId());
				if (serverEntity.getFile() == null) {
					statement.f(2);
				} else {
					statement.k(2, serverEntity.getFile());
				}
				if (serverEntity.getCountry() == null) {
					statement.f(3);
				} else {
					statement.k(3, serverEntity.getCountry());
				}
				if (serverEntity.getFlag() == null) {
					statement.f(4);
				} else {
					statement.k(4, serverEntity.getFlag());
				}
				if (serverEntity.getIp() == null) {
					statement.f(5);
				} else {
					statement.k(5, serverEntity.getIp());
				}
				statement.b(6, serverEntity.getBalancer());
				statement.b(7, serverEntity.getTraffic());
				if (serverEntity.getCert() == null) {
					statement.f(8);
				} else {
					statement.k(8, serverEntity.getCert());
				}
				if (serverEntity.getProfile() == null) {
					statement.f(9);
				} else {
					statement.k(9, serverEntity.getProfile());
				}
				if (serverEntity.getRemote() == null) {
					statement.f(10);
				} else {
					statement.k(10, serverEntity.getRemote());
				}
				if (serverEntity.getProxy() == null) {
					statement.f(11);
				} else {
					statement.k(11, serverEntity.getProxy());
				}
				statement.b(12, serverEntity.getPoolId());
				return;
			default:
				// The default branch casts to SettingEntity, so any object passed for a type
				// outside 0–4 must be a SettingEntity.
				SettingEntity settingEntity = (SettingEntity) obj;
				statement.b(1, settingEntity.getId());
				statement.b(2, settingEntity.getProtocol());
				statement.b(3, settingEntity.getPoolOpen());
				statement.b(4, settingEntity.getDns());
				statement.b(5, settingEntity.getAdTime());
				statement.b(6, settingEntity.getSheduleTime());
				if (settingEntity.getBalancerUrl() == null) {
					statement.f(7);
					return;
				} else {
					statement.k(7, settingEntity.getBalancerUrl());
					return;
				}
		}
	}
}
