package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConfig2;

@RunWith(RobolectricTestRunner.class)
public class AntiCheatAgentTest {
    @After
    public void tearDown() {
        AppConfig2.goodWeather = false;
    }

    /** A token request starts the SDK first, then hands its token to the caller. */
    @Test
    public void tokenAfterInit() {
        List<String> tokens = new ArrayList<>();
        AntiCheatAgent.getInstance().getToken(tokens::add, "register");
        assertEquals(1, tokens.size());
        assertTrue(tokens.get(0), tokens.get(0).matches("[0-9a-f]{64}"));
    }

    /** In review mode the SDK is not used: the caller gets an empty token at once. */
    @Test
    public void reviewModeGivesEmptyToken() {
        AppConfig2.goodWeather = true;
        List<String> tokens = new ArrayList<>();
        AntiCheatAgent.getInstance().getToken(tokens::add, "register");
        assertEquals(List.of(""), tokens);
    }
}
