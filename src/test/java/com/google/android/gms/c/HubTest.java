package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
    // The hub holds every component at makes; each initializes once.
    @Test
    public void hubHoldsComponentsThatInitializeOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ap hub = new at(context).createHub();
        ao component = hub.getAo();
        List<Object> held = Arrays.<Object>asList(component.getAl(), component.getU(),
                component.getW(), component.getBe(), component.getAi(), component.getM(),
                component.getAv(), component.getAg(), component.getClock(), component.getAw(),
                component.getAn(), component.getT(), component.getAu(), component.getAy(),
                component.getAf(), component.getAo(), component.getQ());
        for (Object part : held) {
            assertNotNull(part);
        }
        assertEquals(held.size(), new HashSet<Object>(held).size());
        assertSame(context, component.getContext());

        assertFalse(component.isInitialized());
        component.initialize();
        assertTrue(component.isInitialized());
        try {
            component.initialize();
            fail("a second initialization must throw");
        } catch (IllegalStateException expected) {
        }
        try {
            hub.getAl().checkInitialized();
            fail("an uninitialized component must refuse");
        } catch (IllegalStateException expected) {
        }
        // ar forwards these two through the hub's ao, which ends them.
        hub.getAl().上海交大();
        hub.getAl().当然啦();
    }

    @Test(expected = NullPointerException.class)
    public void factoryRefusesNullContext() {
        new at(null);
    }
}
