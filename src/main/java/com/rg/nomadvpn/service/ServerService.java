/*
 * Seeds the local database when a ServerService is constructed. It writes a settings row if none
 * is found, 27 country pools of generated server entries plus one auto pool that reuses the
 * largest pools' servers, and five public DNS presets. Each step runs on the calling thread,
 * either through Room's DBUtil.performBlocking with a prepared task object or through
 * poolDao().insertPoolWithServers. Within the country blocks, the shared country and host strings
 * drive the generated domains and flag names, and each server's balancer value is its index plus a
 * per-country offset. The two DAO tasks come before any pool insert, and the task built from a
 * fixed endpoint string runs last.
 */
package com.rg.nomadvpn.service;

import app.functions.BoundFunction1;
import app.functions.CompositeFunction1;
import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.db.InsertTask;
import com.rg.nomadvpn.db.DnsDao;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.PoolDao;
import com.rg.nomadvpn.db.ScheduleDao;
import com.rg.nomadvpn.db.StringBoundFunction;
import com.rg.nomadvpn.model.DnsEntity;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;
import com.rg.nomadvpn.model.SettingEntity;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

/**
 * Has no fields and no methods besides its constructor, so the only thing that outlives
 * construction is what was written to the database.
 */
public class ServerService{
    /**
     * Does all of its work in the constructor, so each new ServerService() runs the whole seeding
     * sequence again against the shared MyApplicationDatabase instance. Each performBlocking call
     * returns only after its block has run, so the caller waits through every step in turn.
     */
    public ServerService() {
            // Collects the servers of the eight ten-server pools so they can be attached again to
            // the auto pool at the end. addAll copies references, so this list holds the same
            // ServerEntity objects as the per-country lists, not copies.
            ArrayList<ServerEntity> list = new ArrayList<ServerEntity>();

            // Store a default settings row if the query reports none
            if(!(Boolean) DBUtil.performBlocking(MyApplicationDatabase.getInstance().scheduleDao().database, true, false, new CompositeFunction1(11))){
                // A freshly constructed SettingEntity, so the stored row carries only the field
                // values its constructor gives.
                SettingEntity SE = new SettingEntity();
                ScheduleDao scheduleDao = MyApplicationDatabase.getInstance().scheduleDao();
                // Uses the opposite flag pair from the query above: a write inside a transaction.
                // The DAO is held in a local so that one instance supplies both the database
                // handle and the task's target.
                DBUtil.performBlocking(scheduleDao.database, false, true, new InsertTask(5, scheduleDao, SE));
            }

            // Runs a write-transaction task on the DNS DAO's database before any pool or DNS row
            // below is written. It is separate from the DNS insert near the end of the constructor
            // and is ordered ahead of it.
            DBUtil.performBlocking(MyApplicationDatabase.getInstance().dnsDao().database, false, true, new CompositeFunction1(7));
            PoolDao poolDao = MyApplicationDatabase.getInstance().poolDao();
            // Runs a write-transaction task bound to this poolDao. Because performBlocking returns
            // only when the task is done, whatever it changes is in place before the first
            // insertPoolWithServers call below.
            DBUtil.performBlocking(poolDao.database, false, true, new BoundFunction1(2, poolDao));

//Germany
            PoolEntity PE1 = new PoolEntity();
            // The pool's country name and each server's country name come from the same string
            // resource, so the pool and its servers show the same localized name.
            PE1.setCountry(App.context.getString(R.string.country_germany));
            PE1.setCity(App.context.getResources().getString(R.string.city_falkenstein));
            // country and host are reassigned at the top of every country block, and that block's
            // loop reads them. A block that skipped the reassignment would build its domains and
            // flags from the previous country's values.
            String country = "germany";
            String host = "pgermany";
            // Flag names follow country + "_flag", here germany_flag. The loop below gives every
            // server of this pool the same value.
            PE1.setFlag(country+"_flag");
            // In this constructor, bandwidth is 200 on the pools that get ten servers and on the
            // auto pool, and 100 on the pools that get five servers.
            PE1.setBandwidth(200);
            PE1.setProtocol(0);
            // Sort ids are 0 for the auto pool and 1 to 27 for the country pools, each used once.
            // They are independent of both declaration order and the order of the insert calls at
            // the end. Germany takes 2.
            PE1.setSortId(2);

            ArrayList<ServerEntity> servers_1 = new ArrayList<>();
            // Builds ten entries for n = 1 to 10. For n = 3 the remote becomes
            // 3.germany.servers.example and the host becomes pgermany3.servers.example.
            for (int n = 1; n <= 10; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n + "."+country+".servers.example";
                String host_domain = host + n + ".servers.example";
                // The config file name is the same literal in every server loop of this
                // constructor.
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_germany));
                // Balancer is the index plus a per-country offset, 1001 to 1010 here. The offsets
                // used across this constructor give disjoint ranges. A larger loop bound or a new
                // offset can break that: a ten-server loop raised past 100 would carry Sweden's
                // 7000 range into the USA's 7101 to 7110.
                server.setBalancer(n+1000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_1.add(server);

            }


//Austria
            PoolEntity PE2 = new PoolEntity();
            // Same shape as the Germany block. Austria sorts third, and its pool is the first one
            // inserted at the end.
            PE2.setCountry(App.getContext().getString(R.string.country_austria));
            PE2.setCity(App.getContext().getResources().getString(R.string.city_vienna));
            country = "austria";
            host = "paustria";
            PE2.setFlag(country+"_flag");
            PE2.setBandwidth(200);
            PE2.setProtocol(0);
            PE2.setSortId(3);

