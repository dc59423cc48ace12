// Stands in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn.library.greendao,
// served only by JitPack): upgrades greenDAO tables without losing their rows. Each listed table
// is copied to a temporary table, all tables are dropped and created anew through the listener,
// and the rows are copied back into the columns that the old and the new table share.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (columnsOf(db, table).isEmpty()) {
                saved.add(null);
                continue;
            }
            String temp = table + "_TEMP";
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            saved.add(temp);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (int i = 0; i < daoClasses.length; i++) {
            String temp = saved.get(i);
            if (temp == null) {
                continue;
            }
            DaoConfig config = new DaoConfig(db, daoClasses[i]);
            List<String> oldColumns = columnsOf(db, temp);
            List<String> shared = new ArrayList<>();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            if (!shared.isEmpty()) {
                String columns = String.join(",", shared);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + columns
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    /** The table's column names; empty when there is no such table. */
    private static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            columns.addAll(Arrays.asList(cursor.getColumnNames()));
        } catch (android.database.SQLException e) {
            // no such table
        }
        return columns;
    }
}
