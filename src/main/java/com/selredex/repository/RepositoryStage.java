/*
 * Reads and writes rows of the stage table through SQLiteHelper, opening the database at the start
 * of each method and closing it before returning, so no connection is held between calls. Rows are
 * turned into Stage objects by fillStage, which reads columns by position.
 */
package com.selredex.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selredex.entities.Stage;

import java.util.ArrayList;

public class RepositoryStage {
    private SQLiteDatabase db;
    private SQLiteHelper dbHelper;

    public RepositoryStage(Context context) {
        dbHelper = new SQLiteHelper(context, "selredex", 1);
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert; _id is left out so autoincrement
     * assigns it.
     */
    protected long insert(Stage stage) {
        long id = 0;

        ContentValues values = new ContentValues();

        values.put("UNLOCKED", stage.getUnlocked());
        values.put("STAR_POINT", stage.getStarPoint());
        values.put("STAGE_THEME", stage.getStageTheme());

        //Abre a conexao com o banco de dados no modo escrita
        db = dbHelper.getWritableDatabase();

        //inseri o registro e retorna o id do registro inserido
        id = db.insert("stage", null, values);

        //Fecha a conexao do banco
        db.close();

        return id;
    }

    /**
     * Matches the row by stage.getId() and returns how many rows changed, so 0 means no stored
     * stage has that id.
     */
    protected long update(Stage stage) {
        long id = 0;

        ContentValues values = new ContentValues();

        values.put("UNLOCKED", stage.getUnlocked());
        values.put("STAR_POINT", stage.getStarPoint());
        values.put("STAGE_THEME", stage.getStageTheme());

        //Abre a conexao com o banco de dados no modo escrita
        db = dbHelper.getWritableDatabase();
        // atualiza o registro
        id = db.update("stage", values, "_id = ?", new String[]{String.valueOf(stage.getId())});
        //Fecha a conexao do banco
        db.close();

        return id;
    }

    /**
     * When no row matches, the blank Stage from the first line comes back, with id 0 and every
     * other field 0.
     */
    protected Stage searchStageById(int stageId) {
        Stage stage = new Stage();

        String[] fields = new String[]{"_id","UNLOCKED","STAR_POINT","STAGE_THEME"};
        String[] args = new String[]{String.valueOf(stageId)};

        db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("stage", fields, "_id = ?", args, null, null, null);

        cursor.moveToFirst();

        if (cursor != null && cursor.getCount() > 0)
            stage = fillStage(cursor);

        cursor.close();
        //Fecha a conexao do banco
        db.close();

        return stage;
    }

    protected ArrayList<Stage> searchStages() {

        ArrayList<Stage> stages = new ArrayList<Stage>();
        String[] fields = new String[]{"_id","UNLOCKED","STAR_POINT","STAGE_THEME"};
        db = dbHelper.getWritableDatabase();

        // A null projection returns every column in table order, which fillStage's positional
        // reads depend on; rows come back sorted by _id, and an empty table yields an empty list.
        Cursor cursor = db.query("stage", null, null, null, null, null, "_id");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Stage stage = fillStage(cursor);
            stages.add(stage);
            cursor.moveToNext();
        }

        cursor.close();

        //Fecha a conexao do banco
        db.close();

        return stages;
    }

    /**
     * Positions 0 to 3 are _id, UNLOCKED, STAR_POINT and STAGE_THEME, matching the order in the
     * create statement.
     */
    private Stage fillStage(Cursor cursor) {
        Stage stage = new Stage();

        stage.setId(cursor.getLong(0));
        stage.setUnlocked(cursor.getInt(1));
        stage.setStarPoint(cursor.getInt(2));
        stage.setStageTheme(cursor.getInt(3));

        return stage;
    }
}