            ArrayList<ServerEntity> servers_2 = new ArrayList<>();
                // Austria's balancers run 3001 to 3010. For example, n = 10 gives 3010 with host
                // paustria10.servers.example and remote 10.austria.servers.example.
                for (int n = 1; n <= 10; n++) {
                    ServerEntity server = new ServerEntity();
                    String remote_domain = n+"."+country+".servers.example";
                    String host_domain = host+n+".servers.example";
                    server.setConfig("config_germany.ovpn");
                    server.setFlag(country+"_flag");
                    server.setCountry(App.context.getResources().getString(R.string.country_austria));
                    server.setBalancer(n+3000);
                    server.setRemote(remote_domain);
                    server.setHost(host_domain);
                    servers_2.add(server);

            }
//Netherlands
            PoolEntity PE3 = new PoolEntity();
            // Netherlands takes sort id 1, the lowest of the country pools and just above the auto
            // pool's 0.
            PE3.setCountry(App.getContext().getString(R.string.country_netherlands));
            PE3.setCity(App.getContext().getResources().getString(R.string.city_amsterdam));
            country = "netherlands";
            host = "pnetherlands";
            PE3.setFlag(country+"_flag");
            PE3.setBandwidth(200);
            PE3.setProtocol(0);
            PE3.setSortId(1);

            ArrayList<ServerEntity> servers_3 = new ArrayList<>();
                // Balancers 6001 to 6010. For n = 1 the host is pnetherlands1.servers.example.
                for (int n = 1; n <= 10; n++) {
                    ServerEntity server = new ServerEntity();
                    String remote_domain = n+"."+country+".servers.example";
                    String host_domain = host+n+".servers.example";
                    server.setConfig("config_germany.ovpn");
                    server.setFlag(country+"_flag");
                    server.setCountry(App.context.getResources().getString(R.string.country_netherlands));
                    server.setBalancer(n+6000);
                    server.setRemote(remote_domain);
                    server.setHost(host_domain);
                    servers_3.add(server);

            }
//Finland
            PoolEntity PE4 = new PoolEntity();
            // Finland sorts fourth, with 200 bandwidth and ten servers like the blocks above.
            PE4.setCountry(App.getContext().getString(R.string.country_finland));
            PE4.setCity(App.getContext().getResources().getString(R.string.city_helsinki));
            country = "finland";
            host = "pfinland";
            PE4.setFlag(country+"_flag");
            PE4.setBandwidth(200);
            PE4.setProtocol(0);
            PE4.setSortId(4);

            ArrayList<ServerEntity> servers_4 = new ArrayList<>();
            // Balancers 4001 to 4010, between Austria's 3001 range and France's 5001 range.
            for (int n = 1; n <= 10; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_finland));
                server.setBalancer(n+4000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_4.add(server);

            }

