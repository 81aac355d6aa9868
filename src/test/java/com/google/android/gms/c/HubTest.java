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
    // Job 15: the hub holds every component at makes; each initializes once.
    @Test
    public void hubHoldsComponentsThatInitializeOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ap hub = new at(context).吼啊();
        ao component = hub.见得多了();
        List<Object> held = Arrays.<Object>asList(component.Naive(), component.applyForProfessor(),
                component.sometimesNaive(), component.youMeanImADictator(), component.你们呀(), component.学习一个(),
                component.张钟俊院长(), component.搞个大新闻(), component.有事找大哥(), component.朱物华校长(),
                component.美国的华莱士(), component.苟利国家生死以(), component.见得多了(), component.识得唔识得啊(),
                component.谈笑风生(), component.跑得比谁都快(), component.身经百战());
        for (Object part : held) {
            assertNotNull(part);
        }
        assertEquals(held.size(), new HashSet<Object>(held).size());
        assertSame(context, component.董先生连任());

        assertFalse(component.g());
        component.i();
        assertTrue(component.g());
        try {
            component.i();
            fail("a second initialization must throw");
        } catch (IllegalStateException expected) {
        }
        try {
            hub.上海交大().h();
            fail("an uninitialized component must refuse");
        } catch (IllegalStateException expected) {
        }
        // ar forwards these two through the hub's ao, which ends them.
        hub.上海交大().上海交大();
        hub.上海交大().当然啦();
    }

    @Test(expected = NullPointerException.class)
    public void factoryRefusesNullContext() {
        new at(null);
    }
}
