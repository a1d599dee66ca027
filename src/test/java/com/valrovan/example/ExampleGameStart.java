package com.valrovan.example;

import static org.junit.Assert.assertNotNull;

import com.valrovan.standin.BackendStandIn;
import com.valrovan.standin.StandInTesting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the example game under Robolectric with the back-end stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameStart {
    private static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = StandInTesting.standIn();
    }


    @Test
    public void gameStarts() {
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        game.report("game started");
        assertNotNull(game);
    }
}
