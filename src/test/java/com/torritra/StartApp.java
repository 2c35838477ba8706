package com.torritra;

import android.app.Activity;
import android.content.Intent;

import com.torritra.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * The start command (README): boots the app from its manifest in Robolectric against the stand-in
 * servers, lets the splash hand on, prints the screen that shows and saves a picture of it.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.startServers();
        try {
            Activity splash = AppRun.launch();
            Intent next = AppRun.nextStarted(splash, 20000);
            Activity screen = next == null ? splash : AppRun.open(next);
            AppRun.idle(1000);
            File png = new File("target/start-screen.png");
            AppRun.savePng(screen, png);
            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("Texts: " + AppRun.visibleTexts(screen.getWindow().getDecorView()));
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
