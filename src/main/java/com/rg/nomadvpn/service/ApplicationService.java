package com.rg.nomadvpn.service;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.rg.nomadvpn.db.AppDao;
import com.rg.nomadvpn.db.InsertTask;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.model.ApplicationEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * The apps table: FilterAdapter writes statuses through applicationDao, FilterRunnable stores the
 * installed apps through updateApps.
 */
public final class ApplicationService {
    public final AppDao applicationDao;

    public ApplicationService() {
        applicationDao = MyApplicationDatabase.getInstance().appDao();
    }

    /**
     * Stores each app of the list whose package is not in the table yet, switched on (status 1).
     * Apps already stored keep their row and status.
     */
    public void updateApps(List<ApplicationEntity> apps) {
        Set<String> stored = (Set<String>) DBUtil.performBlocking(applicationDao.database, true, false, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                Set<String> names = new HashSet<>();
                SQLiteStatement statement = connection.prepare("SELECT packageName FROM apps");
                try {
                    while (statement.step()) {
                        names.add(statement.getText(0));
                    }
                } finally {
                    statement.close();
                }
                return names;
            }
        });
        List<ApplicationEntity> added = new ArrayList<>();
        for (ApplicationEntity app : apps) {
            if (stored.add(app.getPackageName())) {
                app.setId(0);
                app.setStatus(true);
                added.add(app);
            }
        }
        if (!added.isEmpty()) {
            DBUtil.performBlocking(applicationDao.database, false, true, new InsertTask(0, applicationDao, added));
        }
    }
}
