package com.selredex.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selredex.entities.User;

public class RepositoryUser  {
    private SQLiteDatabase db;
    private SQLiteHelper dbHelper;

    public RepositoryUser(Context context) {
        dbHelper = new SQLiteHelper(context, "selredex", 1);
    }

    /**
     * Returns the new row id, or -1 on failure. user.getId() is left unchanged.
     */
    protected long insert(User user) {
        long id = 0;

        ContentValues values = new ContentValues();

        values.put("THEME", user.getTheme());
        values.put("DIFFICULTY", user.getDifficulty());

        //Abre a conexao com o banco de dados no modo escrita
        db = dbHelper.getWritableDatabase();

        //inseri o registro e retorna o id do registro inserido
        id = db.insert("user", null, values);

        //Fecha a conexao do banco
        db.close();

        return id;
    }

    /**
     * Returns the number of rows updated, matched on _id. A result of 0 means no row had that id.
     */
    protected long update(User user) {
        long id = 0;

        ContentValues values = new ContentValues();

        values.put("THEME", user.getTheme());
        values.put("DIFFICULTY", user.getDifficulty());

        //Abre a conexao com o banco de dados no modo escrita
        db = dbHelper.getWritableDatabase();
        // atualiza o registro
        id = db.update("user", values, "_id = ?", new String[]{String.valueOf(user.getId())});
        //Fecha a conexao do banco
        db.close();

        return id;
    }

    /**
     * Returns the first row of the user table, or null when the table is empty. With no ORDER BY,
     * SQLite picks which row comes first if there are several.
     */
    protected User searchUser() {
        User user = null;

        String[] fields = new String[]{"_id","THEME","DIFFICULTY"};
        db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("user", null, null, null, null, null, null);

        cursor.moveToFirst();

        if (cursor != null && cursor.getCount() > 0)
            user = fillUser(cursor);

        cursor.close();
        //Fecha a conexao do banco
        db.close();

        return user;
    }

    /**
     * Positional reads follow the create order: _id, THEME, DIFFICULTY.
     */
    private User fillUser(Cursor cursor) {
        User user = new User();

        user.setId(cursor.getLong(0));
        user.setTheme(cursor.getInt(1));
        user.setDifficulty(cursor.getInt(2));

        return user;
    }
}