//France
            PoolEntity PE5 = new PoolEntity();
            // France takes sort id 5.
            PE5.setCountry(App.getContext().getString(R.string.country_france));
            PE5.setCity(App.getContext().getResources().getString(R.string.city_paris));
            country = "france";
            host = "pfrance";
            PE5.setFlag(country+"_flag");
            PE5.setBandwidth(200);
            PE5.setProtocol(0);
            PE5.setSortId(5);

            ArrayList<ServerEntity> servers_5 = new ArrayList<>();
            // Balancers 5001 to 5010. For n = 7 the host is pfrance7.servers.example.
            for (int n = 1; n <= 10; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_france));
                server.setBalancer(n+5000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_5.add(server);

            }
//Sweden
            PoolEntity PE6 = new PoolEntity();
            // Sweden takes sort id 6. Its servers are the last ones appended to the auto pool
            // list.
            PE6.setCountry(App.getContext().getString(R.string.country_sweden));
            PE6.setCity(App.getContext().getResources().getString(R.string.city_stockholm));
            country = "sweden";
            host = "psweden";
            PE6.setFlag(country+"_flag");
            PE6.setBandwidth(200);
            PE6.setProtocol(0);
            PE6.setSortId(6);

            ArrayList<ServerEntity> servers_6 = new ArrayList<>();
            // Balancers 7001 to 7010, which sit just below the USA's 7101 to 7110.
            for (int n = 1; n <= 10; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_sweden));
                server.setBalancer(n+7000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_6.add(server);

            }
//UK
            PoolEntity PE7 = new PoolEntity();
            // The resource key and the country string both use greatbritain, so the flag is
            // greatbritain_flag and the domains look like 1.greatbritain.servers.example. Sort id
            // 7.
            PE7.setCountry(App.getContext().getString(R.string.country_greatbritain));
            PE7.setCity(App.getContext().getResources().getString(R.string.city_london));
            country = "greatbritain";
            host = "pgreatbritain";
            PE7.setFlag(country+"_flag");
            PE7.setBandwidth(200);
            PE7.setProtocol(0);
            PE7.setSortId(7);

            ArrayList<ServerEntity> servers_7 = new ArrayList<>();
            // Balancers 14101 to 14110, above Armenia's 14001 to 14005, so the two ranges stay
            // apart.
            for (int n = 1; n <= 10; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_greatbritain));
                server.setBalancer(n+14100);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_7.add(server);

            }
//Latvia
            PoolEntity PE8 = new PoolEntity();
            // Latvia opens the five-server pools, with bandwidth 100 and sort id 9. Sort id 8
            // belongs to the USA, which is declared later.
            PE8.setCountry(App.getContext().getString(R.string.country_latvia));
            PE8.setCity(App.getContext().getResources().getString(R.string.city_riga));
            country = "latvia";
            host = "platvia";
            PE8.setFlag(country+"_flag");
            PE8.setBandwidth(100);
            PE8.setProtocol(0);
            PE8.setSortId(9);

            ArrayList<ServerEntity> servers_8 = new ArrayList<>();
            // Five entries, balancers 13001 to 13005. These servers, like those of every
            // five-server pool, are not added to the auto pool list.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_latvia));
                server.setBalancer(n+13000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_8.add(server);

            }
//Poland
            PoolEntity PE9 = new PoolEntity();
            // Poland takes sort id 10.
            PE9.setCountry(App.getContext().getString(R.string.country_poland));
            PE9.setCity(App.getContext().getResources().getString(R.string.city_warsaw));
            country = "poland";
            host = "ppoland";
            PE9.setFlag(country+"_flag");
            PE9.setBandwidth(100);
            PE9.setProtocol(0);
            PE9.setSortId(10);

            ArrayList<ServerEntity> servers_9 = new ArrayList<>();

            // Balancers 26001 to 26005. For n = 5 the host is ppoland5.servers.example.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_poland));
                server.setBalancer(n+26000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_9.add(server);

            }

//Belgium
            PoolEntity PE10 = new PoolEntity();
            // Belgium takes sort id 11.
            PE10.setCountry(App.getContext().getString(R.string.country_belgium));
            PE10.setCity(App.getContext().getResources().getString(R.string.city_brussels));
            country = "belgium";
            host = "pbelgium";
            PE10.setFlag(country+"_flag");
            PE10.setBandwidth(100);
            PE10.setProtocol(0);
            PE10.setSortId(11);

            ArrayList<ServerEntity> servers_10 = new ArrayList<>();

            // Balancers 16001 to 16005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_belgium));
                server.setBalancer(n+16000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_10.add(server);

            }
