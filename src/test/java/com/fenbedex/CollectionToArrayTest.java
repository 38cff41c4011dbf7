/*
 * Tests both toArray functions, called from Java through the CollectionToArrayKt facade class. The
 * helper sized makes a collection whose size() can disagree with its iterator, which forces the
 * growing and trimming branches. The given-array cases check that the caller's array is reused
 * when it fits and that the null marker is placed correctly.
 */
package com.fenbedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.util.CollectionToArrayKt;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** app.util's toArray() and toArray(array). */
public class CollectionToArrayTest {
    /** A collection whose size() says one thing while its iterator yields the items. */
    private static AbstractCollection<Object> sized(int size, Object... items) {
        return new AbstractCollection<Object>() {
            public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
            public int size() { return size; }
        };
    }

    @Test
    public void copiesIntoANewArrayInOrder() {
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArrayKt.toArray(List.of("a", "b", "c")));
        // An empty list returns an array of length 0.
        assertEquals(0, CollectionToArrayKt.toArray(List.of()).length);
        // The copy follows what the iterator yields, not what size() said.
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArrayKt.toArray(sized(1, "a", "b", "c")));
        // Here size() says 4 but only one item comes, so the four slots are trimmed to one. The
        // line above grows instead, from 1 to 2 to 3 slots: (3·1+1)>>>1 = 2 and (3·2+1)>>>1 = 3.
        assertArrayEquals(new Object[] {"a"}, CollectionToArrayKt.toArray(sized(4, "a")));
    }

    @Test
    public void copiesIntoTheGivenArray() {
        // Four slots for two items, so the same array comes back with null at index 2 and index 3
        // untouched.
        Object[] room = {"x", "x", "x", "x"};
        assertSame(room, CollectionToArrayKt.toArray(List.of("a", "b"), room));
        assertArrayEquals(new Object[] {"a", "b", null, "x"}, room);

        String[] small = {"x"};
        Object[] grown = CollectionToArrayKt.toArray(List.of("a", "b"), small);
        assertArrayEquals(new String[] {"a", "b"}, grown);
        // The new array keeps the given array's component type, String.
        assertEquals(String[].class, grown.getClass());

        Object[] empty = {"x", "x"};
        // An empty collection writes only index 0.
        CollectionToArrayKt.toArray(List.of(), empty);
        assertNull(empty[0]);
        assertEquals("x", empty[1]);
    }

    @Test(expected = NullPointerException.class)
    public void nullArrayThrows() {
        // Passing a null array throws NullPointerException even though the collection is not
        // empty.
        CollectionToArrayKt.toArray(List.of("a"), null);
    }
}
