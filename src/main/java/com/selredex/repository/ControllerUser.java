/*
 * Thin pass-through to RepositoryUser for the user row; searchUser yields null when the user table
 * is empty, and the results of insert and update are discarded.
 */
package com.selredex.repository;

import android.content.Context;

import com.selredex.entities.User;

public class ControllerUser {

    RepositoryUser repositoryUser;

    public ControllerUser(Context context) {
        repositoryUser = new RepositoryUser(context);
    }

    public User searchUser(){
       return repositoryUser.searchUser();
    }
    public void updateUser(User user){
        repositoryUser.update(user);
    }

    public void insertUser(User user){
        repositoryUser.insert(user);
    }

}