//Denmark
            PoolEntity PE11 = new PoolEntity();
            // Denmark takes sort id 12.
            PE11.setCountry(App.getContext().getString(R.string.country_denmark));
            PE11.setCity(App.getContext().getResources().getString(R.string.city_tender));
            country = "denmark";
            host = "pdenmark";
            PE11.setFlag(country+"_flag");
            PE11.setBandwidth(100);
            PE11.setProtocol(0);
            PE11.setSortId(12);

            ArrayList<ServerEntity> servers_11 = new ArrayList<>();

            // Balancers 17001 to 17005. For n = 2 the remote is 2.denmark.servers.example.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_denmark));
                server.setBalancer(n+17000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_11.add(server);

            }

//Italy
            PoolEntity PE12 = new PoolEntity();
            // Italy takes sort id 13.
            PE12.setCountry(App.getContext().getString(R.string.country_italy));
            PE12.setCity(App.getContext().getResources().getString(R.string.city_milan));
            country = "italy";
            host = "pitaly";
            PE12.setFlag(country+"_flag");
            PE12.setBandwidth(100);
            PE12.setProtocol(0);
            PE12.setSortId(13);

            ArrayList<ServerEntity> servers_12 = new ArrayList<>();

            // Balancers 18001 to 18005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_italy));
                server.setBalancer(n+18000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_12.add(server);

            }
//Greece
            PoolEntity PE13 = new PoolEntity();
            // Greece takes sort id 14.
            PE13.setCountry(App.getContext().getString(R.string.country_greece));
            PE13.setCity(App.getContext().getResources().getString(R.string.city_thessaloniki));
            country = "greece";
            host = "pgreece";
            PE13.setFlag(country+"_flag");
            PE13.setBandwidth(100);
            PE13.setSortId(14);

            ArrayList<ServerEntity> servers_13 = new ArrayList<>();

            // Balancers 19001 to 19005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_greece));
                server.setBalancer(n+19000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_13.add(server);

            }
//Lithuania
            PoolEntity PE14 = new PoolEntity();
            // Lithuania takes sort id 15.
            PE14.setCountry(App.getContext().getString(R.string.country_lithuania));
            PE14.setCity(App.getContext().getResources().getString(R.string.city_vilnius));
            country = "lithuania";
            host = "plithuania";
            PE14.setFlag(country+"_flag");
            PE14.setBandwidth(100);
            PE14.setProtocol(0);
            PE14.setSortId(15);

            ArrayList<ServerEntity> servers_14 = new ArrayList<>();

            // Balancers 22001 to 22005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_lithuania));
                server.setBalancer(n+22000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_14.add(server);

            }
//Spain
            PoolEntity PE15 = new PoolEntity();
            // Spain takes sort id 16.
            PE15.setCountry(App.getContext().getString(R.string.country_spain));
            PE15.setCity(App.getContext().getResources().getString(R.string.city_madrid));
            country = "spain";
            host = "pspain";
            PE15.setFlag(country+"_flag");
            PE15.setBandwidth(100);
            PE15.setSortId(16);

            ArrayList<ServerEntity> servers_15 = new ArrayList<>();

            // Balancers 23001 to 23005. For n = 4 the host is pspain4.servers.example.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_spain));
                server.setBalancer(n+23000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_15.add(server);

            }
//Switzerland
            PoolEntity PE16 = new PoolEntity();
            // Switzerland takes sort id 17.
            PE16.setCountry(App.getContext().getString(R.string.country_switzerland));
            PE16.setCity(App.getContext().getResources().getString(R.string.city_zurich));
            country = "switzerland";
            host = "pswitzerland";
            PE16.setFlag(country+"_flag");
            PE16.setBandwidth(100);
            PE16.setProtocol(0);
            PE16.setSortId(17);

            ArrayList<ServerEntity> servers_16 = new ArrayList<>();

            // Balancers 24001 to 24005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_switzerland));
                server.setBalancer(n+24000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_16.add(server);

            }
//Moldova
            PoolEntity PE17 = new PoolEntity();
            // Moldova takes sort id 18.
            PE17.setCountry(App.getContext().getString(R.string.country_moldova));
            PE17.setCity(App.getContext().getResources().getString(R.string.city_kishinev));
            country = "moldova";
            host = "pmoldova";
            PE17.setFlag(country+"_flag");
            PE17.setBandwidth(100);
            PE17.setProtocol(0);
            PE17.setSortId(18);

            ArrayList<ServerEntity> servers_17 = new ArrayList<>();

            // Balancers 31001 to 31005, the highest range in this constructor.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_moldova));
                server.setBalancer(n+31000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_17.add(server);

            }
