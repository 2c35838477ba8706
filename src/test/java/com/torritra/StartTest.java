package com.torritra;

import android.app.Activity;
import android.content.Intent;

import com.torritra.activity.EventListActivity;
import com.torritra.activity.IntroductionActivity;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.realm.StaticRealmEventRelatedData;
import com.torritra.standin.StandInServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The start: launcher, state call against the stand-in backend, stored configuration, next screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    private StandInServer server;

    @Before
    public void startServers() {
        server = AppRun.startServers();
    }

    @After
    public void stopServers() {
        server.stop();
    }

    @Test
    public void splashStoresTheEventAndHandsOnToIntroThenEventList() throws Exception {
        Activity splash = AppRun.launch();
        // Waits up to 20000 ms for the splash screen to start its next screen.
        Intent next = AppRun.nextStarted(splash, 20000);
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());

        // The answer kept for key "1" in the first StaticRealmEventRelatedData, which must exist
        // and have a non-empty side menu.
        StateCallResponse stored = Realm.getDefaultInstance().where(StaticRealmEventRelatedData.class)
                .findFirst().getStateCallResponseFromrealm("1");
        assertNotNull(stored);
        assertFalse(stored.getData().getSideMenu().isEmpty());

        // The intro shows once: the next start goes on to the event list (log-in is optional).
        next = AppRun.nextStarted(AppRun.launch(), 20000);
        // The second launch reuses what the first one stored, so no new setup comes between the
        // two launches.
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
    }
}
