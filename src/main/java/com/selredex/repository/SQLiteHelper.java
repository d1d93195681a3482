/*
 * Defines the schema for the user and stage tables and how it is built: onCreate runs the two
 * create statements when the database file is first opened, and onUpgrade drops both tables and
 * rebuilds them, discarding every stored row.
 */
package com.selredex.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Both repositories open the file "selredex" at version 1, so they share the two tables created
 * here.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String SCRIPT_DB_CREATE_USER = "create table user (_id integer primary key autoincrement, "
            + "THEME integer not null, "
            + "DIFFICULTY integer not null);";

    /**
     * The column order here fixes the positions that RepositoryStage.fillStage reads.
     */
    private static final String SCRIPT_DB_CREATE_STAGE = "create table stage (_id integer primary key autoincrement, "
            + "UNLOCKED integer not null,"
            + "STAR_POINT integer not null, "
            + "STAGE_THEME integer not null);";
    private static final String SCRIPT_DB_DELETE_USER = "DROP TABLE IF EXISTS user";
    private static final String SCRIPT_DB_DELETE_STAGE = "DROP TABLE IF EXISTS stage";

    public SQLiteHelper(Context context, String nomeBanco, int versaoBanco) {
        super(context, nomeBanco, null, versaoBanco);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCRIPT_DB_CREATE_USER);
        db.execSQL(SCRIPT_DB_CREATE_STAGE);
    }

    /**
     * Both repositories pass version 1, so this runs only if that number is raised, and all user
     * and stage data is then lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SCRIPT_DB_DELETE_USER);
        db.execSQL(SCRIPT_DB_DELETE_STAGE);
        onCreate(db);
    }
}