//Romania
            PoolEntity PE18 = new PoolEntity();
            // Romania takes sort id 19.
            PE18.setCountry(App.getContext().getString(R.string.country_romania));
            PE18.setCity(App.getContext().getResources().getString(R.string.city_bucharest));
            country = "romania";
            host = "promania";
            // The flag is a literal here rather than country + "_flag". Since country is romania,
            // both forms give the same value for the pool and for the servers below.
            PE18.setFlag("romania_flag");
            PE18.setBandwidth(100);
            PE18.setProtocol(0);
            PE18.setSortId(19);

            ArrayList<ServerEntity> servers_18 = new ArrayList<>();

            // Balancers 29001 to 29005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag("romania_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_romania));
                server.setBalancer(n+29000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_18.add(server);

            }
//Hungary
            PoolEntity PE19 = new PoolEntity();
            // Hungary takes sort id 20.
            PE19.setCountry(App.getContext().getString(R.string.country_hungary));
            PE19.setCity(App.getContext().getResources().getString(R.string.city_budapest));
            country = "hungary";
            host = "phungary";
            PE19.setFlag(country+"_flag");
            PE19.setBandwidth(100);
            PE19.setProtocol(0);
            PE19.setSortId(20);

            ArrayList<ServerEntity> servers_19 = new ArrayList<>();

            // Balancers 28001 to 28005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_hungary));
                server.setBalancer(n+28000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_19.add(server);

            }
//Czechia
            PoolEntity PE20 = new PoolEntity();
            // Czechia takes sort id 21.
            PE20.setCountry(App.getContext().getString(R.string.country_czechia));
            PE20.setCity(App.getContext().getResources().getString(R.string.city_praga));
            country = "czechia";
            host = "pczechia";
            PE20.setFlag(country+"_flag");
            PE20.setBandwidth(100);
            PE20.setProtocol(0);
            PE20.setSortId(21);

            ArrayList<ServerEntity> servers_20 = new ArrayList<>();

            // Balancers 27001 to 27005. For n = 1 the host is pczechia1.servers.example.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_czechia));
                server.setBalancer(n+27000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_20.add(server);

            }
//USA
            PoolEntity PE21 = new PoolEntity();
            // Declared late but sorted eighth, with bandwidth 200 and ten servers. It is one of
            // the pools whose servers also go into the auto pool.
            PE21.setCountry(App.getContext().getString(R.string.country_usa));
            PE21.setCity(App.getContext().getResources().getString(R.string.city_сharlotte));
            country = "usa";
            host = "pusa";
            PE21.setFlag(country+"_flag");
            PE21.setBandwidth(200);
            PE21.setProtocol(0);
            PE21.setSortId(8);

            ArrayList<ServerEntity> servers_21 = new ArrayList<>();

            // Balancers 7101 to 7110. For n = 10 the remote is 10.usa.servers.example.
            for (int n = 1; n <= 10; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_usa));
                server.setBalancer(n+7100);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_21.add(server);

            }

//Brazil
            PoolEntity PE22 = new PoolEntity();
            // Brazil takes sort id 22.
            PE22.setCountry(App.getContext().getString(R.string.country_brazil));
            PE22.setCity(App.getContext().getResources().getString(R.string.city_brasilia));
            country = "brazil";
            host = "pbrazil";
            PE22.setFlag(country+"_flag");
            PE22.setBandwidth(100);
            PE22.setProtocol(0);
            PE22.setSortId(22);

            ArrayList<ServerEntity> servers_22 = new ArrayList<>();

            // Balancers 30001 to 30005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_brazil));
                server.setBalancer(n+30000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_22.add(server);

            }

//Turkey
            PoolEntity PE23 = new PoolEntity();
            // Turkey takes sort id 23.
            PE23.setCountry(App.getContext().getString(R.string.country_turkey));
            PE23.setCity(App.getContext().getResources().getString(R.string.city_izmir));
            country = "turkey";
            host = "pturkey";
            PE23.setFlag(country+"_flag");
            PE23.setBandwidth(100);
            PE23.setProtocol(0);
            PE23.setSortId(23);

            ArrayList<ServerEntity> servers_23 = new ArrayList<>();

            // Balancers 11001 to 11005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_turkey));
                server.setBalancer(n+11000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_23.add(server);

            }
