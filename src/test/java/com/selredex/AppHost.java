package com.selredex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.selredex.entities.Stage;
import com.selredex.repository.ControllerStage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the Android host's part that Robolectric leaves out: the manifest's providers, which Android
 * creates before any activity, and the start of the activity that another one asked for.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Creates the manifest's providers: Firebase's and androidx.startup's (WorkManager). */
    public static void createProviders() {
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.selredex.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.selredex.androidx-startup");
    }

    /** Creates the providers and starts the manifest's launcher activity, as Android does. */
    public static Activity launchApp() {
        createProviders();
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts, as Android would, the oldest activity asked for and not yet started, and runs its looper. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(Duration.ofSeconds(5));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a stage's progress, as a finished challenge does. */
    public static void setStage(int id, int unlocked, int starPoint) {
        ControllerStage controller = new ControllerStage(RuntimeEnvironment.getApplication());
        Stage stage = controller.searchStageById(id);
        stage.setUnlocked(unlocked);
        stage.setStarPoint(starPoint);
        controller.updateStage(stage);
    }

    public static void idle(Duration duration) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(duration);
    }
}
