/*
 * Thin pass-through to RepositoryStage; each call opens and closes the database inside the
 * repository, and the row ids and counts the repository returns from insert and update are dropped
 * here.
 */
package com.selredex.repository;

import android.content.Context;

import com.selredex.entities.Stage;

import java.util.ArrayList;

public class ControllerStage {

    RepositoryStage repositoryStage;

    public ControllerStage(Context context) {
        repositoryStage = new RepositoryStage(context);
    }

    public ArrayList<Stage> searchStages(){
       return repositoryStage.searchStages();
    }
    public void updateStage(Stage stage){
        repositoryStage.update(stage);
    }

    public void insertStage(Stage stage){
        repositoryStage.insert(stage);
    }
    public Stage searchStageById(int id){
        return repositoryStage.searchStageById(id);
    }
}