//Japan
            PoolEntity PE24 = new PoolEntity();
            // Japan takes sort id 24.
            PE24.setCountry(App.getContext().getString(R.string.country_japan));
            PE24.setCity(App.getContext().getResources().getString(R.string.city_tokyo));
            country = "japan";
            host = "pjapan";
            PE24.setFlag(country+"_flag");
            PE24.setBandwidth(100);
            PE24.setProtocol(0);
            PE24.setSortId(24);

            ArrayList<ServerEntity> servers_24 = new ArrayList<>();

            // Balancers 25001 to 25005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_japan));
                server.setBalancer(n+25000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_24.add(server);

            }
//Hongkong
            PoolEntity PE25 = new PoolEntity();
            // The displayed country for this pool and its servers comes from country_china, while
            // the flag and domains are built from hongkong, for example
            // phongkong2.servers.example. Sort id 25.
            PE25.setCountry(App.getContext().getString(R.string.country_china));
            PE25.setCity(App.getContext().getResources().getString(R.string.city_hongkong));
            country = "hongkong";
            host = "phongkong";
            PE25.setFlag(country+"_flag");
            PE25.setBandwidth(100);
            PE25.setProtocol(0);
            PE25.setSortId(25);

            ArrayList<ServerEntity> servers_25 = new ArrayList<>();
            // Balancers 15001 to 15005.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_china));
                server.setBalancer(n+15000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_25.add(server);

            }

//Armenia
            PoolEntity PE26 = new PoolEntity();
            // Armenia takes sort id 26.
            PE26.setCountry(App.getContext().getString(R.string.country_armenia));
            PE26.setCity(App.getContext().getResources().getString(R.string.city_yerevan));
            country = "armenia";
            host = "parmenia";
            PE26.setFlag(country+"_flag");
            PE26.setBandwidth(100);
            PE26.setProtocol(0);
            PE26.setSortId(26);

            ArrayList<ServerEntity> servers_26 = new ArrayList<>();
            // Balancers 14001 to 14005, kept below the UK's 14101 range.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_armenia));
                server.setBalancer(n+14000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_26.add(server);

            }
