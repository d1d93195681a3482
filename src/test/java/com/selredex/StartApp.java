package com.selredex;

import android.app.Activity;

import com.selredex.entities.Stage;
import com.selredex.repository.ControllerStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here (there is no device): the launch screen, then the
 * screen it hands over to. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity logo = AppHost.launchApp();
        Activity screen = AppHost.follow(logo);

        System.out.println("Launched " + logo.getClass().getSimpleName() + ", now showing " + screen.getClass().getSimpleName());
        for (Stage stage : new ControllerStage(screen).searchStages()) {
            System.out.println("stage " + stage.getId() + ": unlocked " + stage.getUnlocked() + ", star points " + stage.getStarPoint());
        }
    }
}
