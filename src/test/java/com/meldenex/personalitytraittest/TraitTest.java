package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;

import com.meldenex.personalitytraittest.tools.Trait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TraitTest {
    @Test
    public void typeCodesAreIndexedInOrder() {
        assertEquals(16, Trait.GET_TRAIT.length);
        assertEquals("ENFJ", Trait.GET_TRAIT[0]);
        assertEquals("ISTP", Trait.GET_TRAIT[15]);
    }
}