//Kazakhstan
            PoolEntity PE27 = new PoolEntity();
            // Kazakhstan takes sort id 27, the highest.
            PE27.setCountry(App.getContext().getString(R.string.country_kazakhstan));
            PE27.setCity(App.getContext().getResources().getString(R.string.city_almaty));
            country = "kazakhstan";
            host = "pkazakhstan";
            PE27.setFlag(country+"_flag");
            PE27.setBandwidth(100);
            PE27.setProtocol(0);
            PE27.setSortId(27);

            ArrayList<ServerEntity> servers_27 = new ArrayList<>();

            // Balancers 9001 to 9005. For n = 3 the host is pkazakhstan3.servers.example.
            for (int n = 1; n <= 5; n++) {
                ServerEntity server = new ServerEntity();
                String remote_domain = n+"."+country+".servers.example";
                String host_domain = host+n+".servers.example";
                server.setConfig("config_germany.ovpn");
                server.setFlag(country+"_flag");
                server.setCountry(App.context.getResources().getString(R.string.country_kazakhstan));
                server.setBalancer(n+9000);
                server.setRemote(remote_domain);
                server.setHost(host_domain);
                servers_27.add(server);

            }

            // AUTO SERVER
            PoolEntity AutoPE = new PoolEntity();
            // The auto pool has no server loop of its own. country is set only to build auto_flag,
            // and host keeps its last value, which nothing reads afterwards.
            AutoPE.setCity(App.getContext().getResources().getString(R.string.city_auto));
            AutoPE.setCountry(App.getContext().getString(R.string.country_auto));
            country = "auto";
            AutoPE.setFlag(country+"_flag");
            // Gets 200 bandwidth, like the ten-server pools whose servers it receives. Its sort id
            // 0 is the lowest in this constructor.
            AutoPE.setBandwidth(200);
            AutoPE.setProtocol(0);
            AutoPE.setSortId(0);

            // Appends the eight ten-server pools in this order: Austria, Germany, Finland, France,
            // Netherlands, UK, USA, Sweden. With ten each that gives 80 entries; none of the
            // five-server pools are included.
            list.addAll(servers_2);
            list.addAll(servers_1);
            list.addAll(servers_4);
            list.addAll(servers_5);
            list.addAll(servers_3);
            list.addAll(servers_7);
            list.addAll(servers_21);
            list.addAll(servers_6);

            // Each call hands one pool and its list to the pool DAO directly, not through
            // performBlocking. The call order (Austria, Germany, Finland, USA, France, ...)
            // differs from both the sort ids and the declaration order, and each of the 27 country
            // pools appears exactly once.
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE2, servers_2);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE1, servers_1);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE4, servers_4);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE21, servers_21);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE5, servers_5);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE3, servers_3);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE25, servers_25);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE7, servers_7);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE8, servers_8);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE9, servers_9);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE23, servers_23);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE6, servers_6);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE10, servers_10);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE11, servers_11);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE12, servers_12);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE13, servers_13);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE14, servers_14);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE26, servers_26);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE15, servers_15);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE20, servers_20);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE19, servers_19);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE18, servers_18);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE17, servers_17);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE22, servers_22);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE16, servers_16);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE24, servers_24);
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(PE27, servers_27);
            // Inserted after every country pool, with the same 80 ServerEntity instances already
            // passed to their own pools' calls above.
            MyApplicationDatabase.getInstance().poolDao().insertPoolWithServers(AutoPE, list);

        // The presets are gathered into one list so that a single task writes all five.
        ArrayList<DnsEntity> dns = new ArrayList<>();
        //Quad9
        DnsEntity DNS1 = new DnsEntity();
        // Each preset pairs a display name, an image resource name, a sort id and two resolver
        // addresses of the same public service. Sort ids run 0 to 4 in the order the presets are
        // added.
        DNS1.setName("Quad9");
        DNS1.setImage("dns_quadnine");
        DNS1.setSortId(0);
        DNS1.setDnsOne("9.9.9.9");
        DNS1.setDnsTwo("149.112.112.112");
        dns.add(DNS1);
        //Google IPv4
        DnsEntity DNS2 = new DnsEntity();
        // Google is the second preset, sort id 1.
        DNS2.setName("Google");
        DNS2.setImage("dns_google");
        DNS2.setSortId(1);
        DNS2.setDnsOne("8.8.8.8");
        DNS2.setDnsTwo("8.8.4.4");
        dns.add(DNS2);
        //Yandex
        DnsEntity DNS3 = new DnsEntity();
        // Yandex is the third preset, sort id 2.
        DNS3.setName("Yandex");
        DNS3.setImage("dns_yandex");
        DNS3.setSortId(2);
        DNS3.setDnsOne("77.88.8.8");
        DNS3.setDnsTwo("77.88.8.1");
        dns.add(DNS3);


        //Cloudflare IPv4
        DnsEntity DNS4 = new DnsEntity();
        // Cloudflare is the fourth preset, sort id 3.
        DNS4.setName("Cloudflare");
        DNS4.setImage("dns_cloudflare");
        DNS4.setSortId(3);
        DNS4.setDnsOne("1.1.1.1");
        DNS4.setDnsTwo("1.0.0.1");
        dns.add(DNS4);

        //AdGuard
        DnsEntity DNS5 = new DnsEntity();
        // AdGuard is the last preset, sort id 4.
        DNS5.setName("AdGuard");
        DNS5.setImage("dns_adguard");
        DNS5.setSortId(4);
        DNS5.setDnsOne("94.140.14.14");
        DNS5.setDnsTwo("94.140.15.15");
        dns.add(DNS5);

        DnsDao dnsDao = MyApplicationDatabase.getInstance().dnsDao();
        // Writes the whole DNS list in one write transaction. It runs after every pool insert and
        // after the task run on this DAO's database at the start of the constructor.
        DBUtil.performBlocking(dnsDao.database, false, true, new InsertTask(2, dnsDao, dns));

        // Last step: a write-transaction task built from a fixed endpoint string and 0. It runs
        // only after every settings, pool and DNS write above has returned.
        DBUtil.performBlocking(MyApplicationDatabase.getInstance().scheduleDao().database, false, true,
                new StringBoundFunction("https://auto.servers.example/api/bandwidth?token=", 0));
    };
    }
