package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cat.gencat.mobi.sem.controller.activity.DataManagingAdviceActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheConsentScreen() {
        launch();
        settle(1500);
        Activity next = next();
        assertEquals(DataManagingAdviceActivity.class, next.getClass());
    }
}
